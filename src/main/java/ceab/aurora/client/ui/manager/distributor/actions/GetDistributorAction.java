/*
 * Loads the distributor picked in the shared selection filter, along with the reference lists its
 * form needs, and then hands off to the inherited switch behaviour. createProgressStepList
 * declares seven progress steps. doSomething makes seven storage reads, and each read takes the
 * next step in call order, so adding or removing a read needs a matching step. The division list
 * fetched along the way is used to attach the distributor's division object.
 */
package ceab.aurora.client.ui.manager.distributor.actions;

import ceab.aurora.business.DeliveryTypeList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.PlantList;
import ceab.aurora.business.vmi.SocratBatchGroupList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.distributor.DistributorFilter;
import ceab.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.business.BusinessObject;
import core.aurora.business.CurrencyList;
import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class GetDistributorAction extends SwitchAction implements ThreadableAction {
    
    public GetDistributorAction(String name) {
        super(name);
    }
    
    public ProgressStepList createProgressStepList() {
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
    
    public void beforeDoing(ActionEvent e) throws Exception{
        // This runs before the load, so when the active form is the distributor filter,
        // combineDistributorProperty is called before doSomething reads the shared distributor.
        if(getActiveForm() instanceof DistributorFilter){
            ((DistributorFilter)getActiveForm()).combineDistributorProperty();
        }
    }
    
    
    protected void doSomething(ActionEvent event) throws Exception {
        Distributor distributor = DistributionSelectionFilterProperties.getInstance().getDistributor();
        // If nothing is selected, the action stops with an exception before any storage read or
        // progress step is used.
        if(distributor == null) throw DistributorNotSelectedException.newSingle();
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", distributor.getOid());
        
        // The selected object is replaced by the one storage returns for its OID, so the rest of
        // the method works on that object.
        distributor = (Distributor)getStorage().get(Distributor.class.getName(), criteria, getProgressWatcher().getNextProgressStep());
        // These lists are requested with OID.POSITIVE, and only the division list result is kept
        // in this method.
        getStorage().get(PlantList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        getStorage().get(DistributorTypeList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        DistributorDivisionList divisionList = (DistributorDivisionList)getStorage().get(DistributorDivisionList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        getStorage().get(DeliveryTypeList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        getStorage().get(CurrencyList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        getStorage().get(SocratBatchGroupList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        
        //определяем его дивизион и помещаем его в основной объект
        for(BusinessObject obj : divisionList.getItems()){
            // Compares the distributor's division number with each item's integer OID. The first
            // match is attached and the loop stops; if nothing matches, no division is set.
            if(distributor.getDivision() == obj.getOidAsInt()){
               distributor.setDistributorDivision((DistributorDivision)obj);
               break;
            }
        }
        
       // Called last, so the inherited step runs only after every read above has succeeded.
       super.doSomething(event);
    }
}
