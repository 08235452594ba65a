package ceab.aurora.client.ui.employee.reporting.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.employee.reporting.EmployeeDSEReportListForm;
import ceab.aurora.client.ui.employee.reporting.EmployeeIntransitForm;
import ceab.aurora.client.ui.employee.reporting.EmployeePushEventsForm;
import ceab.aurora.client.ui.employee.reporting.EmployeeSTAReportForm;
import ceab.aurora.client.ui.reporting.actions.DSEReportActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/**
 * Центральное хранилище действий в сфере обработки отчетных форм, запросов и т.п., 
 * совершаемых сотрудниками
 */
public class EmployeeReportingActions extends ActionMap
{					
	/**
	 * Keys are compared by identity, so each key must be used for exactly one action.
	 */
	public static MapKey GET_INTRANSIT = new MapKey();
	public static MapKey GET_PUSH_EVENTS = new MapKey();
	public static MapKey GET_STA_REPORT = new MapKey();
	public static MapKey SAVE_STA_REPORT = new MapKey();
	public static MapKey GET_DSE_REPORT = new MapKey();

	/**
	 * Registers the employee report actions in map; it must run before any
	 * VMIDistributorSelectionForm builds its toolbar.
	 */
	public static void init(final ActionMap map, final Application application)
	{
		// Обработка запроса на вывод формы "В процессе"
		EmployeeGetIntransitAction intransitAction =
				new EmployeeGetIntransitAction("Товар \"в процессе\"");
		intransitAction.setApplication(application);
		// The action code is the right tested for this action; each action here has its own code.
		intransitAction.setActionCode(306);
		// Документ требует активный адрес склада
		intransitAction.setCheckAddress(true);
		intransitAction.setFormClassName(EmployeeIntransitForm.class.getName());
		// The form class is resolved by name when the action opens it.
		map.put(GET_INTRANSIT, intransitAction);

		// обработка запроса на вывод формы "Изменение плана отгрузки"
		EmployeeGetPushEventsAction pushEventsAction = 
			new EmployeeGetPushEventsAction("Изменение плана отгрузки");
		pushEventsAction.setApplication(application);
		pushEventsAction.setActionCode(302);
		// Документ не зависит от вида адреса
		pushEventsAction.setCheckAddress(false);
		pushEventsAction.setFormClassName(EmployeePushEventsForm.class.getName());
		map.put(GET_PUSH_EVENTS, pushEventsAction);

		// обработка запроса на вывод формы "Выполнение плана отгрузки"
		EmployeeGetSTAReportAction staReportAction = 
			new EmployeeGetSTAReportAction("Выполнение плана отгрузки");
		staReportAction.setApplication(application);
		staReportAction.setActionCode(300);
		// No setCheckAddress call, so the address rule comes from the action's default.
		staReportAction.setFormClassName(EmployeeSTAReportForm.class.getName());
		map.put(GET_STA_REPORT, staReportAction);
		
		// Сохранение плана отгрузки
		SaveAction saveAction = new SaveAction("Сохранить");
		saveAction.setApplication(application);
		// Shown to the user after a successful save.
		saveAction.setNotification("Изменения сохранены.");
		saveAction.setActionCode(301);
		map.put(SAVE_STA_REPORT, saveAction);
		
		// обработка запроса на вывод формы "План продаж товара"
		EmployeeGetDSEReportListAction dseAction = 
			new EmployeeGetDSEReportListAction("План продаж товара");
		dseAction.setApplication(application);
		dseAction.setActionCode(304);
		dseAction.setFormClassName(EmployeeDSEReportListForm.class.getName());
		// Sales plan form actions are registered last, in the same map.
		map.put(GET_DSE_REPORT, dseAction);

		// действия форм плана продаж товара
		DSEReportActions.init(map, application);
	}
}
