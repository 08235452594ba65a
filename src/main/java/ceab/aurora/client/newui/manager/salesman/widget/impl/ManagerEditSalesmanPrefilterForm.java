/*
 * Builds a save/cancel dialog that holds one grid of salesman model rows, described by
 * EDITSALESMANMODEL_MODEL_DS. createUi stores the grid's node name in a static field, and
 * ManagerEditSalesmanPrefilterFormDirector, created by makeDirector, uses that name to fetch the
 * grid from the form's children.
 */
package ceab.aurora.client.newui.manager.salesman.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.salesman.data.model.SalesmanModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerEditSalesmanPrefilterForm extends PrefilterDialogForm {

	/**
	 * Static, so all instances share one value, and each createUi call overwrites it with the
	 * newest grid's node name.
	 */
	public static String OBJECT_WIDGET_NAME;

	public ManagerEditSalesmanPrefilterForm(String formName, UiNode parent, Object param, String rootLevelObjectUid)
			throws Exception {
		super(formName, parent, param, rootLevelObjectUid);
	}

	@Override
	public void createUi() throws Exception {

		gridObjectWidget = new GridObjectWidget("", this,
				SalesmanModelDescriptorsFactory.createTableDescriptor("EDITSALESMANMODEL_MODEL_DS"), false);
		initGridObjectWidget(gridObjectWidget);
		// This must be set before the director's constructor reads it, or the director cannot look
		// up the grid.
		OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
		addChildNode(gridObjectWidget);

		initButtonOk(Glossary.get("glossary.button.save"),
				UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

		super.createUi();
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new ManagerEditSalesmanPrefilterFormDirector(this, paramToDirector);
	}

}
