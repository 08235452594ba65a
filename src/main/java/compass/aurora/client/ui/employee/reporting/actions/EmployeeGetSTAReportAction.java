/*
 * Prepares the shipment-plan fulfilment report action from the active form, which must be a
 * VMIDistributorSelectionForm. It copies the selected distributor and address into the action and
 * fails when the distributor is missing. It also fails when checking is enabled and the address is
 * missing or inactive. EmployeeReportingActions.init does not set checking for this action, so the
 * action's default applies.
 */
package compass.aurora.client.ui.employee.reporting.actions;

import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.employee.reporting.VMIDistributorSelectionForm;
import compass.aurora.client.ui.reporting.actions.GetSTAReportAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;

/**
 * <p>Description: Действие формирования отчета "Выполнение плана отгрузки по строкам"</p>
 */

public class EmployeeGetSTAReportAction
    extends GetSTAReportAction {

    public EmployeeGetSTAReportAction(String s) {
        super(s);
    }

    protected void makeObjects() throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane().
            getActiveForm();
        if (! (form instanceof VMIDistributorSelectionForm)) {
            // The casts below depend on this check; any other form ends the action with an error.
            throw new AuErrorException(
                "System error. Action for compass.aurora.client.ui.reporting.DistributorSelectionForm");
        }
        setDistributor( ( (VMIDistributorSelectionForm) form).
                       getSelectedDistributor());
        // Checked first, so the address is never read when no distributor is chosen.
        if (getDistributor() == null) {
            throw DistributorNotSelectedException.newSingle();
        }
        setAddress( ( (VMIDistributorSelectionForm) form).
                   getSelectedAddress());

        // The null test comes first, so isActive is never called on a missing address.
        if (isCheckAddress() && (getAddress() == null || !getAddress().isActive())) {
            throw new AuErrorException(
                "Выберите активный адрес склада из списка.");
        }
    }

}
