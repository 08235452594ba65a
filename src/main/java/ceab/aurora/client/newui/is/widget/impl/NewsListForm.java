/*
 * Builds a list screen with a navigation side widget on the left and a centre column of three
 * stacked widgets. The centre column holds a caption label, a paginated news grid, and a second
 * label with a header at the bottom. Each widget is added as a child node and its name is kept in
 * a static field for the director that makeDirector creates. Unlike the two edit forms, this one
 * has no resize listener: the side widget keeps its preferred width and the centre column takes
 * all the rest.
 */
package ceab.aurora.client.newui.is.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.is.data.model.IsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.LabelWidget;
import ceab.aurora.client.newui.widget.impl.PaginatedGridWidget;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTable;

public class NewsListForm extends GenericForm {    
	private NewsSideWidget 		sideWidget;
	/**
	 * Rewritten by every createUi call, so it holds the name from the last form built.
	 */
	public static String SIDE_WIDGET_NAME;

	private LabelWidget			headerWidget;
	public static String HEADER_WIDGET_NAME;

	private PaginatedGridWidget	centerWidget;
	public static String CENTER_WIDGET_NAME;

	private LabelWidget			southWidget;
	public static String SOUTH_WIDGET_NAME;

	public NewsListForm(String formName, UiNode parent, Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		sideWidget = new NewsSideWidget("Боковая панель", this, IsModelDescriptorsFactory.createTableDescriptor("NEWSNAVMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);
		sideWidget.enableHeader(false);
		addChildNode(sideWidget);
		SIDE_WIDGET_NAME = sideWidget.getNodeName();
		
		// An empty title and a hidden header leave only the label's content visible.
		headerWidget = new LabelWidget("", this, IsModelDescriptorsFactory.createTableDescriptor("LOGGED_IN_USER_MODEL_DS"), GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(false);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		centerWidget = new PaginatedGridWidget("Новости", this, IsModelDescriptorsFactory.createTableDescriptor("NEWSMODEL_MODEL_DS"), true, true, GenericWidget.Side.RIGHT);

		centerWidget.enableHeader(true);
		// Only the last column absorbs width changes.
		centerWidget.getGrid().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		// Column hiding and double-click handling are turned on for this grid only.
		centerWidget.enableColumnHiding();
		centerWidget.enableDoubleClick();
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();

		southWidget = new LabelWidget("История входов", this, IsModelDescriptorsFactory.createTableDescriptor("USER_LOGIN_HISTORY_MODEL_DS"), GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
		southWidget.enableHeader(true);
		addChildNode(southWidget);
		SOUTH_WIDGET_NAME = southWidget.getNodeName();

		JPanel centerPanel = new JPanel(new BorderLayout());
		// The background is copied once here, so a later change to the content panel's background
		// does not reach this panel.
		centerPanel.setBackground(getContentPanel().getBackground());
		centerPanel.add(headerWidget.getComponent(), BorderLayout.NORTH);
		centerPanel.add(centerWidget.getComponent(), BorderLayout.CENTER);
		// The labels take their preferred heights at NORTH and SOUTH, and the news grid fills the
		// height between them.
		centerPanel.add(southWidget.getComponent(), BorderLayout.SOUTH);

		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(sideWidget.getComponent(), BorderLayout.WEST);
		// CENTER absorbs all width left after the side widget's preferred width, so no resize
		// handling is needed.
		getContentPanel().add(centerPanel, BorderLayout.CENTER);

		// Set only after every widget is placed.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		// The director is built from this form, so createUi must already have set the static
		// names.
		return new NewsListFormDirector(this, paramToDirector);
	}
}
