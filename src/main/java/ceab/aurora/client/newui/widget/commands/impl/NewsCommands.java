/*
 * Registers three actions under string keys, and callers fetch them by name through getCommand.
 * Every action opens the same news list form through openForm and differs only in the integer it
 * passes as CRITERIA_BIT: 0 for news, 2 for documents, 4 for declarations. openForm puts the form
 * name, root level name and filter into a CommandSwitchForm and only then calls invokeManually.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.is.widget.impl.NewsListForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import java.util.HashMap;
import java.util.Map;

import jiconfont.icons.FontAwesome;

/**
 * Обработчики, относящиеся к новостям
 *
 */
public class NewsCommands {

    /**
     * Raw map from command name to action; names not put in the constructor return null from
     * getCommand.
     */
    private Map commands = new HashMap();

    private Director director;

    public static final String OPEN_NEWS = "open_news";
    public static final String OPEN_DOCUMENTS = "open_documents";
    public static final String OPEN_DECLARATIONS = "open_declarations";

    public NewsCommands(Director director) {
        this.director = director;

        //При добавлении нового действия обязательно добавьте его в hashtable!
        commands.put(OPEN_NEWS, new OpenNewsListForm(director));
        commands.put(OPEN_DOCUMENTS, new OpenDocumentsListForm(director));
        // Each key must match the name passed to the action's super constructor.
        commands.put(OPEN_DECLARATIONS, new OpenDeclarationsListForm(director));
    }

    public BaseAction getCommand(String commandName) {
        // Only a null director is rejected; the stored value is cast to BaseAction.
        if (this.director == null) throw new UnsupportedOperationException("Command array must be initialized before using!");
        return (BaseAction) commands.get(commandName);
    }

    public class OpenNewsListForm extends BaseAction {
        public OpenNewsListForm(Director director) {
            super(OPEN_NEWS, Glossary.get("glossary.button.news"), UiUtils.createDefaultIcon(FontAwesome.NEWSPAPER_O), "Открыть новости", null, null, director);
        }

        protected void doIt() throws Exception {
            // formNode is not declared in this class, so it comes from the BaseAction hierarchy; 0
            // is the CRITERIA_BIT value for this list.
            NewsCommands.openForm(director, formNode, 0);
        }
    }

    public class OpenDocumentsListForm extends BaseAction {
        public OpenDocumentsListForm(Director director) {
            super(OPEN_DOCUMENTS, Glossary.get("glossary.button.documents"), UiUtils.createDefaultIcon(FontAwesome.NEWSPAPER_O), "Открыть документы", null, null, director);
        }

        protected void doIt() throws Exception {
            NewsCommands.openForm(director, formNode, 2);
        }
    }

    public class OpenDeclarationsListForm extends BaseAction {
        public OpenDeclarationsListForm(Director director) {
            super(OPEN_DECLARATIONS, Glossary.get("glossary.button.declarations"), UiUtils.createDefaultIcon(FontAwesome.NEWSPAPER_O), "Открыть декларации", null, null, director);
        }

        protected void doIt() throws Exception {
            NewsCommands.openForm(director, formNode, 4);
        }
    }

    /**
     * Static so that all three inner actions share it; each call creates a new CommandSwitchForm.
     */
    private static void openForm(Director director, UiNode formNode, int subformBit) {
        CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
        // The form name parameter is the class name followed by "#" and a display label.
        commandSwitchForm.putParameter(LoadModalFormCommand.PARAM_FORM_NAME, NewsListForm.class.getName() + "#Новости");
        commandSwitchForm.putParameter(LoadModalFormCommand.PARAM_ROOT_LEVEL_NAME, "Информационная поддержка");
        // The bit value becomes the filter criterion, which is the only thing that separates the
        // three lists.
        AuCriteria criteria = new AuCriteria("CRITERIA_BIT", subformBit);
        commandSwitchForm.putParameter(LoadModalFormCommand.PARAM_FILTER, criteria);
        // Called last, after every parameter has been put.
        commandSwitchForm.invokeManually();
    }

}
