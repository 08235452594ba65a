package russia.aurora.client.newui.widget.impl;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.widget.FormDirector;
import russia.aurora.client.newui.widget.FormsParametersStorageImpl;
import russia.aurora.client.newui.widget.commands.impl.NewsCommands;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import jiconfont.icons.FontAwesome;

/**
 * Director of the administrator applet: the information support menu opens the news and the
 * documents lists.
 */
public class AdminFormDirector extends FormDirector
{
    public AdminFormDirector(UiNode appNode)
    {
        super(appNode);
    }

    @Override
    protected void makeClientSpecificMenu(JMenuBar mainMenu)
    {
        // The menu is added to authorizedOnlyMenus, which marks it as restricted to authorized users.
        JMenu mInfoSupport = UiUtils.createMenuItem(mainMenu, "Информационная поддержка", FontAwesome.INFO_CIRCLE);
        // getAction finds only actions registered in setupActions, so only news and documents
        // appear in this menu. The declarations command is never registered.
        UiUtils.addMenuItem(mInfoSupport, getAction(NewsCommands.OPEN_NEWS));
        UiUtils.addMenuItem(mInfoSupport, getAction(NewsCommands.OPEN_DOCUMENTS));
        authorizedOnlyMenus.add(mInfoSupport);
    }

    @Override
    protected void buildFormsParametersStorageDelegate()
    {
        // The news and documents forms keep their parameters under their own keys.
        formsParametersStorageDelegate = new FormsParametersStorageImpl() {
        };
    }

    @Override
    public void setupActions()
    {
        // Base actions come first, then the news commands that makeClientSpecificMenu looks up by key.
        super.setupActions();
        // Passing this director means getCommand returns commands instead of throwing.
        NewsCommands newsCommands = new NewsCommands(this);
        addAction(newsCommands.getCommand(NewsCommands.OPEN_NEWS));
        addAction(newsCommands.getCommand(NewsCommands.OPEN_DOCUMENTS));
    }
}
