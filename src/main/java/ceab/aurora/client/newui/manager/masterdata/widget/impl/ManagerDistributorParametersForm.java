/*
 * Shows the parameters of one distributor in three blocks: an object grid for the header, an
 * object grid for the distributor data, and a grid for the legal address. Each widget comes from
 * its own masterdata table descriptor, is registered as a child node and gets a header. Its node
 * name is published in a static field so the director made in makeDirector can find it. The
 * content panel uses BorderLayout: the header goes in NORTH, and a nested panel holds the data
 * grid in its own NORTH with the address grid in CENTER. The address grid therefore takes the
 * height that is left over.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import core.aurora.client.newui.AuColor;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTable;

public class ManagerDistributorParametersForm extends GenericForm {

	/**
	 * The instance fields keep the widgets for laying out the panel in createUi. The static names
	 * are shared by all instances and overwritten by each new form.
	 */
	private GridObjectWidget headerWidget;
	public static String HEADER_WIDGET_NAME;
	private GridObjectWidget centerWidget;
	public static String CENTER_WIDGET_NAME;
	private GridWidget bottomWidget;
	public static String BOTTOM_WIDGET_NAME;

	public ManagerDistributorParametersForm(String formName, UiNode parent,
			Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	public void createUi() throws Exception {
		headerWidget = new GridObjectWidget(
				"Информация о дистрибьюторе",
				this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORPARAMETERSHEADERMODEL_MODEL_DS"),
				true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		centerWidget = new GridObjectWidget(
				"Данные дистрибьютора",
				this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORPARAMETERSCENTERMODEL_MODEL_DS"),
				true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();

		bottomWidget = new GridWidget(
				"Юридический адрес",
				this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORPARAMETERSBOTTOMMODEL_MODEL_DS"),
				true, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
		bottomWidget.enableHeader(true);
		addChildNode(bottomWidget);
		BOTTOM_WIDGET_NAME = bottomWidget.getNodeName();

		// Row selection is turned off on the address grid, and only its last column absorbs
		// changes in width.
		bottomWidget.getGrid().setRowSelectionAllowed(false);
		bottomWidget.getGrid().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(),
				BorderLayout.NORTH);
		// The panel is nested because BorderLayout holds one component per region. The header
		// fills NORTH of the content panel, so the data grid and the address grid share its CENTER
		// region inside this panel.
		JPanel centerPanel = new JPanel(new BorderLayout());
		// A plain JPanel has the default background, so it is set to AuColor.COLOR_BACK here.
		centerPanel.setBackground(AuColor.COLOR_BACK);
		centerPanel.add(centerWidget.getComponent(), BorderLayout.NORTH);
		centerPanel.add(bottomWidget.getComponent(), BorderLayout.CENTER);
		getContentPanel().add(centerPanel,
				BorderLayout.CENTER);
		// isUiCreated is set only after all three widgets are registered and placed.
		isUiCreated = true;
	}

	/**
	 * paramToDirector is passed to the director along with the form.
	 */
	protected WidgetDirector makeDirector() {
		return new ManagerDistributorParametersFormDirector(this,
				paramToDirector);
	}

}
