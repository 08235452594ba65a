/*
 * Saves the template edited in EditDDTemplateForm. It requires a selected storage location and at
 * least one selected product, writes the edits back, and builds a new template from the edited
 * header with only the selected items. It then adds that template to object storage and saves it.
 * If the save returns a different OID, the template and the product bulk are re-keyed under the
 * new OID. Finally the cached template list is updated.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.orders.DDTemplate;
import compass.aurora.business.orders.DDTemplateList;
import compass.aurora.business.transport.StorageLocation;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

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
        // The location is checked before any edits are written back, so a missing location leaves
        // the objects unchanged.
        if (storage == null) throw new AuErrorException("Не выбран склад отгрузки");

        form.ddtGridView.updateBO();
        form.productListView.updateBO();

        DDTemplate _ddt = (DDTemplate) form.ddtGridView.getBusinessObject();
        _ddt.setSupplierStorageLocation(storage);

        BusinessObject[] groupsAndItems = form.productListView.getSelectedObjects();
        // This check runs after the location has been set on the grid's template, so a failure
        // here leaves that setting in place.
        if (groupsAndItems.length == 0) throw new AuErrorException("Не выбраны продукты");

        // The new template shares the edited header and holds only the selected groups and items.
        DDTemplate ddt = new DDTemplate(_ddt.getHeader());
        for (BusinessObject groupsAndItem : groupsAndItems) ddt.addBO(groupsAndItem);

        getApplication().getObjectStorage().add(ddt);
        // The OID is read after add and before saving, so it is the key the template was stored
        // under.
        OID oldOID = ddt.getOid();

        OID newOID = getApplication().getObjectStorage().saveBO(ddt, getNextProgressStep());

        // When the saved OID differs from the old one, the entries keyed by the old OID are
        // replaced. Afterwards the template, its header and the bulk all carry the new OID.
        if (!newOID.equals(oldOID)) {
            // ddt.getOid() still returns the old OID here, so this removal must come before
            // setOid.
            getApplication().getObjectStorage().remove(ddt.getClass().getName(), ddt.getOid());
            ddt.setOid(newOID);
            ddt.getHeader().setOid(newOID);
            getApplication().getObjectStorage().add(ddt);
            BusinessObject bulk = form.productListView.getBusinessObject();
            getApplication().getObjectStorage().remove(bulk.getClass().getName(), bulk.getOid());
            bulk.setOid(newOID);
            getApplication().getObjectStorage().add(bulk);
        }

        try {
            // Any failure while updating the cached list is ignored, so the success message is
            // shown even when the list is not in storage.
            DDTemplateList ddtl = (DDTemplateList) getApplication().getObjectStorage().get(DDTemplateList.class.getName());
            // With old OID A and new OID B, A is removed and B is added. When the OID is
            // unchanged, the template is added only if it is not already listed.
            if (ddtl.containsOid(oldOID) && (!newOID.equals(oldOID))) ddtl.removeOid(oldOID);
            if (!ddtl.containsOid(ddt.getOid())) ddtl.addBO(ddt);
        }
        catch (Exception pex) {}
        showMessageDialog("Список сохранен", "Сохранение");
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Сохранение списка"));
        return psList;
    }
}
