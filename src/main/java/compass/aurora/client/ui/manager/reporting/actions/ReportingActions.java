/*
 * Registers the manager's reporting actions in a shared action map. It first adds an action that
 * opens the distributor list with ManagerDistributorSelectionForm and stores it under
 * GET_DISTRIBUTOR_LIST. It then adds the employee reporting actions to the same map. init must run
 * before anything looks up GET_DISTRIBUTOR_LIST.
 */
package compass.aurora.client.ui.manager.reporting.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.employee.reporting.actions.EmployeeReportingActions;
import compass.aurora.client.ui.employee.reporting.actions.GetDistributorListAction;
import compass.aurora.client.ui.manager.reporting.ManagerDistributorSelectionForm;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class ReportingActions extends ActionMap
{
  public static MapKey GET_DISTRIBUTOR_LIST = new MapKey();

  public static void init(ActionMap map, Application application)
  {
    GetDistributorListAction getDistributorListAction =
        new GetDistributorListAction("Список дистрибьюторов");
    getDistributorListAction.setFormClassName(
        ManagerDistributorSelectionForm.class.getName());
    getDistributorListAction.setApplication(application);
    // The one action carries all four codes added here.
    getDistributorListAction.addActionCode(306);
    getDistributorListAction.addActionCode(304);
    getDistributorListAction.addActionCode(302);
    getDistributorListAction.addActionCode(300);
    map.put(GET_DISTRIBUTOR_LIST, getDistributorListAction);

    // This runs after the put above, so an entry that the employee init stores under the same key
    // would replace the manager's action.
    EmployeeReportingActions.init(map, application);

  }
}
