/*
 * Registers the distributor reporting actions in a shared ActionMap. init() builds each action,
 * gives it the application, a numeric action code and, for actions that open a form, the form
 * class to show. It then stores the action under one of the static MapKey keys that the forms here
 * pass to the application's action container. The DSE report actions are added last by
 * DSEReportActions.init on the same map.
 */
package ceab.aurora.client.ui.distributor.reporting.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.distributor.reporting.DistributorPushEventsForm;
import ceab.aurora.client.ui.distributor.reporting.DistributorSTAReportForm;
import ceab.aurora.client.ui.reporting.DSEReportListForm;
import ceab.aurora.client.ui.reporting.IntransitForm;
import ceab.aurora.client.ui.reporting.actions.DSEReportActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class ReportingActions extends ActionMap 
{
	/**
	 * Keys under which init() stores each action; the forms fetch their toolbar actions with these
	 * same fields.
	 */
	public static MapKey GET_STA_REPORT = new MapKey();
	public static MapKey GET_PUSH_EVENTS = new MapKey();
	public static MapKey GET_DSE_REPORT_LIST = new MapKey();
	public static MapKey SAVE_PUSH_EVENTS = new MapKey();
	public static MapKey GET_INTRANSIT = new MapKey();
	
	public static void init(ActionMap map, Application application){
		DistributorGetSTAReportAction getSTAReportAction = new DistributorGetSTAReportAction("Выполнение плана отгрузки");
		getSTAReportAction.setApplication(application);
		getSTAReportAction.setActionCode(300);
		getSTAReportAction.setFormClassName(DistributorSTAReportForm.class.getName());
		map.put(GET_STA_REPORT, getSTAReportAction);
		
		DistributorGetPushEventsAction getPushEventsAction = new DistributorGetPushEventsAction("Изменение плана отгрузки");
		getPushEventsAction.setApplication(application);
		getPushEventsAction.setActionCode(302);
		getPushEventsAction.setFormClassName(DistributorPushEventsForm.class.getName());
		map.put(GET_PUSH_EVENTS, getPushEventsAction);
		
		// The save action gets a notification text instead of a form class.
		SaveAction savePushEventsAction = new SaveAction("Сохранить");
		savePushEventsAction.setApplication(application);
		savePushEventsAction.setNotification("Изменения сохранены.");
		savePushEventsAction.setActionCode(303);
		map.put(SAVE_PUSH_EVENTS, savePushEventsAction);
	
		DistributorGetIntransitAction getIntransitAction = new DistributorGetIntransitAction("Товар \"в процессе\"");
		getIntransitAction.setApplication(application);
		getIntransitAction.setActionCode(306);
		getIntransitAction.setFormClassName(IntransitForm.class.getName());
		map.put(GET_INTRANSIT, getIntransitAction);
	
		DistributorGetDSEReportListAction getDSEList = new DistributorGetDSEReportListAction("План продаж товара");
		getDSEList.setApplication(application);
		getDSEList.setActionCode(304);
		getDSEList.setFormClassName(DSEReportListForm.class.getName());
		map.put(GET_DSE_REPORT_LIST, getDSEList);
	
		// Called last, so its actions go into the same map after the ones registered above.
		DSEReportActions.init(map, application);
	}
}
