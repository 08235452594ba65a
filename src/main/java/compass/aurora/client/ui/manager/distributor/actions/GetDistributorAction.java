/*
 * Opens the form for the distributor chosen in the shared selection properties. The distributor is
 * reloaded from storage by its OID, and the plant, distributor type, division, delivery type,
 * currency and socrat group lists are requested. The reloaded distributor is then linked to its
 * division object before the SwitchAction behaviour runs. Each storage request takes the next step
 * from the progress watcher, so the list built in createProgressStepList must keep the same order
 * and count as the requests in doSomething.
 */
package compass.aurora.client.ui.manager.distributor.actions;

import compass.aurora.business.DeliveryTypeList;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorDivision;
import compass.aurora.business.DistributorDivisionList;
import compass.aurora.business.DistributorTypeList;
import compass.aurora.business.PlantList;
import compass.aurora.business.vmi.SocratBatchGroupList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.distributor.DistributorFilter;
import compass.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.business.BusinessObject;
import core.aurora.business.CurrencyList;
import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 * Получение формы дистрибьютора для просмотра и редактирования параметров
 */
public class GetDistributorAction extends SwitchAction implements ThreadableAction {
    public GetDistributorAction(String key) {
        super(key);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        // There are seven steps, one for each storage request in doSomething, and they are in the
        // same order; adding or reordering a request without changing this list attaches captions
        // to the wrong loads.
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение данных дистрибьютора"));
        psList.add(new ProgressStep("Получение списка заводов"));
        psList.add(new ProgressStep("Получение типов дивизионов дистрибьюторов"));
        psList.add(new ProgressStep("Получение списка типов дистрибьюторов"));
        psList.add(new ProgressStep("Получение списка типов доставки"));
        psList.add(new ProgressStep("Получение списка валют"));
        psList.add(new ProgressStep("Получение списка сократ-групп"));
        return psList;
    }

    @Override
    public void beforeDoing(ActionEvent e) throws Exception {
        // Only a DistributorFilter form combines its distributor property here; with any other
        // active form the selection properties are used as they already stand.
        if (getActiveForm() instanceof DistributorFilter) {
            ((DistributorFilter) getActiveForm()).combineDistributorProperty();
        }
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        Distributor distributor = DistributionSelectionFilterProperties.getInstance().getDistributor();
        // With no distributor selected, nothing is loaded and the action stops with
        // DistributorNotSelectedException.
        if (distributor == null) {
            throw DistributorNotSelectedException.newSingle();
        }
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", distributor.getOid());
        // The object returned by storage replaces the selected one, so the division link set below
        // lands on the reloaded copy.
        distributor = (Distributor) getStorage().get(Distributor.class.getName(), criteria, getProgressWatcher().getNextProgressStep());
        // Only the division list is kept in a local variable; the results of the other list
        // requests are not used in this method.
        getStorage().get(PlantList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        getStorage().get(DistributorTypeList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        DistributorDivisionList divisionList = (DistributorDivisionList) getStorage().get(DistributorDivisionList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        getStorage().get(DeliveryTypeList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        getStorage().get(CurrencyList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        getStorage().get(SocratBatchGroupList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());

        // A linear search compares the distributor's integer division code with each item's OID as
        // an int, e.g. division 3 picks the item whose OID is 3. The first match wins, and with no
        // match the division object is left as it was.
        for (BusinessObject obj : divisionList.getItems()) {
            if (distributor.getDivision() == obj.getOidAsInt()) {
                distributor.setDistributorDivision((DistributorDivision) obj);
                break;
            }
        }
        super.doSomething(event);
    }

}
