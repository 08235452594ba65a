/*
 * Saves the distributor edited in the distributor form and keeps the distributor list held in
 * storage in step with it. beforeDoing commits any open address-table edit so that it is saved.
 * doSomething updates the list entry only after the inherited save returns.
 */
package ceab.aurora.client.ui.manager.distributor.actions;

import ceab.aurora.business.DistributorList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.manager.distributor.DistributorForm;
import ceab.aurora.client.ui.md.distributorinfo.AddressListView;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

import javax.swing.table.TableCellEditor;

public class SaveDistributorAction extends SaveAction{

    public SaveDistributorAction(String name) {
        super(name);
    }
    
    /*
     * Перед тем как сохранить дистрибьютора, останавливаем
     * редактирование ячейки в таблице адресов.
     */
    public void beforeDoing(ActionEvent event)throws Exception{
        super.beforeDoing(event);
        AuForm form = getActiveForm();
        // The cast assumes the active form is a DistributorForm; any other form raises a
        // ClassCastException here.
        DistributorForm distributorForm = (DistributorForm)form;
        AddressListView addressListView = distributorForm.getDistributorParamsView().getDeliveryView().getAddressListView();
        TableCellEditor cellEditor = addressListView.getTable().getCellEditor();
        // A null editor means no cell is being edited, so there is nothing to commit.
        if(cellEditor != null) cellEditor.stopCellEditing();
    }    
    
    /**
     * Сохраняем, а затем пробегаем список 
     * дистрибьюторов и заменяем объект с тем же OID
     * на объект из основного представления формы.
     */
    protected void doSomething(ActionEvent event) throws Exception {
        // If the inherited save throws, the list below is left unchanged.
        super.doSomething(event);
        AuForm form = getActiveForm();
        BusinessObject bo = form.getMainView().getBusinessObject();
        DistributorList distributorList = (DistributorList)getStorage().get(DistributorList.class.getName());
        for(int i = 0; i < distributorList.size(); i++){
           // OIDs are compared with equals. Only the first entry with the same OID is replaced,
           // and the list stays as it was if none matches.
           if(distributorList.getBO(i).getOid().equals(bo.getOid())){
               distributorList.set(i, bo);
               break;
           }
        }
    }

}
