/*
 * Defines the toolbar actions for the distributor selection form: two actions open quota forms for
 * the distributors selected in a grid, and a third clears a stored distributor choice. Each
 * opening action joins the ids of the selected rows into one comma-separated string. It wraps that
 * string in an AuCriteria under DistributorIds and passes it, with a form name and a root-level
 * name, to a CommandSwitchForm, which performs the switch. The archive variant also copies the
 * date range from the host form's date filter, so it relies on formNode being a
 * DistributorsSelectionQuotasForm.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.client.newui.DatesSelectionFilter;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.manager.ordering.widget.impl.DistributorsSelectionQuotasForm;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerActiveQuotaForm;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerArchiveQuotaForm;
import ceab.aurora.client.newui.widget.AbstractWidget;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import core.aurora.service.AuCriteria;

import java.util.List;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorSelectionQuotasFormCommands {
    /**
     * Command keys passed to the BaseAction constructors below.
     */
    public static final String OPEN_ACTIVE_QUOTAS = "OPEN_ACTIVE_QUOTAS";
    public static final String OPEN_ARCHIVE_QUOTAS = "OPEN_ARCHIVE_QUOTAS";
    public static final String RESET_FILTERS = "SELECTED_AVAILABLE_DOWN";

    /**
     * Opens the active quota form, filtered to the distributors selected in the grid.
     */
    public static class OpenActiveQuotas extends BaseAction {
        /**
         * Grid that supplies the selected rows in doIt and is also watched by the selection
         * checker.
         */
        private AbstractWidget distributorsGrid;

        public OpenActiveQuotas(Director director, AbstractWidget distributorsGrid) {
            super(
                    OPEN_ACTIVE_QUOTAS,
                    "Просмотр квот",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Открыть список квот",
                    null,
                    null,
                    director);

            this.distributorsGrid = distributorsGrid;

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // Ties the action's availability to a MULTIPLE_SELECTION check on distributorsGrid, so
            // doIt is expected to run with rows selected.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.MULTIPLE_SELECTION, distributorsGrid));
            setChecker(actionChecker);

            setActionCode(87);
        }

        @Override
        protected void doIt() throws Exception {
            // formNode is the form hosting this action; a new switch command is built on each run
            // and dispatched at the end.
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);

            // The form name is the target class name and a display title joined by '#'.
            commandSwitchForm.putParameter("param_form_name", ManagerActiveQuotaForm.class.getName() + "#" + "Просмотр квот");
            // Rows are cast to DistributorModel below, so a grid holding any other row type makes
            // doIt fail with ClassCastException.
            List<Object> selectedModels = distributorsGrid.getSelectedRows();

            StringBuilder ids = new StringBuilder();
            // Joins the ids with commas and no trailing separator: ids 5, 9 and 12 give "5,9,12",
            // a single row gives just its id, and no rows give an empty string.
            for (int i = 0; i < selectedModels.size(); i++) {
                ids.append(((DistributorModel) selectedModels.get(i)).getId());
                if (i < selectedModels.size() - 1) {
                    ids.append(",");
                }
            }
            // The whole id list travels as one string value under the DistributorIds key.
            commandSwitchForm.putParameter("param_filter", new AuCriteria("DistributorIds", ids.toString()));
            commandSwitchForm.putParameter("param_root_level_name", "Распределение продуктов");
            // Must come after every putParameter call, since the switch reads the parameters when
            // it runs.
            commandSwitchForm.actionPerformed(null);
        }
    }

    /**
     * Works like OpenActiveQuotas but opens the archive form and adds the date range to the
     * filter.
     */
    public static class OpenArchiveQuotas extends BaseAction {
        /**
         * Declared as GridWidget here, while the active variant accepts any AbstractWidget.
         */
        private GridWidget distributorsGrid;

        public OpenArchiveQuotas(Director director, GridWidget distributorsGrid) {
            super(
                    OPEN_ARCHIVE_QUOTAS,
                    "Архив квот",
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Открыть архив квот",
                    null,
                    null,
                    director);

            this.distributorsGrid = distributorsGrid;

            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.MULTIPLE_SELECTION, distributorsGrid));
            setChecker(actionChecker);

            setActionCode(87);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);

            commandSwitchForm.putParameter("param_form_name", ManagerArchiveQuotaForm.class.getName() + "#" + "Архив квот");
            List<Object> selectedModels = distributorsGrid.getSelectedRows();

            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < selectedModels.size(); i++) {
                ids.append(((DistributorModel) selectedModels.get(i)).getId());
                if (i < selectedModels.size() - 1) {
                    ids.append(",");
                }
            }

            // Kept in a variable so the two date criteria can be added to the same object before
            // it is passed on.
            AuCriteria crit = new AuCriteria("DistributorIds", ids.toString());

            // Casts the host form to DistributorsSelectionQuotasForm; this action fails here with
            // ClassCastException on any other form.
            DatesSelectionFilter datesSelectionFilter = ((DistributorsSelectionQuotasForm) formNode).getDateFilter();
            // Dates are read when the action runs, so the archive uses the range the filter shows
            // at that moment.
            crit.setCriterion("DateFrom", datesSelectionFilter.getFromDate());
            crit.setCriterion("DateTo", datesSelectionFilter.getToDate());

            commandSwitchForm.putParameter("param_filter", crit);
            commandSwitchForm.putParameter("param_root_level_name", "Распределение продуктов");
            commandSwitchForm.actionPerformed(null);
        }
    }

    /**
     * Clears the single-distributor choice kept in the director's form parameter storage, then
     * refreshes.
     */
    public static class ResetFilters extends BaseAction {

        public ResetFilters(Director director) {
            super(
                    RESET_FILTERS,
                    "Сбросить выделение",
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Сбросить выделение",
                    null,
                    null,
                    director);

            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // The director must be a WidgetDirector, the type that provides the parameter storage
            // and refresh used below.
            WidgetDirector widgetDirector = (WidgetDirector)this.director;
            // Drops the stored single-distributor model under this key; the refresh that follows
            // redraws the widgets without it.
            widgetDirector.getFormsParametersStorageDelegate().removeParameter("DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL");
            widgetDirector.refresh();
        }
    }
}
