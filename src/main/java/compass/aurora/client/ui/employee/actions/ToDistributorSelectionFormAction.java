/*
 * Loads the data the distributor selection form needs into the object storage, then switches
 * through SwitchAction. It loads distributors and regions, then distributor types, and advances
 * the progress watcher once for each of the three steps declared in createProgressStepList. Users
 * whose type code is 5 get only the distributors returned for their own OID, and their regions are
 * derived from those distributors. Every other user gets the full distributor and region lists.
 */
package compass.aurora.client.ui.employee.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.business.DistributorTypeList;
import compass.aurora.business.RegionList;
import compass.aurora.business.User;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ToDistributorSelectionFormAction
	extends SwitchAction
    implements ThreadableAction
{
//////////////////////////////////////////////////////////////////////////////224/001

	/**
	 * Конструктор. 
	 * @param name имя действия
	 */
	public ToDistributorSelectionFormAction(String name)
	{
		super(name);
	}

//////////////////////////////////////////////////////////////////////////////224/100

    public ProgressStepList createProgressStepList() {
        // The step order must match the getNextProgressStep calls in doSomething: distributors,
        // regions, then types.
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение списка дистрибьюторов"));
        list.add(new ProgressStep("Получение списка регионов"));
        list.add(new ProgressStep("Получение списка типов дистрибьюторов"));
        return list;
    }

	/**
	 * @see compass.aurora.client.ui.actions.PerformableAction#doSomething
	 * 
	 * @param e an event of initiating the action or null
	 */
	protected void doSomething(ActionEvent e)
		throws Exception
	{
        User user = getApplication().getObjectStorage().getAuthorizedUser();
        OID  userTypeCode = user.getUserAccount().getUserTypeCode();

        // для МП загрузить список регионов и дистрибьюторов
        // которые ему видны
        if(userTypeCode.toInt()==5){
            OID salesManID = user.getOid();
            DistributorList distrList =
                (DistributorList)getApplication().getObjectStorage().get(
                        DistributorList.class.getName(),
                        new AuCriteria("OID", salesManID),
                        getProgressWatcher().getNextProgressStep());
                // The step is advanced without a server load so that the region step is still
                // consumed in this branch.
                getProgressWatcher().getNextProgressStep();
                // Each region is added only once; ten distributors in two regions yield a list of
                // two.
                RegionList regionList = new RegionList(OID.POSITIVE);
                for (Object o : distrList) {
                	Distributor d = (Distributor)o;
                	if (!regionList.containsOid(d.getRegionId())) {
                		regionList.add(d.getRegion());
                	}
                }
                // The derived list goes into storage so it can be found later like a loaded one.
                getObjectStorage().add(regionList);
        } else {
            // OID.POSITIVE is passed as the key for whole-list loads.
            getObjectStorage().get(DistributorList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
            getObjectStorage().get(RegionList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        }

        // Distributor types are loaded the same way in both branches and use the third progress
        // step.
        getObjectStorage().get(DistributorTypeList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());

		// The superclass is called only after all lists are in storage.
		super.doSomething(e);
	}

//////////////////////////////////////////////////////////////////////////////224/999

	
}
