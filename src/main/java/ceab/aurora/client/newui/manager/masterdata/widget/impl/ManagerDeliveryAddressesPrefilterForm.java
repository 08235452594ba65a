/*
 * Builds a prefilter dialog holding one grid, built from a masterdata table descriptor, plus OK
 * and Cancel buttons. createUi does the following in order: it builds the grid, publishes the
 * grid's node name in a static field for the director, registers the grid, sets the button labels
 * and icons, and only then calls the superclass createUi. makeDirector passes paramToDirector on
 * to the director, which forwards it to its transformer.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerDeliveryAddressesPrefilterForm extends
		PrefilterDialogForm {

	/**
	 * The static name is shared by all instances, and each createUi call overwrites it.
	 */
	public static String GRID_WIDGET_NAME;

	public ManagerDeliveryAddressesPrefilterForm(String title, UiNode parent,
			Object param, String rootLevelName) throws Exception {
		super(title, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {

		gridWidget = new GridWidget(
				"",
				this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSBOTTOMMODEL_MODEL_DS"),
				false, false);
		// AUTO_RESIZE_LAST_COLUMN makes Swing adjust only the last column when the table width
		// changes, so the other columns keep their widths.
		gridWidget.getGrid().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		// The 1000 by 300 preferred size sets the size the grid asks for when the dialog is laid
		// out.
		gridWidget.getComponent().setPreferredSize(new Dimension(1000, 300));
		initGridWidget(gridWidget);
		GRID_WIDGET_NAME = gridWidget.getNodeName();
		addChildNode(gridWidget);

		initButtonOk(
				Glossary.get("glossary.button.ok"),
				UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0f,
						UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(
				Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f,
						UIManager.getColor("Widget.headerTextColor")));

		// The superclass createUi is called last, after the grid and both buttons are initialized.
		super.createUi();
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new ManagerDeliveryAddressesPrefilterFormDirector(this,
				paramToDirector);
	}
}
