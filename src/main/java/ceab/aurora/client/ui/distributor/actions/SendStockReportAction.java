/*
 * Sends the stock report shown in the active form and then moves the pane to another form. Unlike
 * the Socrat variant, doSomething first replaces the form's object with the result of
 * cloneWithoutEmptyItems, so validation, saving, setting status 1 and storing the OID under
 * "ReportId" all apply to that returned object. After save, a false result sends the pane to the
 * welcome form, while a true result sets done and keeps the stock report list form. saveToServer
 * routes the object through the storage's sendBO.
 */
package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.NonChainAction;
import ceab.aurora.client.ui.actions.SendAction;
import ceab.aurora.client.ui.distributor.stock.StockReportListForm;
import ceab.aurora.client.ui.intro.WelcomeForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;

import java.awt.event.ActionEvent;

public class SendStockReportAction extends SendAction implements NonChainAction {
  /**
   * Default target form; a false result from save overwrites it with the welcome form, and no code
   * here restores it for later runs.
   */
  protected String formClassName = StockReportListForm.class.getName();

  public SendStockReportAction(String name) {
    super(name);
    setConfirmationMessage(
    "После отсылки данных отчет будет недоступен для редактирования. " +
    "Отослать отчет?");
    setNotification("Отчет успешно отослан");
    setUseLocalStore(true);
  }

  public void setFormClassName(String classname)
  {
    formClassName = classname;
  }

  /**
   * Errors from switching forms are reported through the pane's alert instead of propagating.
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
    // From here on, bo is the object returned by cloneWithoutEmptyItems, not the one the form
    // holds, so setStatus and getOid below act on that returned object.
    bo = (BusinessObject)((StockReport)bo).cloneWithoutEmptyItems();

    // Controls are checked on the form, not on the object returned above; a failed check throws
    // before save runs.
    if(!form.checkControls())
      throw new AuErrorException("Unable to send object ["+ bo.getClassName()+"] ! " +
              "Significant attribute has no value");

    // The result of save drives both the done flag and the welcome-form fallback; the status is
    // set only after save returns.
    remote = save(bo, getApplication().getProgressWatcher().getNextProgressStep());
    ((StockReport)bo).setStatus(1);
    done = remote;
    if(!remote)
      setFormClassName(WelcomeForm.class.getName());
    // Stored as the OID that PostOrdersToReportAction reads back from this property.
    this.getApplication().putProperty("ReportId", bo.getOid());
    switchIt();
  }

  protected void saveToServer(BusinessObject bo, ProgressStep step) throws Exception
  {
    getApplication().getObjectStorage().sendBO(bo, step);
  }
}
