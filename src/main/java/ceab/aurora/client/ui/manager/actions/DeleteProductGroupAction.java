/*
 * Deletes the product group selected in the active ProductGroupListForm after confirmation.
 * beforeDoing checks the selection, puts the group name into the confirmation text and stores the
 * group's OID in deleteOid. doSomething sends the delete to object storage with the single
 * progress step. afterDoing drops the group from the locally held ProductGroupList, removes the
 * ProductList held under OID.POSITIVE and resumes the active form. doSomething and afterDoing both
 * read deleteOid, so beforeDoing must have run for the same event first.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductGroupList;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.product.ProductGroupListForm;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 * Удаление группы продуктов.
 */
public class DeleteProductGroupAction extends AuAction implements ConfirmableAction, ThreadableAction {

    /**
     * OID of the group chosen in beforeDoing. It is package-visible and is carried between the
     * three phases of one run.
     */
    OID deleteOid;
    
    private String title = "Удаление";
    private String message = "Удалить группу продуктов?"; 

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
        ProductGroup group = (ProductGroup) form.getProductGroupListView().getSelectedObject();
        if (group == null) {
            throw new AuErrorException("Выберите объект для удаления.");
        }
        // Replaces the default message so that the dialog text names the selected group instead of
        // using the generic question.
        setConfirmationMessage("Удалить группу продуктов '" + group.getInternationalName() + "'?");
        deleteOid = group.getOid();
        if (deleteOid == null ) {
            throw new AuErrorException("Не найден объект удаления.");
        }
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // Only a positive OID is deleted on the server. A zero or negative OID raises the same
        // not-found error as a missing OID.
        if (deleteOid.toInt() > 0) {
            application.getObjectStorage().delete(
                    ProductGroup.class.getName(),
                    deleteOid,
                    application.getProgressWatcher().getNextProgressStep()
            );
        } else {
            throw new AuErrorException("Не найден объект удаления.");
        }
    }

    protected void afterDoing(ActionEvent event) throws Exception {
        ProductGroupList groupList = (ProductGroupList)
                application.getObjectStorage().get(
                        ProductGroupList.class.getName()
                );
        // A linear scan by OID equality. It stops at the first match, so at most one entry is
        // removed, and nothing changes if the group is absent.
        for (int i = 0; i < groupList.size(); i++) {
            if (((ProductGroup) groupList.get(i)).getOid().equals(deleteOid)) {
                groupList.remove(i);
                break;
            }
        }
        // After the group is gone, the product list held under OID.POSITIVE is removed from
        // storage.
        application.getObjectStorage().remove(ProductList.class.getName(), OID.POSITIVE);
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

    public void setConfirmationMessage(String message) {
        this.message = message;
    }

}
