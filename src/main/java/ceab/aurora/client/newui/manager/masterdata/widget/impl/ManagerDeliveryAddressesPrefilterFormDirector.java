/*
 * Directs the delivery-address prefilter dialog. It builds a transformer from the application and
 * from the parameter the form passed in, and finds the grid by its published name. It then
 * registers the OK and Cancel commands and binds them to the dialog's buttons. After loading, it
 * refills the grid with an empty filter. destroy and stopWidgetsEdition do nothing.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerDeliveryAddressesPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerDeliveryAddressesPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerDeliveryAddressesPrefilterFormDirector extends
		WidgetDirector {

	private GridWidget gridWidget;

	protected ManagerDeliveryAddressesPrefilterFormDirector(UiNode formnode,
			Object paramToTransormerInComposites) {
		// The same parameter goes both to the superclass and to the transformer.
		super(formnode, paramToTransormerInComposites);
		this.transformer = new ManagerDeliveryAddressesPrefilterFormTransformer(
				((MainApplet) appNode).getApplication(),
				paramToTransormerInComposites);
		this.gridWidget = (GridWidget) formnode.getChildrens().get(
				ManagerDeliveryAddressesPrefilterForm.GRID_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		addAction(new ManagerDeliveryAddressesPrefilterFormCommands.Ok(this));
		addAction(new ManagerDeliveryAddressesPrefilterFormCommands.Close(this));
		((AbstractForm) formNode).bindActionToButton(
				PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
		((AbstractForm) formNode).bindActionToButton(
				PrefilterDialogForm.CANCEL_BUTTON_NAME,
				getAction("CANCEL"));
	}

	@Override
	public void destroy() {

	}

	@Override
	public void stopWidgetsEdition() {

	}

	@Override
	public void afterLoading() throws Exception {
		// An empty filter stub makes the grid load without filter conditions.
		gridWidget.refresh(new EmptyFilterStub());
	}

}
