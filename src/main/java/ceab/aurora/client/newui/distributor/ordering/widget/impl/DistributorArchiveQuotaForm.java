/*
 * Builds a form with a client information grid at the top and a grouped list of archive quotas
 * with a totals row below it, then hands the call parameter to its director. createUi must run
 * before the director is made, because it stores each widget's node name in a static field that
 * the director uses to find the widget among the form's children.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;
import javax.swing.ListSelectionModel;

public class DistributorArchiveQuotaForm extends GenericForm {

	public DistributorArchiveQuotaForm(String formName, UiNode parent, Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}
	
	private GridObjectWidget headerWidget;
	/**
	 * Set in createUi and read by the director to look up the header widget.
	 */
	public static String HEADER_WIDGET_NAME;
	private GroupGridWidget centerWidget;
	public static String CENTER_WIDGET_NAME;
	
	@Override
	public void createUi() throws Exception {
		
		headerWidget = new GridObjectWidget("Информация о клиенте", this, ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORQAINFOMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		// The grouped grid takes two descriptors, one for the quota rows and one for their totals.
		centerWidget = new GroupGridWidget("Список архивных квот",  this, ModelDescriptorsFactory.createTableDescriptor("PERSONALARCHIVEQUOTAMODEL_MODEL_DS"),
				ModelDescriptorsFactory.createTableDescriptor("PERSONALARCHIVEQUOTATOTAL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		centerWidget.enableHeader(true);
		// Only one quota row can be selected at a time.
		centerWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		
		getContentPanel().setLayout(new BorderLayout()); 
		
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
		
		// Set last, once every widget is added and placed, to mark the UI as built.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new DistributorArchiveQuotaFormDirector(this, paramToDirector);
	}
	
}
