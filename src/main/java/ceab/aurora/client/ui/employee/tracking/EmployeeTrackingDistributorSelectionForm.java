/*
 * Distributor picker for employee tracking that offers toolbar buttons to open inquiry or order
 * lists for the chosen distributor. The default title comes from the glossary.
 */
package ceab.aurora.client.ui.employee.tracking;

import ceab.aurora.business.DistributorList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;
import ceab.aurora.client.ui.employee.tracking.actions.EmployeeTrackingActions;

public class EmployeeTrackingDistributorSelectionForm extends DistributorSelectionForm {

    public EmployeeTrackingDistributorSelectionForm(AuPane pane) {
        this(pane, Glossary.get("glossary.title.inquiryorder_list"));
    }

    public EmployeeTrackingDistributorSelectionForm(AuPane pane, String title) {
        super(pane, title, true, false, true);
    }

    /**
     * Only these two buttons are created here; nothing from the superclass is added.
     */
    public void prepareButtons() throws Exception {
        createToolBarButton(EmployeeTrackingActions.PARAMED_INQUIRY_LIST);
        createToolBarButton(EmployeeTrackingActions.PARAMED_ORDER_LIST);
    }

    /**
     * Returns the given list unchanged, so no distributors are filtered out.
     */
    public DistributorList getDistributorList(DistributorList distributors) {
        return distributors;
    }

}
