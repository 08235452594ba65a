/*
 * Drives DistributorZLFDeliveryForm with data loading only. The constructor creates the ZLF
 * delivery transformer and fetches the header and item widgets by the names the form set in
 * createUi. afterLoading refreshes the header and then the items with empty filters. This director
 * overrides neither setupActions nor setupEvents.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorZLFDeliveryFormTransformer;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

/**
 * Дирижёр формы DistributorZLFDeliveryForm
 */
public class DistributorZLFDeliveryFormDirector extends WidgetDirector {

	private GridObjectWidget headerWidget;
	private GridWidget centerWidget;
	
	protected DistributorZLFDeliveryFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		transformer = new DistributorZLFDeliveryFormTransformer(
				((MainApplet)appNode).getApplication(), paramToTransformer);
		// The casts require the form to have registered those widget types under those names.
		headerWidget = (GridObjectWidget)formNode.getChildrens().get(DistributorZLFDeliveryForm.HEADER_WIDGET_NAME);
		centerWidget = (GridWidget)formNode.getChildrens().get(DistributorZLFDeliveryForm.CENTER_WIDGET_NAME);
	}
	
	@Override
	public void destroy() {}

	@Override
	public void stopWidgetsEdition() {
	}


	/**
	 * Действия после загрузки формы
	 */
	@Override
	public void afterLoading() throws Exception {
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}


}
