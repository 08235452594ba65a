/*
 * Sends the SocratReport shown in the active form and then moves the pane to another form.
 * doSomething validates the form's controls, calls the inherited save with the next progress step,
 * sets the report's status to 1, and stores its OID under "ReportId". The boolean from save
 * decides both the done flag and the target form: the stock report list form, or the welcome form
 * when save returns false. saveToServer sends the object through the object storage's sendBO.
 */
package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SendAction;
import ceab.aurora.client.ui.distributor.stock.StockReportListForm;
import ceab.aurora.client.ui.intro.WelcomeForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;

import java.awt.event.ActionEvent;

public class SendSocratReportAction extends SendAction {

  /**
   * This is the default target form; once doSomething replaces it with the welcome form, nothing
   * here sets it back, so later runs of the same instance keep the replacement.
   */
  protected String formClassName = StockReportListForm.class.getName();

  public SendSocratReportAction(String name) {
    super(name);
    setConfirmationMessage(
    "После отсылки данных отчет будет недоступен для редактирования. " +
    "Отослать отчет?");
    setNotification("Отчет успешно отослан.");
    setUseLocalStore(true);
  }

  public void setFormClassName(String classname)
  {
    formClassName = classname;
  }

  /**
   * An AuException from switching forms is shown as an alert on the active pane rather than thrown
   * to the caller.
   */
  protected void switchIt()
  {
    try {
      this.getApplication().getPaneContainer().getActivePane().switchForm(formClassName);
    } catch (AuException e) {
      this.getApplication().getPaneContainer().getActivePane().alert(e, false);
    }
  }

  public void doSomething(ActionEvent event) throws Exception {
    boolean remote;
    AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
    BusinessObject bo = form.getMainView().getBusinessObject();

    // If any control fails its check, the exception stops the run before anything is saved, the
    // status is set or the form is switched.
    if(!form.checkControls())
      throw new AuErrorException("Unable to send object ["+ bo.getClassName()+"] ! " +
              "Significant attribute has no value");

    // The status is set on the in-memory object only after save has returned, and the same boolean
    // is used for done and for choosing the next form.
    remote = save(bo, getApplication().getProgressWatcher().getNextProgressStep());
    ((SocratReport)bo).setStatus(1);
    done = remote;
    if(!remote)
      setFormClassName(WelcomeForm.class.getName());
    // Stored as the OID that PostOrdersToReportAction casts this property to.
    this.getApplication().putProperty("ReportId", bo.getOid());
    switchIt();
  }

  /**
   * Sends the object with the storage's sendBO call, using the step passed in.
   */
  protected void saveToServer(BusinessObject bo, ProgressStep step) throws Exception
  {
    getApplication().getObjectStorage().sendBO(bo, step);
  }
}
