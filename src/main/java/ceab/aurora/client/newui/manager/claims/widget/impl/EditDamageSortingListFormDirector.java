/*
 * Drives the damage sorting list form. The constructor builds an
 * EditDamageSortingListFormTransformer from the form parameter and finds the header and item grids
 * by the names the form published. Save, Send and Print commands are added as menu buttons on the
 * header grid. An edit reported by the item grid is written into the transformer under the item
 * data-source key, and that grid is then reloaded. The header grid has no listener. afterLoading
 * loads the header first and then the items.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.EditDamageSortingListFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.commands.impl.EditDamageSortingListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class EditDamageSortingListFormDirector extends WidgetDirector {
    
    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;
    
    protected EditDamageSortingListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new EditDamageSortingListFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        
        // Both lookups rely on EditDamageSortingListForm.createUi having already filled the static
        // name fields; a different widget type under either name makes the cast throw.
        headerWidget = (GridObjectWidget)formNode.getChildrens().get(EditDamageSortingListForm.HEADER_WIDGET_NAME);
        centerWidget = (GroupGridWidget)formNode.getChildrens().get(EditDamageSortingListForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Each command is registered immediately before the button that fetches it by name, so
        // getAction finds it.
        addAction(new EditDamageSortingListFormCommands.Save(this)); 
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.CHECK, getAction("SAVE")));
        
        addAction(new EditDamageSortingListFormCommands.Send(this)); 
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Отправить", FontAwesome.CHECK, getAction("SEND")));
        
        addAction(new EditDamageSortingListFormCommands.Print(this)); 
        headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.CHECK, getAction("PRINT")));
    }

    @Override
    protected void setupEvents() {
        
        centerWidget.addWidgetListener(new WidgetListener() {
            
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                // The transformer is updated before the refresh, so the reloaded item grid shows
                // the edited value.
                Object param = event.getParam();
                transformer.update("EDIT_DAMAGE_SORTING_LIST_ITEM_MODEL_DS", param);
                
                centerWidget.refresh(new EmptyFilterStub());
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

    /**
     * Both overrides are empty, and removal of the form is handled by the form's own destroy.
     */
    @Override
    public void destroy() {
        
        
    }

    @Override
    public void stopWidgetsEdition() {
        
        
    }

    @Override
    public void afterLoading() throws Exception {
        // Both grids load without a filter. An exception from the header refresh propagates and
        // skips loading the items.
        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }

}
