/*
 * Configures the main form for this manager variant on top of ManagerFormDirector. setupActions
 * adds order, quota and claim commands, news commands including declarations, and help redirects.
 * makeClientSpecificMenu then looks those actions up by the same keys and arranges them into
 * menus. All seven menus it creates go into authorizedOnlyMenus. The form parameters storage is a
 * ManagerFormParametersStorage.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.ManagerFormParametersStorage;
import ceab.aurora.client.newui.widget.commands.impl.HelpCommands;
import ceab.aurora.client.newui.widget.commands.impl.ManagerCommands;
import ceab.aurora.client.newui.widget.commands.impl.NewsCommands;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import jiconfont.icons.FontAwesome;

public class AsmFormDirector extends ManagerFormDirector
{

    public AsmFormDirector(UiNode appNode)
    {
        super(appNode);
    }

    @Override
    protected void makeClientSpecificMenu(JMenuBar mainMenu)
    {
        // Menu items are looked up by the keys setupActions registers, so renaming a key requires
        // changing it in both methods.
        JMenu mOrder = UiUtils.createMenuItem(mainMenu, "Заказ", FontAwesome.CUBE);
        UiUtils.addMenuItem(mOrder, getAction("inquires_and_orders"));
        UiUtils.addMenuItem(mOrder, getAction("quotas"));
        authorizedOnlyMenus.add(mOrder);

        JMenu mClaims = UiUtils.createMenuItem(mainMenu, "Претензии", FontAwesome.EXCLAMATION_TRIANGLE);
        UiUtils.addMenuItem(mClaims, getAction("CLAIMS"));
        authorizedOnlyMenus.add(mClaims);

        // This menu and the next two get no items here; they are still created and added to
        // authorizedOnlyMenus.
        JMenu mStock = UiUtils.createMenuItem(mainMenu, "Склад", FontAwesome.CUBES);
        authorizedOnlyMenus.add(mStock);

        JMenu mReporting = UiUtils.createMenuItem(mainMenu, "Compass", FontAwesome.GRADUATION_CAP);
        authorizedOnlyMenus.add(mReporting);

        JMenu mFinance = UiUtils.createMenuItem(mainMenu, "Расчеты", FontAwesome.FILE_TEXT);
        authorizedOnlyMenus.add(mFinance);


        JMenu mInfoSupport = UiUtils.createMenuItem(mainMenu, "Информационная поддержка", FontAwesome.INFO_CIRCLE);
        UiUtils.addMenuItem(mInfoSupport, getAction("open_news"));
        UiUtils.addMenuItem(mInfoSupport, getAction("open_documents"));
        // This menu adds "open_declarations", which the admin variant does not have.
        UiUtils.addMenuItem(mInfoSupport, getAction("open_declarations"));
        authorizedOnlyMenus.add(mInfoSupport);

        JMenu mHelp = UiUtils.createMenuItem(mainMenu, "Справка", FontAwesome.QUESTION_CIRCLE);
        UiUtils.addMenuItem(mHelp, getAction("REDIRECT_TO_USER_GUIDE"));
        UiUtils.addMenuItem(mHelp, getAction("REDIRECT_TO_SUPPORT"));
        UiUtils.addMenuItem(mHelp, getAction("REDIRECT_TO_MARS_SITE"));
        authorizedOnlyMenus.add(mHelp);
    }

    @Override
    public void setupActions()
    {
        // Runs first so the inherited manager actions exist before the commands below are added.
        super.setupActions();

        ManagerCommands managerCommands = new ManagerCommands(this);
        addAction(managerCommands.getCommand("inquires_and_orders"));
        addAction(managerCommands.getCommand("quotas"));
        addAction(managerCommands.getCommand("CLAIMS"));

        NewsCommands newsCommands = new NewsCommands(this);
        addAction(newsCommands.getCommand("open_news"));
        addAction(newsCommands.getCommand("open_documents"));
        addAction(newsCommands.getCommand("open_declarations"));

        HelpCommands helpCommands = new HelpCommands(this);
        addAction(helpCommands.getCommand("REDIRECT_TO_USER_GUIDE"));
        addAction(helpCommands.getCommand("REDIRECT_TO_SUPPORT"));
        addAction(helpCommands.getCommand("REDIRECT_TO_MARS_SITE"));
    }

    /**
     * Left empty, so nothing is released when the form is destroyed.
     */
    @Override
    public void destroy()
    {

    }

    @Override
    protected void buildFormsParametersStorageDelegate() {
        // Supplies the manager parameters storage as this form's delegate.
        formsParametersStorageDelegate = new ManagerFormParametersStorage();

    }
}
