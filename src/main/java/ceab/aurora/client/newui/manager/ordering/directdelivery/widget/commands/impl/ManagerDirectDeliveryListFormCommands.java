/*
 * Defines the three actions of the direct-delivery list dialog: Create, Ok (shown as edit) and
 * Close. In doIt, each one closes the modal dialog by casting formNode to DialogForm and calling
 * destroyModal with a null result. Create and Ok also override onSuccess. There they build a
 * CommandSwitchForm on the dialog's parent node and open ManagerDirectDeliveryCreateForm with four
 * parameters. Create passes a fresh DDTemplateModel as the filter. Ok passes the row selected in
 * the list grid, so Ok carries a checker that requires a single selection in that grid.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DDTemplateModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl.ManagerDirectDeliveryCreateForm;
import ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl.ManagerDirectDeliveryListForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerDirectDeliveryListFormCommands {
    /**
     * Action keys passed as the first constructor argument. A director can fetch a registered
     * action by this string through getAction.
     */
    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";
    public static final String CREATE = "CREATE";

    public static class Create extends BaseAction {
        public Create(Director director) {
            super(CREATE, "Создать",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT, 14f, UIManager.getColor("Widget.headerTextColor")), "Создать прямую поставку", null, null,
                    director);
            // Create and Ok both use action code 106, while Close uses 0.
            setActionCode(106);
        }

        /**
         * The cast requires formNode to be a DialogForm; any other node type throws
         * ClassCastException here.
         */
        @Override
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }

        @Override
        protected void onSuccess(Object result) {
            // The switch targets the dialog's parent node, so the new form opens in that node
            // rather than in the dialog being closed.
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode.getParentNode());
            // The form name is the class name, then '#', then a title. Create and Ok open the same
            // form class and differ only in this title and in the filter they pass.
            commandSwitchForm.putParameter("param_form_name", ManagerDirectDeliveryCreateForm.class.getName()+"#Создать список");
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            // A new model built from DDTemplateModel.NEW_MODEL is passed instead of a grid row,
            // because nothing is selected when a list is being created.
            commandSwitchForm.putParameter("param_filter", new DDTemplateModel(DDTemplateModel.NEW_MODEL));
            commandSwitchForm.putParameter("param_root_level_name","Прямые поставки");
            commandSwitchForm.invokeManually();
        }
    }

    public static class Ok extends BaseAction {
        private GridWidget gridWidget;

        /**
         * Uses formNode in the constructor, so the form's children must already be registered when
         * this action is built.
         */
        public Ok(Director director) {
            super(OK, "Редактировать",
                    UiUtils.createDefaultIcon(FontAwesome.PENCIL_SQUARE, 11f, UIManager.getColor("Widget.headerTextColor")), "Редактировать прямую поставку", null, null,
                    director);
            setActionCode(106);
            // Looks up the grid under the name the list form publishes in a static field. If no
            // child is stored under that name, gridWidget holds null.
            gridWidget = (GridWidget) formNode.getChildrens().get(ManagerDirectDeliveryListForm.GRID_WIDGET_NAME);
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The single-selection checker gates this action, so onSuccess can rely on
            // getSelectedObject returning the one chosen row.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, gridWidget));
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }

        @Override
        protected void onSuccess(Object result) {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode.getParentNode());
            commandSwitchForm.putParameter("param_form_name", ManagerDirectDeliveryCreateForm.class.getName()+"#Редактировать список");
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            // The selected template row becomes the filter, so the create form opens on that
            // existing list.
            commandSwitchForm.putParameter("param_filter", gridWidget.getSelectedObject());
            commandSwitchForm.putParameter("param_root_level_name","Прямые поставки");
            commandSwitchForm.invokeManually();
        }
    }

    public static class Close extends BaseAction {

        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")), "Отмена", null, null,
                    director);
            setActionCode(0);
        }

        /**
         * Close does not override onSuccess, so it only closes the dialog.
         */
        @Override
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }
    }
}
