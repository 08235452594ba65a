/*
 * Saves a DDTemplate edited in the active EditDDTemplateForm. It requires a selected storage
 * location and at least one selected product. It builds a new DDTemplate from the edited header
 * and the selected products, then saves it through the object storage. If the save returns a
 * different OID, it also re-registers the template and the product list under that OID. Finally it
 * updates any cached DDTemplateList and confirms with a dialog.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.orders.DDTemplate;
import ceab.aurora.business.orders.DDTemplateList;
import ceab.aurora.business.transport.StorageLocation;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class UpdateDDTemplateAction extends SimpleAction implements ThreadableAction {

    public UpdateDDTemplateAction() {
        super("Сохранить");
        setActionCode(106);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        EditDDTemplateForm form = (EditDDTemplateForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        StorageLocation storage = (StorageLocation) form.getStorageLocationListView().getSelectedObject();
        // This check runs before any view is updated, so a missing storage location leaves the
        // form untouched.
        if (storage == null)
            throw new AuErrorException("Не выбран склад отгрузки");

        // Both views are updated before their objects are read below.
        form.ddtGridView.updateBO();
        form.productListView.updateBO();

        DDTemplate _ddt =  (DDTemplate) form.ddtGridView.getBusinessObject();
        _ddt.setSupplierStorageLocation(storage);
        BusinessObject[] groupsAndItems = form.productListView.getSelectedObjects();
        // By this point the edited template already has the storage location set, even if the
        // action stops here.
        if (groupsAndItems.length == 0)
            throw new AuErrorException("Не выбраны продукты");

        // Only the selected products go into the saved template; unselected ones in the product
        // list are left out.
        DDTemplate ddt = new DDTemplate(_ddt.getHeader());
        for (BusinessObject groupsAndItem : groupsAndItems)
            ddt.addBO(groupsAndItem);

        getApplication().getObjectStorage().add(ddt);
        // oldOID is captured after the add and before the save, so it can be compared with the id
        // that saveBO returns.
        OID oldOID = ddt.getOid();
        OID newOID = getApplication().getObjectStorage().saveBO(ddt, getNextProgressStep());
        // re-register the template and its product list under the id assigned on save
        if (!newOID.equals(oldOID)) {
            getApplication().getObjectStorage().remove(ddt.getClass().getName(), ddt.getOid());
            ddt.setOid(newOID);
            ddt.getHeader().setOid(newOID);
            getApplication().getObjectStorage().add(ddt);
            // The product list's object gets the same new OID as the template, and the same
            // remove-then-add order is used to change it.
            BusinessObject bulk = form.productListView.getBusinessObject();
            getApplication().getObjectStorage().remove(bulk.getClass().getName(), bulk.getOid());
            bulk.setOid(newOID);
            getApplication().getObjectStorage().add(bulk);
        }

        try {
            // If the id changed, the cached list drops the old entry, and the template is added
            // when its current id is absent. Any exception from this cache update is swallowed, so
            // the success dialog still appears.
            DDTemplateList ddtl = (DDTemplateList) getApplication().getObjectStorage().get(DDTemplateList.class.getName());
            if (ddtl.containsOid(oldOID) && !newOID.equals(oldOID))
                ddtl.removeOid(oldOID);
            if (!ddtl.containsOid(ddt.getOid()))
                ddtl.addBO(ddt);
        } catch (Exception ignored) {
        }
        showMessageDialog("Список сохранен","Сохранение");
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add( new ProgressStep("Сохранение списка"));
        return psList;
    }
}
