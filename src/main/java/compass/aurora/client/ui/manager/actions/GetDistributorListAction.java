/*
 * Loads distributors, regions and distributor types into the object storage for the logged-in
 * user, with one progress step each. A user of type code 5 gets only the distributors found with
 * their own OID as the criterion. For that user, the region list is built on the client from those
 * distributors and added to storage. Other users get the full distributor and region lists under
 * OID.POSITIVE. The distributor type list is loaded last for every user.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.business.DistributorTypeList;
import compass.aurora.business.RegionList;
import compass.aurora.business.User;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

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
    // для пользователя типа 5 - только его собственные дистрибьюторы и их регионы
    User user = getApplication().getObjectStorage().getAuthorizedUser();
    OID userTypeCode = user.getUserAccount().getUserTypeCode();
    if (userTypeCode.toInt() == 5) {
      // получаем всех дистрибьюторов для user.oid
      OID salesManID = user.getOid();
      DistributorList distrList = (DistributorList) getApplication().getObjectStorage().get(
              DistributorList.class.getName(),
              new AuCriteria("OID", salesManID),
              getProgressWatcher().getNextProgressStep());
      // The region step is advanced without a server call, so the three declared steps stay
      // aligned with the work in both branches.
      getProgressWatcher().getNextProgressStep();
      // составляем список регионов из дистрибьюторов

      RegionList regionList = new RegionList(OID.POSITIVE);
      for (Object o : distrList) {
        Distributor d = (Distributor) o;
        // The containsOid check keeps regions unique: distributors in regions 4, 4 and 6 give a
        // list of two regions.
        if (!regionList.containsOid(d.getRegionId())) {
          regionList.add(d.getRegion());
        }
      }
      // Places the client-built list in storage where the other branch would have loaded one from
      // the server.
      getStorage().add(regionList);
    } else {
      getStorage().get(DistributorList.class.getName(), OID.POSITIVE,
              getProgressWatcher().getNextProgressStep());
      getStorage().get(RegionList.class.getName(), OID.POSITIVE,
              getProgressWatcher().getNextProgressStep());
    }
    getStorage().get(DistributorTypeList.class.getName(), OID.POSITIVE,
            getProgressWatcher().getNextProgressStep());
  }
}
