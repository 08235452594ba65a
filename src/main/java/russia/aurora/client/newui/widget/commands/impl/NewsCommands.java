/*
 * Builds three actions that open the same news list form, each with a different bit filter, and
 * keeps them in a map keyed by their names. Each action's doIt calls openForm, which configures a
 * CommandSwitchForm with the form's class name and local id, a root section name and an AuCriteria
 * filter, then runs it at once with invokeManually.
 */
package russia.aurora.client.newui.widget.commands.impl;

import core.aurora.service.AuCriteria;

import java.util.HashMap;
import java.util.Map;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.is.widget.impl.NewsListForm;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.service.Glossary;

/**
 * Набор команд для вызова форм новостей, документов и деклараций
 */
public class NewsCommands {
    public static final String OPEN_NEWS = "open_news";

    public static final String OPEN_DOCUMENTS = "open_documents";

    public static final String OPEN_DECLARATIONS = "open_declarations";

    // команды по их именам
    private Map commands;

    private Director director;


    public NewsCommands(Director director) {
        commands = new HashMap();
        this.director = director;
        commands.put(OPEN_NEWS, new OpenNewsListForm(director));
        commands.put(OPEN_DOCUMENTS, new OpenDocumentsListForm(director));
        commands.put(OPEN_DECLARATIONS, new OpenDeclarationsListForm(director));
    }

    /**
     * @return команда с переданным именем
     */
    public BaseAction getCommand(String name) {
        // Only a null director passed to the constructor triggers the exception; for an unknown
        // name the map lookup returns null and that null is returned.
        if (director != null) {
            return (BaseAction) commands.get(name);
        } else {
            throw new UnsupportedOperationException("Command array must be initialized before using!");
        }
    }

    public class OpenNewsListForm extends BaseAction {
        public OpenNewsListForm(Director director) {
            super(OPEN_NEWS, Glossary.get("glossary.button.news"), UiUtils.createDefaultIcon(FontAwesome.NEWSPAPER_O), "Открыть новости", null, null, director);
        }

        @Override
        protected void doIt() throws Exception {
            // Passes 0 as the criteria bit; the documents and declarations commands pass 2 and 4
            // to the same form.
            openForm(director, formNode, 0);
        }
    }

    public class OpenDocumentsListForm extends BaseAction {
        public OpenDocumentsListForm(Director director) {
            super(OPEN_DOCUMENTS, Glossary.get("glossary.button.documents"), UiUtils.createDefaultIcon(FontAwesome.NEWSPAPER_O), "Открыть документы", null, null, director);
        }

        @Override
        protected void doIt() throws Exception {
            openForm(director, formNode, 2);
        }
    }

    public class OpenDeclarationsListForm extends BaseAction {
        public OpenDeclarationsListForm(Director director) {
            super(OPEN_DECLARATIONS, Glossary.get("glossary.button.declarations"), UiUtils.createDefaultIcon(FontAwesome.NEWSPAPER_O), "Открыть декларации", null, null, director);
        }

        @Override
        protected void doIt() throws Exception {
            openForm(director, formNode, 4);
        }
    }

    /**
     * formNode becomes the switch command's source, so a newly created form is attached under it
     * as a child node.
     */
    private static void openForm(Director director, UiNode formNode, int subformBit) {
        CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
        // The form name joins the class name and the glossary id with #, which CommandSwitchForm
        // splits back into class and local id; a # inside the glossary text would cut the id
        // short.
        commandSwitchForm.putParameter(CommandSwitchForm.PARAM_FORM_NAME, NewsListForm.class.getName() + "#" + Glossary.get("glossary.forms.news_commands.news_list_form"));
        commandSwitchForm.putParameter(CommandSwitchForm.PARAM_ROOT_LEVEL_NAME, "Информационная поддержка");

        AuCriteria criteria = new AuCriteria("CRITERIA_BIT", Integer.valueOf(subformBit));

        commandSwitchForm.putParameter(CommandSwitchForm.PARAM_FILTER, criteria);
        commandSwitchForm.invokeManually();
    }
}
