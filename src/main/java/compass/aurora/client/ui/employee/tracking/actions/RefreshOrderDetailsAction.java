/*
 * Reloads order details for the order that the active form's main view currently shows. It reuses
 * GetOrderDetailsAction's getData with a single progress step.
 */
package compass.aurora.client.ui.employee.tracking.actions;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.tracking.actions.GetOrderDetailsAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class RefreshOrderDetailsAction extends GetOrderDetailsAction {

  public RefreshOrderDetailsAction(String name) {
    super(name);
  }

  @Override
  public ProgressStepList createProgressStepList() {
    return new ProgressStepList(Glossary.get("glossary.step.get.order_details"));
  }

  @Override
  public void doSomething(ActionEvent e) throws Exception {
    // The order id is taken from the view's business object, so the main view must hold an object
    // with an OID.
    View view = getActiveForm().getMainView();
    OID orderId = view.getBusinessObject().getOid();
    getData(orderId);
  }
}
