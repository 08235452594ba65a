/*
 * Saves the distributor list edited for one salesman in the salesman-distributor dialog.
 * doSomething reads the salesman through the SalesManId form parameter and rebuilds the full
 * assignment list in memory. That list keeps every other salesman's rows and adds one row per
 * distributor shown in the dialog. Only this salesman's subset is saved, and the full list is then
 * put back into ObjectStorage before the form's selection is reset and the form resumed.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.SalesMan;
import ceab.aurora.business.SalesManDistributor;
import ceab.aurora.business.SalesManDistributorList;
import ceab.aurora.client.ui.actions.SaveAction;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SaveSalesManDistributorListAction extends SaveAction {

    public SaveSalesManDistributorListAction() {
        super("Сохранить");
        setActionCode(98);
        setNotification("Список \"Пользователь <-> дистрибьютор\" сохранен.");
    }

    /**
     * Overridden with an empty body, so super.beforeDoing is not called for this action.
     */
    @Override
    public void beforeDoing(ActionEvent event) throws Exception {
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {

        // Integer.parseInt throws NumberFormatException when the parameter is missing or not a
        // number.
        int salesManId = Integer.parseInt(getFormParameter("SalesManId"));
        SalesMan salesMan = (SalesMan) getApplication()
                .getObjectStorage()
                .get(SalesMan.class.getName(), new OID(salesManId));
        BusinessObjectList addedDistributors = ((BusinessObjectList) (getApplication()
                .getPaneContainer().getActivePane().getActiveDialog()
                .getMainView()).getBusinessObject());

        SalesManDistributorList smdList = (SalesManDistributorList) application
                .getObjectStorage().get(
                        SalesManDistributorList.class.getName());
        // Other salesmen's rows are copied unchanged, and every row of this salesman is dropped,
        // so the dialog's contents fully replace them. Example: rows (1,4), (2,4), (2,6) with
        // distributors 6 and 9 in the dialog for salesman 2 give (1,4), (2,6), (2,9).
        final SalesManDistributorList newList = new SalesManDistributorList(new OID(1));
        for (Object smdItem : smdList) {
            if (((SalesManDistributor) smdItem).getSalesManID() != salesMan
                    .getOid().toInt()) {
                newList.add(smdItem);
            }
        }

        for (Object addedDistributor : addedDistributors) {
            Distributor distributor = (Distributor) addedDistributor;
            SalesManDistributor salesManDistributor = new SalesManDistributor();
            salesManDistributor.setSalesManID(salesMan.getOid().toInt());
            salesManDistributor.setDistributorID(distributor.getOid().toInt());
            newList.add(salesManDistributor);
        }
        // Only the subset from getListForSalesman is saved, under OID 10; that entry is removed
        // right after the save, and newList, under OID 1, is added as the in-memory list of all
        // assignments.
        SalesManDistributorList savedSMDList = newList
                .getListForSalesman(salesMan);
        savedSMDList.setOid(new OID(10));
        application.getObjectStorage().add(savedSMDList);
        application
                .getObjectStorage()
                .saveBO(savedSMDList,
                        application.getProgressWatcher()
                                .getNextProgressStep());
        application.getObjectStorage()
                .remove(SalesManDistributorList.class.getName(),
                        new OID(10));
        application.getObjectStorage().add(newList);

        SalesManForm form = (SalesManForm) application.getPaneContainer()
                .getActivePane().getActiveForm();
        form.restoreSelection(null);
        done = true;
        getActiveForm().resume();
    }
}
