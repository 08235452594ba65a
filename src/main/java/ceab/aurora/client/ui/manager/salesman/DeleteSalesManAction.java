/*
 * Confirmable, threaded action that deletes the sales manager selected on the active SalesManForm.
 * beforeDoing refuses when the form's distributor view still holds distributors, then sets the
 * prompt and stores deleteOid. doSomething clears the form's selection and deletes the record
 * through ObjectStorage. afterDoing removes the id from the cached SalesManList, stores that list
 * again under OID 1 and resumes the form. deleteOid links the steps, so they depend on running in
 * that order.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.SalesMan;
import ceab.aurora.business.SalesManList;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ApplicationUtils;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;

import java.awt.event.ActionEvent;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Collection;

public class DeleteSalesManAction
    extends AuAction
    implements ConfirmableAction, ThreadableAction {

  /**
   * Pattern whose {0} placeholder receives the manager's name in beforeDoing.
   */
  private static final Format removeFormat = new MessageFormat("Удалить пользователя {0}?");

  private OID deleteOid;
  private String title;
  private String message;

  public DeleteSalesManAction() {
    super("Удалить");
    setActionCode(97);
    title = "Удаление";
    message = "Удалить salesman'a?";
  }

  public ProgressStepList createProgressStepList() {
    ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);
    psList.addSteps("Удаление salesman'a");
    return psList;
  }

  protected void beforeDoing(ActionEvent event) throws Exception {
    SalesManForm form = getActiveForm(SalesManForm.class);
    SalesMan salesMan = null;

    try {
      // An index exception from the view is swallowed and treated like no selection.
      salesMan = (SalesMan) form.getSalesManView().getSelectedObject();
    }
    catch (ArrayIndexOutOfBoundsException e) {}

    if (salesMan == null)
      throw new AuErrorException("Выберите объект для удаления.");

    // Recorded before the distributor check, so the selection is kept even when deletion is
    // refused.
    form.setSelectedSalesMan(salesMan.getOid());

    //запрашиваем список дистрибьюторов и проверяем на пустоту
    Collection dList = (Collection) form.getDistributorView().getBusinessObject();
    if (!dList.isEmpty())
      throw new AuErrorException(
          "У пользователя есть дистрибьюторы. Удаление не возможно.");

    // A manager named A gets the prompt with A in place of {0}.
    setConfirmationMessage(StringUtil.format(removeFormat, salesMan.getName()));
    deleteOid = salesMan.getOid();

    if (deleteOid == null)
      throw new AuErrorException("Не найден объект удаления.");
  }

  protected void doSomething(ActionEvent e) throws Exception {
    SalesManForm form = getActiveForm(SalesManForm.class);
    // Cleared before the id check, so the selection is dropped even when the delete is refused.
    form.setSelectedSalesMan(null);

    // Only positive ids reach storage. A manager created with OID -1 by CreateSalesManAction
    // raises the error instead.
    if (deleteOid.toInt() > 0) {
      ObjectStorage storage = getStorage();
      storage.delete(SalesMan.class.getName(), deleteOid,
                     getNextProgressStep());
    }
    else
      throw new AuErrorException("Не найден объект удаления.");

  }

  protected void afterDoing(ActionEvent e) throws Exception {
    ObjectStorage storage = getStorage();
    BusinessObjectList salesManList = (BusinessObjectList) ApplicationUtils.get(
        storage,
        SalesManList.class);
    // The trimmed list is taken out of storage and added back with OID 1, the same key
    // CleanSalesManListCacheAction removes, so the cache holds the list without the deleted
    // manager.
    salesManList.removeOid(deleteOid);
    storage.remove(SalesManList.class.getName(), new OID(1));
    salesManList.setOid(new OID(1));
    storage.add(salesManList);

    SalesManForm form = getActiveForm(SalesManForm.class);
    // Resumed last, after the cached list has been replaced.
    form.resume();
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

  public void setConfirmationMessage(String message) {
    this.message = message;
  }
}
