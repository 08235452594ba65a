/*
 * Directs the order-list prefilter dialog: it binds the dialog's OK and cancel buttons to commands
 * and keeps the dialog's date range and address picks between openings. The constructor builds the
 * transformer and then fetches the address grid from the form's children by the name the form
 * published, so the form's widgets must already exist when this director is created. saveFiltering
 * writes that state to the shared parameters storage. afterLoading reads it back under the same
 * keys, then exposes the transformer's current address model as a parameter.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorOrderListPrefilterFormTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.DistributorOrderListPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class DistrOrderListPrefilterFormDirector extends WidgetDirector {
    private GridObjectWidget gridObjectWidget;

    /**
     * Key under which afterLoading publishes the picked address model; its value is the same
     * string as the claims prefilter director's constant.
     */
    public static final String PARAM_PICKED_ADDRESS = "param_picked_address";

    protected DistrOrderListPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new DistributorOrderListPrefilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(DistributorOrderListPrefilterForm.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Both commands are registered before the button bindings below, because each button is
        // bound to whatever getAction returns for "OK" or "CANCEL" at that moment.
        addAction(new DistributorOrderListPrefilterFormCommands.Ok(this));
        addAction(new DistributorOrderListPrefilterFormCommands.Close(this));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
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
        // The "ORDERS_LIST" key and the address key must match the ones afterLoading reads, or the
        // saved filter is not restored on the next opening.
        storage.putDatesFilterParameters("ORDERS_LIST", (GenericForm) formNode);
        storage.putWidgetData("ORDERS_LIST_ADDRESS_PREFILTER_MODEL", gridObjectWidget);
    }

    @Override
    public void afterLoading() throws Exception {
        FormsParametersStorage storage = getFormsParametersStorageDelegate();
        storage.loadDatesFilterParameters("ORDERS_LIST", (GenericForm) formNode);
        storage.loadWidgetData("ORDERS_LIST_ADDRESS_PREFILTER_MODEL", gridObjectWidget, true);
        // Runs only after the stored dates and address selection have been loaded into the form,
        // and passes an EmptyFilterStub rather than a filter built from the form's widgets.
        addParameter(PARAM_PICKED_ADDRESS, ((DistributorOrderListPrefilterFormTransformer) transformer).getCurrentAddressModel(new EmptyFilterStub()));
    }
}
