/*
 * Builds the direct delivery inquiry form: an inquiry header grid at the top, a grouped grid of
 * inquiry items with a totals row in the centre, and a custom totals widget at the bottom. Each
 * widget's node name is stored in a static field right after the widget is created, and the
 * director reads these names to find the widgets among the form's children, so createUi must run
 * before makeDirector. Validation is enabled on the item grid once every widget is added and
 * placed.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.InquiryTotalsCustomWidget;

import java.awt.BorderLayout;

public class DistributorCreateDDInquiryForm extends GenericForm {
	
	public DistributorCreateDDInquiryForm(String formName, UiNode parent, Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	GridObjectWidget inquiryHeaderWidget;
	GroupGridWidget  inquiryBodyWidget;
	InquiryTotalsCustomWidget inquiryTotalsCustomWidget;
	
	/**
	 * These names are filled in by createUi; until then the director cannot find the widgets.
	 */
	public static String INQUIRY_HEADER_WIDGET_NAME;
	public static String INQUIRY_BODY_WIDGET_NAME;
	public static String INQUIRY_TOTALS_WIDGET_NAME;

	@Override
	public void createUi() throws Exception {
		inquiryHeaderWidget = new GridObjectWidget("Заявка на прямую доставку", this, ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_CREATE_DD_INQUIRY_HEADER_MODEL_DS"), true,
						GenericWidget.Side.LEFT, 
						GenericWidget.Side.TOP, 
						GenericWidget.Side.RIGHT);

		inquiryHeaderWidget.enableHeader(true);
		// The name is read before the widget is added as a child node and is what the director
		// uses for its lookup.
		INQUIRY_HEADER_WIDGET_NAME = inquiryHeaderWidget.getNodeName();
		
		// Unlike the header, the item grid is given only the left and right sides; it takes one
		// descriptor for item rows and one for their totals.
		inquiryBodyWidget = new GroupGridWidget("Состав заявки", this,
				ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_CREATE_DD_INQUIRY_ITEM_MODEL_DS"),
				ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_CREATE_DD_INQUIRY_TOTAL_ITEM_DS"),
				true, 
				GenericWidget.Side.LEFT, 
				GenericWidget.Side.RIGHT);
		inquiryBodyWidget.enableHeader(true);
		INQUIRY_BODY_WIDGET_NAME = inquiryBodyWidget.getNodeName();
		
		// The custom totals widget has its own descriptor and is enabled as soon as it is built.
		inquiryTotalsCustomWidget = new InquiryTotalsCustomWidget(this,
				 ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_CREATE_DD_INQUIRY_TOTALS_DS" ));
		inquiryTotalsCustomWidget.enableWidget();
		INQUIRY_TOTALS_WIDGET_NAME = inquiryTotalsCustomWidget.getNodeName();
		
		addChildNode(inquiryHeaderWidget);
		addChildNode(inquiryBodyWidget);
		addChildNode(inquiryTotalsCustomWidget);
		
		getContentPanel().add(inquiryHeaderWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(inquiryBodyWidget.getComponent(), BorderLayout.CENTER);
		getContentPanel().add(inquiryTotalsCustomWidget.getComponent(), BorderLayout.SOUTH);
		
		// Validation is switched on only after the item grid is in the node tree and on the panel.
		inquiryBodyWidget.enableValidation();
		
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new DistributorCreateDDInquiryFormDirector(this, paramToDirector);
    }
	
}
