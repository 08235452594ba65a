/*
 * Saves the identified payment list shown either in the active modal dialog or in the active
 * pane's form, as a threaded action with one progress step. Before saving, it compares the first
 * payment's identification date with the date of the last financial report and asks for
 * confirmation if it is later. Declining stops the action without saving. After the save, the
 * integer value of the returned OID is written as the group id of every payment in the list, and a
 * modal dialog that supplied the data is closed with result 1.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.FinanceInfo;
import ceab.aurora.business.IdentifiedPayment;
import ceab.aurora.business.IdentifiedPaymentList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuModalDialog;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Действие, для сохранения идентифицируемых списков
 */
public class SaveIdentificationAction
        extends SimpleAction
        implements ThreadableAction {
    /**
     * Constructor
     */
    public SaveIdentificationAction(String title) {
        super(title);
    }

    /**
     * createProgressStepList - возвращает список шагов по прогрессу
     *
     * @return ProgressStepList
     */
    public ProgressStepList createProgressStepList() {
        // The single step added here is the one that doSomething takes through getNextProgressStep
        // when it calls saveBO.
        ProgressStepList list = new ProgressStepList();

        list.add(new ProgressStep("Идентификация платежей"));

        return list;
    }

    /**
     * doSomething - выполнение действия
     *
     * @param e - ActionEvent - событие нажатия
     */
    protected void doSomething(ActionEvent e)
            throws Exception {
        BusinessObject bo;
        // The business object comes from the application's visual component: a modal dialog
        // supplies its own main view; otherwise the active form of the active pane does.
        if (getApplication().getVisualComponent() instanceof AuModalDialog) {
            bo =
getApplication().getModalDialogContainer().get().getMainView().getBusinessObject();
        } else {
            bo =
getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView().getBusinessObject();
        }

        // Если дата идентификации позднее даты последнего финансового отчета -
        // запрашиваем подтверждение
        FinanceInfo info =
            (FinanceInfo) getApplication().getObjectStorage().get(FinanceInfo.class.getName());
        // The cast requires the business object to be an IdentifiedPaymentList; any other type
        // throws ClassCastException here.
        IdentifiedPaymentList identifiedList = (IdentifiedPaymentList) bo;

        // Only the first payment's date is compared, and the warning shows that same date as the
        // identification date.
        if (((IdentifiedPayment) identifiedList.getBO(0)).getIdentifiedDate().later(info.getLastFinianceDate())) {
            int iRetVal = showConfirmDialog("ВНИМАНИЕ!\nДата последнего финансового отчета - " +
                                            info.getLastFinianceDate().toString() +
                                            ".\nСреди идентифицируемых полученных платежей есть платежи\n" +
                                            "с датой получения позднее даты последнего финансового\n" +
                                            "отчета. Идентификация будет проведена за " +
                                            ((IdentifiedPayment) identifiedList.getBO(0)).getIdentifiedDate().toString() +
                                            ".\n" +
                                            "Все коррекции также будут созданы на указанный день.\n" +
                                            "Продолжить?", "Идентификация платежей");

            // Any answer other than YES_OPTION returns before saveBO, so nothing is stored and a
            // modal dialog stays open.
            if (iRetVal != JOptionPane.YES_OPTION) {
                return;
            }
        }

        /// save action
        OID oid =
            getApplication().getObjectStorage().saveBO(bo, getApplication().getProgressWatcher().
                                                       getNextProgressStep());

        IdentifiedPaymentList list = ((IdentifiedPaymentList) bo);

        // The group ids are set after saveBO returns, on the list objects held in memory.
        for (int i = 0; i < list.size(); i++) {
            ((IdentifiedPayment) list.getBO(i)).setIdentifiedGroupId(oid.
                    toInt());
        }

        /// if modal dialog - close it
        if (getApplication().getVisualComponent() instanceof AuModalDialog) {
            // The result is set before the dialog is hidden, so code reading it after the dialog
            // closes sees 1.
            getApplication().getModalDialogContainer().get().setResult(1);
            getApplication().getModalDialogContainer().get().setVisible(false);
        }
    }
}
