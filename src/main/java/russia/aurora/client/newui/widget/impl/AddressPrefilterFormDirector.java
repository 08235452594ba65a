/*
 * Director for the address prefilter dialog that builds an address transformer from the
 * application and the given criteria, then finds the address grid by the name
 * AddressesPrefilterForm recorded. Setup publishes the selected distributor id as a parameter.
 * Loading refreshes the grid and publishes the current address model. The OK and Close commands
 * are bound to the dialog's buttons.
 */
package russia.aurora.client.newui.widget.impl;

import core.aurora.service.AuCriteria;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.apptree.impl.AppTreeHelper;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.distributor.ordering.data.impl.AddressTransformer;
import russia.aurora.client.newui.widget.AbstractForm;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.impl.AddressPrefilterCommands;

public class AddressPrefilterFormDirector extends WidgetDirector {
	public static final String PARAM_SELECTED_DISTRIBUTOR = "param_selected_distributor";
	public static final String PARAM_PICKED_ADDRESS = "param_picked_address";

	private GridObjectWidget addressWidget;

	/**
	 * The tree root must be the MainApplet; paramToTransformer goes both to the base director and
	 * to the transformer.
	 */
	protected AddressPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
		transformer = new AddressTransformer(((MainApplet) app).getApplication(), paramToTransformer);
		addressWidget = (GridObjectWidget) formNode.getChildrens().get(
				AddressesPrefilterForm.ADDRESS_GRID_OBJECT_WIDGET);
	}

	@Override
	protected void setupWidgets() throws Exception {
		// paramToTransformer must be an AuCriteria here; the parameter is registered before the
		// base setup runs.
		addParameter(PARAM_SELECTED_DISTRIBUTOR, ((AuCriteria) paramToTransformer).getIntCriterion("DistributorId"));

		super.setupWidgets();
	}

	@Override
	public void afterLoading() {
		// If the refresh throws, the picked-address parameter is never added and the error is only
		// printed.
		try {
			addressWidget.refresh(new EmptyFilterStub());
			addParameter(PARAM_PICKED_ADDRESS,
					((AddressTransformer) transformer).getCurrentAddressModel(new EmptyFilterStub()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setupActions() {
		// getAction later looks these up by the names "OK" and "CANCEL", which must match the
		// names the commands register under.
		addAction(new AddressPrefilterCommands.Ok(this));
		addAction(new AddressPrefilterCommands.Close(this));

		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));

	}

	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}
}
