/*
 * Moves the payments selected in the realpaymentsView list into corrections.
 * createProgressStepList sizes the progress display from the same selection, and doSomething works
 * through it. After one confirmation listing all chosen payments, each payment gets its
 * distributor's finance info and is turned into an IdentifiedPaymentList through toCorrection.
 * That list is saved, merged into the list shown in identifiedView, and the payment is removed
 * from the real-payment list. The active form is resumed and done set only once the loop finishes.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.FinanceInfo;
import compass.aurora.business.IdentifiedPayment;
import compass.aurora.business.IdentifiedPaymentList;
import compass.aurora.business.RealPayment;
import compass.aurora.business.RealPaymentList;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;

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
	 * Builds one opening step plus two per selected payment, matching the steps doSomething takes;
	 * with three payments selected that is 1 + 2*3 = 7 steps.
	 */
	public ProgressStepList createProgressStepList(){
		ProgressStepList list=new ProgressStepList();
		list.add(new ProgressStep("Перенести платеж в коррекцию"));

		try {
			View realpaymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("realpaymentsView"); 
			BusinessObject bos[] = ((ListView)realpaymentsView).getSelectedObjects();
			if (bos != null)
			for (BusinessObject bo : bos) {
				RealPayment payment = (RealPayment)bo;
				list.add(new ProgressStep("Получение финансового отчёта для дистрибьютора " + payment.getDistributor().getDistributorCode()));
				list.add(new ProgressStep("Перенос платежа " + payment.getNumber() + " в коррекцию"));
			}
		} catch (AuException e) {
			// This method cannot throw checked exceptions, so storage and view errors are rethrown
			// wrapped in a runtime exception.
			throw new ExceptionRuntimeWrapper(e);
		}

		return list;
	}

	protected void doSomething(ActionEvent e) throws Exception {
		// Stays false if the user cancels the first confirmation or an exception escapes, since it
		// is set true only at the end.
		done = false;
		AuProgressWatcher pr = getApplication().getProgressWatcher();
		ProgressStep ps = pr.getNextProgressStep();
		ps.setProgress(10);
        View realpaymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("realpaymentsView");
		BusinessObject bos[] = ((ListView)realpaymentsView).getSelectedObjects();
		if (bos == null || bos.length == 0) throw new AuErrorException ("Выберите из списка полученный платеж,\nкоторый нужно перенести в корректировку.");

		StringBuilder sb = new StringBuilder ( "Перенести следующие платежи в корректировки?\n" );
		for (BusinessObject bo : bos) {
				RealPayment payment = (RealPayment)bo;
				sb.append("          Платёж ").append(payment.getNumber()).append(" от ").append(payment.getDate().toString()).append("\n");
		}

        int result = showConfirmDialog(sb.toString(),"Идентификация платежей");
        // Declining returns before any payment is touched, and the opening step is left at 10
        // percent.
        if (result != JOptionPane.OK_OPTION) return;
		ps.setProgress(100);
		for (BusinessObject bo : bos) {
				RealPayment payment = (RealPayment)bo;
				// получим информацию об отчёте
				FinanceInfo info = (FinanceInfo)getApplication().getObjectStorage().get(FinanceInfo.class.getName(),new AuCriteria("DistributorId",payment.getDistributor().getOid().toString()), pr.getNextProgressStep());
                    // The correction defaults to the last finance report date. A payment received
                    // later moves it to the payment date, but only after a second confirmation;
                    // for example, a payment received five days after the last report gets a
                    // correction dated five days later.
                    AuDate identifiedDate = info.getLastFinianceDate();// date of the last finance report
                    if (payment.getDate().later(info.getLastFinianceDate())) {
                            identifiedDate = payment.getDate();
                            int continueResult = showConfirmDialog("ВНИМАНИЕ!\n" +
                                            "Дата последнего финансового отчета - " + info.getLastFinianceDate().toString() +".\n" +
                                            "Дата полученния платежа - " + payment.getDate().toString() + ".\n" +
                                            "Корректировка будет создана на дату получения платежа\n" +
                                            "Продолжить?","Идентификация платежей");
                            if (continueResult != JOptionPane.OK_OPTION) {
                                // Skipping a payment still consumes its save step, so the
                                // remaining payments stay aligned with the steps built in
                                // createProgressStepList.
                                pr.getNextProgressStep().setProgress(100);
                                continue;
                            }
                    }
				IdentifiedPaymentList identifiedPaymentList = new IdentifiedPaymentList(-1);
                identifiedPaymentList.toCorrection(getApplication().getUserTypeCode(), identifiedDate, payment);
				//сохраняем
				getApplication().getObjectStorage().add(identifiedPaymentList);
				// Each payment in the new list is then stamped with the saved list's OID as its
				// group id.
				OID oid = getApplication().getObjectStorage().saveBO(identifiedPaymentList, pr.getNextProgressStep());
                for (int i = 0; i < identifiedPaymentList.size(); i++) {
                    ((IdentifiedPayment)identifiedPaymentList.getBO(i)).setIdentifiedGroupId(oid.toInt());
                }
                //Добавим БО в уже загруженный BO
				View identifiedView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("identifiedView");
				IdentifiedPaymentList identifiedPaymentList2 = (IdentifiedPaymentList)(identifiedView.getBusinessObject());
				// The new payments are appended to the list already loaded in identifiedView and
				// resorted by identified date. The merged list is then added to the storage again.
				identifiedPaymentList2.addAll(identifiedPaymentList);
				identifiedPaymentList2.resort(IdentifiedPayment.class.getName(), "getIdentifiedDate", 3);
				getApplication().getObjectStorage().add(identifiedPaymentList2);

				RealPaymentList realPaymentList = (RealPaymentList)(realpaymentsView.getBusinessObject());
                // Removing the payment from the displayed real-payment list means it no longer
                // appears among the received payments.
                realPaymentList.remove(payment);
		}
		getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
		done = true;
	}

}
