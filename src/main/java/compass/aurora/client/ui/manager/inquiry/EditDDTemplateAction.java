/*
 * Opens a saved direct delivery list for editing. It takes the template selected in the active
 * DDTemplateListForm, builds a fresh bulk from the full product list, loads the stored template
 * and copies its group and item selections onto the bulk. It then stores the bulk, loads the
 * storage locations and switches to EditDDTemplateForm. The three storage loads each take the next
 * progress step, in the order listed by createProgressStepList.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.ProductList;
import compass.aurora.business.orders.DDTemplate;
import compass.aurora.business.orders.DirectDeliveryBulk;
import compass.aurora.business.orders.DirectDeliveryGroup;
import compass.aurora.business.orders.DirectDeliveryItem;
import compass.aurora.business.transport.StorageLocationList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * Action to edit direct delivery list
 */
public class EditDDTemplateAction extends SimpleAction implements ThreadableAction {

    public EditDDTemplateAction() {
        super("Редактировать");
        setActionCode(106);
    }

    /**
     * Edit the selected direct delivery list
     *
     * @param e current action
     * @throws Exception external error
     */
    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage stor = getApplication().getObjectStorage();
        // The active form must be a DDTemplateListForm or the cast fails; an empty selection stops
        // the action with an error before anything is loaded.
        DDTemplateListForm form = (DDTemplateListForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        DDTemplate ddt = (DDTemplate)form.ddListListView.getSelectedObject();
        if(ddt == null) {
            throw new AuErrorException("Ничего не выбрано");
        }
        ProductList productList = (ProductList)stor.get(ProductList.class.getName(), OID.POSITIVE,
                getApplication().getProgressWatcher().getNextProgressStep());
        DirectDeliveryBulk ddBulk = new DirectDeliveryBulk(ddt.getOid());
        ddBulk.setupProductList(productList);

        DDTemplate currentDDList = (DDTemplate)stor.get(DDTemplate.class.getName(), ddt.getOid(),
                getApplication().getProgressWatcher().getNextProgressStep());

        List bulkItems = ddBulk.getAllItems();

        for(int i=0; i<currentDDList.size(); i++) {
            if(currentDDList.getBO(i) instanceof DirectDeliveryGroup) {
                ddBulk.markSelectedGroup(currentDDList.getBO(i).getOid());
            }
        }

        for(int i=0; i<currentDDList.size(); i++) {
            if(currentDDList.getBO(i) instanceof DirectDeliveryItem) {
                DirectDeliveryItem ddi = (DirectDeliveryItem)currentDDList.getBO(i);

                for(Object bulkItem1 : bulkItems) {
                    DirectDeliveryItem bulkItem = (DirectDeliveryItem) bulkItem1;

                    if(bulkItem.getOid().equals(ddi.getOid())) {
                        bulkItem.setSelected(ddi.getSelected());
                    }
                }
            }
        }

        stor.add(ddBulk);
        // The freshly loaded list takes the header of the entry selected in the list form.
        currentDDList.setHeader(ddt.getHeader());

        stor.get(StorageLocationList.class.getName(), OID.POSITIVE,
                getApplication().getProgressWatcher().getNextProgressStep());

        getApplication().getPaneContainer().switchForm(EditDDTemplateForm.class.getName());
    }

    /**
     * Three steps, matching the three getNextProgressStep calls in doSomething, in order.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка продуктов"));
        psList.add(new ProgressStep("Получение текущего списка ПП"));
        psList.add(new ProgressStep("Получение списка складов"));
        return psList;
    }
}
