/*
 * Declares the payment selected in paymentsView to be wrong once the user confirms. The action
 * loads the distributor's FinanceInfo, builds an IdentifiedPaymentList through declareWrong and
 * saves it. It then stamps each entry with the saved OID as its group id. The entries are then
 * added to the list behind identifiedView and re-sorted, the payment is removed from the payments
 * list, and the form is resumed.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.FinanceInfo;
import compass.aurora.business.IdentifiedPayment;
import compass.aurora.business.IdentifiedPaymentList;
import compass.aurora.business.Payment;
import compass.aurora.business.PaymentList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class DeclarePaymentWrongAction extends SimpleAction implements ThreadableAction {
    public DeclarePaymentWrongAction(String name) {
        super(name);
        setNotification("Платеж признан неправильным.");
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Признать платеж неправильным"));
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // done stays false if there is no selection, the user declines, or any step throws. It
        // becomes true only at the very end.
        done = false;
        View paymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("paymentsView");
        BusinessObject businessObject = ((ListView) paymentsView).getSelectedObject();
        if (businessObject == null) {
            throw new AuErrorException("Выберите из списка декларированный платеж,\nкоторый нужно признать неправильным.");
        }
        Payment payment = (Payment) businessObject;
        int result = showConfirmDialog("Признать платеж " + payment.getNumber() + " от " + payment.getDate().toString() + " неправильным?", "Идентификация платежей");
        // Any answer other than Yes, including closing the dialog, returns with nothing changed.
        if (result != JOptionPane.YES_OPTION) return;
        // The distributor's last finance date from FinanceInfo is passed to declareWrong along
        // with the user type code.
        FinanceInfo info = (FinanceInfo) getApplication().getObjectStorage().get(FinanceInfo.class.getName(), new AuCriteria("DistributorId", payment.getDistributor().getOid().toString ()));
        IdentifiedPaymentList identifiedPaymentList = new IdentifiedPaymentList(-1);
        identifiedPaymentList.declareWrong(getApplication().getUserTypeCode(), info.getLastFinianceDate(), payment);
        getApplication().getObjectStorage().add(identifiedPaymentList);
        // The list is saved, and the OID returned for it becomes the group id of every entry.
        OID oid = getApplication().getObjectStorage().saveBO(identifiedPaymentList, getApplication().getProgressWatcher().getNextProgressStep());
        // This runs only after the save, because the group id depends on the OID it returns.
        for (int i = 0; i < identifiedPaymentList.size(); i++) {
            ((IdentifiedPayment) identifiedPaymentList.getBO(i)).setIdentifiedGroupId(oid.toInt());
        }
        View identifiedView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("identifiedView");
        IdentifiedPaymentList identifiedListView = (IdentifiedPaymentList) identifiedView.getBusinessObject();
        // The new entries join the list already shown in identifiedView, which is re-sorted by
        // identified date and stored again.
        identifiedListView.addAll(identifiedPaymentList);
        identifiedListView.resort(IdentifiedPayment.class.getName(), "getIdentifiedDate", 3);
        getApplication().getObjectStorage().add(identifiedListView);
        PaymentList paymentList = (PaymentList) paymentsView.getBusinessObject();
        // The payment is removed from the payments list so that it no longer appears as declared.
        paymentList.remove(payment);
        getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
        done = true;
    }


}
