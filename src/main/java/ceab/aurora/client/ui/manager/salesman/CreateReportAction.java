/*
 * Opens EditReportDialog to create a report for the sales manager and distributor selected on the
 * active SalesManForm. It puts the selected manager and a new Report with OID -1 into
 * ObjectStorage. It passes their ids to the form as the SalesManId and ReportId parameters before
 * the base step shows the dialog.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.Report;
import ceab.aurora.client.ui.actions.ShowDialogAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateReportAction
    extends ShowDialogAction {

  public CreateReportAction() {
    super("Создать");

    setActionCode(93);
    setDialogClassName(EditReportDialog.class.getName());
  }

  protected void beforeDoing(ActionEvent e) throws Exception {
    SalesManForm form = (SalesManForm) getApplication().getPaneContainer().
        getActivePane().
        getActiveForm();

    if (form.getSalesManView().getSelectedObject() == null)
      throw new AuErrorException("Выберите пользователя из списка");
    // The manager is stored and its parameter set before the distributor check. If no distributor
    // is selected, the action fails but these two stay in place.
    getApplication().getObjectStorage().add(form.getSalesManView().getSelectedObject());
    form.addFormParameter("SalesManId", form.getSalesManView().getSelectedObject().
                          getOid().toString());

    if (form.getDistributorView().getSelectedObject() == null)
      throw new AuErrorException("Выберите дистрибьютора из списка");

    // The new report gets a negative id, and DeleteReportAction refuses to delete any id that is
    // not above 0. The parameter is set on the form, not through this action's own
    // addFormParameter.
    Report report = new Report(new OID(-1));
    getApplication().getObjectStorage().add(report);
    form.addFormParameter("ReportId", report.getOid().toString());

    super.beforeDoing(e);
  }
}
