/*
 * Turns the bill-to filter of the active finance form on or off. The flag is fixed per instance,
 * and it is also copied to the form's report when the form has one.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.finance.FinanceForm;
import ceab.aurora.client.ui.finance.FinanceFormFilterable;

import java.awt.event.ActionEvent;

public class FilterFinanceReportByBillToAction extends SimpleAction {
    private final boolean filterByBillTo;

    /**
     * Without a name, the no-argument parent constructor is used.
     */
    public FilterFinanceReportByBillToAction(boolean filterByBillTo) {
        this.filterByBillTo = filterByBillTo;
    }

    public FilterFinanceReportByBillToAction(String name, boolean filterByBillTo) {
        super(name);
        this.filterByBillTo = filterByBillTo;
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        // The active form must implement FinanceFormFilterable and also be a FinanceForm;
        // otherwise one of the casts throws ClassCastException.
        FinanceFormFilterable form = (FinanceFormFilterable)getApplication().getPaneContainer().getActivePane()
                .getActiveForm();
        // The form gets the flag first; the report is updated only when getReport returns
        // non-null, so a form without a report is left with just its own flag.
        form.setFilterByBillTo(this.filterByBillTo);
        // если у формы есть отчет, то в нем
        // также произведем выборку
        if (((FinanceForm)form).getReport() != null) {
            ((FinanceForm)form).getReport().setBillToReport(this.filterByBillTo);
        }
    }

}
