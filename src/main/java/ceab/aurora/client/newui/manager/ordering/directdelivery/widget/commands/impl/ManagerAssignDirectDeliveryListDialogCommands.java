/*
 * Actions for a modal dialog that picks one direct-delivery template from a grid. Ok reads the
 * single selected row, has the dialog's transformer build a result from it, and closes the modal
 * with that result. Close closes the modal with null, which is how a cancel differs from a
 * confirmed choice.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.impl.ManagerAssignDirectDeliveryListDialogTransformer;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DDTemplateModel;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerAssignDirectDeliveryListDialogCommands {

    /**
     * Action identifiers passed to the base constructors; the button labels themselves come from
     * the glossary.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    public static class Ok extends BackgroundAction {

        /**
         * Obtained from the director in the constructor, so the director must be a WidgetDirector
         * whose transformer is this dialog's transformer type, or construction fails with a
         * ClassCastException.
         */
        private ManagerAssignDirectDeliveryListDialogTransformer transformer;
        private GridWidget gridWidget;
        private DDTemplateModel selectedModel;

        public Ok(Director dir, GridWidget gridWidget) {

            super(OK,
                    Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11f, UIManager.getColor("Widget.headerTextColor")),
                    "Назначить список разрешений - дистрибьютору", null, null, dir);
            this.setActionCode(0);
            this.gridWidget = gridWidget;
            // The single-selection checker gates the action, so doIt can cast the grid's selected
            // object to DDTemplateModel.
            ActionCheckerImpl checker = new ActionCheckerImpl();
            checker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, gridWidget));
            this.setChecker(checker);
            this.transformer = ((ManagerAssignDirectDeliveryListDialogTransformer) ((WidgetDirector) dir).getTransformer());
        }

        @Override
        protected void doIt() throws Exception {
            selectedModel = (DDTemplateModel) gridWidget.getSelectedObject();
            // prepareResult must run before getResult, since the value handed to destroyModal is
            // read from the transformer only after it has been prepared from the chosen row.
            transformer.prepareResult(selectedModel);
            ((DialogForm) formNode).destroyModal(transformer.getResult());
        }
    }

    public static class Close extends BaseAction {

        public Close(Director dir) {
            super(CANCEL,
                    Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")),
                    "Отменить", null, null, dir);
            this.setActionCode(0);
        }

        /**
         * Closing with null carries no result, so an opener that tests the result's type treats it
         * as nothing chosen.
         */
        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }

}
