/*
 * Replaces the distributor links of one salesman. The salesman ID comes from the "SalesManId" form
 * parameter and the salesman from object storage. The new distributors are those in the active
 * dialog's main view. A full list is built from every other salesman's stored links plus fresh
 * links for this salesman. Only this salesman's part is saved, and the full list then goes back
 * into storage.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.Distributor;
import compass.aurora.business.SalesMan;
import compass.aurora.business.SalesManDistributor;
import compass.aurora.business.SalesManDistributorList;
import compass.aurora.client.ui.actions.SaveAction;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SaveSalesManDistributorListAction extends SaveAction
{

    public SaveSalesManDistributorListAction()
    {

        super("Сохранить");
        setActionCode(98);
        setNotification("Список \"Пользователь <-> дистрибьютор\" сохранен.");
    }

    @Override
    public void beforeDoing(ActionEvent e) throws Exception
    {
    // do not call super
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception
    {

        // A missing or non-numeric parameter makes parseInt throw NumberFormatException before
        // anything changes.
        int salesManId = Integer.parseInt(getFormParameter("SalesManId"));
        SalesMan salesMan =
            (SalesMan) getApplication().getObjectStorage().get(SalesMan.class.getName(),
                new OID(Integer.valueOf(salesManId)));
        BusinessObjectList addedDistributors =
            (BusinessObjectList) application.getPaneContainer().getActivePane().getActiveDialog()
                .getMainView().getBusinessObject();

        SalesManDistributorList smdList =
            (SalesManDistributorList) application.getObjectStorage().get(
                SalesManDistributorList.class.getName());
        SalesManDistributorList newList =
            new SalesManDistributorList(new OID(Integer.valueOf(1)));

        for (Object smd : smdList)
        {

            // Drop this salesman's existing links from the common smdList
            if (((SalesManDistributor) smd).getSalesManID() != salesMan.getOid().toInt())
            {
                newList.add(smd);
            }
        }
        // For example, stored links (5,A), (5,B), (7,A) for salesman 5, with C in the dialog, give
        // newList (7,A), (5,C).
        for (Object addedDistributor : addedDistributors)
        {

            Distributor distributor = (Distributor) addedDistributor;
            SalesManDistributor salesManDistributor = new SalesManDistributor();
            salesManDistributor.setSalesManID(salesMan.getOid().toInt());
            salesManDistributor.setDistributorID(distributor.getOid().toInt());
            newList.add(salesManDistributor);
        }

        // Save only this salesman's links, then keep the full list in storage
        SalesManDistributorList savedSMDList = newList.getListForSalesman(salesMan);

        // The sublist gets a fixed OID, and the remove below uses the same class name and OID, so
        // the saved sublist is taken out of storage before newList is added.
        savedSMDList.setOid(new OID(Integer.valueOf(10)));

        application.getObjectStorage().add(savedSMDList);

        application.getObjectStorage().saveBO(savedSMDList,
            application.getProgressWatcher().getNextProgressStep());

        application.getObjectStorage().remove(SalesManDistributorList.class.getName(),
            new OID(Integer.valueOf(10)));

        // newList, built with its own fixed OID, holds every salesman's links, including the new
        // ones, once the saved part is removed.
        application.getObjectStorage().add(newList);
        SalesManForm form =
            (SalesManForm) application.getPaneContainer().getActivePane().getActiveForm();
        // Selection is restored, and the form resumed, only after storage holds the full list.
        form.restoreSelection(null);

        done = true;
        getActiveForm().resume();
    }
}
