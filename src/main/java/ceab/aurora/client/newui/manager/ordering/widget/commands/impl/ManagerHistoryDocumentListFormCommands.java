/*
 * Holds the action that opens the detail form for one selected history document. The action
 * requires a single selection in its widget and reads the selected HistoryDocumentObjectModel. It
 * passes that model's document id and index name as an AuCriteria filter to a CommandSwitchForm,
 * together with the target form name and root-level name.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.ordering.data.model.HistoryDocumentObjectModel;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerHistoryDocumentForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerHistoryDocumentListFormCommands {
    public static class GetHistoryDocumentDetail extends BaseAction {
        /**
         * Widget that both controls the action through the selection checker and supplies the
         * selected object.
         */
        private GenericWidget widget;

        public GetHistoryDocumentDetail(Director director, GenericWidget widget) {
            super(
                    GETHISTORYDOCUMENTDETAIL,
                    "Детали",
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Детали",
                    null,
                    null,
                    director);

            setActionCode(0);
            this.widget = widget;

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // A SINGLE_SELECTION check on the widget controls availability, matching the single
            // object that getSelectedObject reads in doIt.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);

            commandSwitchForm.putParameter("param_form_name", ManagerHistoryDocumentForm.class.getName() + "#" + "Просмотр данных записи");

            // The cast fails with ClassCastException if the widget holds another model type.
            HistoryDocumentObjectModel selectedObject = (HistoryDocumentObjectModel) widget.getSelectedObject();

            AuCriteria criteria = new AuCriteria();
            // The document id and the index name together identify the record that the detail form
            // filters on.
            criteria.setCriterion("ElasticDocumentId", selectedObject.getDocumentID());
            criteria.setCriterion("ElasticIndexName", selectedObject.getIndexName());
            commandSwitchForm.putParameter("param_filter", criteria);
            commandSwitchForm.putParameter("param_root_level_name", "Просмотр истории изменений");
            // Dispatches the switch only after all the parameters above are in place.
            commandSwitchForm.actionPerformed(null);
        }
    }

    public static final String GETHISTORYDOCUMENTDETAIL = "GETHISTORYDOCUMENTDETAIL";
}
