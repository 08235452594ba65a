/*
 * Loads the distributor's finance operations for the current period for the distributor selection
 * screen. It uses the period already held in the client object storage; if that lookup throws, it
 * fetches one with zero year and number criteria. It then builds criteria from the distributor's
 * OID, the period's start and finish dates and the data-language flag, and queries
 * FinanceOperationList using the next progress step.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceOperationList;
import compass.aurora.business.Period;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class PrepareDistributorSelectionScreenAction extends GetObjectAction {

	public PrepareDistributorSelectionScreenAction(String name) {
		super(name);
	}

	
	/**
	 * Empty override, so nothing runs here in place of the parent's beforeDoing.
	 */
	protected void beforeDoing(ActionEvent event) throws Exception {
	}

	protected void doSomething(ActionEvent event) throws Exception {
		ObjectStorage storage = getApplication().getObjectStorage();
		AuProgressWatcher progress = getApplication().getProgressWatcher();
		
		Period period;
		// Any exception from the plain lookup, not only a missing period, triggers the
		// criteria-based query.
		try
        {
            LoggerContainer.debug("PrepareDistributorSelectionAction.doSomething(): Проверим наличие хоть какого-нибудь периода на клиенте");
            
            period = (Period)storage.get(Period.class.getName());
		}
        catch (Exception ex)
        {
            AuCriteria crit = new AuCriteria();
            crit.setCriterion("PeriodYear", "0");
            crit.setCriterion("PeriodNumber", "0");
            
            LoggerContainer.debug("PrepareDistributorSelectionAction.doSomething(): Лезем в БД за текущим периодом");
            
            period = (Period)storage.get(Period.class.getName(), crit);
        }

		Distributor distributor = (Distributor)storage.get(Distributor.class.getName());
		
		// A new criteria object replaces the inherited field on each run, so nothing from a
		// previous query carries over.
		criteria = new AuCriteria();		
		criteria.setCriterion("OID", distributor.getOid().toString());
		criteria.setCriterion("DateFrom", period.getStartDate().toString());
		criteria.setCriterion("DateTo", period.getFinishDate().toString());
		// The boolean data-language setting is sent as the string 1 or 0.
		criteria.setCriterion("LanguageData", distributor.getDataLanguage() ? "1" : "0");
		criteria.setCriterion("BillToId", 0);
		
		LoggerContainer.debug("PrepareDistributorSelectionScreen.doSomething(): Период " + period.getNumber() + " " + period.getYear() + " (" + period.getStartDate().toString() + " - " + period.getFinishDate().toString() + ")");
		
		FinanceOperationList list = (FinanceOperationList)storage.get(FinanceOperationList.class.getName(), criteria, progress.getNextProgressStep());
	}

}
