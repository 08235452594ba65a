/*
 * Loads the in-transit goods for the chosen distributor and, when there are any, opens the
 * in-transit form. The product list is loaded into storage first, using one progress step, and the
 * intransit query uses the second. When the result has no items, an information dialog is shown
 * and the form is not opened. Otherwise the intransit OID is passed as the INTRANSITID form
 * parameter before the superclass switches forms.
 */
package ceab.aurora.client.ui.reporting.actions;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.reporting.Intransit;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public abstract class GetIntransitAction extends GetVMIObjectAction implements ThreadableAction {
    public GetIntransitAction(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение списка продуктов"));
        list.add(new ProgressStep("Получение списка Intransit"));
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // The done flag comes from GetVMIObjectAction; while it is false, the method returns
        // before any load.
        if(!done)
            return;
        ObjectStorage storage = getApplication().getObjectStorage();
        storage.get(ProductList.class.getName(), 
                OID.POSITIVE, getApplication().getProgressWatcher().getNextProgressStep());

        //get intransit for distributor and address
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorId", getDistributor().getOid().toString());
        // The address is optional: without it, the query covers the distributor alone.
        if (getAddress() != null) {
            criteria.setCriterion("AddressId", getAddress().getOid().toString());
        }

        Intransit intransit = (Intransit)storage.get(Intransit.class.getName(),
                criteria, getApplication().getProgressWatcher().getNextProgressStep());
        if(intransit.getAllItems().size() == 0) {
            // The value 1 is JOptionPane.INFORMATION_MESSAGE. Returning after the dialog skips
            // super.doSomething, so no form is opened.
            JOptionPane.showMessageDialog(getApplication().getVisualComponent(),
                                          "Для этого склада дистрибьютора на данный момент нет товаров \"в процессе\".", "Товар \"в процессе\"", 1);
            return;
        }
        getApplication().getPaneContainer().addFormParameter("INTRANSITID", 
                intransit.getOid().toString());
        super.doSomething(e);
    }
}
