/*
 * Loads distributors, regions and distributor types into object storage, using one progress step
 * per list. A user whose account type code is 5 gets only the distributors found by a criterion on
 * the user's own OID, plus a RegionList built from those distributors' regions. Every other user
 * gets the full distributor and region lists. The distributor type list is fetched in both cases.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.User;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class GetDistributorListAction extends SimpleAction implements ThreadableAction {

    public GetDistributorListAction(String name) {
        super(name);
    }
    
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка регионов"));
        psList.add(new ProgressStep("Получение списка дистрибьюторов"));
        psList.add(new ProgressStep("Получение списка типов дистрибьюторов"));
        return psList;
    }

    protected void doSomething(ActionEvent event) throws Exception {
        User user = getApplication().getObjectStorage().getAuthorizedUser();
        OID userTypeCode = user.getUserAccount().getUserTypeCode();
        if (userTypeCode.toInt() == 5) {    //sales man
            OID salesManID = user.getOid();
            DistributorList distrList = (DistributorList) getApplication().getObjectStorage().get(
                    DistributorList.class.getName(),
                    new AuCriteria("OID", salesManID),
                    getProgressWatcher().getNextProgressStep()
            );
            // Advances past the second step without using it, so both branches consume exactly two
            // steps before the shared third fetch.
            getProgressWatcher().getNextProgressStep();
            // Created under OID.POSITIVE, the same key the other branch uses when it fetches the
            // full RegionList.
            RegionList regionList = new RegionList(OID.POSITIVE);
            for (Object o : distrList) {
                Distributor d = (Distributor) o;
                // Regions are deduplicated by id. For example, ten distributors spread over two
                // regions add two entries.
                if (!regionList.containsOid(d.getRegionId())) {
                    regionList.add(d.getRegion());
                }
            }
            // The locally built list is stored instead of fetching regions from the server.
            getStorage().add(regionList);
        } else {
            getStorage().get(
                DistributorList.class.getName(),
                OID.POSITIVE,
                getProgressWatcher().getNextProgressStep()
            );
            getStorage().get(
                RegionList.class.getName(),
                OID.POSITIVE,
                getProgressWatcher().getNextProgressStep()
            );
        }
        getStorage().get(
            DistributorTypeList.class.getName(),
            OID.POSITIVE,
            getProgressWatcher().getNextProgressStep()
        );
    }

}
