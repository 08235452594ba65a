/*
 * Main-window director for this client. It registers the application's commands from
 * CompassCommands and HelpCommands on top of the base actions and builds the whole menu bar from
 * those actions by their keys. It opens the ship-to view once authorization completes and supplies
 * a ManagerFormParametersStorage as the store for form parameters. The static
 * getAvailableDistributorList loads the distributor list from the application's object storage and
 * picks the lookup by the user's type code.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.business.DistributorList;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.ManagerFormParametersStorage;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.impl.CompassCommands;
import compass.aurora.client.newui.widget.commands.impl.HelpCommands;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import jiconfont.icons.FontAwesome;

public class CompassFormDirector extends FormDirector{

	public CompassFormDirector(UiNode appNode) {
		super(appNode);
	}

    /**
     * Переопределение, то есть полное изменение всего меню
     */
    @Override
    protected void makeClientSpecificMenu(JMenuBar mainMenu) {
        // Menu keys must match the keys registered in setupActions, because each item is looked up
        // with getAction using the same string.
        JMenu mChart = UiUtils.createMenuItem(mainMenu, "Master Data & Settings", FontAwesome.LINE_CHART);
        JMenu mMasterData = UiUtils.createMenuItem(mainMenu, "Master Data", FontAwesome.DATABASE);
        UiUtils.addMenuItem(mMasterData, getAction("CHANNEL_DIVISION"));
        UiUtils.addMenuItem(mMasterData, getAction("SHIP_TO"));
        UiUtils.addMenuItem(mMasterData, getAction("REPCODE"));
        UiUtils.addMenuItem(mMasterData, getAction("PLANT"));
        UiUtils.addMenuItem(mMasterData, getAction("TRUCK_TYPE"));
        UiUtils.addMenuItem(mMasterData, getAction("CALENDAR"));

        JMenu mSettings = UiUtils.createMenuItem(mainMenu, "Settings", FontAwesome.CUBES);
        UiUtils.addMenuItem(mSettings, getAction("SHIP_TO_AND_SKU_SETTING"));
        UiUtils.addMenuItem(mSettings, getAction("HISTORY_SETTINGS"));
        // Master Data and Settings are nested under the first menu; a Swing component has only one
        // parent, so adding them here moves them into this menu.
        mChart.add(mMasterData);
        mChart.add(mSettings);

        UiUtils.addMenuItem(mChart, getAction("PLAN_ANALYSIS"));

        JMenu mForecastingModel = UiUtils.createMenuItem(mainMenu, "Forecasting Model", FontAwesome.LINE_CHART);
        UiUtils.addMenuItem(mForecastingModel, getAction("OPEN_OR_EDIT_FORECASTING_MODEL"));

        JMenu mOrderFulfillment = UiUtils.createMenuItem(mainMenu, "Order Fulfillment", FontAwesome.BRIEFCASE);
        UiUtils.addMenuItem(mOrderFulfillment, getAction("ORDER_STATUS"));
        UiUtils.addMenuItem(mOrderFulfillment, getAction("CHECK_ORDER_MANAGER"));

        // The Reporting menu is created without any items.
        UiUtils.createMenuItem(mainMenu, "Reporting", FontAwesome.FILE_TEXT_O);

        JMenu mHelp = UiUtils.createMenuItem(mainMenu, "Help", FontAwesome.QUESTION_CIRCLE);
        UiUtils.addMenuItem(mHelp, getAction("REDIRECT_TO_USER_GUIDE"));
        UiUtils.addMenuItem(mHelp, getAction("REDIRECT_TO_SUPPORT"));
        UiUtils.addMenuItem(mHelp, getAction("REDIRECT_TO_MARS_SITE"));
    }


    @Override
    protected void doAfterAuthorize() throws Exception {
        // Runs the SHIP_TO command directly rather than from a menu click; the cast requires that
        // command to be a BaseAction.
        BaseAction action = (BaseAction) getAction("SHIP_TO");
        action.invokeManually();
    }

    @Override
    public void setupActions() {
        // Base actions are registered first, then the client commands, which the menu builder and
        // doAfterAuthorize look up by key.
        super.setupActions();

        CompassCommands compassCommands = new CompassCommands(this);

        addAction(compassCommands.getCommand("CHANNEL_DIVISION"));
        addAction(compassCommands.getCommand("SHIP_TO"));
        addAction(compassCommands.getCommand("REPCODE"));
        addAction(compassCommands.getCommand("PLANT"));
        addAction(compassCommands.getCommand("TRUCK_TYPE"));
        addAction(compassCommands.getCommand("CALENDAR"));

        addAction(compassCommands.getCommand("SHIP_TO_AND_SKU_SETTING"));
        addAction(compassCommands.getCommand("HISTORY_SETTINGS"));
        addAction(compassCommands.getCommand("PLAN_ANALYSIS"));
        addAction(compassCommands.getCommand("OPEN_OR_EDIT_FORECASTING_MODEL"));
        addAction(compassCommands.getCommand("ORDER_STATUS"));
        addAction(compassCommands.getCommand("CHECK_ORDER_MANAGER"));

        HelpCommands helpCommands = new HelpCommands(this);
        addAction(helpCommands.getCommand("REDIRECT_TO_USER_GUIDE"));
        addAction(helpCommands.getCommand("REDIRECT_TO_SUPPORT"));
        addAction(helpCommands.getCommand("REDIRECT_TO_MARS_SITE"));
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void buildFormsParametersStorageDelegate() {
        formsParametersStorageDelegate = new ManagerFormParametersStorage();
    }

    /**
     * Returns whatever DistributorList the object storage yields. A lookup failure in the fallback
     * branch or in the other branch propagates to the caller.
     */
    public static DistributorList getAvailableDistributorList() throws AuException {
        DistributorList distributorList;
        Application application = AuToolkit.getApplication();
        ObjectStorage objectStorage = application.getObjectStorage();

        int userTypeCode = application.getUserTypeCode(); // user type 5 is treated as a salesman
        // First tries a list already held in storage under the class name. Only when that lookup
        // throws ObjectNotFoundException does it query again with an OID criterion equal to the
        // authorized user's id.
        if (userTypeCode == 5) {
            try {
                distributorList = (DistributorList) objectStorage.get(compass.aurora.business.DistributorList.class.getName());
            } catch (ObjectNotFoundException e) {
                int salesManId = objectStorage.getAuthorizedUser().getOid().toInt();
                AuCriteria criteria = new AuCriteria();
                criteria.setCriterion("OID", salesManId);
                distributorList = (DistributorList) objectStorage.get(compass.aurora.business.DistributorList.class.getName(), criteria);
            }
        } else {
            // Any other user type fetches the list keyed by OID.POSITIVE, with no criterion tied
            // to the user.
            distributorList = (DistributorList) objectStorage.get(DistributorList.class.getName(), OID.POSITIVE);
        }

        return distributorList;
    }

}
