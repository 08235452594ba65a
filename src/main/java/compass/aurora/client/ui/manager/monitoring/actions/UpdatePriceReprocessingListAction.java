/*
 * Saves the edited price reprocessing list held by the active form's main view, then sets
 * GET_REPROCESSING_LIST as the successor to reload it. When the form reports table changes, the
 * user must confirm first. On refusal the successor stays cleared and nothing is saved.
 * createProgressStepList supplies two steps, and the save takes one of them through
 * getNextProgressStep.
 */
package compass.aurora.client.ui.manager.monitoring.actions;

import compass.aurora.business.PriceReprocessingList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.monitoring.PriceReprocessingForm;
import compass.aurora.service.ObjectStorage;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class UpdatePriceReprocessingListAction extends SimpleAction
    implements ThreadableAction {

  public UpdatePriceReprocessingListAction(String name) {
    super(name);
  }

  public ProgressStepList createProgressStepList() {
    ProgressStepList psList = new ProgressStepList();

    psList.add(new ProgressStep("Сохранение данных..."));
    psList.add(new ProgressStep("Сохранение данных..."));
    return psList;
  }

  protected void doSomething(ActionEvent e) throws Exception {
    setNextAction(null);
    boolean confirmed = true;

    // проверки данных на корректность.
    // 1 - проверяем данные таблицы
    AuForm form = getActiveForm();
    // Precondition: the active form must be a PriceReprocessingForm, because this cast is
    // unchecked and any other form type fails with ClassCastException.
    boolean dataChanged = ( (PriceReprocessingForm) form).checkTableChanges();

    if (dataChanged) {
      int confirmation = showConfirmDialog(
          "Вы уверены, что хотите удалить выбранные записи?", "Удаление записей");
      if (confirmation != JOptionPane.OK_OPTION)
        confirmed = false;
    }

    if (confirmed) {
      View view = form.getMainView();
      PriceReprocessingList list = (PriceReprocessingList) view.
          getBusinessObject();
      
      
      ObjectStorage objectStorage;
      objectStorage = application.getObjectStorage();
      objectStorage.saveBO(list,
                        application.getProgressWatcher().
                        getNextProgressStep());
      // Set only after saveBO returns, so a failed save leaves no successor and the list is not
      // reloaded.
      setNextAction(MonitoringActions.GET_REPROCESSING_LIST);

    } // if(confirmed);
  }
}
