/*
 * Identifies declared payments against received ones, taking both from the rows the user selected
 * in the active form's "paymentsView" and "realpaymentsView" lists. doSomething checks that every
 * selected payment belongs to one distributor and that each received payment is in that
 * distributor's payment currency. It then builds an IdentifiedPaymentList through identify and
 * stores it. Once the user confirms the dialog, it moves the selected rows out of both views into
 * the "identifiedView" list. The done flag is true only when the whole sequence has run.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceInfo;
import ceab.aurora.business.IdentifiedPayment;
import ceab.aurora.business.IdentifiedPaymentList;
import ceab.aurora.business.Payment;
import ceab.aurora.business.PaymentList;
import ceab.aurora.business.RealPayment;
import ceab.aurora.business.RealPaymentList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.finance.IdentifiedListDialog;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class IdentifyAction extends SimpleAction {

	public IdentifyAction(String name) {
		super(name);
		setNotification("Платежи идентифицированы.");
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		// Reset first, so that a thrown validation error or a cancelled dialog leaves the action
		// marked as not done.
		done = false;

		View paymentsView = getApplication().getPaneContainer()
				.getActivePane().getActiveForm().getView("paymentsView");

		BusinessObject[] payments = ((ListView) paymentsView)
				.getSelectedObjects();
		// Both selections must be non-empty, because identification needs at least one payment of
		// each kind.
		if(payments.length==0){
			throw new AuErrorException("Выберите декларированные платежи из списка для идентификации");
		}

		View realpaymentsView = getApplication().getPaneContainer()
		.getActivePane().getActiveForm().getView("realpaymentsView");

		BusinessObject[] realPayments = ((ListView) realpaymentsView)
				.getSelectedObjects();
		if (realPayments.length == 0) {
			throw new AuErrorException(
					"Выберите полученные платежи из списка для идентификации");
		}

		// The distributor of the first selected received payment is the reference for every check
		// below. The same criteria, holding that id under both "OID" and "DistributorId", is
		// reused later to load FinanceInfo.
		String distrId = ((RealPayment) realPayments[0]).getDistributor()
				.getOid().toString();
		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("OID", distrId);
		criteria.setCriterion("DistributorId", distrId);
		
		Distributor distributor = (Distributor) getApplication().getObjectStorage().get(Distributor.class.getName(), criteria);
		
		IdentifiedPaymentList identifiedList = new IdentifiedPaymentList(-1);
		PaymentList paymentList = new PaymentList();

		// Each payment goes into the list before its distributor is checked. A mismatch throws
		// before anything reaches storage, so the partly filled list is simply discarded. The
		// loaded distributor replaces each payment's own reference, so all payments share one
		// instance.
		for (BusinessObject paymentObject : payments) {			
			paymentList.addBO(paymentObject);
			Payment payment= (Payment)paymentObject;
			if(payment.getDistributor().getOidAsInt() != distributor.getOidAsInt()){
				throw new AuErrorException("Выбранные платежи должны быть для одного дистрибьютора. Идентификация невозможна.");
			}
			payment.setDistributor(distributor);			
		}

		RealPaymentList realpaymentList = new RealPaymentList();

		for (BusinessObject realPayment : realPayments) {
			realpaymentList.addBO(realPayment);
			RealPayment payment = (RealPayment)realPayment;
			if(payment.getDistributor().getOidAsInt() != distributor.getOidAsInt()){
				throw new AuErrorException("Выбранные платежи должны быть от одного дистрибьютора. Идентификация невозможна.");
			}
			// Currencies are compared by their integer ids; a received payment in any other
			// currency aborts the whole identification.
			if(payment.getCurrencyId().toInt() != distributor.getPaymentCurrencyId().toInt()){
				throw new AuErrorException("Валюта оплаты дистрибьютора и валюта реального платежа разные. Идентификация невозможна.");
			}			
			payment.setDistributor(distributor);
		}				

		FinanceInfo info = (FinanceInfo) getApplication().getObjectStorage().get(FinanceInfo.class.getName(), criteria);
		
		// The identification date starts at the last finance date and moves forward to the latest
		// received payment date strictly after it. For example, with payments dated one day before
		// and three days after that date, the later one is used; if none is later, the finance
		// date stays.
		AuDate identifiedDate = info.getLastFinianceDate();
				
		for (int i = 0; i < realpaymentList.size(); i++) {
			if(((RealPayment) realpaymentList.getBO(i)).getDate().later(identifiedDate)){
				identifiedDate = ((RealPayment) realpaymentList.getBO(i)).getDate();
			}
		}	

		identifiedList.identify(getApplication().getUserTypeCode(),
				identifiedDate,
				paymentList, realpaymentList);


		// The new list is stored before the dialog opens, so it is already in storage even when
		// the user then cancels.
		getApplication().getObjectStorage().add(identifiedList);

		IdentifiedListDialog dialog = new IdentifiedListDialog(getApplication());

		int result = dialog.showDialog();

		// A result of 0 returns with done still false, and the selected rows remain in their
		// source views.
		if (result == 0)
			return;

		// The selected objects are removed from the lists backing the two views, not only from the
		// selection.
		PaymentList paymentsList = (PaymentList) paymentsView
				.getBusinessObject();

		for (BusinessObject paymentObject : payments) {
			paymentsList.remove(paymentObject);
		}

		RealPaymentList realPaymentsList = (RealPaymentList) realpaymentsView
				.getBusinessObject();

		for (BusinessObject realPayment : realPayments) {
			realPaymentsList.remove(realPayment);
		}

		View identifiedView = getApplication().getPaneContainer()
		.getActivePane().getActiveForm().getView("identifiedView");

		IdentifiedPaymentList identifiedPaymentsList = (IdentifiedPaymentList)identifiedView
		.getBusinessObject();
		identifiedPaymentsList.addAll(identifiedList);
		// After merging, the identified list is re-sorted by the result of getIdentifiedDate,
		// stored again, and the form is resumed so the three views reflect the changes.
		identifiedPaymentsList.resort(IdentifiedPayment.class.getName(), "getIdentifiedDate", 3);
		getApplication().getObjectStorage().add(identifiedPaymentsList);
		getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
		done = true;
	}

}
