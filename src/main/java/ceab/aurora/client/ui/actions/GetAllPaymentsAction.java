/*
 * Loads two payment lists, one after the other, with the same inherited criteria. Each request
 * consumes its own progress step: PaymentList takes the AURORA label and RealPaymentList the SAP
 * label.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.PaymentList;
import ceab.aurora.business.RealPaymentList;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.service.ObjectStorage;

import java.awt.event.ActionEvent;

/**
 * <p>Получение списков платежей дистрибьютора (AURORA и SAP).</p>
 */

public class GetAllPaymentsAction extends GetObjectListAction {

    public GetAllPaymentsAction(String name, String className) {
        super(name, className);
        // There are two labels for the two storage requests; their order must match the order of
        // the get calls below.
        this.setSteps(new String[]{
                "Загрузка платежей дистрибьютора (AURORA)",
                "Загрузка платежей дистрибьютора (SAP)"});
    }

    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage storage = this.getApplication().getObjectStorage();
        AuProgressWatcher progress = this.getApplication().getProgressWatcher();

        // The className given to the constructor is not used here: both classes are fixed, and the
        // returned lists are not kept by this method.
        storage.get(PaymentList.class.getName(), criteria, progress.getNextProgressStep());
        storage.get(RealPaymentList.class.getName(), criteria, progress.getNextProgressStep());
    }
}
