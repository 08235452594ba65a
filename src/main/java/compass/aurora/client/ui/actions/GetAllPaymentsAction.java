/*
 * Loads both payment lists with the same inherited criteria, one after the other. Each load takes
 * the next progress step, so the load order matches the order of the two step labels set in the
 * constructor.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.PaymentList;
import compass.aurora.business.RealPaymentList;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.service.ObjectStorage;

import java.awt.event.ActionEvent;

public class GetAllPaymentsAction extends GetObjectListAction {
  public GetAllPaymentsAction(String actionName, String className) {
    super(actionName, className);
    setSteps(new String[]{"Загрузка платежей дистрибьютора (AURORA)", "Загрузка платежей дистрибьютора (SAP)"});
  }

  /**
   * The first load takes the first step, and the second load takes the second.
   */
  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    ObjectStorage services = getApplication().getObjectStorage();
    AuProgressWatcher progressWatcher = getApplication().getProgressWatcher();

    services.get(PaymentList.class.getName(), criteria, progressWatcher.getNextProgressStep());
    services.get(RealPaymentList.class.getName(), criteria, progressWatcher.getNextProgressStep());
  }
}
