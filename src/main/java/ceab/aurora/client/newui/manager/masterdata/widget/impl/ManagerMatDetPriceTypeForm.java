/*
 * Builds a form with a header grid above a grouped grid of rows, each with a visible header. Both
 * widgets' node names are stored in static fields, which ManagerMatDetPriceTypeFormDirector uses
 * to find them after createUi has run.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

public class ManagerMatDetPriceTypeForm extends GenericForm {
	private GridObjectWidget headerWidget;
	public static String HEADER_WIDGET_NAME;
	private GroupGridWidget centerWidget;
	public static String CENTER_WIDGET_NAME;

	public ManagerMatDetPriceTypeForm(String formName, UiNode parent, Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
        //HEADER WIDGET
		headerWidget = new GridObjectWidget("Разрешения прайс-листа", this, MasterdataModelDescriptorsFactory.createTableDescriptor("MATDET_PRICETYPE_HEADERMODEL_DS"), true, GenericWidget.Side.LEFT,
				GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		this.addChildNode(headerWidget);
		// The name is read after addChildNode, and it stays in the static field for the director's
		// lookup.
		HEADER_WIDGET_NAME = headerWidget.getNodeName();
		
		//CENTER WIDGET
		centerWidget = new GroupGridWidget("Список разрешений", this, MasterdataModelDescriptorsFactory.createTableDescriptor("MATDETMODEL_MODEL_DS"), null, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		centerWidget.enableHeader(true);
		this.addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		
		// BorderLayout keeps the header at its preferred height in the north slot and lets the
		// grouped grid take all remaining space.
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
		
		isUiCreated = true;
	}	

	@Override
	protected WidgetDirector makeDirector() {
		return new ManagerMatDetPriceTypeFormDirector(this, paramToDirector);
	}	
}
