/*
 * Loads the product list and the distributor division list into the object storage under
 * OID.POSITIVE, in that order. Each call takes the next of the two progress steps declared in
 * createProgressStepList.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.DistributorDivisionList;
import compass.aurora.business.ProductList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class GetProductList  extends SimpleAction implements ThreadableAction {

  public GetProductList(String name) {
    super(name);
  }

  public ProgressStepList createProgressStepList() {
    ProgressStepList psList = new ProgressStepList();

    psList.add(new ProgressStep("Получение списка материалов"));
    psList.add(new ProgressStep("Получение списка дивизионов"));

    return psList;
  }

  protected void doSomething(ActionEvent event) throws Exception {
    // Call order matches the declared step order, materials first and then divisions, so each step
    // label describes the request it tracks.
    application.getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE, application.getProgressWatcher().getNextProgressStep());
    application.getObjectStorage().get(DistributorDivisionList.class.getName(), OID.POSITIVE, application.getProgressWatcher().getNextProgressStep());
  }
}
