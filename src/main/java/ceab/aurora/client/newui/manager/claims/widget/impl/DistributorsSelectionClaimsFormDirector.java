/*
 * Drives the distributor selection form for claims by finding a grid and a type tree among the
 * form's children and giving the director a DistributorsSelectionClaimsTransformer. Picking a node
 * in the tree reloads the grid with that node's parameter and then re-checks action rights. Single
 * or multiple selection in the grid only re-checks rights. afterLoading restores the date filter,
 * the tree state and the grid selection from the forms parameters storage. saveFiltering writes
 * the same three items under the same keys, so any key changed in one method has to change in the
 * other.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.DistributorsSelectionClaimsTransformer;
import ceab.aurora.client.newui.manager.claims.widget.commands.impl.DistributorsSelectionClaimsFormCommands;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import jiconfont.icons.FontAwesome;

public class DistributorsSelectionClaimsFormDirector extends WidgetDirector {
    
    private GridWidget distributorsGrid;
    
    private TreeWidget distributorTypesTree;

    public DistributorsSelectionClaimsFormDirector(UiNode formNode) {
        super(formNode);
        // Both widgets are looked up by the child names that DistributorsSelectionClaimsForm
        // publishes. A cast throws ClassCastException if a different widget type is registered
        // under either name.
        distributorsGrid = (GridWidget)formNode.getChildrens().get(DistributorsSelectionClaimsForm.DISTRIBUTORS_GRID_NAME);
        distributorTypesTree = (TreeWidget)formNode.getChildrens().get(DistributorsSelectionClaimsForm.DISTRIBUTOR_TYPES_TREE_NAME);
        
        // Both transformer and appNode are inherited fields, and the cast assumes the root
        // application node is a MainApplet.
        transformer = new DistributorsSelectionClaimsTransformer(((MainApplet)appNode).getApplication());
    }

    @Override
    public void setupActions() {
        
        // The commands are registered before the menu buttons are built, because each button binds
        // whatever getAction returns for its name when the button is created.
        addAction(new DistributorsSelectionClaimsFormCommands.OpenClaimsList(this, distributorsGrid));
        addAction(new DistributorsSelectionClaimsFormCommands.ResetFilters(this));
               
        distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Список претензий", FontAwesome.LIST_ALT, getAction("OPEN_CLAIMS_LIST")));
        distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Сбросить выделение", FontAwesome.TIMES, getAction("SELECTED_AVAILABLE_DOWN")));     
        
    }
    
    @Override
    protected void setupEvents() {
        
        // The tree listener is the only path that feeds a filter into the distributors grid; the
        // refresh method reloads the grid unfiltered.
        distributorTypesTree.addWidgetListener(new DistributorsTypesTreeListener());
        
        // Updates and double clicks on the grid are deliberately ignored; only selection changes
        // matter here, because they can change which actions are allowed.
        distributorsGrid.addWidgetListener(new WidgetListener() {
            
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                
                return;
            }
            
            @Override
            public void onSelection(WidgetEvent event) throws Exception {

                checkActionRights();
            }
            
            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {

                checkActionRights();
            }
            
            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception {
                
                return;
            }
        });        
    }

    /**
     * Nothing is stopped or released here; both overrides are empty.
     */
    @Override
    public void stopWidgetsEdition() {   
        return;
    }

    @Override
    public void afterLoading() throws Exception {
        
        // Restoring runs in order: dates, then the tree, then the grid selection, which is the
        // same order saveFiltering writes them in.
        FormsParametersStorage storage = getFormsParametersStorageDelegate();
        
        // The date filter parameters are read from the form itself, so formNode must be a
        // GenericForm or the cast fails.
        storage.loadDatesFilterParameters("DISTRIBUTORS_SELECTION", (GenericForm)formNode);        
        storage.loadWidgetData("DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL", distributorTypesTree, true); 
        // Two keys are passed, one for a multiple-row selection and one for a single-row
        // selection, matching the pair saveFiltering writes from getSelectedRows.
        storage.tryToLoadParametersList("DISTRIBUTORS_SELECTION_SELECTED_MULTIPLE_DISTRIBUTORS_MODELS", "DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL", distributorsGrid);    
    }

    @Override
    public void destroy() {   
        return;
    }

    @Override
    public void refresh() throws Exception {
        // The reload passes an EmptyFilterStub rather than the tree's selected parameter, so the
        // tree filter is not reapplied by this call.
        distributorsGrid.refresh(new EmptyFilterStub());
    }
    
    @Override
    public void saveFiltering() {
        
        FormsParametersStorage storage = getFormsParametersStorageDelegate();
        
        // These keys and targets mirror afterLoading exactly; a value saved here is read back
        // there on the next load.
        storage.putDatesFilterParameters("DISTRIBUTORS_SELECTION", (GenericForm)formNode);        
        storage.putWidgetData("DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL", distributorTypesTree);
        storage.tryToPutParametersList("DISTRIBUTORS_SELECTION_SELECTED_MULTIPLE_DISTRIBUTORS_MODELS", "DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL", distributorsGrid.getSelectedRows());
    }    
    
    /**
     * The tree only reacts to single selection. Update, multiple-selection and double-click events
     * are ignored.
     */
    private class DistributorsTypesTreeListener implements WidgetListener {

        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
            
            return;
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            
            // The event parameter from the tree node is passed straight to the grid as its filter.
            // Rights are checked after the reload so they reflect the grid's new rows.
            distributorsGrid.refresh(event.getParam());
            checkActionRights();
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {
            
            return;
            
        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {
            
            return;
        }
    }
}
