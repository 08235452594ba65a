/*
 * Drives the address prefilter dialog. It builds an AddressTransformer from the dialog parameter
 * and adds the selected distributor id as a director parameter before the base widget setup runs.
 * After loading, it refreshes the address grid and records the current address model as the picked
 * address. The OK and Close commands are registered and bound to the dialog's two buttons.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.distributor.ordering.data.impl.AddressTransformer;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.impl.AddressPrefilterCommands;

import core.aurora.service.AuCriteria;

public class AddressPrefilterFormDirector extends WidgetDirector {

	public static final String PARAM_SELECTED_DISTRIBUTOR = "param_selected_distributor";
	public static final String PARAM_PICKED_ADDRESS = "param_picked_address";
	
	private GridObjectWidget addressWidget;
	
	protected AddressPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
		transformer = new AddressTransformer(((MainApplet)app).getApplication(), paramToTransformer);
		// Finds the grid by the name AddressesPrefilterForm stores in createUi, so that method
		// must have run before this constructor.
		addressWidget = (GridObjectWidget) formNode.getChildrens().get(AddressesPrefilterForm.ADDRESS_GRID_OBJECT_WIDGET);
	}
	
	@Override
	protected void setupWidgets() throws Exception {
		// paramToTransformer must be an AuCriteria with a DistributorId criterion; the value is
		// added before super.setupWidgets, so it is already present during the base setup.
		addParameter(PARAM_SELECTED_DISTRIBUTOR, ((AuCriteria)paramToTransformer).getIntCriterion("DistributorId"));
		super.setupWidgets();
	}
	
	@Override
	public void afterLoading() {
			// Failures are printed and swallowed, so if the refresh throws, the picked-address
			// parameter is never added.
			try {
				addressWidget.refresh(new EmptyFilterStub());
				addParameter(PARAM_PICKED_ADDRESS, ((AddressTransformer)transformer).getCurrentAddressModel(new EmptyFilterStub()));
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	@Override
	public void setupActions() {
		// The commands are added before the bindings below, because those bindings fetch them back
		// by the keys "OK" and "CANCEL".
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
