/*
 * Resubmits the document selected in the active IdocListForm after the user confirms. doSomething
 * adds the selected IdocTrack to the form's object storage and saves it, and the successor
 * VIEW_IDOC_LIST fetches the list again. If the user refuses, the successor is cleared. Storage
 * failures are turned into AuWarningException with a message for the user.
 */
package compass.aurora.client.ui.manager.monitoring.actions;

import compass.aurora.business.IdocTrack;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.monitoring.IdocListForm;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuDbException;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/** 
 * Действие повторной обработки IDoc'a.
 * 
 */
public class ReprocessIdocAction
    extends SimpleAction
    implements ThreadableAction {
  public ReprocessIdocAction(String name) {
    super(name);
  }

  protected void doSomething(ActionEvent e) throws Exception {

    int confirmed = showConfirmDialog(
        "Вы уверены, что хотите обработать повторно выбранный документ?",
        "Повторная обработка документа");
    if (confirmed != JOptionPane.OK_OPTION) {
      setNextAction(null);
      return;
    }

    // The successor is set before the storage calls, so it is already in place if saving throws.
    setNextAction(MonitoringActions.VIEW_IDOC_LIST);

    // Получаем параметры
    IdocListForm form = (IdocListForm)
        application.getPaneContainer().getActivePane().getActiveForm();

    // The button is disabled only outside the archive application, and this happens before the
    // save is attempted.
    if (!AuToolkit.getApplication().isArchiveApplication()) {
      form.reprocessIdocButton.setEnabled(false);
      
    }

    IdocTrack idoc = form.returnSelectedIdoc();
    ObjectStorage storage;

    // Добавляем новый документ
    try {
      storage = form.getObjectStorage();
      storage.add(idoc);
      storage.saveBO(idoc);
    }

    catch (AuDbException ex) {
      // Database errors get their own message here. Code 20920 gets a fixed text, and any other
      // code passes the database message through.
      int dbErrCode = ex.getErrorCode();
      // код ошибки БД: нет данных для повторной обработки
      if (dbErrCode == 20920) {
        throw new AuWarningException(
            "Отсутствуют данные для повторной обработки этого документа");
      }
      else {
        throw new AuWarningException(ex.getMessage());
      }
    }
    catch (AuException ex) {
      // Other AuException failures are logged with their original message, while the user sees
      // only a generic warning.
      LoggerContainer.error(ex.getMessage());
      throw new AuWarningException("Вероятно, проблемы с данными");
    }
  } // doSomething

  public ProgressStepList createProgressStepList() {
    ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
    list.add(new ProgressStep("Повторная обработка документа"));
    return list;
  }
}
