package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Form for 'Manager Mat Det Control Raw Lock Rep For Distr Channel Plant Assignment Form' widget.
 */
public class ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentForm extends DialogForm {
	/** Name of 'Grid object' widget. */
	public static String OBJECT_WIDGET_NAME;
	/** Header widget of form. */
	private GridObjectWidget gridObjectWidget;
	/**
	 * Link to application.
	 */
	protected UiNode.App app;

	/**
	 * Constructor.
	 * 
	 * @param title widget title
	 * @param parent parent widget
	 * @param param connector to director
	 * @param rootLevelName root level name
	 */
	public ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
		// Builds the dialog frame; the components are added later in createUi.
		super(title, parent, param, rootLevelName, true, true);
	}

	@Override
	public void createUi() throws Exception {
		// The grid goes into contentPanel, which is placed in the centre of mainPanel under an
		// empty, gap-free flow strip.
		JPanel contentPanel = new JPanel(new BorderLayout());
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
		layout.setVgap(0);
		layout.setHgap(0);
		JPanel flow = new JPanel(layout);
		flow.setBackground(BACKGROUND_COLOR);
		mainPanel.add(flow, BorderLayout.NORTH);
		// This descriptor key decides what the grid shows; it must exist in the descriptor
		// factory.
		gridObjectWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTFORM_HEADERWIDGET), this,
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS"),
				false);
		
		gridObjectWidget.enableHeader(false);
		// Static, so each new form of this class overwrites it; its director reads it to find the
		// grid among the form's children.
		OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
		addChildNode(gridObjectWidget);
		// Borders on the left, top and right, with no footer.
		addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));
		mainPanel.add(contentPanel, BorderLayout.CENTER);
		// pack() must follow all the adds so the dialog takes its preferred size.
		pack();
		// The flag is set before the base createUi is called.
		isUiCreated = true;
		super.createUi();
	}

	/**
	 * Adds widget in panel using defined place in layout and adds some border for
	 * component.
	 * 
	 * @param panel panel
	 * @param widget widget
	 * @param constraints constraints
	 * @param addFooter add footer
	 * @param sides widget borders
	 */
	private void addWidget(final Container panel, final GenericWidget widget,
						   final Object constraints, final boolean addFooter,
						   final GenericWidget.Side... sides) {
		// A null widget is skipped without error.
		if (widget == null) {
			return;
		}
		widget.setBorder(sides);
		if (addFooter) {
			widget.addFooter();
		}
		widget.enableHeader(false);
		addChildNode(widget);
		// Adds the component to the panel with the given constraints.
		panel.add(widget.getComponent(), constraints);
	}

	@Override
	protected WidgetDirector makeDirector() {
		// The form's parameter is passed on to the director and then to its transformer.
		return new ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormDirector(this, paramToDirector);
	}
}
