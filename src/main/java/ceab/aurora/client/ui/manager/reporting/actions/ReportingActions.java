/*
 * Registers the distributor-list action for manager reporting in the given ActionMap, then adds
 * the general employee reporting actions to the same map. The action opens
 * ManagerDistributorSelectionForm, is stored under GET_DISTRIBUTOR_LIST and carries four action
 * codes. init must receive the map the application later reads actions from.
 */
package ceab.aurora.client.ui.manager.reporting.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.employee.reporting.actions.EmployeeReportingActions;
import ceab.aurora.client.ui.employee.reporting.actions.GetDistributorListAction;
import ceab.aurora.client.ui.manager.reporting.ManagerDistributorSelectionForm;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class ReportingActions
    extends ActionMap {

  /**
   * Static key shared by init and by any code that looks the action up in the map.
   */
  public static MapKey GET_DISTRIBUTOR_LIST = new MapKey();

  public static void init(ActionMap actions, Application application) {
    GetDistributorListAction getDistributorListAction = new GetDistributorListAction(
        "Список дистрибьюторов");
    // The class name picks the manager form, so this action opens the copy-returning subclass
    // rather than its base form.
    getDistributorListAction.setFormClassName(ManagerDistributorSelectionForm.class.getName());
    getDistributorListAction.setApplication(application);

    getDistributorListAction.addActionCode(306);
    getDistributorListAction.addActionCode(304);
    getDistributorListAction.addActionCode(302);
    getDistributorListAction.addActionCode(300);

    // The manager action goes into the map first, and the employee actions are added into the same
    // map after it.
    actions.put(GET_DISTRIBUTOR_LIST, getDistributorListAction);

    //включаем общие действия сотрудника
    EmployeeReportingActions.init(actions, application);
  }


}
