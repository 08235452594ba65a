/*
 * Deletes the salesman selected in SalesManForm, but only when that form's distributor view holds
 * no distributors. beforeDoing checks the selection, sets the confirmation text and keeps the OID
 * in deleteOid. doSomething clears the form's selected salesman and deletes the salesman on the
 * server using one progress step. afterDoing removes the OID from the cached SalesManList, stores
 * the list again under OID 1, and then resumes the form.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.SalesMan;
import compass.aurora.business.SalesManList;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ApplicationUtils;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;

import java.awt.event.ActionEvent;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Collection;

public class DeleteSalesManAction extends AuAction
                                      implements ConfirmableAction,
                                                 ThreadableAction
{
  /**
   * The template for the confirmation text, where {0} takes the salesman's name.
   */
  private static final Format removeFormat =
          new MessageFormat("Удалить пользователя {0}?");

  public DeleteSalesManAction()
  {
    super("Удалить");
    setActionCode(97);
  }

  public ProgressStepList createProgressStepList()
  {
    ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);
    psList.addSteps("Удаление salesman'a");
    return psList;
  }

  protected void beforeDoing(ActionEvent event) throws Exception
  {
    final SalesManForm form = getActiveForm(SalesManForm.class);
    SalesMan salesMan = null;
    try
    {
      // An ArrayIndexOutOfBoundsException from the view counts as no selection, and this leads to
      // the error below.
      salesMan = (SalesMan) form.getSalesManView().getSelectedObject();
    }
    catch(ArrayIndexOutOfBoundsException e)
    {}
    if (salesMan == null)
    {
      throw new AuErrorException("Выберите объект для удаления.");
    }
    form.setSelectedSalesMan(salesMan.getOid());

    // The distributor view's business object is cast without a check to a collection. If that
    // collection is not empty, the action stops before deleteOid is set.
    Collection<? extends BusinessObject> dList
            = (Collection<? extends BusinessObject>)
            form.getDistributorView().getBusinessObject();
    if (!dList.isEmpty())
    {
      throw new AuErrorException("У пользователя есть дистрибьюторы." +
                                 " Удаление не возможно.");
    }

    // For a salesman named N, the text becomes "Удалить пользователя N?", which replaces the
    // default message set in the field below.
    setConfirmationMessage(StringUtil.format(removeFormat, salesMan.getName()));
    this.deleteOid = salesMan.getOid();
    if (deleteOid == null)
    {
      throw new AuErrorException("Не найден объект удаления.");
    }
  }

  private OID deleteOid;

  protected void doSomething(ActionEvent e) throws Exception
  {
    final SalesManForm form = getActiveForm(SalesManForm.class);
    // The selection is cleared before the id check, so it stays cleared even when the delete then
    // fails.
    form.setSelectedSalesMan(null);
    // Only a positive id is deleted. A salesman created with OID -1 is reported as not found.
    if (deleteOid.toInt() > 0)
    {
      ObjectStorage storage = getStorage();
      storage.delete(SalesMan.class.getName(),
                     deleteOid,
                     getNextProgressStep());
      return;
    }
    throw new AuErrorException("Не найден объект удаления.");
  }

  protected void afterDoing(ActionEvent e) throws Exception
  {
    // re-store the cached list without the deleted salesman
    ObjectStorage storage = getStorage();
    // The cached list is read, the deleted OID is removed from it, and the old entry under OID 1
    // is dropped. The same list object is then given OID 1 and added again, because cached lists
    // are kept under that id.
    BusinessObjectList salesManList = ApplicationUtils.
            get(storage, SalesManList.class);
    salesManList.removeOid(deleteOid);
    storage.remove(SalesManList.class.getName(), new OID(1));
    salesManList.setOid(new OID(1));
    storage.add(salesManList);
    final SalesManForm form = getActiveForm(SalesManForm.class);
    form.resume();
  }

  /**
   * These are the defaults until beforeDoing sets the message from the salesman's name.
   */
  private String title = "Удаление";
  private String message = "Удалить salesman'a?";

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
