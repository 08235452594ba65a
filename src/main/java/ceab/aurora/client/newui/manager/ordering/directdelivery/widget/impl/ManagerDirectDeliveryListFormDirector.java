/*
 * Controls the direct-delivery list dialog. The constructor creates the list transformer and finds
 * the grid through the static name the form set in its createUi. setupActions registers the OK,
 * Close and Create commands and binds them to the footer buttons by name. Grid selection re-checks
 * action rights, and afterLoading fills the grid.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.impl.ManagerDirectDeliveryListFormTransformer;
import ceab.aurora.client.newui.manager.ordering.directdelivery.widget.commands.impl.ManagerDirectDeliveryListFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerDirectDeliveryListFormDirector extends WidgetDirector {

    private GridWidget gridWidget;

    protected ManagerDirectDeliveryListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The cast requires the inherited appNode to be a MainApplet.
        transformer = new ManagerDirectDeliveryListFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // This relies on ManagerDirectDeliveryListForm.createUi having already set
        // GRID_WIDGET_NAME. Otherwise the key is null and the grid field is null too.
        gridWidget = (GridWidget) formNode.getChildrens().get(ManagerDirectDeliveryListForm.GRID_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // All three commands are added before the bindings below, because bindActionToButton
        // receives the action looked up by its code at that moment. The cancel button gets
        // whatever is registered under the code CANCEL.
        addAction(new ManagerDirectDeliveryListFormCommands.Ok(this));
        addAction(new ManagerDirectDeliveryListFormCommands.Close(this));
        addAction(new ManagerDirectDeliveryListFormCommands.Create(this));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
        ((AbstractForm) formNode).bindActionToButton(ManagerDirectDeliveryListForm.CREATE_BUTTON_NAME, getAction("CREATE"));
    }

    @Override
    public void setupEvents() {
        gridWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {
                // Re-evaluating rights on every selection change keeps the availability of the
                // bound buttons in line with the current row.
                checkActionRights();
            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {

            }

            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception {
            }
        });
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        // The grid is loaded here, after the form is built, using a fresh EmptyFilterStub.
        gridWidget.refresh(new EmptyFilterStub());
    }

}
