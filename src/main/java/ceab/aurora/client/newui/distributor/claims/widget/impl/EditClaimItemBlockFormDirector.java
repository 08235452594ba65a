/*
 * Drives the claim item editing dialog. The constructor creates the transformer and finds the
 * single grid widget by the static name its form sets. setupActions registers the OK and Close
 * commands and binds them to the dialog's OK and Cancel buttons by button name. An update listener
 * writes each edit into the transformer under the editable descriptor key and then refreshes the
 * widget. afterLoading checks action rights and refreshes, catching and printing any exception so
 * it does not propagate.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.EditClaimItemBlockFormTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.EditClaimItemBlockFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class EditClaimItemBlockFormDirector extends WidgetDirector {
    private GridObjectWidget gridObjectWidget;

    protected EditClaimItemBlockFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The transformer is created before the lookup, but both run only after the form's
        // createUi has added the widget under its static name.
        transformer = new EditClaimItemBlockFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        gridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(EditClaimItemBlockForm.OBJECT_WIDGET_NAME);
    }
    
    @Override
    public void setupActions() {
        // The Close command is fetched below with the key "CANCEL", so its registered key must be
        // "CANCEL" for the Cancel button to be bound to it.
        addAction(new EditClaimItemBlockFormCommands.Ok(this));
        addAction(new EditClaimItemBlockFormCommands.Close(this));

        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, 
                getAction("OK"));

        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, 
                getAction("CANCEL"));
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    protected void setupEvents() {
        // Only onUpdate has behaviour; the selection, multiple selection and double-click
        // callbacks are left empty.
        gridObjectWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                Object param = event.getParam();
                
                // The event parameter is passed on unchanged to the transformer. The descriptor
                // key must match the one the form used to build the widget.
                transformer.update("EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS", param);
                // noRebuild is called before refresh, which may affect how that refresh redraws
                // the widget.
                gridObjectWidget.noRebuild();
                gridObjectWidget.refresh(new EmptyFilterStub());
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
        });
    }
    
    @Override
    public void afterLoading() throws Exception {
        // Any exception from the rights check or the refresh is printed and not thrown, so a
        // failed load leaves the dialog open with whatever the widget already shows.
        try {
            checkActionRights();
            gridObjectWidget.refresh(new EmptyFilterStub());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
