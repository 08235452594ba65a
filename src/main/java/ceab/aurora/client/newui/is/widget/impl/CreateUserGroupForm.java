/*
 * Builds the screen for editing a user group, with the same layout as the news editor. A
 * searchable users-and-groups tree fills the left quarter, and on the right an object grid for the
 * group sits above a filter text pane and a users grid. Each widget becomes a child node and its
 * name is published in a static field, which is how CreateUserGroupFormDirector finds it. A resize
 * listener recomputes the split each time the content panel changes size.
 */
package ceab.aurora.client.newui.is.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericTreeWidget2;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TextPaneWidget;
import ceab.aurora.client.ui.AuColor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

public class CreateUserGroupForm extends GenericForm {    
	private GenericTreeWidget2 	sideWidget;
	/**
	 * Shared by all instances and rewritten on each createUi call, so it holds the last built
	 * form's name.
	 */
	public static String SIDE_WIDGET_NAME;

	private GridObjectWidget	headerWidget;
	public static String HEADER_WIDGET_NAME;

	private GridWidget			centerWidget;
	public static String CENTER_WIDGET_NAME;

	private TextPaneWidget		predefinedFilterWidget;
	public static String PREDEFINED_FILTER_WIDGET_NAME;

	public CreateUserGroupForm(String formName, UiNode parent, Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	/**
	 * Each widget must be created and added as a child before its name is read, and the panels can
	 * be assembled only once all four exist.
	 */
	@Override
	public void createUi() throws Exception {
		//Tree
		sideWidget = new GenericTreeWidget2("Пользователи и группы", this, IsModelDescriptorsFactory.createTableDescriptor("USERGROUPSMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);
		sideWidget.enableHeader(true);
		sideWidget.setUpdateSiblings(true);
		sideWidget.setMarkUserCheckedNodes(true);
		sideWidget.setEnableSearchPanel(true);
		// Registration as a child node makes the widget reachable through getChildrens under the
		// name taken on the next line.
		addChildNode(sideWidget);
		SIDE_WIDGET_NAME = sideWidget.getNodeName();
		
		// Unlike the news form's header grid, this one does not turn on automatic field title
		// widths.
		headerWidget = new GridObjectWidget("Редактирование группы", this, IsModelDescriptorsFactory.createTableDescriptor("USERGROUPMODEL_MODEL_DS"), true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		predefinedFilterWidget = new TextPaneWidget("Предустановленный фильтр", this, IsModelDescriptorsFactory.createTableDescriptor("FILTER_STRING_MODEL_DS"), true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
		predefinedFilterWidget.enableHeader(true);
		addChildNode(predefinedFilterWidget);
		PREDEFINED_FILTER_WIDGET_NAME = predefinedFilterWidget.getNodeName();

		// Filled only through selection events handled by the director; nothing refreshes it on
		// load.
		centerWidget = new GridWidget("Пользователи", this, IsModelDescriptorsFactory.createTableDescriptor("USERMODEL_MODEL_DS"), true, true, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
		centerWidget.enableHeader(true);
		centerWidget.enableCheckboxSelection(false);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();


		// Right column layout: the header grid on top, then a panel that stacks the filter pane
		// above the users grid, with the grid taking the remaining height.
		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.setBackground(AuColor.COLOR_BACK);
		
		JPanel rightBottomPanel = new JPanel(new BorderLayout());
		rightBottomPanel.setBackground(AuColor.COLOR_BACK);
		rightBottomPanel.add(predefinedFilterWidget.getComponent(), BorderLayout.NORTH);
		rightBottomPanel.add(centerWidget.getComponent(), BorderLayout.CENTER);

		rightPanel.add(headerWidget.getComponent(), BorderLayout.NORTH);
		// With no constraint, BorderLayout places this in CENTER, below the header grid.
		rightPanel.add(rightBottomPanel);

		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(sideWidget.getComponent(), BorderLayout.WEST);
		// CENTER is left empty, so each side is only as wide as its preferred width, which the
		// listener below keeps summing to the panel width.
		getContentPanel().add(rightPanel, BorderLayout.EAST);

		getContentPanel().addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				//Resize split panel
				Dimension parentPanelSize = getContentPanel().getSize();
				// Example: a width of 801 gives a left width of 200 and a right width of 601, so
				// the remainder from the division always goes to the right column.
				int oneFourth = parentPanelSize.width / 4;

				Dimension leftPanelDim = new Dimension(oneFourth, parentPanelSize.height);
				Dimension rightPanelDim = new Dimension(parentPanelSize.width - oneFourth, parentPanelSize.height);

				sideWidget.getComponent().setPreferredSize(leftPanelDim); //We return free space to center widget via preferred size
				rightPanel.setPreferredSize(rightPanelDim);

				// Without revalidate the new preferred sizes would take effect only at the next
				// layout for some other reason.
				getContentPanel().revalidate();
			}
		});

		// Set only after every widget and the resize listener are in place.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
        // Must run after createUi, because the director's constructor reads the static widget
        // names set there.
        return new CreateUserGroupFormDirector(this, paramToDirector);
	}
}
