/*
 * Wires the delivery-confirm dialog. The constructor creates the transformer and finds the grid
 * object widget by the name the dialog published, and setupActions adds OK and close commands and
 * binds them to the dialog's OK and cancel buttons. Each update of the grid triggers transformer
 * validation against the grid's datasource, and afterLoading then loads the grid. The dialog's
 * createUi must run first so that the static widget name is set.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerDeliveryConfirmDialogTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.ManagerDeliveryConfirmDialogCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerDeliveryConfirmDialogDirector extends WidgetDirector {
    
    /**
     * The dialog's only widget, on which both the OK command and the validation listener act.
     */
    private GridObjectWidget gridObjectWidget;

    protected ManagerDeliveryConfirmDialogDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The cast requires appNode to be a MainApplet.
        this.transformer = new ManagerDeliveryConfirmDialogTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        this.gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerDeliveryConfirmDialog.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Commands are added before the binding step so that getAction can find them by key.
        addAction(new ManagerDeliveryConfirmDialogCommands.Ok(this, gridObjectWidget));
        addAction(new ManagerDeliveryConfirmDialogCommands.Close(this));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    protected void setupEvents() {
        // Only the listener's onUpdate reacts, and selection and double-click events are ignored.
        gridObjectWidget.addWidgetListener(new GridObjectWidgetListener());
    }

    private class GridObjectWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            // Validation runs on every update, keyed by the grid's datasource name.
            transformer.validate(gridObjectWidget.getDatasource().getName());
            
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {
        }
    }


    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Loads the grid with an EmptyFilterStub once the dialog has loaded.
        gridObjectWidget.refresh(new EmptyFilterStub());
    }
}
