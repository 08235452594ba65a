/*
 * Saves the distributor shown in the active DistributorForm through SaveAction. Before the save,
 * any cell still being edited in the delivery address table is committed. After it, the form's
 * business object replaces the entry with the same OID in the stored DistributorList.
 */
package compass.aurora.client.ui.manager.distributor.actions;

import compass.aurora.business.DistributorList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.client.ui.manager.distributor.DistributorForm;
import compass.aurora.client.ui.md.distributorinfo.AddressListView;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

import javax.swing.table.TableCellEditor;

/**
 * Сохранение интересующих нас свойств дистрибьютора на сервере
 */
public class SaveDistributorAction extends SaveAction {
    public SaveDistributorAction(String key) {
        super(key);
    }

    @Override
    public void beforeDoing(ActionEvent event) throws Exception {
        super.beforeDoing(event);
        AuForm form = getActiveForm();
        // The cast expects the active form to be a DistributorForm; any other form fails here with
        // ClassCastException.
        DistributorForm distributorForm = (DistributorForm) form;
        AddressListView addressListView
                = distributorForm.getDistributorParamsView().getDeliveryView().getAddressListView();
        TableCellEditor cellEditor = addressListView.getTable().getCellEditor();
        // stopCellEditing pushes a value still being typed into the table model, so it is included
        // in the save; getCellEditor returns null when no cell is being edited.
        if (cellEditor != null) {
            cellEditor.stopCellEditing();
        }
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        super.doSomething(event);
        AuForm form = getActiveForm();
        BusinessObject bo = form.getMainView().getBusinessObject();

        DistributorList distributorList = (DistributorList) getStorage().get(DistributorList.class.getName());
        // Only the first entry with an equal OID is replaced, and if none matches the list is left
        // unchanged.
        for (int i = 0; i < distributorList.size(); i++) {
            if (distributorList.getBO(i).getOid().equals(bo.getOid())) {
                distributorList.set(i, bo);
                break;
            }
        }
    }
}
