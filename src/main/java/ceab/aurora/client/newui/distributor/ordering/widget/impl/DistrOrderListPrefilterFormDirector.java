/*
 * Directs DistrOrderListPrefilterForm. It finds the address grid and status tree by the form's
 * static names, and binds the Ok and Close commands to the dialog's buttons. saveFiltering stores
 * the date range and both widgets' data in FormsParametersStorage. afterLoading reads them back
 * using the same keys, so a user's last prefilter is restored. The current address model is then
 * published as the PARAM_PICKED_ADDRESS parameter.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.DistrOrderListPrefilterFormTransformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistrOrderListPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

public class DistrOrderListPrefilterFormDirector extends WidgetDirector {

	/**
	 * The same string value as DistributorArchInquiryPrefilterFormDirector.PARAM_PICKED_ADDRESS.
	 */
	public static final String PARAM_PICKED_ADDRESS = "param_picked_address";

	private GridObjectWidget gridObjectWidget;
	private TreeWidget treeWidget;

	protected DistrOrderListPrefilterFormDirector(UiNode formNode,
			Object paramToTransformer) {
		super(formNode, paramToTransformer);
		this.transformer = new DistrOrderListPrefilterFormTransformer(
				((MainApplet) appNode).getApplication(), paramToTransformer);
		
		// Both lookups depend on DistrOrderListPrefilterForm.createUi having set the static names
		// first.
		gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(
				DistrOrderListPrefilterForm.OBJECT_WIDGET_NAME);
		
		treeWidget = (TreeWidget) formNode.getChildrens().get(
				DistrOrderListPrefilterForm.TREE_WIDGET_NAME);
		
	}

	@Override
	public void setupActions() {

		// getAction below finds these commands by the keys "OK" and "CANCEL", so those must be the
		// ids the two commands register under.
		addAction(new DistrOrderListPrefilterFormCommands.Ok(this));
		addAction(new DistrOrderListPrefilterFormCommands.Close(this));

		((AbstractForm) formNode).bindActionToButton(
				PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));

		((AbstractForm) formNode).bindActionToButton(
				PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));

	}

	@Override
	public void destroy() {

	}

	@Override
	public void stopWidgetsEdition() {

	}
	
	@Override
	public void saveFiltering() {
		FormsParametersStorage storage = getFormsParametersStorageDelegate();
		
		// The three keys here must match the ones in afterLoading exactly; a mismatch means the
		// saved values are never read back.
		storage.putDatesFilterParameters("ORDERS_LIST", (GenericForm) formNode);
		storage.putWidgetData("ORDERS_LIST_ADDRESS_PREFILTER_MODEL", gridObjectWidget);
		storage.putWidgetData("ORDERS_LIST_STATUSES_TREE_PREFILTER_MODEL", treeWidget);
	}

	@Override
	public void afterLoading() throws Exception {
		FormsParametersStorage storage = getFormsParametersStorageDelegate();
		
		storage.loadDatesFilterParameters("ORDERS_LIST", (GenericForm) formNode);
		// Both loads pass true as the third argument, the same for the grid and the tree.
		storage.loadWidgetData("ORDERS_LIST_ADDRESS_PREFILTER_MODEL", gridObjectWidget, true);
		storage.loadWidgetData("ORDERS_LIST_STATUSES_TREE_PREFILTER_MODEL", treeWidget, true);
		
		// Runs after the stored filters are restored. The transformer's current address model is
		// requested with an empty filter and exposed under PARAM_PICKED_ADDRESS.
		addParameter(PARAM_PICKED_ADDRESS, ((DistrOrderListPrefilterFormTransformer) transformer).
				getCurrentAddressModel(new EmptyFilterStub()));
	}

}
