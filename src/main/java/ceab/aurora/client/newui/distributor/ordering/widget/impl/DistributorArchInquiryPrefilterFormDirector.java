/*
 * Directs DistributorArchInquiryPrefilterForm. It finds the address grid by its static name and
 * binds the Ok and Close commands to the dialog's buttons. saveFiltering stores the date range and
 * the grid data. afterLoading restores them using the same keys, then publishes the current
 * address model as PARAM_PICKED_ADDRESS.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorArchInquiryPrefilterFormTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorArchInquiryPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class DistributorArchInquiryPrefilterFormDirector extends WidgetDirector {

	/**
	 * The same value as DistrOrderListPrefilterFormDirector.PARAM_PICKED_ADDRESS.
	 */
	public static final String PARAM_PICKED_ADDRESS = "param_picked_address";

	private GridObjectWidget gridObjectWidget;
	
	
	protected DistributorArchInquiryPrefilterFormDirector(UiNode formNode,
			Object paramToTransformer) {
		super(formNode, paramToTransformer);
		this.transformer = new DistributorArchInquiryPrefilterFormTransformer(
				((MainApplet) appNode).getApplication(), paramToTransformer);
		
		// Depends on DistributorArchInquiryPrefilterForm.createUi having set
		// ADDRESS_GRID_OBJECT_WIDGET.
		gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(
				DistributorArchInquiryPrefilterForm.ADDRESS_GRID_OBJECT_WIDGET);
		
		
	}
	
	@Override
	public void setupActions() {

		// getAction finds these by the keys "OK" and "CANCEL", which must be the ids the commands
		// register under.
		addAction(new DistributorArchInquiryPrefilterFormCommands.Ok(this));
		addAction(new DistributorArchInquiryPrefilterFormCommands.Close(this));

		((AbstractForm) formNode).bindActionToButton(
				PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));

		((AbstractForm) formNode).bindActionToButton(
				PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));

	}
	
	@Override
	public void destroy() {

	}

	@Override
	public void stopWidgetsEdition() {}
	
	@Override
	public void saveFiltering() {
		FormsParametersStorage storage = getFormsParametersStorageDelegate();
		
		// These keys must match afterLoading's, character for character, or the saved filter is
		// never restored.
		storage.putDatesFilterParameters("ARCH_INQURIES", (GenericForm) formNode);
		storage.putWidgetData("ARCH_INQUIRYS_ADDRESS_PREFILTER_MODEL", gridObjectWidget);
	}
	
	@Override
	public void afterLoading() throws Exception {
		FormsParametersStorage storage = getFormsParametersStorageDelegate();
		
		storage.loadDatesFilterParameters("ARCH_INQURIES", (GenericForm) formNode);
		storage.loadWidgetData("ARCH_INQUIRYS_ADDRESS_PREFILTER_MODEL", gridObjectWidget, true); 

		// Read after the filters are restored. The address model is fetched with an empty filter
		// and exposed under PARAM_PICKED_ADDRESS.
		addParameter(PARAM_PICKED_ADDRESS, ((DistributorArchInquiryPrefilterFormTransformer) transformer).
				getCurrentAddressModel(new EmptyFilterStub()));
	}

}
