/*
 * Sets up the distributor application. setupActions registers the inquiry, quota and claim
 * commands, then the news and help commands, each under its key. makeClientSpecificMenu builds
 * five menus that look those actions up by the same keys and puts each menu into
 * authorizedOnlyMenus. Form parameters are kept in a DistributorFormParametersStorage.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.DistributorFormParametersStorage;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.commands.impl.DistributorCommands;
import ceab.aurora.client.newui.widget.commands.impl.HelpCommands;
import ceab.aurora.client.newui.widget.commands.impl.NewsCommands;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import jiconfont.icons.FontAwesome;

/**
 * Director of the distributor applet: its menus are the inquiries and orders, the quotas, the
 * claims, the news and documents and the help links, all open only to an authorized user.
 */
public class DistributorFormDirector extends FormDirector
{
    public DistributorFormDirector(UiNode appNode)
    {
        super(appNode);
    }

    /**
     * Each getAction key here has to match a key registered in setupActions. The plain string keys
     * in particular must be spelled the same in both methods.
     */
    @Override
    protected void makeClientSpecificMenu(JMenuBar mainMenu)
    {
        JMenu mOrder = UiUtils.createMenuItem(mainMenu, "Заказ", FontAwesome.CUBE);
        UiUtils.addMenuItem(mOrder, getAction(DistributorCommands.CREATE_INQUIRY));
        UiUtils.addMenuItem(mOrder, getAction(DistributorCommands.CREATE_DD_INQUIRY));
        UiUtils.addMenuItem(mOrder, getAction(DistributorCommands.GET_EDIT_INQUIRYLIST));
        UiUtils.addMenuItem(mOrder, getAction(DistributorCommands.GET_SEND_INQUIRY_LIST));
        UiUtils.addMenuItem(mOrder, getAction(DistributorCommands.TRACK_ORDERS));
        authorizedOnlyMenus.add(mOrder);

        JMenu mQuota = UiUtils.createMenuItem(mainMenu, "Квоты", FontAwesome.FILE_TEXT);
        UiUtils.addMenuItem(mQuota, getAction(DistributorCommands.GET_ACTIVE_QUOTA_LIST));
        UiUtils.addMenuItem(mQuota, getAction(DistributorCommands.GET_ARCHIVE_QUOTA_LIST));
        authorizedOnlyMenus.add(mQuota);

        JMenu mClaims = UiUtils.createMenuItem(mainMenu, "Претензии", FontAwesome.EXCLAMATION_TRIANGLE);
        UiUtils.addMenuItem(mClaims, getAction(DistributorCommands.CREATE_CLAIM));
        UiUtils.addMenuItem(mClaims, getAction(DistributorCommands.OPEN_CLAIMS_LIST));
        authorizedOnlyMenus.add(mClaims);

        JMenu mInfoSupport = UiUtils.createMenuItem(mainMenu, "Информационная поддержка", FontAwesome.INFO_CIRCLE);
        // News, documents and declarations use plain string keys, the same strings passed to
        // NewsCommands in setupActions.
        UiUtils.addMenuItem(mInfoSupport, getAction("open_news"));
        UiUtils.addMenuItem(mInfoSupport, getAction("open_documents"));
        UiUtils.addMenuItem(mInfoSupport, getAction("open_declarations"));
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
        // Fills the inherited formsParametersStorageDelegate with the distributor's own storage.
        formsParametersStorageDelegate = new DistributorFormParametersStorage();
    }

    @Override
    public void setupActions()
    {
        // The base session actions come first; the menu looks the ones below up by key.
        super.setupActions();

        // One DistributorCommands instance supplies all nine distributor commands, each fetched by
        // its constant and registered through addAction.
        DistributorCommands distributorCommands = new DistributorCommands(this);
        addAction(distributorCommands.getCommand(DistributorCommands.CREATE_INQUIRY));
        addAction(distributorCommands.getCommand(DistributorCommands.CREATE_DD_INQUIRY));
        addAction(distributorCommands.getCommand(DistributorCommands.GET_EDIT_INQUIRYLIST));
        addAction(distributorCommands.getCommand(DistributorCommands.GET_SEND_INQUIRY_LIST));
        addAction(distributorCommands.getCommand(DistributorCommands.TRACK_ORDERS));
        addAction(distributorCommands.getCommand(DistributorCommands.GET_ACTIVE_QUOTA_LIST));
        addAction(distributorCommands.getCommand(DistributorCommands.GET_ARCHIVE_QUOTA_LIST));
        addAction(distributorCommands.getCommand(DistributorCommands.CREATE_CLAIM));
        addAction(distributorCommands.getCommand(DistributorCommands.OPEN_CLAIMS_LIST));

        // The keys given to getCommand here are the same strings the menu passes to getAction;
        // renaming one side alone breaks that link.
        NewsCommands newsCommands = new NewsCommands(this);
        addAction(newsCommands.getCommand("open_news"));
        addAction(newsCommands.getCommand("open_documents"));
        addAction(newsCommands.getCommand("open_declarations"));

        // The three help commands back the items of the help menu.
        HelpCommands helpCommands = new HelpCommands(this);
        addAction(helpCommands.getCommand("REDIRECT_TO_USER_GUIDE"));
        addAction(helpCommands.getCommand("REDIRECT_TO_SUPPORT"));
        addAction(helpCommands.getCommand("REDIRECT_TO_MARS_SITE"));
    }
}
