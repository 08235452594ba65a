/*
 * Wires the add-claim-item dialog by looking up the group widget and the product grid through the
 * names AddClaimItemForm published, then binding the Ok and Close commands to the form's two
 * buttons. When the group widget reports an update, its event value goes to the transformer under
 * a model name, and both grids are then refreshed so they reload. Nothing else the user does on
 * the group widget has any effect.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.AddClaimItemFormTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.AddClaimItemFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class AddClaimItemFormDirector extends WidgetDirector {
    private GridObjectWidget gridObjectWidget;
    private GridWidget gridWidget;

    protected AddClaimItemFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The transformer takes the application from the root node, and this cast requires that
        // node to be a MainApplet.
        transformer = new AddClaimItemFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Both lookups use the names written by AddClaimItemForm.createUi, so that method must
        // already have run for this form.
        gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(AddClaimItemForm.OBJECT_WIDGET_NAME);
        gridWidget = (GridWidget) formNode.getChildrens().get(AddClaimItemForm.GRID_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // The bindings below fetch these commands by the names "OK" and "CANCEL", so those must be
        // the names the two commands are registered under.
        addAction(new AddClaimItemFormCommands.Ok(this, gridWidget));
        addAction(new AddClaimItemFormCommands.Close(this));

        ((AbstractForm) formNode)
                .bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME,
                        getAction("OK"));
        ((AbstractForm) formNode)
                .bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME,
                        getAction("CANCEL"));
    }

    @Override
    protected void setupEvents() {
        gridObjectWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                // The event parameter is taken as the chosen group's id and passed unchanged to
                // the transformer.
                Object grouprId = event.getParam();
                transformer.update("GROUPS_LIST_ITEM_MODEL_DS", grouprId);
                // The refreshes come after the transformer update. noRebuild is called only on the
                // group widget, and then both widgets reload with an empty filter.
                gridObjectWidget.noRebuild();
                gridObjectWidget.refresh(new EmptyFilterStub());
                gridWidget.refresh(new EmptyFilterStub());
            }

            // Selection, multiple selection and double-click on the group widget are ignored.
            @Override
            public void onSelection(WidgetEvent event) throws Exception {

            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {

            }

            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception {

            }
        });
    }

    /**
     * Neither destroy nor stopWidgetsEdition does anything for this dialog.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // Initial load of both grids, with no filter.
        gridObjectWidget.refresh(new EmptyFilterStub());
        gridWidget.refresh(new EmptyFilterStub());
    }
}
