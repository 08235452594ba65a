/*
 * Registers the employee reporting actions in a given ActionMap, under public static MapKey fields
 * that forms use to refer to them. init builds four report actions and one save action. Each is
 * bound to the application and given an action code. Each report action also gets the class name
 * of the form it opens, and the save action gets a notification message. init ends by letting
 * DSEReportActions register its own actions in the same map.
 */
package compass.aurora.client.ui.employee.reporting.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.client.ui.employee.reporting.EmployeeDSEReportListForm;
import compass.aurora.client.ui.employee.reporting.EmployeeIntransitForm;
import compass.aurora.client.ui.employee.reporting.EmployeePushEventsForm;
import compass.aurora.client.ui.employee.reporting.EmployeeSTAReportForm;
import compass.aurora.client.ui.reporting.actions.DSEReportActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/**
 * Коды и действия для отчетов СОКРАТ
 */
public class EmployeeReportingActions
    extends ActionMap {

    /**
     * Each key is its own MapKey instance; init stores an action under it, and forms such as
     * VMIDistributorSelectionForm use the same field to reach that action.
     */
    public static MapKey GET_INTRANSIT = new MapKey();
    public static MapKey GET_PUSH_EVENTS = new MapKey();
    public static MapKey GET_STA_REPORT = new MapKey();
    public static MapKey SAVE_STA_REPORT = new MapKey();

    public static MapKey GET_DSE_REPORT = new MapKey();

    public static void init(ActionMap actionMap, Application application) {
        EmployeeGetIntransitAction getInTransit =
            new EmployeeGetIntransitAction("Товар \"в процессе\"");
        getInTransit.setApplication(application);
        getInTransit.setActionCode(306);
        // Turned on only here: push events turns it off, and the STA report leaves its action's
        // default.
        getInTransit.setCheckAddress(true);
        // Stored as a class name, not an instance, so no form is created when init runs.
        getInTransit.setFormClassName(EmployeeIntransitForm.class.getName());
        actionMap.put(GET_INTRANSIT, getInTransit);

        EmployeeGetPushEventsAction getPushEvents =
            new EmployeeGetPushEventsAction("Изменение плана отгрузки");
        getPushEvents.setApplication(application);
        getPushEvents.setActionCode(302);
        getPushEvents.setCheckAddress(false);
        getPushEvents.setFormClassName(EmployeePushEventsForm.class.getName());
        actionMap.put(GET_PUSH_EVENTS, getPushEvents);

        EmployeeGetSTAReportAction getSTAReport =
            new EmployeeGetSTAReportAction("Выполнение плана отгрузки");
        getSTAReport.setApplication(application);
        getSTAReport.setActionCode(300);
        getSTAReport.setFormClassName(EmployeeSTAReportForm.class.getName());
        actionMap.put(GET_STA_REPORT, getSTAReport);

        // The save action gets no form class; it is reached from the STA report form's toolbar
        // through SAVE_STA_REPORT.
        SaveAction saveSTAReport = new SaveAction("Сохранить");
        saveSTAReport.setApplication(application);
        saveSTAReport.setNotification("Изменения сохранены.");
        saveSTAReport.setActionCode(301);
        actionMap.put(SAVE_STA_REPORT, saveSTAReport);

        EmployeeGetDSEReportListAction getDSEReport =
            new EmployeeGetDSEReportListAction("План продаж товара");
        getDSEReport.setApplication(application);
        getDSEReport.setActionCode(304);
        getDSEReport.setFormClassName(EmployeeDSEReportListForm.class.getName());
        actionMap.put(GET_DSE_REPORT, getDSEReport);

        // Called last with the same map, so the DSE report actions are registered next to these.
        DSEReportActions.init(actionMap, application);
    }
}
