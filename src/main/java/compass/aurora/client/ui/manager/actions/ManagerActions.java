/*
 * Builds the manager client's full set of UI actions by handing this one container, as the target
 * map, to each feature area's registration routine in turn: system, menu, authorization, session,
 * master data, finance, claims, sales plan, inquiry, tracking, reporting and more. Some areas
 * register through static init methods and others through a fresh instance's init, but each
 * receives the same map. Because ActionMap.put replaces an existing binding, an area registered
 * later wins whenever two areas use the same key.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.ActionContainer;
import compass.aurora.client.ui.actions.AuthorizationActionContainer;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.InquiryActionContainer;
import compass.aurora.client.ui.actions.MainActions;
import compass.aurora.client.ui.actions.ManagerFinanceActionContainer;
import compass.aurora.client.ui.actions.SessionActionContainer;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.employee.claims.EmployeeClaimActions;
import compass.aurora.client.ui.employee.tracking.actions.EmployeeTrackingActions;
import compass.aurora.client.ui.is.InfoSupportActions;
import compass.aurora.client.ui.manager.claims.ClaimsActions;
import compass.aurora.client.ui.manager.finance.actions.FinanceActions;
import compass.aurora.client.ui.manager.inquiry.InquiryActions;
import compass.aurora.client.ui.manager.matdet.actions.ReconciliationMDActions;
import compass.aurora.client.ui.manager.monitoring.actions.MonitoringActions;
import compass.aurora.client.ui.manager.pricelist.actions.PricelistActions;
import compass.aurora.client.ui.manager.quota.QuotaActions;
import compass.aurora.client.ui.manager.reporting.actions.ReportingActions;
import compass.aurora.client.ui.manager.salesman.SalesManActions;
import compass.aurora.client.ui.quiz.ManagerQuizActionContainer;

/**
 * An ActionMap, by way of ActionContainer, that the feature registrations in init fill.
 */
public class ManagerActions extends ActionContainer {

  public ManagerActions(Application application) {
    super(application);
  }

  /**
   * Each helper gets this container and the application; MasterDataActions and MatdetActions show
   * the application being passed on to every action they create.
   */
  @Override
  protected void init(Application application) {
    //system
    new SystemActions().init(this, application);
    //menu
    new MainActions().init(this, application);
    //authorization
    AuthorizationActionContainer.init(this, application);
    //session
    SessionActionContainer.init(this, application);
    //master data
    MasterDataActions.init(this, application);
    //                 --- stock
    StockActions.init(this, application);
    //                 --- material determination
    MatdetActions.init(this, application);
    //                 --- reconciliation
    ReconciliationMDActions.init(this, application);
    //finance
    new FinanceActionContainer().init(this, application);
    // The two finance registrations that need an extra integer get it as an argument here (451,
    // and 801 further down); what the value means is decided inside those containers.
    ManagerFinanceActionContainer.init(this, 451, application);
	//claims
    EmployeeClaimActions.init(this, application);
    ClaimsActions.init(this, application);
    //				--- sales plan
    new SalesManActions().init(this, application);
    QuotaActions.init(this, application);
    //finance
    FinanceActions.init(this, 801, application);
    //inquiry
    new InquiryActions().init(this, application);
    // Inquiry is registered twice, by a manager-specific container and a shared one, so any key
    // both of them bind ends up pointing at the second container's action.
    new InquiryActionContainer().init(this, application);
    //mobile tracking
    EmployeeTrackingActions.init(this, application);
    //reporting
    ReportingActions.init(this, application);
    new InfoSupportActions().init(this, application);
    ManagerQuizActionContainer.init(this, application);
    
    // These come last, so their bindings override earlier ones under any shared key.
    PricelistActions.init(this, application);
    new MonitoringActions().init(this, application);
    AdditionalActions.init(this, application);
  }

}
