/*
 * Moves the received payments selected in the "realpaymentsView" list into corrections, creating
 * one identified-payment group per payment. createProgressStepList must run before doSomething and
 * see the same selection. It plans one opening step plus two steps per payment. doSomething uses
 * them in that order: the opening step, then for each payment the finance-report lookup and the
 * save. Each saved group is stamped with its database id and merged into the "identifiedView"
 * list, and the payment is removed from the received list. The inherited done flag becomes true
 * only when the loop runs to its end.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.FinanceInfo;
import ceab.aurora.business.IdentifiedPayment;
import ceab.aurora.business.IdentifiedPaymentList;
import ceab.aurora.business.RealPayment;
import ceab.aurora.business.RealPaymentList;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class PaymentToCorrectionAction extends SimpleAction implements ThreadableAction {

    public PaymentToCorrectionAction(String name) {
        super(name);

        setNotification("Платежи перенесены в корректировки.");
    }


    /**
     * Builds the step plan from the current selection, so two selected payments give 1 + 2*2 = 5
     * steps. A null selection leaves only the opening step. A checked AuException from the view
     * lookup is rethrown unchecked because this method declares none.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Перенести платеж в коррекцию"));
        try {
            View realpaymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("realpaymentsView");
            BusinessObject[] bos = ((ListView)realpaymentsView).getSelectedObjects();
            if(bos != null) {
                for(BusinessObject bo : bos) {
                    RealPayment payment = (RealPayment)bo;
                    list.add(new ProgressStep("Получение финансового отчёта для дистрибьютора "+payment.getDistributor().getDistributorCode()));
                    list.add(new ProgressStep("Перенос платежа "+payment.getNumber()+" в коррекцию"));
                }
            }
            return list;
        } catch (AuException e) {
            throw new ExceptionRuntimeWrapper(e);
        }
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // Reset first so that a cancelled or failed run leaves done false.
        done = false;
        AuProgressWatcher pr = getApplication().getProgressWatcher();

        ProgressStep ps = pr.getNextProgressStep();
        ps.setProgress(10);

        View realpaymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("realpaymentsView");
        BusinessObject[] bos = ((ListView)realpaymentsView).getSelectedObjects();
        // A null or empty selection stops the action before any dialog or storage call.
        if(bos == null || bos.length == 0) {
            throw new AuErrorException("Выберите из списка полученный платеж,\nкоторый нужно перенести в корректировку.");
        }

        // The question lists each payment by number and date, one per line, and any answer but Yes
        // ends the action with nothing changed.
        StringBuilder sb = new StringBuilder("Перенести следующие платежи в корректировки?\n");
        for(BusinessObject bo : bos) {
            RealPayment payment = (RealPayment)bo;
            sb.append("          Платёж ").append(payment.getNumber()).
                append(" от ").append(payment.getDate().toString()).append("\n");
        }
        
        int result = showConfirmDialog(sb.toString(), "Идентификация платежей");
        if(result != JOptionPane.YES_OPTION) {
            return;
        }

        ps.setProgress(100);

        for (BusinessObject bo : bos) {
            RealPayment payment = (RealPayment) bo;

            // Looks up the distributor's finance info by the distributor OID and uses this
            // payment's first planned step.
            FinanceInfo info = (FinanceInfo)getApplication().getObjectStorage().get(
                FinanceInfo.class.getName(),
                new AuCriteria(
                    "DistributorId",
                    payment.getDistributor().getOid().toString()
                ), pr.getNextProgressStep()
            );

            // The correction date defaults to the last finance report date. When
            // getDate().later(...) is true, for example with the report on 31.03 and the payment
            // on 05.04, the user is asked whether to date the correction 05.04. Declining skips
            // only this payment and marks its save step complete, so later payments still get
            // their own steps.
            AuDate identifiedDate = info.getLastFinianceDate();
            if(payment.getDate().later(info.getLastFinianceDate())) {
                identifiedDate = payment.getDate();
                int dateResult = showConfirmDialog(
                    "ВНИМАНИЕ!\nДата последнего финансового отчета - "+info.getLastFinianceDate().toString()+
                    ".\nДата полученния платежа - "+payment.getDate().toString()+
                    ".\nКорректировка будет создана на дату получения платежа"+
                    "\nПродолжить?",
                    "Идентификация платежей");                                                                   
                if(dateResult != JOptionPane.YES_OPTION) {
                    pr.getNextProgressStep().setProgress(100);
                    continue;
                }
            }
            // toCorrection fills a new list from the user type code, the chosen date and the
            // payment.
            IdentifiedPaymentList identifiedPaymentList = new IdentifiedPaymentList(-1);
            identifiedPaymentList.toCorrection(getApplication().getUserTypeCode(), identifiedDate, payment);

            getApplication().getObjectStorage().add(identifiedPaymentList);

            // The save uses this payment's second step. The returned OID then becomes the group id
            // of every entry, so the save must come before the stamping loop.
            OID oid = getApplication().getObjectStorage().saveBO(identifiedPaymentList, pr.getNextProgressStep());
            for(int i=0; i<identifiedPaymentList.size(); i++) {
                ((IdentifiedPayment)identifiedPaymentList.getBO(i)).setIdentifiedGroupId(oid.toInt());
            }
            // The new entries are appended to the list behind identifiedView, re-sorted by
            // getIdentifiedDate, and the merged list is added to storage again.
            View identifiedView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("identifiedView");
            IdentifiedPaymentList identifiedList = (IdentifiedPaymentList) identifiedView.getBusinessObject();
            identifiedList.addAll(identifiedPaymentList);
            identifiedList.resort(
                IdentifiedPayment.class.getName(), "getIdentifiedDate",
                3);
            getApplication().getObjectStorage().add(identifiedList);

            // Drops the moved payment from the list behind realpaymentsView.
            RealPaymentList realPaymentList = (RealPaymentList)realpaymentsView.getBusinessObject();
            realPaymentList.remove(payment);
        }
        // Resumed once after all payments are handled, so the form picks up both changed lists
        // together.
        getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
        done = true;
    }
}
