/*
 * Deletes the credit line selected in the active form's list view. It checks the view and the
 * selection, refuses lines whose date has already passed, and asks the user to confirm. It then
 * deletes the object through object storage, drops its OID from the cached CreditLineList and
 * resumes the form. The single progress step built in createProgressStepList is the one the
 * storage delete call consumes.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.CreditLine;
import ceab.aurora.business.CreditLineList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Action to delete credit line object.
 */

public class DeleteCreditLineAction extends SimpleAction implements ThreadableAction {

  public DeleteCreditLineAction(String name) {
    super(name);
    setNotification("Кредитная линия удалена");
  }

  public ProgressStepList createProgressStepList() {
    // A TO_SERVER list holding one step; doSomething hands that step to the storage delete through
    // getNextProgressStep.
    ProgressStepList psl = new ProgressStepList(ProgressStepList.TO_SERVER);
    psl.add(new ProgressStep("Удаление кредитной линии"));
    return psl;
  }

  protected void doSomething(ActionEvent e) throws Exception {
    // Reset first so that every early exit, whether an exception or a declined confirmation,
    // leaves done false.
    done = false;

    // получаем выбранную кредитную линию
    View v = application.getPaneContainer().getActivePane().getActiveForm().getMainView();
    if (v instanceof ListView) {
    }else{
      throw new Exception ("System error. Unknown view.");
    }
    ListView lv = (ListView)v;
    // получаем выбранный объект
    BusinessObject bo;
    bo = lv.getSelectedObject();
    if (bo != null) {
    }else{
      throw new AuErrorException ("Выберите для удаления кредитную линию из списка.");
    }
    if (bo instanceof CreditLine) {
    }else{
      throw new Exception ("System error. Unknown object.");
    }

    CreditLine cl = (CreditLine)bo;


    // Если дата кредитной линии уже прошла - удаление невозможно
    if (AuDate.getCurrentDate().later(cl.getDate(), "dd.MM.yyyy")){
      // Reached when the current date, compared in dd.MM.yyyy form, is later than the line's date.
      throw new AuErrorException("Кредитная линия не может быть удалена.");
    }


    int userConfirm = showConfirmDialog(
        "Удалить кредитную линию \"" + cl.getCreditTypeName() + "\", открытую "+
        cl.getDateFrom() + " ?", "Кредитные линии");
    // Any answer other than Yes, including closing the dialog, returns without touching storage
    // and with done still false.
    if (userConfirm == JOptionPane.YES_OPTION) {
    }else{
      return;
    }


    // добавляем в систему для последующего удаления
    application.getObjectStorage().add(cl);
    // удаляем объект внутри
    application.getObjectStorage().delete(
        CreditLine.class.getName(),
        cl.getOid(),
        application.getProgressWatcher().getNextProgressStep()
        );

    // The cached list is updated by hand so it no longer holds the deleted OID before the form is
    // resumed.
    CreditLineList сreditLineList = (CreditLineList)
        application.getObjectStorage().get(CreditLineList.class.getName());
    сreditLineList.removeOid(cl.getOid());

    application.getPaneContainer().
        getActivePane().getActiveForm().resume();

    // Set only after storage, the cached list and the form have all been updated.
    done = true;
  }

}
