/*
 * Deletes the report selected in SalesManForm. beforeDoing saves the current salesman and
 * distributor selections on the form and checks that a report is chosen. It then builds the
 * confirmation text from the report's SAP name and keeps its OID in deleteOid. doSomething deletes
 * the report on the server using one progress step. afterDoing removes the report from the cached
 * ReportList and resumes the form. All three steps share deleteOid, so they depend on running in
 * that order.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.Report;
import compass.aurora.business.ReportList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class DeleteReportAction extends AuAction
      implements ConfirmableAction, ThreadableAction
{
  /**
   * The OID of the report to delete. It is set in beforeDoing and read by doSomething and
   * afterDoing.
   */
  OID deleteOid;

  public DeleteReportAction()
  {
    super("Удалить");
    setActionCode(94);
    title = "Удаление";
    message = "Удалить отчет?";
  }

  public ProgressStepList createProgressStepList()
  {
    ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);
    psList.add(new ProgressStep("Удаление отчет\u0061"));
    return psList;
  }

  protected void beforeDoing(ActionEvent event) throws Exception
  {
    SalesManForm form = (SalesManForm) this.application.getPaneContainer().
          getActivePane().getActiveForm();
    Report report = null;
    try
    {
      // An ArrayIndexOutOfBoundsException from the view counts as no selection, and report stays
      // null.
      report = (Report) form.getReportView().getSelectedObject();
    }
    catch(ArrayIndexOutOfBoundsException e)
    {}
    // The salesman and distributor selections are saved before the report check, so they are
    // recorded even when no report is selected.
    if(form.getSalesManView().getSelectedObject() != null)
    {
      form.setSelectedSalesMan(form.getSalesManView().getSelectedObject().
                               getOid());
    }
    if(form.getDistributorView().getSelectedObject() != null)
    {
      form.setSelectedDistributor(form.getDistributorView().getSelectedObject().
                               getOid());
    }

    if (report == null)
    {
      throw new AuErrorException("Выберите объект для удаления.");
    }
    // Replaces the constructor's default message with one that names the report. For a SapName of
    // X the text is "Удалить отчет 'X'?".
    setConfirmationMessage("Удалить отчет '" +
                           report.getSapName() + "'?");
    deleteOid = report.getOid();
    if (deleteOid == null)
    {
      throw new AuErrorException("Не найден объект удаления.");
    }
  }

  protected void doSomething(ActionEvent e) throws Exception
  {
    // Only a positive id is deleted. An id of 0, or the -1 that CreateReportAction gives a new
    // report, ends in the same error as a missing object.
    if (deleteOid.toInt() > 0)
    {
      application.getObjectStorage().delete( Report.class.getName(),
                                            deleteOid,
                                            application.getProgressWatcher().
                                            getNextProgressStep());
      return;
    }
    throw new AuErrorException("Не найден объект удаления.");
  }

  protected void afterDoing(ActionEvent event) throws Exception
  {
    ReportList reportList = (ReportList)this.application.getObjectStorage().
            get(ReportList.class.getName());
    // Finds the first cached report whose id matches deleteOid and removes only that one. If
    // nothing matches, the list is left unchanged.
    for (int i = 0; i < reportList.size(); i++)
    {
      if (((Report)reportList.get(i)).getOid().toInt() == deleteOid.toInt())
      {
        reportList.remove(i);
        break;
      }
    }
    // The form resumes only after the deleted report has left the cached list.
    this.application.getPaneContainer().getActivePane().getActiveForm().resume();
  }

  private String title;
  private String message;

 public String getConfirmationTitle()
 {
   return this.title;
 }

 public void setConfirmationTitle(String title)
 {
   this.title = title;
 }

 public String getConfirmationMessage()
 {
   return this.message;
 }

 public void setConfirmationMessage(String message)
 {
   this.message = message;
 }
}
