/*
 * Defines two toolbar actions for the distributor selection form of the claims screen.
 * OpenClaimsList reads the selected rows of the distributors grid and the form's date filter, and
 * packs them into one criteria object. It hands that object to a form switch that opens the claims
 * list form. ResetFilters removes the stored single-distributor choice from the director's form
 * parameter storage and then refreshes, so the form is rebuilt without it.
 */
package ceab.aurora.client.newui.manager.claims.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.manager.claims.widget.impl.DistributorsSelectionClaimsForm;
import ceab.aurora.client.newui.manager.claims.widget.impl.ManagerClaimsListForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import core.aurora.service.AuCriteria;

import java.util.List;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorsSelectionClaimsFormCommands {
	// shows claims list, filtered by selected distributors and date period
    public static final String OPEN_CLAIMS_LIST = "OPEN_CLAIMS_LIST";
    // reset selected distributor
    public static final String RESET_FILTERS = "SELECTED_AVAILABLE_DOWN";
    
    /**
     * The action's enabled state and the data its doIt reads both come from the same
     * distributorsGrid.
     */
    public static class OpenClaimsList extends BaseAction {
        private GridWidget distributorsGrid;
        
    	public OpenClaimsList(Director director, GridWidget distributorsGrid) {
            super(OPEN_CLAIMS_LIST,
                    "Список претензий",
                    UiUtils.createDefaultIcon(FontAwesome.LIST_ALT,
                                              11,
                                              UIManager.getColor("Widget.headerTextColor")),
                    "Открыть список претензий",
                    null, null, director);
            this.distributorsGrid = distributorsGrid;
            // The checker ties the action's availability to the selection in the grid; it must be
            // the same grid whose selected rows doIt later reads.
            ActionCheckerImpl checker = new ActionCheckerImpl();
            checker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.MULTIPLE_SELECTION, distributorsGrid));
            setChecker(checker);
            setActionCode(60);
        }
         
        @Override
        protected void doIt() throws Exception {
        	CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
        	// The form parameter is the target class name and the form title joined by a '#'.
        	commandSwitchForm.putParameter("param_form_name", ManagerClaimsListForm.class.getName() + "#Список претензий");
        	// prepare selected distributors ids to filter
        	List<DistributorModel> selectedDistributors = distributorsGrid.getSelectedRows();
        	// Four characters per id is only the starting capacity; the builder grows when ids are
        	// longer.
        	StringBuilder distridutorsIds = new StringBuilder(selectedDistributors.size()*4);
        	// The flag puts a comma before every id except the first, so selected ids 5, 12 and 7
        	// become "5,12,7" with no trailing comma.
        	boolean comma = false;
        	for (DistributorModel model : selectedDistributors) {
        	    if (comma) {
        	    	distridutorsIds.append(',');
        	    }
        	    comma = true;
        	    distridutorsIds.append(String.valueOf(model.getId()));
        	}
        	AuCriteria crit = new AuCriteria("DistributorIds", distridutorsIds.toString());
        	// formNode must be a DistributorsSelectionClaimsForm, otherwise these casts throw
        	// ClassCastException; both bounds of the period come from its date filter.
        	crit.setCriterion("DateFrom", ((DistributorsSelectionClaimsForm)formNode).getDateFilter().getFromDate());
        	crit.setCriterion("DateTo", ((DistributorsSelectionClaimsForm)formNode).getDateFilter().getToDate());
        	commandSwitchForm.putParameter("param_filter", crit);
        	commandSwitchForm.putParameter("param_root_level_name", "Претензии");
        	// Passing null as the event runs the switch at once, after every parameter above has
        	// been put in place.
        	commandSwitchForm.actionPerformed(null);
        }
    }
    
    public static class ResetFilters extends BaseAction {

        public ResetFilters(Director director) {
            super(RESET_FILTERS,
                    "Сбросить выделение",
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 11,
                                              UIManager.getColor("Widget.headerTextColor")),
                    "Сбросить выделение",
                    null, null, director);
            setActionCode(0);

        }

        protected void doIt() throws Exception {
            // The director must be a WidgetDirector, because the cast fails for any other
            // Director.
            WidgetDirector widgetDirector = (WidgetDirector)director;
            widgetDirector.getFormsParametersStorageDelegate().removeParameter("DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL");
            // Refresh runs after the removal, so the form is redrawn without the stored
            // distributor model.
            widgetDirector.refresh();
        }
    }
}
