/*
 * Builds the mass-copy dialog as a DialogForm with two stacked grids: a MASSCOPYFROMMODEL_MODEL_DS
 * grid at the top and a MASSCOPYTOMODEL_MODEL_DS grid filling the rest, plus OK and Cancel
 * buttons. Each grid's node name goes into a static field so that MassCopyPrefilterFormDirector,
 * created by makeDirector, can find both among the form's children.
 */
package compass.aurora.client.newui.compass.massoperations.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.massoperations.data.model.MassoperationsModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class MassCopyPrefilterForm extends DialogForm {

	private GridObjectWidget headerWidget;
	private GridObjectWidget centerWidget;
	/**
	 * These fields are static, so all instances share them and each createUi overwrites them. They
	 * must be set before the director's constructor reads them.
	 */
	public static String HEADER_WIDGET_NAME;
	public static String CENTER_WIDGET_NAME;

	public MassCopyPrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
		super(title, parent, param, rootLevelName, true, true);
	}

	@Override
	public void createUi() throws Exception {
		JPanel contentPanel = new JPanel(new BorderLayout());
		final FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
		layout.setVgap(0);
		layout.setHgap(0);
		final JPanel flow = new JPanel(layout);
		flow.setBackground(BACKGROUND_COLOR);
		mainPanel.add(flow, BorderLayout.NORTH);
		
		headerWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MASSCOPYPREFILTERFORM_HEADERWIDGET), this,
				MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCOPYFROMMODEL_MODEL_DS"), true);
		headerWidget.enableHeader(true);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();
		addChildNode(headerWidget);
		
		centerWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MASSCOPYPREFILTERFORM_CENTERWIDGET), this,
				MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCOPYTOMODEL_MODEL_DS"), true);
		centerWidget.enableHeader(true);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		addChildNode(centerWidget);
		
		// The header grid is passed Side.TOP for its border and the centre grid no sides. Neither
		// grid gets a footer.
		addWidget(contentPanel, headerWidget, BorderLayout.NORTH, false, GenericWidget.Side.TOP);
		addWidget(contentPanel, centerWidget, BorderLayout.CENTER, false);
		
		initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

		mainPanel.add(contentPanel, BorderLayout.CENTER);
		// The dialog is packed after the content panel is in mainPanel, so it sizes to both grids.
		// isUiCreated is set before the superclass createUi runs.
		pack();
		isUiCreated = true;
		super.createUi();
	}

	/**
	 * Returns at once on a null widget. Otherwise it applies the given border sides, adds a footer
	 * if asked, turns the widget's header off whatever was set before, registers it as a child and
	 * adds its component under the constraints.
	 */
	private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter, GenericWidget.Side... sides) {
		if (widget == null) {
			return;
		}
		widget.setBorder(sides);
		if (addFooter) {
			widget.addFooter();
		}
		widget.enableHeader(false);
		addChildNode(widget);
		panel.add(widget.getComponent(), constraints);
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new MassCopyPrefilterFormDirector(this, paramToDirector);
	}
}
