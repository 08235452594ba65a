/*
 * Sets up the manager's client. setupActions registers named commands from the manager, news and
 * help command factories, and makeClientSpecificMenu builds the menu bar by looking up those same
 * names with getAction; every key used in the menu is registered in setupActions. Each top-level
 * menu built here, and the direct-delivery submenu, is added to the inherited authorizedOnlyMenus
 * list. A manager-specific parameters storage is plugged in as the forms' storage delegate, and a
 * static helper loads the user's distributor list from the application's object storage.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.business.DistributorList;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.ManagerFormParametersStorage;
import ceab.aurora.client.newui.widget.commands.impl.HelpCommands;
import ceab.aurora.client.newui.widget.commands.impl.ManagerCommands;
import ceab.aurora.client.newui.widget.commands.impl.NewsCommands;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import jiconfont.icons.FontAwesome;

public class ManagerFormDirector extends FormDirector {

    public ManagerFormDirector(UiNode appNode) {
        super(appNode);
    }

    @Override
    protected void makeClientSpecificMenu(JMenuBar mainMenu) {
        JMenu mOrder = UiUtils.createMenuItem(mainMenu, "Заказ", FontAwesome.CUBE);
        UiUtils.addMenuItem(mOrder, getAction("inquires_and_orders"));
        UiUtils.addMenuItem(mOrder, getAction("quotas"));
        UiUtils.addMenuItem(mOrder, getAction("import_quotas"));
        // Menus are collected in the inherited authorizedOnlyMenus list as they are built.
        authorizedOnlyMenus.add(mOrder);

        // The direct-delivery submenu hangs under the order menu but is also added to
        // authorizedOnlyMenus on its own.
        JMenu mDD = UiUtils.createSubMenu(mOrder, "Прямые поставки", FontAwesome.TRUCK);
        UiUtils.addMenuItem(mDD, getAction("get_dd_lists"));
        UiUtils.addMenuItem(mDD, getAction("get_dd_distributor_list"));
        authorizedOnlyMenus.add(mDD);

        JMenu mClaims = UiUtils.createMenuItem(mainMenu, "Претензии", FontAwesome.EXCLAMATION_TRIANGLE);
        UiUtils.addMenuItem(mClaims, getAction("CLAIMS"));
        authorizedOnlyMenus.add(mClaims);

        JMenu mSScr = UiUtils.createMenuItem(mainMenu, "Рассылка", FontAwesome.ENVELOPE_OPEN);
        UiUtils.addMenuItem(mSScr, getAction("CREATE_OR_EDIT_SALESMAN"));
        authorizedOnlyMenus.add(mSScr);

        JMenu mMD = UiUtils.createMenuItem(mainMenu, "Мастер данные", FontAwesome.DATABASE);
        UiUtils.addMenuItem(mMD, getAction("product_group_list"));
        UiUtils.addMenuItem(mMD, getAction("product_list"));
        mMD.addSeparator();
        UiUtils.addMenuItem(mMD, getAction("distributor_type_list"));
        UiUtils.addMenuItem(mMD, getAction("PRICE_LIST"));
        UiUtils.addMenuItem(mMD, getAction("DISTRIBUTORS"));
        mMD.addSeparator();
        // This product-permissions submenu is not put into authorizedOnlyMenus itself; only its
        // parent master-data menu is.
        JMenu mMatDet = UiUtils.createSubMenu(mMD, "Разрешения продуктов", FontAwesome.CHECK_SQUARE_O);
        UiUtils.addMenuItem(mMatDet, getAction("GET_MD_SOLD_SHIP_LIST"));
        UiUtils.addMenuItem(mMatDet, getAction("GET_MD_PRICE_PLANT_LIST"));
        UiUtils.addMenuItem(mMatDet, getAction("GET_MD_PRICETYPE_LIST"));
        UiUtils.addMenuItem(mMatDet, getAction("GET_MD_DISTRCHANNEL_PLANT_LIST"));
        UiUtils.addMenuItem(mMatDet, getAction("GET_MD_PLANT_LIST"));
        UiUtils.addMenuItem(mMatDet, getAction("GET_MD_DISTR_CHANNEL_LIST"));
        UiUtils.addMenuItem(mMatDet, getAction("GET_MD_SALES_ORG_LIST"));
        mMatDet.addSeparator();
        UiUtils.addMenuItem(mMatDet, getAction("TO_MD_RECONCILIATION_FORM"));
        authorizedOnlyMenus.add(mMD);

        JMenu mMatDetControl = UiUtils.createMenuItem(mainMenu, "Разрешения", FontAwesome.CHECK_SQUARE_O);
        UiUtils.addMenuItem(mMatDetControl, getAction("CREATE_MATDET"));
        // Adding this menu to the list before its last two items makes no difference, because the
        // list holds the same menu object and that object gains the items afterwards.
        authorizedOnlyMenus.add(mMatDetControl);
        UiUtils.addMenuItem(mMatDetControl, getAction("AVAILABLE_MATERIALS"));
        UiUtils.addMenuItem(mMatDetControl, getAction("MATDET_HISTORY"));

        JMenu mInfoSupport = UiUtils.createMenuItem(mainMenu, "Информационная поддержка", FontAwesome.INFO_CIRCLE);
        UiUtils.addMenuItem(mInfoSupport, getAction("open_news"));
        UiUtils.addMenuItem(mInfoSupport, getAction("open_documents"));
        UiUtils.addMenuItem(mInfoSupport, getAction("open_declarations"));
        authorizedOnlyMenus.add(mInfoSupport);

        JMenu mMonitoring = UiUtils.createMenuItem(mainMenu, "Мониторинг", FontAwesome.BINOCULARS);
        UiUtils.addMenuItem(mMonitoring, getAction("GET_IDOCS_LIST"));
        UiUtils.addMenuItem(mMonitoring, getAction("PRICE_REPROCESSING"));
        authorizedOnlyMenus.add(mMonitoring);

        JMenu mHelp = UiUtils.createMenuItem(mainMenu, "Справка", FontAwesome.QUESTION_CIRCLE);
        UiUtils.addMenuItem(mHelp, getAction("REDIRECT_TO_USER_GUIDE"));
        UiUtils.addMenuItem(mHelp, getAction("REDIRECT_TO_SUPPORT"));
        UiUtils.addMenuItem(mHelp, getAction("REDIRECT_TO_MARS_SITE"));
        authorizedOnlyMenus.add(mHelp);
    }

    @Override
    public void setupActions() {
        super.setupActions();
        ManagerCommands managerCommands = new ManagerCommands(this);
        addAction(managerCommands.getCommand("inquires_and_orders"));
        addAction(managerCommands.getCommand("quotas"));
        addAction(managerCommands.getCommand("import_quotas"));

        addAction(managerCommands.getCommand("CLAIMS"));

        addAction(managerCommands.getCommand("get_dd_lists"));
        addAction(managerCommands.getCommand("get_dd_distributor_list"));

        addAction(managerCommands.getCommand("product_group_list"));
        addAction(managerCommands.getCommand("product_list"));
        addAction(managerCommands.getCommand("distributor_type_list"));
        addAction(managerCommands.getCommand("PRICE_LIST"));
        addAction(managerCommands.getCommand("DISTRIBUTORS"));

        // These are registered in a different order from their menu items; menu order comes from
        // the addMenuItem calls, not from the order here.
        addAction(managerCommands.getCommand("GET_MD_PLANT_LIST"));
        addAction(managerCommands.getCommand("GET_MD_PRICETYPE_LIST"));
        addAction(managerCommands.getCommand("GET_MD_DISTR_CHANNEL_LIST"));
        addAction(managerCommands.getCommand("GET_MD_SALES_ORG_LIST"));
        addAction(managerCommands.getCommand("GET_MD_PRICE_PLANT_LIST"));
        addAction(managerCommands.getCommand("GET_MD_DISTRCHANNEL_PLANT_LIST"));
        addAction(managerCommands.getCommand("GET_MD_SOLD_SHIP_LIST"));
        addAction(managerCommands.getCommand("TO_MD_RECONCILIATION_FORM"));

        addAction(managerCommands.getCommand("CREATE_MATDET"));
        addAction(managerCommands.getCommand("AVAILABLE_MATERIALS"));
        addAction(managerCommands.getCommand("MATDET_HISTORY"));

        // News and help commands come from separate factories, and each factory is also given this
        // director.
        NewsCommands newsCommands = new NewsCommands(this);
        addAction(newsCommands.getCommand("open_news"));
        addAction(newsCommands.getCommand("open_documents"));
        addAction(newsCommands.getCommand("open_declarations"));

        addAction(managerCommands.getCommand("GET_IDOCS_LIST"));
        addAction(managerCommands.getCommand("PRICE_REPROCESSING"));


        addAction(managerCommands.getCommand("CREATE_OR_EDIT_SALESMAN"));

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
     * Chooses how to load the list by the application's user type code. Exceptions from the
     * storage, except an ObjectNotFoundException in the first lookup for type 5, are passed to the
     * caller.
     */
    public static DistributorList getAvailableDistributorList() throws AuException {
        Application application = AuToolkit.getApplication();
        ObjectStorage objectStorage = application.getObjectStorage();
        int userTypeCode = application.getUserTypeCode();
        DistributorList distributorList;
        // For user type 5, the list is first looked up by class name alone. Only if that lookup
        // throws ObjectNotFoundException is it fetched with a criterion tied to the signed-in
        // user.
        if (userTypeCode == 5) {
            try {
                distributorList = (DistributorList) objectStorage.get(DistributorList.class.getName());
            } catch (ObjectNotFoundException e) {
                // The authorized user's OID is converted to an int and used as the value of the
                // OID criterion.
                int salesManId = objectStorage.getAuthorizedUser().getOid().toInt();
                AuCriteria criteria = new AuCriteria();
                criteria.setCriterion("OID", salesManId);
                distributorList = (DistributorList) objectStorage.get(DistributorList.class.getName(), criteria);
            }
        } else {
            // Every other user type loads the list by class name with OID.POSITIVE.
            distributorList = (DistributorList) objectStorage.get(DistributorList.class.getName(), OID.POSITIVE);
        }
        return distributorList;
    }
}
