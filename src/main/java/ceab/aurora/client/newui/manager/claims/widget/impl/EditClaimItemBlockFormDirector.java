/*
 * Drives the claim item dialog: the constructor builds an EditClaimItemBlockFormTransformer from
 * the dialog parameter and finds the grid through EditClaimItemBlockForm.OBJECT_WIDGET_NAME. OK
 * and Cancel commands are registered and bound to the dialog's buttons by the base dialog's button
 * names. Each edit event from the grid is pushed into the transformer under the grid's data-source
 * key, and the grid is then reloaded. afterLoading checks rights and loads the grid, and prints
 * any exception instead of throwing it.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.EditClaimItemBlockFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.commands.impl.EditClaimItemBlockFormCommands;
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
        
        transformer = new EditClaimItemBlockFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        // The lookup depends on the form's createUi having already set OBJECT_WIDGET_NAME.
        gridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(EditClaimItemBlockForm.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Both commands must be registered before the buttons are bound, since binding looks them
        // up by the names "OK" and "CANCEL".
        addAction(new EditClaimItemBlockFormCommands.Ok(this));
        addAction(new EditClaimItemBlockFormCommands.Close(this));
                
        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME,     getAction("OK"));
        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    public void destroy() {
                
    }

    @Override
    public void stopWidgetsEdition() {
                
    }

    @Override
    protected void setupEvents() {
        
        gridObjectWidget.addWidgetListener(new WidgetListener() {
            
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                // The order here is update, then noRebuild, then refresh, so the reload reads data
                // that already contains the edit.
                Object param = event.getParam();
                transformer.update("EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS", param);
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
        // Exceptions are caught and printed, so a failure here does not leave afterLoading even
        // though it declares throws Exception. A failing rights check also skips the grid load.
        try {
            checkActionRights();
            gridObjectWidget.refresh(new EmptyFilterStub());
       } catch (Exception e) {
           e.printStackTrace();
       }
     }
}
