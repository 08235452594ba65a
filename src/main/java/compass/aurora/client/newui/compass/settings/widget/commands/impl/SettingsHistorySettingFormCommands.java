/*
 * Supplies the commands behind the settings history form's buttons. Each nested class passes a
 * command string from the constants, a glossary label, an icon and a tooltip to its base action,
 * then overrides the beforeDoing, doIt, onSuccess or onError hooks. Most of them reach the form's
 * data through the director's transformer, cast to SettingsHistorySettingFormTransformer. They
 * reach the grid either through a widget passed in or by looking up the center widget by name
 * among the form's children. Filter changes call the SettingsHistorySettingFormDirector's
 * beforeLoading, loadData and afterLoading in that order. EditMultiply gathers a column and value
 * and passes them to ApplyMassChange, and Reset reuses SwitchPage to reload the current page.
 */
package compass.aurora.client.newui.compass.settings.widget.commands.impl;

import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.CompassApplet;
import compass.aurora.client.newui.compass.errors.widget.impl.ErrorDetailsPrefilterForm;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.compass.massoperations.data.model.MassChangeModel;
import compass.aurora.client.newui.compass.massoperations.widget.impl.MassChangePrefilterForm;
import compass.aurora.client.newui.compass.search.SelectListData;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.compass.settings.data.impl.SettingsHistorySettingFormTransformer;
import compass.aurora.client.newui.compass.settings.widget.impl.SettingsHistorySettingForm;
import compass.aurora.client.newui.compass.settings.widget.impl.SettingsHistorySettingFormDirector;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.SwitchPageAction;
import compass.aurora.client.newui.widget.commands.impl.CommandSaveAndGetErrors;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuDbSavingPartialSuccess;
import core.aurora.service.AuErrorException;
import core.aurora.service.ParamStorage;
import core.aurora.service.log.LoggerContainer;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jiconfont.icons.FontAwesome;

@SuppressWarnings("unused")
public class SettingsHistorySettingFormCommands {
    /**
     * Command identifiers handed to each action's base constructor; the same strings are the keys
     * a form uses to tell its actions apart.
     */
    public static final String SAVE = "SAVE";
    public static final String RESET = "RESET";
    public static final String CLEAR_ALL_FILTERS = "CLEAR_ALL_FILTERS";
    public static final String EDIT_MULTIPLY = "EDIT_MULTIPLY";
    public static final String EXPORT = "EXPORT";
    public static final String CENTER_WIDGET_CREATE = "CENTER_WIDGET_CREATE";
    public static final String CENTER_WIDGET_EDIT = "CENTER_WIDGET_EDIT";
    public static final String CENTER_WIDGET_DELETE = "CENTER_WIDGET_EDIT";
    public static final String CENTER_WIDGET_REFRESH = "CENTER_WIDGET_REFRESH";
    public static final String SEARCH_PREFILTER = "SEARCH_PREFILTER";
    public static final String CANCEL_SEARCH = "CANCEL_SEARCH";
    public static final String SWITCH_PAGE = "SWITCH_PAGE";

    /**
     * Saves the grid through the inherited save-and-collect-errors logic and turns the director's
     * error highlighting on or off depending on the outcome.
     */
    public static class Save extends CommandSaveAndGetErrors {

        private final PaginatedNavigationGridWidget centerWidget;

        /**
         * The grid is passed in rather than looked up, so it must be the same widget whose edits
         * are to be saved.
         */
        public Save(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(SAVE, Glossary.get(Glossary.BUTTON_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_SAVE),
                    UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_SAVE), null, null, director);
            setActionCode(500);
            this.centerWidget = centerWidget;
        }

        @Override
        protected void doIt() throws Exception {
            // Editing is stopped before the inherited save runs, so the save sees the grid outside
            // edit mode. Highlighting is only switched off when super.doIt returns normally; if it
            // throws, the toggle is skipped and onError decides instead.
            centerWidget.stopEdition();
            super.doIt();
            ((SettingsHistorySettingFormDirector) director).toggleErrorsHighlighting(false);
        }

        @Override
        protected void onError(Exception e) {
            // The base handling runs first. A cause of AuDbSavingPartialSuccess means some rows
            // failed, so highlighting is switched on to mark them. Any failure while toggling is
            // printed and swallowed, so onError itself never throws from this branch.
            super.onError(e);
            if (e.getCause() instanceof AuDbSavingPartialSuccess) {
                try {
                    ((SettingsHistorySettingFormDirector) director).toggleErrorsHighlighting(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Throws away unsaved grid changes after the user confirms, then reloads the page that is
     * currently shown.
     */
    public static class Reset extends BaseAction {
        SettingsHistorySettingFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Reset(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(RESET, Glossary.get(Glossary.BUTTON_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_RESET),
                    UiUtils.createDefaultIcon(FontAwesome.UNDO, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_RESET), null, null, director);
            setActionCode(500);
            // The transformer is cast once at construction, so the director passed in must already
            // hold a SettingsHistorySettingFormTransformer.
            transformer = (SettingsHistorySettingFormTransformer) ((WidgetDirector) director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void doIt() throws Exception {
            // The edit in progress is cancelled, not stopped, so a half-typed cell value is
            // dropped rather than kept. When isDataChanged is false, nothing else happens.
            centerWidget.cancelEdition();
            if (transformer.isDataChanged()) {
                // Declining the confirmation returns at once and leaves the unsaved data and the
                // highlighting as they are.
                if (!GenericForm.askWhenClosing((AbstractForm) formNode, "Reset data on page?\nAll unsaved data will be lost!")) {
                    return;
                }
                ((SettingsHistorySettingFormDirector) director).toggleErrorsHighlighting(false);
                // A fresh SwitchPage is aimed at the transformer's current page and run in the
                // background, so the same page is reloaded rather than the first one. The
                // director's loadData follows to refresh what the form shows.
                SwitchPageAction action = new SettingsHistorySettingFormCommands.SwitchPage(director);
                action.setPage(transformer.getCurrentPage());
                action.invokeManuallyInBackground();
                ((SettingsHistorySettingFormDirector) director).loadData();
            }
        }
    }


    /**
     * Delegates to the director, which clears the grid's table filters only when some are active.
     */
    public static class ClearAllFilters extends BaseAction {
        public ClearAllFilters(Director director) {
            super(CLEAR_ALL_FILTERS,
                    Glossary.get((Glossary.BUTTON_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_CLEAR_FILTER)),
                    UiUtils.createDefaultIcon(FontAwesome.BAN, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_CLEAR_FILTER), null, null, director);
            setActionCode(500);
        }


        @Override
        protected void doIt() throws Exception {
            ((SettingsHistorySettingFormDirector) director).resetIfHasActiveTableFilters();
        }

    }

    /**
     * Opens the mass-change dialog for the checked rows. On confirm it applies the chosen value
     * through ApplyMassChange; on dismissal it clears every selection.
     */
    public static class EditMultiply extends BaseAction {
        private final PaginatedNavigationGridWidget centerWidget;

        public EditMultiply(Director director) {
            super(EDIT_MULTIPLY,
                    Glossary.get((Glossary.BUTTON_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_EDITMULTIPLY)),
                    UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_SETTINGSHISTORYSETTINGFORM_CENTERWIDGET_EDITMULTIPLY), null, null, director);
            setActionCode(500);
            // The grid is fetched in the constructor through formNode, which the base constructor
            // has already set by this point, so the form must already contain its center widget
            // when this action is built.
            centerWidget = (PaginatedNavigationGridWidget) formNode.getChildrens().get(SettingsHistorySettingForm.CENTER_WIDGET_NAME);
        }

        @SuppressWarnings("Duplicates")
        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) super.director;
            int selectedRowsCount = ((SettingsHistorySettingFormTransformer) director.getTransformer()).getSelectedCount();
            // A count of zero or less stops the action with an AuErrorException whose message asks
            // the user to select rows, before any dialog opens.
            if (selectedRowsCount <= 0) {
                throw new AuErrorException("There is nothing to edit. Please select at least one row!");
            } else {
                TableColumnModel columnModel = centerWidget.getGrid().getColumnModel();
                // The dialog gets the grid's column model, so it can only offer columns that the
                // grid currently shows.
                MassChangePrefilterForm dialog = new MassChangePrefilterForm(Glossary.get(Glossary.COMPASS_EDIT_MULTIPLY_FORM_NAME),
                        formNode, columnModel, formNode.getNodeName());
                dialog.createUi();
                dialog.initialize();
                ApplyMassChange action;
                MassChangeModel result = (MassChangeModel) dialog.showModal();
                if (result != null) {
                    // The chosen column is found by its identifier; Swing's getColumnIndex throws
                    // IllegalArgumentException when no column carries that identifier.
                    int columnIndex = columnModel.getColumnIndex(result.getColumnName());
                    TableColumn tableColumn = columnModel.getColumn(columnIndex);
                    action = new ApplyMassChange("APPLY_MASS_CHANGE", director, (AuTableColumn) tableColumn, result.getValue());
                    action.invokeManually();
                } else {
                    // A null result means the dialog gave no change. The header check box and
                    // every row's selection flag are reset, and the grid is refreshed with an
                    // empty filter so the cleared checks show.
                    centerWidget.setHeaderCheckBoxValue(false);
                    ((SettingsHistorySettingFormTransformer) director.getTransformer()).changeAllSelectionFlag(false, true);
                    centerWidget.refresh(new EmptyFilterStub());
                }
            }
        }
    }

    /**
     * Writes one value into one column for every selected row in the background, then reports how
     * many records were edited or failed.
     */
    public static class ApplyMassChange extends BackgroundAction {
        /**
         * The column and the new value come from EditMultiply. The parameter named result in
         * onSuccess is a different value from this field.
         */
        AuTableColumn tableColumn;
        Object result;
        /**
         * Filled in by doIt and read afterwards by onError and onSuccess to build their messages.
         */
        int selectedRows;

        public ApplyMassChange(String command, Director director, AuTableColumn tableColumn, Object result) {
            super(command, director);
            this.tableColumn = tableColumn;
            this.result = result;
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) super.director;
            boolean allSelected = ((SettingsHistorySettingFormTransformer) director.getTransformer()).getAllSelectionValue();
            // The count is taken before editMultiply runs. With the all-selection flag set it is
            // the transformer's total item count; otherwise it is the count of checked rows. For
            // example, 25 checked rows out of 300 give 25, while select-all gives 300.
            selectedRows = allSelected ? ((SettingsHistorySettingFormTransformer) director.getTransformer()).getItemsCount() :
                    ((SettingsHistorySettingFormTransformer) director.getTransformer()).getSelectedCount();
            ((SettingsHistorySettingFormTransformer) director.getTransformer()).editMultiply(tableColumn, result);
            // The director reloads and then runs its after-loading step, so the grid shows the
            // edited values once the change has been applied.
            director.loadData();
            director.afterLoading();
        }

        @SuppressWarnings("Duplicates")
        @Override
        protected void onError(Exception e) {
            // The message comes from the exception's cause, and both branches below use it as the
            // headline of the message box.
            String errorMessage = e.getCause().getMessage();
            if (e.getCause() instanceof AuDbSavingPartialSuccess) {
                WidgetDirector director = (WidgetDirector) super.director;
                CompassDmlErrorList errorList = (CompassDmlErrorList) director.getTransformer().getErrorList();
                // Edited records are the total minus the size of the transformer's error list. For
                // example, 40 rows with 3 errors show total 40, edited 37 and errors 3. The cancel
                // button is labelled Show errors, and OK only closes the box.
                NotifyDialogForm.DialogActions dialogAction = ((FormDirector) ((CompassApplet) appNode).getFormDirector())
                        .showMessageBox(errorMessage + "\nRecords total: " + selectedRows
                                        + "\nRecords edited: " + (selectedRows - errorList.size())
                                        + "\nRecords with errors: " + errorList.size() + "\n",
                                formNode, NotifyDialogForm.Type.WARNING, (new NotifyDialogForm.OnCancelAction("Show errors", FontAwesome.EYE)),
                                (new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), FontAwesome.CHECK)));
                // Choosing Show errors opens the error details for the same error list and then
                // reloads the grid. Any exception from this path is logged and not passed on.
                if (dialogAction == NotifyDialogForm.DialogActions.RESULT_CANCEL) {
                    ErrorDetailsPrefilterForm dialog = null;
                    try {
                        dialog = new ErrorDetailsPrefilterForm(Glossary.get(Glossary.COMPASS_ERROR_DETAILS_FORM_NAME),
                                formNode, errorList, formNode.getNodeName(), false);
                        dialog.createUi();
                        dialog.initialize();
                        dialog.showModal();
                        director.loadData();
                        director.afterLoading();
                    } catch (Exception ex) {
                        LoggerContainer.error(ex);
                    }
                }
            } else {
                ((FormDirector) ((CompassApplet) appNode).getFormDirector()).showMessageBox(errorMessage, appNode, NotifyDialogForm.Type.ERROR);
            }
        }

        /**
         * With no failure, every counted row was edited, so the same count is shown as both total
         * and edited.
         */
        @Override
        protected void onSuccess(Object result) {
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                    "Data was changed successfully!\nRecords total: " + selectedRows + "\nRecords edited: " + selectedRows + "\n",
                    formNode, NotifyDialogForm.Type.SUCCESS);
        }
    }

    /**
     * Exports the saved data of the form to a directory the user picks, warning first when there
     * are unsaved edits.
     */
    public static class Export extends BaseAction {
        private final SettingsHistorySettingFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Export(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(EXPORT,
                    Glossary.get(Glossary.BUTTON_MASTERDATAPLANANALYSISFORM_CENTERWIDGET_EXPORT),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATAPLANANALYSISFORM_CENTERWIDGET_EXPORT), null, null, director);
            setActionCode(500);
            transformer = (SettingsHistorySettingFormTransformer) ((WidgetDirector) director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Editing is stopped first, so isDataChanged also covers the value of a cell that was
            // still being edited.
            centerWidget.stopEdition();
            if (!transformer.isDataChanged()) {
                // With no unsaved changes the export proceeds without asking.
                setDoAnyway(true);
            } else {
                NotifyDialogForm.OnOkAction onOkAction = new NotifyDialogForm.OnOkAction("Export", FontAwesome.SIGN_OUT);
                NotifyDialogForm.OnCancelAction onCancelAction = new NotifyDialogForm.OnCancelAction("Cancel", null);
                NotifyDialogForm.DialogActions result = ((FormDirector) ((MainApplet) appNode).getFormDirector())
                        .showMessageBox("Warning! Only saved data to be exported.\n\nIf you want your latest changes to be exported\nas well, save them beforehand."
                                , formNode, NotifyDialogForm.Type.WARNING, onCancelAction, onOkAction);
                // The doAnyway flag is true only when the user presses Export in the warning.
                // Cancel or closing the box leaves it false.
                setDoAnyway(result.equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
        }

        @Override
        protected void doIt() throws Exception {
            JFileChooser fc = new JFileChooser();
            fc.setApproveButtonText("Select");
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            // Cancelling the chooser or an error leaves doIt
            // with nothing exported.
            if (fc.showOpenDialog(((SettingsHistorySettingForm) formNode).getComponent()) == JFileChooser.APPROVE_OPTION) {
                SettingsHistorySettingFormTransformer transformer = (SettingsHistorySettingFormTransformer) ((WidgetDirector) director).getTransformer();
                // The export page size is read from the parameter
                // aurora.client.pagination.items_per_page_to_export. Integer.parseInt throws
                // NumberFormatException when that parameter is missing or not a whole number, so
                // the export needs it configured.
                ExportThread exportThread = new ExportThread(transformer, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")),
                        fc.getSelectedFile().getAbsolutePath());
                // The modal import/export form receives the export thread together with the form's
                // node name, and the command waits on showModal until that form closes.
                ImportExportDialogForm form = new ImportExportDialogForm("Export", formNode, exportThread, formNode.getNodeName());
                form.createUi();
                form.initialize();
                form.showModal();
            }
        }
    }

    /**
     * Looks up the grid and transformer, and refreshes the grid with an empty filter once the
     * action succeeds.
     */
    public static class CenterWidgetCreate extends BaseAction {

        private GridWidget centerWidget;

        public CenterWidgetCreate(Director director) {
            super(CENTER_WIDGET_CREATE,
                    Glossary.get("glossary.button.create"),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.create"),
                    null, null, director);

            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            centerWidget = (GridWidget) formNode.getChildrens().get(SettingsHistorySettingForm.CENTER_WIDGET_NAME);
            SettingsHistorySettingFormTransformer transformer = (SettingsHistorySettingFormTransformer) ((WidgetDirector) director).getTransformer();
        }

        /**
         * onSuccess uses the centerWidget that doIt assigned, so it depends on doIt having run
         * first within the same invocation.
         */
        @Override
        protected void onSuccess(Object result) throws Exception {
            centerWidget.refresh(new EmptyFilterStub());
        }
    }

    /**
     * Looks up the grid, its transformer and the selected row, and refreshes the grid once the
     * action succeeds.
     */
    public static class CenterWidgetEdit extends BaseAction {
        private GridWidget centerWidget;

        public CenterWidgetEdit(Director director) {
            super(CENTER_WIDGET_EDIT,
                    Glossary.get("glossary.button.edit"),
                    UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.edit"),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            centerWidget = (GridWidget) formNode.getChildrens().get(SettingsHistorySettingForm.CENTER_WIDGET_NAME);
            SettingsHistorySettingFormTransformer transformer = (SettingsHistorySettingFormTransformer) ((WidgetDirector) director).getTransformer();
            DataModel model = (DataModel) centerWidget.getSelectedObject();
        }

        /**
         * As in the create action, the refresh relies on doIt having assigned centerWidget
         * beforehand.
         */
        @Override
        protected void onSuccess(Object result) throws Exception {
            centerWidget.refresh(new EmptyFilterStub());
        }
    }

    /**
     * Removes the selected row from the grid's datasource and then refreshes the grid.
     */
    public static class CenterWidgetDelete extends BaseAction {
        private GridWidget centerWidget;

        public CenterWidgetDelete(Director director) {
            super(CENTER_WIDGET_DELETE,
                    Glossary.get("glossary.button.delete"),
                    UiUtils.createDefaultIcon(FontAwesome.MINUS, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.delete"),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            centerWidget = (GridWidget) formNode.getChildrens().get(SettingsHistorySettingForm.CENTER_WIDGET_NAME);

            SettingsHistorySettingFormTransformer transformer =
                    (SettingsHistorySettingFormTransformer) ((WidgetDirector) director).getTransformer();

            // The selected object is cast to DataModel and passed to delete together with the
            // datasource name, so the transformer knows which source the row belongs to.
            DataModel model = (DataModel) centerWidget.getSelectedObject();

            transformer.delete(centerWidget.getDatasource().getName(), model);
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            centerWidget.refresh(new EmptyFilterStub());
        }
    }

    /**
     * Reloads the grid's datasource through the transformer and then redraws the grid.
     */
    public static class CenterWidgetRefresh extends BaseAction {
        private GridWidget centerWidget;

        public CenterWidgetRefresh(Director director) {
            super(CENTER_WIDGET_REFRESH,
                    Glossary.get("glossary.button.refresh"),
                    UiUtils.createDefaultIcon(FontAwesome.REFRESH, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.refresh"),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            centerWidget = (GridWidget) formNode.getChildrens().get(SettingsHistorySettingForm.CENTER_WIDGET_NAME);
            SettingsHistorySettingFormTransformer transformer = (SettingsHistorySettingFormTransformer) ((WidgetDirector) director).getTransformer();
            // The datasource is reloaded by name with null as the second argument, and the grid is
            // redrawn with an empty filter in onSuccess.
            transformer.reload(this.centerWidget.getDatasource().getName(), null);
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            centerWidget.refresh(new EmptyFilterStub());
        }
    }

    /**
     * Asks the user for a search prefilter in a select-list dialog, then reloads the form with
     * that selection.
     */
    public static class SearchPrefilter extends BaseAction {
        /**
         * Holds the dialog's answer from beforeDoing until doIt has used it.
         */
        private Object result;

        public SearchPrefilter(Director director) {
            super(SEARCH_PREFILTER,
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        protected void beforeDoing() throws Exception {
            SettingsHistorySettingFormTransformer transformer = (SettingsHistorySettingFormTransformer) ((WidgetDirector) director).getTransformer();
            // The list offered is built from the HISTORYSETTINGS_LIST_DS table descriptor and the
            // transformer's field history lists.
            SelectListData selectListData = new SelectListData
                    (SelectListModelDescriptorFactory.createTableDescriptor("HISTORYSETTINGS_LIST_DS"), transformer.getFieldsHistoryLists());

            SelectListDialogForm dialog = new SelectListDialogForm(Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    formNode, selectListData, formNode.getNodeName());
            dialog.createUi();
            dialog.initialize();
            result = dialog.showModal();
            // The doAnyway flag is true only for a result that is neither null nor a Boolean, so
            // closing the dialog or getting a plain yes/no answer does not start a search.
            setDoAnyway(result != null && !(result instanceof Boolean));
        }

        @Override
        protected void doIt() throws Exception {
            SettingsHistorySettingFormDirector director = (SettingsHistorySettingFormDirector)super.director;
            // The director receives the selection before loading; loadData is called with true,
            // and afterLoading ends the sequence.
            director.beforeLoading(result);
            director.loadData(true);
            director.afterLoading();
            // The answer is cleared after use, so a later run cannot reuse an old selection.
            result = null;
        }
    }

    /**
     * Drops the current search by loading the form with an empty selection for the same descriptor
     * that SearchPrefilter uses.
     */
    public static class CancelSearch extends BaseAction {
        public CancelSearch(Director director) {
            super(CANCEL_SEARCH, "",
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.SEARCH_CANCEL_BUTTON_HINT), null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            SettingsHistorySettingFormDirector director = (SettingsHistorySettingFormDirector) super.director;
            // Uses the same beforeLoading, loadData(true), afterLoading sequence as
            // SearchPrefilter, with an empty list in place of a user selection.
            director.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("HISTORYSETTINGS_LIST_DS")));
            director.loadData(true);
            director.afterLoading();
        }
    }

    /**
     * Page switching for this form, used directly by the pager and by Reset.
     */
    public static class SwitchPage extends SwitchPageAction {
        /**
         * Java runs this field initializer after the base constructor returns, so super.director
         * is already set when the cast runs. The director must hold a
         * SettingsHistorySettingFormTransformer.
         */
        private SettingsHistorySettingFormTransformer transformer = (SettingsHistorySettingFormTransformer) super.director.getTransformer();

        public SwitchPage(Director director) {
            super(SWITCH_PAGE, director);
        }

        @Override
        protected void loadDataOfPage(int page) throws Exception {
            // A page is loaded only when the form's askWhenClosing returns true; otherwise the
            // current page stays as it is. After loading, the director refreshes the form.
            if (((SettingsHistorySettingForm) formNode).askWhenClosing()) {
                transformer.loadDataOfPage(page);
                director.refresh();
            }
        }
    }
}
