/*
 * Matches planned payments against bank-statement receipts in the active form and lets the user
 * confirm and save the matches. doSomething takes the selected rows of "paymentsView" and
 * "realpaymentsView", or each whole list when nothing is selected, and passes them to search,
 * which pairs them greedily. The pairs are shown in a table dialog. On save, each confirmed pair
 * is stored as its own group, added to the "identifiedView" list and removed from both source
 * lists, while the single progress step from createProgressStepList advances. The done flag
 * records whether saving went through.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.FinanceInfo;
import compass.aurora.business.IdentifiedPayment;
import compass.aurora.business.IdentifiedPaymentList;
import compass.aurora.business.Payment;
import compass.aurora.business.PaymentList;
import compass.aurora.business.RealPayment;
import compass.aurora.business.RealPaymentList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SearchIdentificationAction extends SimpleAction implements ThreadableAction {

	public SearchIdentificationAction() {
		super("Поиск соответствия"); 
		setActionCode(34);
		setNotification("Идентификации добавлены.");
	}
	
	@Override
	public ProgressStepList createProgressStepList(){
		// One step, matching the single getNextProgressStep call in doSomething.
		ProgressStepList list = new ProgressStepList();
		list.add(new ProgressStep("Сохранение идентификаций"));
		return list;
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		// Reset so that an early return on no matches, or a cancel, leaves the action not done.
		done = false;
		ProgressStep progressStep = getApplication().getProgressWatcher().getNextProgressStep();

		//берем плановые платежи
		View paymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("paymentsView");
		BusinessObject[] selectedPayments = ((ListView)paymentsView).getSelectedObjects();
		PaymentList paymentList;
		// A non-empty selection narrows matching to those rows; otherwise the list behind the view
		// is matched in full.
		if(selectedPayments.length>0){
			paymentList = new PaymentList();
			for(BusinessObject bo: selectedPayments) paymentList.addBO(bo);
		}else{
			paymentList = (PaymentList)paymentsView.getBusinessObject();
		}
		
		//берем елементы выписки
		View realpaymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("realpaymentsView");
		BusinessObject[] selectedRealpayments = ((ListView)realpaymentsView).getSelectedObjects();
		RealPaymentList realPaymentList;
		if(selectedRealpayments.length>0){
			realPaymentList = new RealPaymentList();
			for(BusinessObject bo: selectedRealpayments) realPaymentList.addBO(bo);
		}else{
			realPaymentList = (RealPaymentList)realpaymentsView.getBusinessObject();
		}
		
		//ищем совпадения
		IdentifiedPaymentList identifyPayments = search(paymentList, realPaymentList);

		//показываем пользователю
		if(identifyPayments.size()==0) { 
			showMessageDialog("Соответствий не найдено.", "Идентификация платежей");
			return;
		}
		
		// Confirmed is the only column flagged editable, so the user can untick pairs before
		// saving; only ticked pairs are stored.
		AuObjectListView view = new AuObjectListView(){

			@Override
			public void init() {
				getDescriptor().addColumn("Подтвердить", "Confirmed", true, 20);
				getDescriptor().addColumn("Номер", "DeclaredPaymentNumber", false, 100);
				getDescriptor().addColumn("Дата оплаты", "DeclaredPaymentDate", false, 100);
				getDescriptor().addColumn("Дата зачисления", "ReceivedPaymentDate", false, 100);
				getDescriptor().addColumn("Сумма", "Amount", false, 100);
				getDescriptor().addColumn("Сумма корректировки", "CorrectionAmount", false, 100);
				getDescriptor().addColumn("Время в пути", "DaysBetween", false, 100);
				getDescriptor().addColumn("Дата идентификации", "IdentifiedDate", false, 100);
			}
		};
		view.setBusinessObject(identifyPayments);
		
		view.setPreferredSize(new Dimension(getApplication().getComponent().getWidth()-100,200));
		// Offsets by half the view's current size from the middle of the application component to
		// center the dialog.
		view.setLocation(application.getComponent().getWidth()/2-view.getWidth()/2, application.getComponent().getHeight()/2-view.getHeight()/2 );
		int option = showOptionDialog(view, "Идентификация платежей", JOptionPane.YES_NO_OPTION, 
				JOptionPane.INFORMATION_MESSAGE, null, new String[]{"Сохранить идентификации","Отменить сохранение"}, "Сохранить идентификации");

        // Save
	    if (option==JOptionPane.YES_OPTION) {
	        LoggerContainer.debug("YES_OPTION selected");
			
			//начинаем связывать
	    	PaymentList payments = (PaymentList)paymentsView.getBusinessObject();
	    	RealPaymentList realPayments = (RealPaymentList)realpaymentsView.getBusinessObject();
	    	IdentifiedPaymentList identifiedPayments = (IdentifiedPaymentList)getApplication().getPaneContainer().getActivePane().getActiveForm().getView("identifiedView").getBusinessObject();
			
	    	progressStep.setProgress(10);
	    	// The empty case returned earlier, so the divisor is at least one; integer division
	    	// spreads 90 points, e.g. 7 matches give 12 each.
	    	int progressPerItem = 90/identifyPayments.size(); 
	    	
	    	for(int i=0; i<identifyPayments.size(); i++){
	    		IdentifiedPayment ident = (IdentifiedPayment)identifyPayments.get(i);
	    		//проверим, с какого числа уже идентифицируем
	    		if(ident.isConfirmed()){
					FinanceInfo info = (FinanceInfo)getApplication().getObjectStorage().
							get(FinanceInfo.class.getName(), new AuCriteria("DistributorId",ident.getReceivedPayment().getDistributor().getOid().toString()));
					// search dated each pair at the later of the receipt date and the last finance
					// date, so this holds when the receipt falls after the last report; declining
					// skips only this pair.
					if(ident.getIdentifiedDate().later(info.getLastFinianceDate())){
						int result = showConfirmDialog (
								"ВНИМАНИЕ!\nДата последнего финансового отчета - "+info.getLastFinianceDate().toString()+".\n" +
								"Дата полученния платежа - "+ ident.getReceivedPaymentDate().toString()+".\n" +
								"Идентификация будет проведена за дату получения платежа.\n" +
								"Сохранить?", 
								"Идентификация платежей"
								);
						if(result!=JOptionPane.YES_OPTION){
							continue;
						}
					}
					// Each confirmed pair is saved in a list of its own, and the OID returned by
					// saveBO becomes the pair's group id.
					IdentifiedPaymentList list = new IdentifiedPaymentList(-1);
					list.add(ident);
					getApplication().getObjectStorage().add(list);
	    			OID groupOid = getApplication().getObjectStorage().saveBO(list);
	    			ident.setIdentifiedGroupId(groupOid.toInt());
					identifiedPayments.add(ident);
					// Dropping both halves keeps a matched payment from being offered again in a
					// later search.
					payments.remove(ident.getDeclaredPayment());
					realPayments.remove(ident.getReceivedPayment());
	    		}
	    		// Runs for skipped and unconfirmed pairs too; with 3 matches the bar shows 10, 40,
	    		// 70, then 100 after the loop.
	    		progressStep.setProgress(10+progressPerItem*i);
	    	}

	    	progressStep.setProgress(100);
	    	
			// Registers the updated identified list once, after all pairs have been added.
			getApplication().getObjectStorage().add(identifiedPayments);
			
			done = true;
			getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
	    
		//Cancel
	    }else{ 
	        LoggerContainer.debug("NO_OPTION selected");		
			
	    	done = false;
	    	getApplication().getPaneContainer().getActivePane().getActiveForm().repaint();
	    }
	}
	

	
	/**
	 * Greedy first-fit: each planned payment, in list order, takes the first unused receipt with
	 * the same distributor OID and an equal total amount. zaniato marks taken receipts so each
	 * receipt pairs at most once, and the labelled break stops a planned payment pairing twice.
	 * Example: planned A and B of 100 for distributor 5 and one receipt X of 100 for distributor 5
	 * give only A–X; B stays unmatched.
	 */
	private IdentifiedPaymentList search(PaymentList paymentList, RealPaymentList realPaymentList) throws AuException{
		IdentifiedPaymentList identifiedPaymentList = new IdentifiedPaymentList();
		int zaniato[] = new int[realPaymentList.size()];
		RealPayment realPayment;
		for(int j=0; j<realPaymentList.size(); j++) zaniato[j] = 0; //платежи реальные еще не заняты
		
		for(int i=0; i<paymentList.size(); i++){
			Payment payment = (Payment)paymentList.getBO(i);
			labelJ:
			for(int j=0; j<realPaymentList.size(); j++){
				if(zaniato[j] == 1) continue; //платеж уже занят
				realPayment = (RealPayment)realPaymentList.getBO(j);
				if(payment.getDistributor().getOidAsInt() == realPayment.getDistributor().getOidAsInt() &&
						payment.getTotalAmount().eq(realPayment.getTotalAmount())
					) {
					zaniato[j] = 1;
					
					IdentifiedPayment identifiedPayment = new IdentifiedPayment(-1);
					identifiedPayment.setDeclaredPayment(payment);
					identifiedPayment.setReceivedPayment(realPayment);
					identifiedPayment.setCurrency(payment.getCurrency());
					identifiedPayment.setAmount(payment.getTotalAmount());
					identifiedPayment.setUserTypeCode(getApplication().getUserTypeCode());
					// The distributor's FinanceInfo supplies the last finance date; the chosen
					// identified date is never earlier than it.
					FinanceInfo info = (FinanceInfo)getApplication().getObjectStorage().
							get(FinanceInfo.class.getName(), new AuCriteria("DistributorId",payment.getDistributor().getOid().toString()));
					AuDate identifiedDate = info.getLastFinianceDate();
					identifiedPayment.setIdentifiedDate(realPayment.getDate().later(identifiedDate)? realPayment.getDate() : identifiedDate);
					
					identifiedPaymentList.add(identifiedPayment);
					break labelJ; //иначе платеж второй раз сопоставится
				}
			}
		}
		return identifiedPaymentList;
	}

}
