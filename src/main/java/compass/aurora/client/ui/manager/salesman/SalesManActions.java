/*
 * Registers the salesman subsystem's actions and publishes the key of each one in a static field,
 * so that dialogs and forms can look the actions up through the application. createActions fills
 * every key, and until it runs they are all null. It also chains the refresh action to the
 * list-loading action, so a refresh ends by reloading the salesman data and showing the form.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.SubsystemActionContainer;

/**
 * Управление списком управляющих продажами
 *
 */
public class SalesManActions extends SubsystemActionContainer {
	
    /**
     * Opaque keys returned by createAction; callers such as EditSalesManDialog pass them to
     * ApplicationUtils.getAction.
     */
    public static Object GET_SALESMAN_LIST;
    public static Object REMOVE_SALESMAN;
    public static Object UPDATE_SALESMAN;
    public static Object UPDATE_SALESMAN_DISTRIBUTOR_LIST;
    public static Object UPDATE_REPORT;
    public static Object UPDATE_BLOCK_LIST;
    public static Object REMOVE_REPORT;    
    public static Object SHOW_CREATE_SALESMAN_DIALOG;
    public static Object SHOW_EDIT_REPORT_DIALOG;
    public static Object SHOW_CREATE_REPORT_DIALOG;
    public static Object SHOW_SALESMAN_DISTRIBUTOR_DIALOG;
    public static Object REFRESH_SALESMAN_LIST;
    public static Object CLOSE_UPDATE_DIALOG;
    
	@Override
	protected void createActions() throws Exception {
            GET_SALESMAN_LIST = createAction(GetSalesManListAction.class);
            REMOVE_SALESMAN = createAction(DeleteSalesManAction.class);
            UPDATE_SALESMAN = createAction(SaveSalesManAction.class);
            UPDATE_SALESMAN_DISTRIBUTOR_LIST = createAction(SaveSalesManDistributorListAction.class);
            UPDATE_REPORT = createAction(SaveReportAction.class);
            UPDATE_BLOCK_LIST = createAction(SaveSalesManReportBlockListAction.class);
            REMOVE_REPORT = createAction(DeleteReportAction.class);
            SHOW_CREATE_SALESMAN_DIALOG = createAction(CreateSalesManAction.class);
            SHOW_EDIT_REPORT_DIALOG = createAction(ShowEditReportDialogAction.class);
            SHOW_CREATE_REPORT_DIALOG = createAction(CreateReportAction.class);
            CLOSE_UPDATE_DIALOG = createAction(CloseEditSalesManDialogAction.class);
            SHOW_SALESMAN_DISTRIBUTOR_DIALOG = createAction(ShowSalesManDistributorDialogAction.class);
            REFRESH_SALESMAN_LIST = createAction(CleanSalesManListCacheAction.class);
            // The cast requires the refresh action to be a SimpleAction; setting GET_SALESMAN_LIST
            // as its next action makes a refresh carry on into the full reload and form switch.
            SimpleAction refreshSalesmanAction = (SimpleAction)map.get(REFRESH_SALESMAN_LIST);
            refreshSalesmanAction.setNextAction((AuAction)map.get(GET_SALESMAN_LIST));
	}

}
