/*
 * Loads the reference data a distributor selection form needs into the object storage, then
 * switches form through the base action. The progress list declares three steps. doSomething
 * consumes one step per getNextProgressStep call, in the same order: distributors, regions,
 * distributor types. Users of type 5 get distributors fetched by their own OID and a region list
 * built from those distributors. All other users get the full lists, fetched with OID.POSITIVE.
 */
package ceab.aurora.client.ui.employee.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.User;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ToDistributorSelectionFormAction
    extends SwitchAction
    implements ThreadableAction {
  public ToDistributorSelectionFormAction(String name) {
    super(name);
  }

  public ProgressStepList createProgressStepList() {
    ProgressStepList list = new ProgressStepList();
    list.add(new ProgressStep("Получение списка дистрибьюторов"));
    list.add(new ProgressStep("Получение списка регионов"));
    list.add(new ProgressStep("Получение списка типов дистрибьюторов"));
    return list;
  }

  protected void doSomething(ActionEvent e) throws Exception {
    User user = getApplication().getObjectStorage().getAuthorizedUser();
    OID userTypeCode = user.getUserAccount().getUserTypeCode();
    // user type 5: only the distributors and regions of this user are loaded
    if (userTypeCode.toInt() == 5) {
      OID salesManID = user.getOid();
      DistributorList distrList = (DistributorList)
          getApplication().getObjectStorage().get(
          DistributorList.class.getName(),
          new AuCriteria("OID", salesManID),
          getProgressWatcher().
          getNextProgressStep());
      // Advances past the region step without fetching, because here regions come from the
      // distributors already loaded; dropping this call would pair the type fetch with the region
      // label.
      getProgressWatcher().getNextProgressStep();
      RegionList regionList = new RegionList(OID.POSITIVE);
      Distributor d;
      for (Object o : distrList) {
        d = (Distributor) o;
        // Each region is added once: a distributor whose region ID is already in the list is
        // skipped.
        if (! (regionList.containsOid(d.getRegionId()))) {
          regionList.add(d.getRegion());
        }
      }
      getObjectStorage().add(regionList);
    }
    else {
      getObjectStorage().get(DistributorList.class.getName(),
                             OID.POSITIVE,
                             getProgressWatcher().
                             getNextProgressStep());
      getObjectStorage().get(RegionList.class.getName(),
                             OID.POSITIVE,
                             getProgressWatcher().
                             getNextProgressStep());
    }
    // Distributor types are loaded for every user type and take the third progress step.
    getObjectStorage().get(DistributorTypeList.class.getName(),
                           OID.POSITIVE,
                           getProgressWatcher().getNextProgressStep());

    super.doSomething(e);
  }
}
