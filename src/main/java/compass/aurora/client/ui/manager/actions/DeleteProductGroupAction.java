/*
 * Deletes the product group selected in the active ProductGroupListForm on the server, then brings
 * the client-side cache in line. beforeDoing reads the selection, builds the confirmation text and
 * stores the group's OID in deleteOid. doSomething sends the delete using the single declared
 * progress step. afterDoing removes the group from the cached ProductGroupList, drops the
 * ProductList held under OID.POSITIVE and resumes the form. doSomething and afterDoing both read
 * deleteOid, so beforeDoing must run before them.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductGroupList;
import compass.aurora.business.ProductList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.product.ProductGroupListForm;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class DeleteProductGroupAction extends AuAction implements ConfirmableAction, ThreadableAction {

  /**
   * Set by beforeDoing and read by doSomething and afterDoing; it stays null until beforeDoing has
   * run.
   */
  OID deleteOid;

  public DeleteProductGroupAction(String name) {
    super(name);
  }


  public ProgressStepList createProgressStepList() {
    ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);

    psList.add(new ProgressStep("Удаление группы"));

    return psList;
  }

  protected void beforeDoing(ActionEvent event) throws Exception {
    ProductGroupListForm form = (ProductGroupListForm) application.getPaneContainer().getActivePane().getActiveForm();
    ProductGroup group = (ProductGroup)form.getProductGroupListView().getSelectedObject();
    // An empty selection stops the action here, before any confirmation text or OID is set.
    if(group==null)throw new AuErrorException("Выберите объект для удаления.");

    // The message is replaced before the OID check, so a group without an OID still leaves its
    // name in the confirmation text.
    setConfirmationMessage("Удалить группу продуктов '" + group.getInternationalName() +"'?");

    deleteOid = group.getOid();

    if (deleteOid == null)
      throw new AuErrorException("Не найден объект удаления.");
  }

  protected void doSomething(ActionEvent event) throws Exception {
    // Only positive OIDs reach the server; an OID of 0 or below raises the same not-found error as
    // a missing one.
    if (deleteOid.toInt() > 0)
      application.getObjectStorage().delete(ProductGroup.class.getName(), deleteOid, application.getProgressWatcher().getNextProgressStep());
    else
      throw new AuErrorException("Не найден объект удаления.");
  }

  protected void afterDoing(ActionEvent event) throws Exception {
    ProductGroupList groupList = (ProductGroupList) application.getObjectStorage().get(ProductGroupList.class.getName());

    // Linear search by OID equality; the break after the first match means the index shift caused
    // by remove is never seen by the loop.
    for (int i = 0; i < groupList.size(); i++) {
      ProductGroup pg = (ProductGroup) groupList.get(i);

      if(pg.getOid().equals(deleteOid)){
        groupList.remove(i); break;
      }
    }

    application.getObjectStorage().remove(ProductList.class.getName(), OID.POSITIVE);
    application.getPaneContainer().getActivePane().getActiveForm().resume();
  }

  private String title = "Удаление";

  public String getConfirmationTitle() {
    return title;
  }

  public void setConfirmationTitle(String title) {
    this.title = title;
  }

  private String message = "Удалить группу продуктов?";

  public String getConfirmationMessage() {
    return message;
  }

  public void setConfirmationMessage(String message) {
    this.message = message;
  }
}
