/*
 * Prepares and opens the report edit dialog for a new report, for the salesman and distributor
 * selected in SalesManForm. The selected salesman is added to object storage and its id is passed
 * as SalesManId. A new Report with OID -1 is also stored, and its id is passed as ReportId.
 * EditReportDialog.resume reads ReportId to find the report.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.Report;
import compass.aurora.client.ui.actions.ShowDialogAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateReportAction extends ShowDialogAction
{
  public CreateReportAction()
  {
    super("Создать");
    setActionCode(93);
    setDialogClassName(EditReportDialog.class.getName());
  }

  protected void beforeDoing(ActionEvent e) throws Exception
  {
    SalesManForm form = (SalesManForm)getApplication().getPaneContainer().getActivePane().
      getActiveForm();
    if (form.getSalesManView().getSelectedObject() == null) throw new AuErrorException(
      "Выберите пользователя из списка");
    // The salesman is stored before the distributor is checked, so a missing distributor leaves
    // the salesman in storage anyway.
    getApplication().getObjectStorage().add(form.getSalesManView().getSelectedObject());
    form.addFormParameter("SalesManId", form.
                          getSalesManView().getSelectedObject().getOid().toString());
    if (form.getDistributorView().getSelectedObject() == null) throw new AuErrorException(
        "Выберите дистрибьютора из списка");
    // a new, not yet saved report
    Report report = new Report(new OID( -1));
    getApplication().getObjectStorage().add(report);
    form.addFormParameter("ReportId", report.getOid().toString());

    super.beforeDoing(e);
  }
}
