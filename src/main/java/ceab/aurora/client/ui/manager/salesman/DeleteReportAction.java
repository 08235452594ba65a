/*
 * Confirmable, threaded action that deletes the report selected on the active SalesManForm.
 * beforeDoing records the form's current sales manager and distributor selections, requires a
 * chosen report, builds the confirmation text and saves the report's OID. doSomething deletes that
 * OID through ObjectStorage, reporting to the single progress step that createProgressStepList
 * adds. afterDoing removes the matching entry from the cached ReportList and resumes the active
 * form. All three steps share deleteOid and depend on running in that order.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.Report;
import ceab.aurora.business.ReportList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class DeleteReportAction
    extends AuAction
    implements ConfirmableAction, ThreadableAction {

  /**
   * Package-private; written by beforeDoing and read by both doSomething and afterDoing.
   */
  OID deleteOid;

  private String title;
  private String message;

  public DeleteReportAction() {
    super("Удалить");
    setActionCode(94);
    title = "Удаление";
    message = "Удалить отчет?";
  }

  public ProgressStepList createProgressStepList() {
    ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);
    psList.add(new ProgressStep("Удаление отчетa"));
    return psList;
  }

  protected void beforeDoing(ActionEvent event) throws Exception {
    SalesManForm form = (SalesManForm) application.getPaneContainer().
        getActivePane().
        getActiveForm();
    Report report = null;

    // An index exception from the view is swallowed, so it ends in the same "choose an object"
    // error as having no selection.
    try {
      report = (Report) form.getReportView().getSelectedObject();
    }
    catch (ArrayIndexOutOfBoundsException e) {}

    // Both selections are saved before the report check, so they are recorded even when the action
    // then fails.
    if (form.getSalesManView().getSelectedObject() != null)
      form.setSelectedSalesMan(form.getSalesManView().getSelectedObject().getOid());
    if (form.getDistributorView().getSelectedObject() != null)
      form.setSelectedDistributor(form.getDistributorView().getSelectedObject().
                                  getOid());

    if (report == null)
      throw new AuErrorException("Выберите объект для удаления.");
    // Replaces the default message, so a report whose SapName is X is confirmed with X in quotes.
    setConfirmationMessage("Удалить отчет " + "'" + report.getSapName() + "'?");
    deleteOid = report.getOid();

    if (deleteOid == null)
      throw new AuErrorException("Не найден объект удаления.");
  }

  protected void doSomething(ActionEvent e) throws Exception {

    // Only positive ids reach storage. A report created with OID -1 by CreateReportAction raises
    // the error here instead.
    if (deleteOid.toInt() > 0) {
      application.getObjectStorage().delete(Report.class.getName(), deleteOid,
                                            application.getProgressWatcher().
                                            getNextProgressStep());
    }
    else
      throw new AuErrorException("Не найден объект удаления.");

  }

  protected void afterDoing(ActionEvent event) throws Exception {
    //Применяем удаление к списку отчетов
    ReportList reportList = (ReportList) application.getObjectStorage().get(ReportList.
        class.getName());
    // Matches by toInt value and removes only the first hit, breaking out at once. If nothing
    // matches, the cached list is left unchanged.
    for (int i = 0; i < reportList.size(); i++) {
      if ( ( (Report) reportList.get(i)).getOid().toInt() == deleteOid.toInt()) {
        reportList.remove(i);
        break;
      }
    }
    // Runs after the list edit, so the form resumes with the entry already removed from the cached
    // list.
    application.getPaneContainer().getActivePane().getActiveForm().resume();
  }

  public String getConfirmationTitle() {
    return title;
  }

  public void setConfirmationTitle(String title) {
    this.title = title;
  }

  public String getConfirmationMessage() {
    return message;
  }

  /**
   * Also called by beforeDoing to put the report name into the prompt.
   */
  public void setConfirmationMessage(String message) {
    this.message = message;
  }
}
