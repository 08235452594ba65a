/*
 * Builds the manager client's action set by having each feature area register its actions into
 * this container, which is itself a Swing ActionMap because it is passed wherever an ActionMap is
 * expected. init runs the registrations one after another against the same map, and each group
 * stores its actions under its own MapKey constants. Because ActionMap.put replaces any existing
 * binding for a key, a group registered later wins if it reuses an earlier key.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.ActionContainer;
import ceab.aurora.client.ui.actions.AuthorizationActionContainer;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.InquiryActionContainer;
import ceab.aurora.client.ui.actions.MainActions;
import ceab.aurora.client.ui.actions.ManagerFinanceActionContainer;
import ceab.aurora.client.ui.actions.SessionActionContainer;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.employee.claims.EmployeeClaimActions;
import ceab.aurora.client.ui.employee.tracking.actions.EmployeeTrackingActions;
import ceab.aurora.client.ui.is.InfoSupportActions;
import ceab.aurora.client.ui.manager.claims.ClaimsActions;
import ceab.aurora.client.ui.manager.finance.actions.FinanceActions;
import ceab.aurora.client.ui.manager.inquiry.InquiryActions;
import ceab.aurora.client.ui.manager.matdet.actions.ReconciliationMDActions;
import ceab.aurora.client.ui.manager.monitoring.actions.MonitoringActions;
import ceab.aurora.client.ui.manager.pricelist.actions.PricelistActions;
import ceab.aurora.client.ui.manager.quota.QuotaActions;
import ceab.aurora.client.ui.manager.reporting.actions.ReportingActions;
import ceab.aurora.client.ui.manager.salesman.SalesManActions;
import ceab.aurora.client.ui.quiz.ManagerQuizActionContainer;

public class ManagerActions extends ActionContainer {
	public ManagerActions(Application application) {
		super(application);
	}

	@Override
	protected void init(Application application) {
		new SystemActions().init(this, application);
		new MainActions().init(this, application);
		// Authorization and session actions are registered before any feature group, so feature
		// actions that look them up in this map during their own init can find them.
		AuthorizationActionContainer.init(this, application);
		SessionActionContainer.init(this, application);
		MasterDataActions.init(this, application);
		StockActions.init(this, application);
		
// MATDET		
		MatdetActions.init(this, application);
		ReconciliationMDActions.init(this, application);
// Finance	
		
		new FinanceActionContainer().init(this, application);
		// The extra number is passed through to the finance container unchanged; FinanceActions
		// below receives 801 in the same position.
		ManagerFinanceActionContainer.init(this, 451, application);

		EmployeeClaimActions.init(this, application); // from employee
		ClaimsActions.init(this, application); // manager actions for claims
		
		/* Менеджер*/
		new SalesManActions().init(this, application);					//Управление торговыми представителями
		// Sales representative quotas.
		QuotaActions.init(this, application);							//Квоты для ТП 
		FinanceActions.init(this, 801, application);					//Эхо, закрытие/платежи			
		new InquiryActions().init(this, application);					//Управление запросами					
		new InquiryActionContainer().init(this, application);			//Действия с Запросом			
		EmployeeTrackingActions.init(this,  application);				//Исполнение запросов (Список)
		ReportingActions.init(this,  application);				        //Отчётность
		new InfoSupportActions().init(this, application);   // Служба информационной поддержки   
		// Quiz/Dilemma		
		ManagerQuizActionContainer.init(this, application); // Quiz // Dilemma

		// Price lists
		PricelistActions.init(this, application);		
		// Мониторинг
		new MonitoringActions().init(this, application);
		
		// Registered last, so any key it shares with an earlier group ends up bound to its action.
		AdditionalActions.init(this, application); // Additional actions
	}
}
