/*
 * Loads the data for a distributor's payment schedule into the object storage in a fixed order:
 * current period, distributor, finance operations, finance report, payments, then debts or
 * invoices. One criteria object is built once and changed between queries, so each query sees the
 * values set before it. doSomething takes five progress steps, one per stage, matching the five
 * steps created by createProgressStepList; adding or removing a query means changing both places.
 * beforeDoing is emptied so that the inherited attribute-based criteria are not built.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.DebtList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceOperationList;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.InvoiceList;
import ceab.aurora.business.PaymentList;
import ceab.aurora.business.Period;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetPaymentsScheduleAction extends GetObjectAction implements ThreadableAction {
	
	private Period period;
	
	private Distributor distributor;
	
	public GetPaymentsScheduleAction(String name) {
		super(name, DebtList.class.getName());	
	}
	
	public GetPaymentsScheduleAction(String name, String objectClassName) {
		super(name, objectClassName);		
	}
	
	/**
	 * Left empty on purpose: doSomething builds its own criteria, so the parent's criteria from
	 * the attribute name and value are not needed.
	 */
	protected void beforeDoing(ActionEvent e) throws Exception {
		
	}
	
	protected void doSomething(ActionEvent e) throws Exception {
		
		ObjectStorage server = this.getApplication().getObjectStorage();
		AuProgressWatcher pw = this.getApplication().getProgressWatcher(); 
		Period period;
		try {
			// попробуем найти Period на клиенте
			LoggerContainer.debug("GetPaymentsScheduleAction.doSomething(): Проверим наличие хоть какого-нибудь периода на клиенте");
			// The call without criteria looks for a period already held on the client; any
			// exception sends control to the database query below.
			period = (Period) server.get(Period.class.getName());
			// On this path the first progress step is only marked complete, while the fallback
			// passes that same step to the query, so either way exactly one step is used.
			pw.getNextProgressStep().setProgress(100);
		} catch (Exception ae) {
			// если его там нету -- пойдем в БД
			AuCriteria cr = new AuCriteria();
			// Year 0 and number 0 are the criteria this code sends when asking the database for
			// the current period.
			cr.setCriterion("PeriodYear", "0");
			cr.setCriterion("PeriodNumber", "0");
			LoggerContainer.debug("GetPaymentsScheduleAction.doSomething(): Лезем в БД за текущим периодом");
			period = (Period) server.get(Period.class.getName(), cr, pw.getNextProgressStep());
		}
		
		// The distributor is read from storage without criteria, so it must already be loaded
		// there; its OID and language flag feed the criteria below.
		distributor = (Distributor)server.get(Distributor.class.getName());
		criteria = new AuCriteria();
		criteria.setCriterion("OID", distributor.getOid().toString());
		criteria.setCriterion("DateFrom", period.getCurrentDate().toString());
		criteria.setCriterion("DateTo", period.getCurrentDate().toString());
		criteria.setCriterion("LanguageData", distributor.getDataLanguage() ? "1" : "0");
		// здесь только для получения последней даты редактирования ничего более, данные за этот период нам не нужны
		FinanceOperationList fol = (FinanceOperationList) server.get(FinanceOperationList.class.getName(), criteria, pw.getNextProgressStep());
		// Widens the range: for example, with current date D and editable start S, the later
		// queries cover S to D.
		criteria.setCriterion("DateFrom", fol.getEditableStartDate().toString());
		AuForm af = this.getApplication().getPaneContainer().getActivePane().getActiveForm();
		LoggerContainer.debug("Текущая форма " + af.getClass().getName());
		
		criteria.setCriterion("DateTo", period.getCurrentDate().toString());
		criteria.setCriterion("Status", "0");
		
		LoggerContainer.debug("GetPaymentsScheduleAction.doSomething(): пробуем получить отчет на дату запроса");
		fol = (FinanceOperationList) server.get(FinanceOperationList.class.getName(), criteria, pw.getNextProgressStep());
		// The finance report is fetched with the same criteria but without a progress step, so it
		// does not take part in the five-step count.
		FinanceReport fr = (FinanceReport) server.get(FinanceReport.class.getName(), criteria);
		LoggerContainer.debug("Report такой " + fr.getDateFrom());
		// получим информацию по доступным кредитным линиям
		LoggerContainer.debug("GetPaymentsScheduleAction.doSomething(): а теперь лезем в БД за доступными кредитными линиями");
		server.get(PaymentList.class.getName(), criteria, pw.getNextProgressStep());
		// Distributors of type 4 get their debts with status 5, marked as debts to pay; all others
		// get invoices with status 5 and type 5.
		if (distributor.getDistributorType() == 4) {
			criteria.setCriterion("Status", String.valueOf(5));
			DebtList debts = (DebtList) server.get(DebtList.class.getName(), criteria, pw.getNextProgressStep());
			debts.setType(DebtList.DEBTS_TOPAY);
		} else {
			criteria.setCriterion("Status", String.valueOf(5));
			InvoiceList invs = (InvoiceList) server.get(InvoiceList.class.getName(), criteria, pw.getNextProgressStep());
			invs.setType(5);
			
		}
		
	}

	
	public ProgressStepList createProgressStepList() {
		ProgressStepList psl = new ProgressStepList();
		psl.add(new ProgressStep("Определение текущего периода"));		
		psl.add(new ProgressStep("Определение текущего рабочего интервала"));
		psl.add(new ProgressStep("Получение сведений о финансовом состоянии дистрибьютора"));
		psl.add(new ProgressStep("Получение сведений о платежах дистрибьютора"));
		psl.add(new ProgressStep("Получение сведений о кредитах/инвойсах дистрибьютора"));
		return psl;
	}
	
}
