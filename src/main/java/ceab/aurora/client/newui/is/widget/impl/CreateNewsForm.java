/*
 * Builds a screen for editing one item. On the left is a searchable users-and-groups tree. On the
 * right, an object grid sits above a filter text pane and a users grid. Each widget is registered
 * as a child node, and its node name is published in a public static field so the director made by
 * makeDirector can fetch the same widget back from the form's children. A resize listener keeps
 * the left column at a quarter of the content width and hands the rest to the right column.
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

public class CreateNewsForm extends GenericForm {    
	private GenericTreeWidget2 	sideWidget;
	/**
	 * Written only by createUi, so every new form overwrites it and it always holds the name from
	 * the most recently built form.
	 */
	public static String SIDE_WIDGET_NAME;

	private GridObjectWidget	headerWidget;
	public static String HEADER_WIDGET_NAME;

	private GridWidget			centerWidget;
	public static String CENTER_WIDGET_NAME;

	private TextPaneWidget		predefinedFilterWidget;
	public static String PREDEFINED_FILTER_WIDGET_NAME;

	public CreateNewsForm(String formName, UiNode parent, Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	/**
	 * Order matters here: each widget is created, configured and added as a child before its name
	 * is read, and the panels are assembled only after all four widgets exist.
	 */
	@Override
	public void createUi() throws Exception {
		//Tree
		sideWidget = new GenericTreeWidget2("Пользователи и группы", this, IsModelDescriptorsFactory.createTableDescriptor("USERGROUPSMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);
		sideWidget.enableHeader(true);
		sideWidget.setUpdateSiblings(true);
		sideWidget.setMarkUserCheckedNodes(true);
		sideWidget.setEnableSearchPanel(true);
		// Adding the widget as a child is what lets the director find it later through
		// getChildrens under the name stored on the next line.
		addChildNode(sideWidget);
		SIDE_WIDGET_NAME = sideWidget.getNodeName();

		headerWidget = new GridObjectWidget("Редактирование новости", this, IsModelDescriptorsFactory.createTableDescriptor("CREATENEWSHEADERMODEL_MODEL_DS"), true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
		headerWidget.enableHeader(true);
		headerWidget.enableFieldsTitleWidthAuto();
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		predefinedFilterWidget = new TextPaneWidget("Предустановленный фильтр", this, IsModelDescriptorsFactory.createTableDescriptor("FILTER_STRING_MODEL_DS"), true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
		predefinedFilterWidget.enableHeader(true);
		addChildNode(predefinedFilterWidget);
		PREDEFINED_FILTER_WIDGET_NAME = predefinedFilterWidget.getNodeName();

		// The director does not refresh this grid when the form loads; it is filled only from the
		// parameter of a selection event in the tree or the header grid.
		centerWidget = new GridWidget("Пользователи", this, IsModelDescriptorsFactory.createTableDescriptor("USERMODEL_MODEL_DS"), true, true, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
		centerWidget.enableHeader(true);
		centerWidget.enableCheckboxSelection(false);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();


		// The right column puts the header grid at the top and, below it, a nested panel with the
		// filter pane above the users grid; the users grid takes whatever height is left.
		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.setBackground(AuColor.COLOR_BACK);
		
		JPanel rightBottomPanel = new JPanel(new BorderLayout());
		rightBottomPanel.setBackground(AuColor.COLOR_BACK);
		rightBottomPanel.add(predefinedFilterWidget.getComponent(), BorderLayout.NORTH);
		rightBottomPanel.add(centerWidget.getComponent(), BorderLayout.CENTER);

		rightPanel.add(headerWidget.getComponent(), BorderLayout.NORTH);
		// No constraint is given, so BorderLayout uses CENTER and this panel fills the height left
		// under the header grid.
		rightPanel.add(rightBottomPanel);

		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(sideWidget.getComponent(), BorderLayout.WEST);
		// The CENTER slot stays empty, so WEST and EAST get only their preferred widths; the
		// listener below sets those widths so that together they cover the whole panel.
		getContentPanel().add(rightPanel, BorderLayout.EAST);

		getContentPanel().addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				//Resize split panel
				Dimension parentPanelSize = getContentPanel().getSize();
				// Integer division: a width of 1003 gives 250 to the left and 753 to the right, so
				// the two always sum to the full width; below a width of 4 the left column gets 0.
				int oneFourth = parentPanelSize.width / 4;

				Dimension leftPanelDim = new Dimension(oneFourth, parentPanelSize.height);
				Dimension rightPanelDim = new Dimension(parentPanelSize.width - oneFourth, parentPanelSize.height);

				sideWidget.getComponent().setPreferredSize(leftPanelDim); //We return free space to center widget via preferred size
				rightPanel.setPreferredSize(rightPanelDim);

				// Changing the preferred sizes does not move anything by itself; revalidate makes
				// BorderLayout lay out the two columns again with the new widths.
				getContentPanel().revalidate();
			}
		});

		// Set last, once every widget and the resize listener are in place.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
        // The director's constructor looks widgets up by the static names set in createUi, so
        // createUi must already have run when this is called.
        return new CreateNewsFormDirector(this, paramToDirector);
	}
}
