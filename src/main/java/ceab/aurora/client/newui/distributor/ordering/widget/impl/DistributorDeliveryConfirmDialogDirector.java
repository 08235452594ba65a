/*
 * Drives the delivery-confirmation dialog. It builds a transformer for the data, binds the OK and
 * Cancel commands to the dialog's buttons, loads the grid after loading, and re-validates through
 * the transformer whenever the grid reports an update. The constructor finds the grid by the name
 * that DistributorDeliveryConfirmDialog.createUi stored in its static field, so the dialog's UI
 * must already exist. setupActions, setupEvents and afterLoading all then work on that one grid
 * reference.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorDeliveryConfirmDialogTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorDeliveryConfirmDialogCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class DistributorDeliveryConfirmDialogDirector extends WidgetDirector {

    /**
     * Looked up once in the constructor and shared by the Ok command, the update listener and
     * afterLoading.
     */
    private GridObjectWidget gridObjectWidget;

    protected DistributorDeliveryConfirmDialogDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);

        // appNode is inherited from WidgetDirector and is cast to MainApplet to reach the
        // application that the transformer needs.
        transformer = new DistributorDeliveryConfirmDialogTransformer(
                ((MainApplet) appNode).getApplication(),
                paramToTransformer
        );

        // Relies on the static name written by the dialog's createUi; the cast assumes that child
        // is a GridObjectWidget.
        gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(DistributorDeliveryConfirmDialog.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // The commands are added before the bindings below because getAction looks them up by
        // name.
        addAction(new DistributorDeliveryConfirmDialogCommands.Ok(this, gridObjectWidget));
        addAction(new DistributorDeliveryConfirmDialogCommands.Close(this));

        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    protected void setupEvents() {
        gridObjectWidget.addWidgetListener(new GridObjectWidgetListener());
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Loads the grid with an EmptyFilterStub instead of a real filter.
        gridObjectWidget.refresh(
                new EmptyFilterStub()
        );
    }

    /**
     * Only onUpdate reacts; selection, multiple-selection and double-click events are ignored.
     */
    private class GridObjectWidgetListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            // Validation is keyed by the grid's data source name, so each update re-runs the
            // transformer's checks for that source.
            transformer.validate(
                    gridObjectWidget.getDatasource().getName()
            );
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
}
