/*
 * A name-to-action registry for the administration menu: the constructor creates one action for
 * each key, USERS and TEMPLATES, bound to the given director, and getCommand looks them up. Each
 * action, when run, opens a screen by handing a form class name and a root level name to a
 * CommandSwitchForm and firing it. Both screens therefore go through the same switching path and
 * differ only in the parameters passed.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.widget.impl.UserAccountSelectionForm;
import ceab.aurora.client.newui.admin.users.widget.impl.UserRightsTemplatesListForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;

import java.util.HashMap;
import java.util.Map;

import jiconfont.icons.FontAwesome;

public class AdminCommands {

    /**
     * Raw map from command key to its BaseAction, filled once in the constructor; a key that was
     * never put makes getCommand return null.
     */
    private Map commands = new HashMap();

    private Director director;

    public static final String USERS = "USERS";

    public AdminCommands(Director director) {
        this.director = director;
        commands.put(USERS, new OpenUserAccountsForm(director));
        commands.put(TEMPLATES, new OpenUserRightsTemplatesForm(director));
    }

    public BaseAction getCommand(String commandName) {
        // The check is on the director rather than the map, so constructing with a null director
        // still fills the map, but every lookup then throws.
        if(director == null) throw new UnsupportedOperationException("Command array must be initialized before using!");
        return (BaseAction) commands.get(commandName);
    }

    @SuppressWarnings("serial")
    public class OpenUserAccountsForm extends BaseAction {

        public OpenUserAccountsForm (Director director) {
            super(
                USERS,
                "Учетные записи пользователей",
                UiUtils.createDefaultIcon(FontAwesome.USERS),
                "Учетные записи пользователей",
                null,
                null,
                director
            );
            setActionCode(9);
        }

        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);

            // The form name is the form's class name followed by '#' and the title text, packed
            // into a single string parameter.
            commandSwitchForm.putParameter("param_form_name",UserAccountSelectionForm.class.getName()+"#Учетные записи пользователей");
            commandSwitchForm.putParameter("param_root_level_name","Пользователи");

            commandSwitchForm.actionPerformed(null);
        }
    }
	
	public static String TEMPLATES = "TEMPLATES";

    @SuppressWarnings("serial")
    public class OpenUserRightsTemplatesForm extends BaseAction {

        public OpenUserRightsTemplatesForm (Director director) {
            super(
                TEMPLATES,
                "Шаблоны прав",
                UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE),
                "Шаблоны пользователей и групп пользователей",
                null,
                null,
                director
            );
            setActionCode(13);
        }

        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);

            // This is the same root level name the accounts screen uses, so both screens open
            // under the same root level.
            commandSwitchForm.putParameter("param_form_name",UserRightsTemplatesListForm.class.getName()+"#Шаблоны прав пользователей");
            commandSwitchForm.putParameter("param_root_level_name","Пользователи");

            commandSwitchForm.actionPerformed(null);
        }
    }
}
