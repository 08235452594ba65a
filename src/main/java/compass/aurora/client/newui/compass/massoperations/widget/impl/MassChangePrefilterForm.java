/*
 * Builds the mass-change prefilter dialog on top of PrefilterDialogForm: a single grid widget
 * driven by the MASSCHANGEMODEL_MODEL_DS table descriptor, plus OK and Cancel buttons.
 * makeDirector pairs it with MassChangePrefilterFormDirector, which finds the grid through
 * OBJECT_WIDGET_NAME.
 */
package compass.aurora.client.newui.compass.massoperations.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.massoperations.data.model.MassoperationsModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;
import compass.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class MassChangePrefilterForm extends PrefilterDialogForm {

	/**
	 * The field is static, so all instances share it and each createUi overwrites it. The director
	 * reads it to find the grid among the form's children, so it must be set before the director
	 * is built.
	 */
	public static String OBJECT_WIDGET_NAME;

	public MassChangePrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
		super(title, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		gridObjectWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MASSCHANGEPREFILTERFORM_CENTERWIDGET), this,
				MassoperationsModelDescriptorsFactory.createTableDescriptor("MASSCHANGEMODEL_MODEL_DS"), false);
		initGridObjectWidget(gridObjectWidget);
		OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
		addChildNode(gridObjectWidget);
		
		initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));


		// This runs last, after the grid and both buttons exist.
		super.createUi();
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new MassChangePrefilterFormDirector(this, paramToDirector);
	}
}
