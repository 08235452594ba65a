/*
 * Loads the object list named by the constructor's class name, using the inherited criteria, and
 * reports it under a single progress step.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.service.ObjectStorage;

import java.awt.event.ActionEvent;

public class GetAllSalesAction extends GetObjectListAction {
  public GetAllSalesAction(String actionName, String className) {
    super(actionName, className);
    setSteps(new String[]{"Загрузка продаж дистрибьютора"});
  }

  /**
   * The one `getNextProgressStep` call matches the single step label set in the constructor.
   */
  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    ObjectStorage services = getApplication().getObjectStorage();
    AuProgressWatcher progressWatcher = getApplication().getProgressWatcher();

    services.get(getObjectClassName(), criteria, progressWatcher.getNextProgressStep());
  }
}
