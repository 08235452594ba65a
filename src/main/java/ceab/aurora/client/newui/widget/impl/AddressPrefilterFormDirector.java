/*
 * Drives the address prefilter dialog. The constructor builds an AddressTransformer from the
 * owning application and the prefilter criteria, and finds the address grid by the name the form
 * stored. During setup it publishes the selected distributor id. After loading it refreshes the
 * grid and publishes the current address model as the picked address. The OK and Close actions are
 * bound to the dialog's two buttons.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.AddressTransformer;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.AddressPrefilterCommands;

import core.aurora.service.AuCriteria;

public class AddressPrefilterFormDirector extends WidgetDirector
{
    public static final String PARAM_SELECTED_DISTRIBUTOR = "param_selected_distributor";
    public static final String PARAM_PICKED_ADDRESS = "param_picked_address";

    /**
     * The form's address grid, found under AddressesPrefilterForm.ADDRESS_GRID_OBJECT_WIDGET; that
     * static name must already be set by the form's createUi when this director is built.
     */
    private GridObjectWidget addressWidget;

    protected AddressPrefilterFormDirector(UiNode formNode, Object paramToTransformer)
    {
        super(formNode, paramToTransformer);

        // The tree root must be both a UiNode.App and a MainApplet, or the casts throw
        // ClassCastException.
        UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
        transformer = new AddressTransformer(
                ((MainApplet) app).getApplication(),
                paramToTransformer
        );
        addressWidget = (GridObjectWidget)formNode.getChildrens().get(AddressesPrefilterForm.ADDRESS_GRID_OBJECT_WIDGET);
    }

    @Override
    protected void setupWidgets() throws Exception {

        // paramToTransformer must be an AuCriteria holding a "DistributorId" criterion. The
        // parameter is registered before the base widget setup runs.
        this.addParameter(PARAM_SELECTED_DISTRIBUTOR, ((AuCriteria)paramToTransformer).getIntCriterion("DistributorId"));
        super.setupWidgets();

    }

    @Override
    public void afterLoading()
    {
        // Any failure is only printed and never rethrown. If the grid refresh throws,
        // PARAM_PICKED_ADDRESS is never set.
        try
        {
            addressWidget.refresh(new EmptyFilterStub());
            addParameter(PARAM_PICKED_ADDRESS, ((AddressTransformer)transformer).getCurrentAddressModel(new EmptyFilterStub()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void setupActions()
    {
        // The buttons are bound to actions found under the keys "OK" and "CANCEL", so both actions
        // must be added before the binding.
        addAction(new AddressPrefilterCommands.Ok(this));
        addAction(new AddressPrefilterCommands.Close(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    /**
     * No resources to release, and no widget editing to stop.
     */
    @Override
    public void destroy()
    {
    }

    @Override
    public void stopWidgetsEdition() {
    }
}
