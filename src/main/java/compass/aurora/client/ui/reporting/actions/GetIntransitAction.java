/*
 * Loads the in-transit goods of a distributor, optionally narrowed to one address, and continues
 * to the superclass step only when there are any. doSomething runs when the inherited done flag is
 * set, loads the product list, queries Intransit, and passes the result's id to the pane as form
 * parameter INTRANSITID.
 */
package compass.aurora.client.ui.reporting.actions;

import compass.aurora.business.ProductList;
import compass.aurora.business.reporting.Intransit;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public abstract class GetIntransitAction extends GetVMIObjectAction implements ThreadableAction {

    public GetIntransitAction(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        // Two steps, consumed in order by the product list and Intransit loads below.
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение списка продуктов"));
        list.add(new ProgressStep("Получение списка Intransit"));
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        if (!done) return;

        ObjectStorage storage = getApplication().getObjectStorage();

        // The returned product list is not kept here; the call loads it through the storage and
        // takes the first progress step.
        storage.get(ProductList.class.getName(), OID.POSITIVE, getApplication().getProgressWatcher().getNextProgressStep());

        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorId", getDistributor().getOid().toString());
        // With no address the query covers the distributor alone.
        if (getAddress() != null)
            criteria.setCriterion("AddressId", getAddress().getOid().toString());
        Intransit intransit = (Intransit) storage.get(Intransit.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());

        // An empty result shows an information dialog and returns before INTRANSITID is set or the
        // superclass step runs.
        if (intransit.getAllItems().size() == 0) {
            JOptionPane.showMessageDialog(getApplication().getVisualComponent(),
                    "Для этого склада дистрибьютора на данный момент нет товаров \"в процессе\".",
                    "Товар \"в процессе\"",
                    JOptionPane.INFORMATION_MESSAGE
            );
            return;
        }

        getApplication().getPaneContainer().addFormParameter("INTRANSITID", intransit.getOid().toString());

        super.doSomething(e);
    }
}
