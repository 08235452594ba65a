/*
 * Exports one of two payment views from the payment list form; each nested subclass fixes which
 * view and the button label. Before export, the report's date range is published as application
 * properties. While the inherited main-view lookup runs, the form is told which view to export,
 * then reset to no view.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.finance.PaymentListForm;

import java.awt.event.ActionEvent;

/**
 * The base is abstract, so only the real or declared subclass can be created, each tied to its own
 * view.
 */
abstract class ExportPaymentsAction extends ExportAction {
  static class ExportRealPaymentList extends ExportPaymentsAction {
    ExportRealPaymentList() {
      super(PaymentListForm.PaymentsViews.REAL_PAYMENTS);
      setupName(Glossary.get(Glossary.BUTTON_PAYMENTSLISTFORM_HEADERWIDGET_EXPORT_REAL_PAYMENTS));
    }
  }

  static class ExportDeclaredPaymentList extends ExportPaymentsAction {
    ExportDeclaredPaymentList() {
      super(PaymentListForm.PaymentsViews.DECLARED_PAYMENTS);
      setupName(Glossary.get(Glossary.BUTTON_PAYMENTSLISTFORM_HEADERWIDGET_EXPORT_DECLARED_PAYMENTS));
    }
  }

  /**
   * Set once per instance, so one action always exports the same view.
   */
  private final PaymentListForm.PaymentsViews expectedMainView;

  ExportPaymentsAction(PaymentListForm.PaymentsViews expectedMainView) {
    setActionCode(0);
    this.expectedMainView = expectedMainView;
  }

  void setupName(String name) {
    putValue(NAME, name);
  }

  /**
   * The form's expected view is set only around the inherited lookup, so other callers of the form
   * see no view, not a stale one.
   */
  @Override
  public View getMainView() throws Exception {
    PaymentListForm activeForm = (PaymentListForm)getActiveForm();
    activeForm.setExpectedViewToExport(expectedMainView);
    View mainView = super.getMainView();
    activeForm.setExpectedViewToExport(PaymentListForm.PaymentsViews.NULL);
    return mainView;
  }

  /**
   * Assumes the active form is a payment list form whose report is set; any other form fails the
   * cast.
   */
  @Override
  public void beforeDoing(ActionEvent e) throws Exception {
    PaymentListForm activeForm = (PaymentListForm)getActiveForm();
    application.putProperty("DateFrom", activeForm.getReport().getDateFrom());
    application.putProperty("DateTo", activeForm.getReport().getDateTo());
  }
}
