/*
 * Reruns the stock-day query from values already saved in application properties instead of
 * reading the active form. The three getters return those saved values and ignore their arguments.
 * On an empty result the action navigates back before the warning propagates.
 */
package compass.aurora.client.ui.employee.stock.actions;

import compass.aurora.business.Distributor;
import compass.aurora.client.ui.actions.SystemActions;

import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class RefreshStockDayListAction extends GetStockDayListAction {
    public RefreshStockDayListAction(String name) {
        super(name);
        // Switching this off skips the form check and the property writes in the parent
        // doSomething.
        refreshFormParameters = false;
    }

    public String getDistributorIDs(Distributor[] distributors) {
        return (String)getApplication().getProperty("DistributorSelectionForm.DISTRIBUTOR_IDs");
    }
    public AuDate getStartDate() {
        return new AuDate((String)getApplication().getProperty("DistributorSelectionForm.START_DATE"));
    }
    public AuDate getFinishDate() {
        return new AuDate((String)getApplication().getProperty("DistributorSelectionForm.FINISH_DATE"));
    }
    
    protected void doSomething(ActionEvent e) throws Exception {
        try {
            super.doSomething(e);
        }
        catch(Exception ex){
            // For NoReportsException the BACK system action runs first. The exception is rethrown
            // either way, so callers still see the warning.
            if(ex instanceof NoReportsException){
                this.getApplication().getActionContainer().get(SystemActions.BACK).actionPerformed(new ActionEvent(this, -1, "return"));
            }
            throw ex;
        }
    }
}
