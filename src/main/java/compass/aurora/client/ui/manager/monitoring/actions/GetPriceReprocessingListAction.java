/*
 * Loads the price reprocessing list from the application's object storage with an empty
 * AuCriteria, so no filter values are passed. The request in doSomething reports to the single
 * step from createProgressStepList through getNextProgressStep.
 */
package compass.aurora.client.ui.manager.monitoring.actions;

import compass.aurora.business.PriceReprocessingList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class GetPriceReprocessingListAction extends SimpleAction
    implements ThreadableAction {

  public GetPriceReprocessingListAction(String name) {
    super(name);
  }

  public ProgressStepList createProgressStepList() {
    ProgressStepList psList = new ProgressStepList();
    psList.add(new ProgressStep("Загрузка данных..."));
    return psList;
  }

  protected void doSomething(ActionEvent e) throws Exception {
    AuCriteria criteria = new AuCriteria();

    // Uses the inherited application field, while GetIdocListAction reaches the same storage
    // through AuToolkit.
    application.getObjectStorage().get(PriceReprocessingList.class.getName(),
                                       criteria, application.getProgressWatcher().getNextProgressStep());
  }
}
