/*
 * Directs the claims list prefilter dialog: it binds the OK and cancel buttons to commands, and
 * saves and restores the dialog's dates, address picks and claim-status tree through the shared
 * parameters storage. The constructor creates the transformer and fetches the widgets by the
 * static names DistributorClaimsListPrefilterForm assigns in createUi, so the dialog's UI must
 * exist first. afterLoading restores state under the same keys saveFiltering writes, then
 * publishes the transformer's current address model as a parameter.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorClaimsListPrefilterFormTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.DistributorClaimsListPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

public class DistributorClaimsListPrefilterFormDirector extends WidgetDirector {
    private GridObjectWidget gridObjectWidget;
    private GridWidget gridWidget;
    private TreeWidget treeWidget;

    /**
     * Key under which afterLoading publishes the address model; its value equals the order-list
     * prefilter director's constant.
     */
    public static final String PARAM_PICKED_ADDRESS = "param_picked_address";

    protected DistributorClaimsListPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new DistributorClaimsListPrefilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(DistributorClaimsListPrefilterForm.OBJECT_WIDGET_NAME);
        gridWidget = (GridWidget) formNode.getChildrens().get(DistributorClaimsListPrefilterForm.GRID_WIDGET_NAME);
        treeWidget = (TreeWidget) formNode.getChildrens().get(DistributorClaimsListPrefilterForm.TREE_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Both commands are added before the bindings below, since each button is bound to
        // whatever getAction returns for "OK" or "CANCEL" at that point.
        addAction(new DistributorClaimsListPrefilterFormCommands.Ok(this));
        addAction(new DistributorClaimsListPrefilterFormCommands.Close(this));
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
        // Dates go under "CLAIMS_LIST" and each widget goes under its own key; these keys must
        // match the ones afterLoading reads, or the saved state is not restored.
        storage.putDatesFilterParameters("CLAIMS_LIST", (GenericForm) formNode);
        storage.putWidgetData("CLAIMS_LIST_ADDRESS_PREFILTER_MODEL", gridObjectWidget);
        storage.putWidgetData("CLAIMS_LIST_STATUSES_TREE_PREFILTER_MODEL", treeWidget);
    }

    @Override
    public void afterLoading() throws Exception {
        FormsParametersStorage storage = getFormsParametersStorageDelegate();
        storage.loadDatesFilterParameters("CLAIMS_LIST", (GenericForm) formNode);
        // The address grid and the status tree are restored before the address model is read for
        // the parameter, and the read passes an EmptyFilterStub.
        storage.loadWidgetData("CLAIMS_LIST_ADDRESS_PREFILTER_MODEL", gridObjectWidget, true);
        storage.loadWidgetData("CLAIMS_LIST_STATUSES_TREE_PREFILTER_MODEL", treeWidget, true);
        addParameter(PARAM_PICKED_ADDRESS, ((DistributorClaimsListPrefilterFormTransformer) transformer).getCurrentAddressModel(new EmptyFilterStub()));
    }
}
