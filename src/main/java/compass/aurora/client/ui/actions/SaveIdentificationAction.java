/*
 * Saves a list of identified payments in a single progress step. The list is taken from the modal
 * dialog when one is the visual component, otherwise from the active form. When the first
 * payment's identification date is after the last financial report date, the user must confirm
 * first. The save returns an OID whose integer value is stamped on every payment as its group id.
 * A modal dialog is then hidden with result 1.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.FinanceInfo;
import compass.aurora.business.IdentifiedPayment;
import compass.aurora.business.IdentifiedPaymentList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuModalDialog;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SaveIdentificationAction extends SimpleAction implements ThreadableAction {
    public SaveIdentificationAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList questions = new ProgressStepList();
        questions.add(new ProgressStep("Идентификация платежей"));
        return questions;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        BusinessObject bo;
        // The source of the list depends on whether the current visual component is a modal
        // dialog. The same test decides at the end whether to close it.
        if (getApplication().getVisualComponent() instanceof AuModalDialog) {
            bo = getApplication().getModalDialogContainer().get().getMainView().getBusinessObject();
        } else {
            bo = getApplication().getPaneContainer().getActivePane().
                    getActiveForm().getMainView().getBusinessObject();
        }

        //проверка на "поздно введеные" (задним числом)
        FinanceInfo info = (FinanceInfo)getApplication().getObjectStorage().get(FinanceInfo.class.getName());

        // The object must be an IdentifiedPaymentList with at least one entry, since only the
        // first payment's date is compared.
        IdentifiedPaymentList identifiedList = (IdentifiedPaymentList) bo;
        if (((IdentifiedPayment) identifiedList.getBO(0)).getIdentifiedDate().later(info.getLastFinianceDate())) {
            int result = showConfirmDialog("ВНИМАНИЕ!\n" +
                    "Дата последнего финансового отчета - " + info.getLastFinianceDate().toString() + ".\n" +
                    "Среди идентифицируемых полученных платежей есть платежи\n" +
                    "с датой получения позднее даты последнего финансового\n" +
                    "отчета. Идентификация будет проведена за " + ((IdentifiedPayment) identifiedList.getBO(0)).getIdentifiedDate().toString() + ".\n" +
                    "Все коррекции также будут созданы на указанный день.\n" +
                    "Продолжить?", "Идентификация платежей");
            // Any answer other than yes returns before the save, so nothing is stored and the
            // dialog stays open.
            if (result != JOptionPane.YES_OPTION) {
                return;
            }
        }

        // The OID returned by the save becomes the group id for the whole batch.
        OID oid = getApplication().getObjectStorage().
                saveBO(bo, getApplication().getProgressWatcher().getNextProgressStep());
        //проставляем всем платежам списка номер группы
        IdentifiedPaymentList list = (IdentifiedPaymentList) bo;
        for (int i = 0; i < list.size(); i++) {
            ((IdentifiedPayment) list.getBO(i)).setIdentifiedGroupId(oid.toInt());
        }

        // Result 1 with a hidden dialog signals a completed identification to whoever opened the
        // modal dialog.
        if (getApplication().getVisualComponent() instanceof AuModalDialog) {
            getApplication().getModalDialogContainer().get().setResult(1);
            getApplication().getModalDialogContainer().get().setVisible(false);
        }
    }
}
