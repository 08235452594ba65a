/*
 * Configures the administrator's main form. setupActions first registers the base actions, then
 * the news, user/template and help commands. makeClientSpecificMenu places those actions under
 * three menus by looking each one up with the same key it was registered under. Every menu it
 * creates is added to authorizedOnlyMenus. The form parameters storage is an
 * AdminFormParametersStorage.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.AdminFormParametersStorage;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.commands.impl.AdminCommands;
import ceab.aurora.client.newui.widget.commands.impl.HelpCommands;
import ceab.aurora.client.newui.widget.commands.impl.NewsCommands;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import jiconfont.icons.FontAwesome;

public class AdminFormDirector extends FormDirector
{
    public AdminFormDirector(UiNode appNode)
    {
        super(appNode);
    }

    @Override
    protected void makeClientSpecificMenu(JMenuBar mainMenu)
    {


        // Each getAction key here must match a key that setupActions registers, or the menu gets
        // whatever getAction returns for an unknown key.
        JMenu mUserList = UiUtils.createMenuItem(mainMenu, "Пользователи", FontAwesome.USERS);
        UiUtils.addMenuItem(mUserList, getAction("USERS"));
        UiUtils.addMenuItem(mUserList, getAction(AdminCommands.TEMPLATES));
        // Added to authorizedOnlyMenus, as are the other two menus below.
        authorizedOnlyMenus.add(mUserList);

        JMenu mInfoSupport = UiUtils.createMenuItem(mainMenu, "Информационная поддержка", FontAwesome.INFO_CIRCLE);
        UiUtils.addMenuItem(mInfoSupport, getAction("open_news"));
        UiUtils.addMenuItem(mInfoSupport, getAction("open_documents"));
        authorizedOnlyMenus.add(mInfoSupport);

        JMenu mHelp = UiUtils.createMenuItem(mainMenu, "Справка", FontAwesome.QUESTION_CIRCLE);
        UiUtils.addMenuItem(mHelp, getAction("REDIRECT_TO_USER_GUIDE"));
        UiUtils.addMenuItem(mHelp, getAction("REDIRECT_TO_SUPPORT"));
        UiUtils.addMenuItem(mHelp, getAction("REDIRECT_TO_MARS_SITE"));
        authorizedOnlyMenus.add(mHelp);
    }

    @Override
    protected void buildFormsParametersStorageDelegate()
    {
        // Replaces the storage delegate with the admin-specific parameters storage.
        formsParametersStorageDelegate = new AdminFormParametersStorage();
    }

    @Override
    public void setupActions()
    {
        // Runs first so the base form actions exist before the admin-specific ones are added.
        super.setupActions();
        NewsCommands newsCommands = new NewsCommands(this);
        addAction(newsCommands.getCommand("open_news"));
        addAction(newsCommands.getCommand("open_documents"));

        AdminCommands adminCommands = new AdminCommands(this);
        addAction(adminCommands.getCommand("USERS"));
        addAction(adminCommands.getCommand(AdminCommands.TEMPLATES));


        HelpCommands helpCommands = new HelpCommands(this);
        addAction(helpCommands.getCommand("REDIRECT_TO_USER_GUIDE"));
        addAction(helpCommands.getCommand("REDIRECT_TO_SUPPORT"));
        addAction(helpCommands.getCommand("REDIRECT_TO_MARS_SITE"));
    }
}
