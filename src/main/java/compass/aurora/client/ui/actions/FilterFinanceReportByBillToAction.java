/*
 * Switches the active finance form between filtering by bill-to and not, and keeps the form's
 * report flag in step with it when a report is loaded.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.ui.finance.FinanceForm;
import compass.aurora.client.ui.finance.FinanceFormFilterable;

import java.awt.event.ActionEvent;

public class FilterFinanceReportByBillToAction extends SimpleAction {
  private final boolean filterByBillTo;

  public FilterFinanceReportByBillToAction(boolean filterByBillTo) {
    this.filterByBillTo = filterByBillTo;
  }

  public FilterFinanceReportByBillToAction(String name, boolean filterByBillTo) {
    super(name);
    this.filterByBillTo = filterByBillTo;
  }

  /**
   * The active form must be both filterable and a finance form, because it is cast to each type.
   */
  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    FinanceFormFilterable activeForm = (FinanceFormFilterable)getApplication().getPaneContainer().getActivePane().getActiveForm();
    activeForm.setFilterByBillTo(filterByBillTo);
    // With no report loaded, only the form's flag changes.
    if (((FinanceForm)activeForm).getReport() != null) {
      ((FinanceForm)activeForm).getReport().setBillToReport(filterByBillTo);
    }
  }
}
