/*
 * Provides the command actions for a paginated master-data grid form: adding a row, mass-editing
 * selected rows, saving, importing, exporting, resetting the page, clearing table filters, running
 * or cancelling a prefilter search, and switching pages. Each action is a nested class built
 * around a director, and most of them cast its transformer to MasterDataRepcodeFormTransformer,
 * which holds the rows, selection flags, current page and changed-data state they share. Export
 * and SearchPrefilter show a dialog in beforeDoing and call setDoAnyway to decide whether doIt
 * runs at all. doIt then changes or reloads data through the director. Mass edits run through
 * ApplyMassChange as a background action, and Import and Reset reload the current page through
 * SwitchPage, which first asks the form whether unsaved edits may be dropped.
 */
package compass.aurora.client.newui.compass.masterdata.widget.commands.impl;

import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.CompassApplet;
import compass.aurora.client.newui.compass.errors.widget.impl.ErrorDetailsPrefilterForm;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.data.model.ImportModelDescriptorsFactory;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.ImportMasterDataRepcodeModelDescriptor;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataRepcodeImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportDialogForm;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.compass.massoperations.data.model.MassChangeModel;
import compass.aurora.client.newui.compass.massoperations.widget.impl.MassChangePrefilterForm;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataRepcodeFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataRepcodeForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataRepcodeFormDirector;
import compass.aurora.client.newui.compass.search.SelectListData;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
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
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;
import compass.aurora.client.service.Glossary;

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

public class MasterDataRepcodeFormCommands {

    /**
     * Command identifiers passed as the first constructor argument of the matching actions below.
     * SWITCH_PAGE goes to SwitchPageAction, while ApplyMassChange is created with its own literal
     * instead of a constant here.
     */
    public static final String ADD = "ADD";
    public static final String EDIT_MULTIPLY = "EDIT_MULTIPLY";
    public static final String SAVE = "SAVE";
    public static final String IMPORT = "IMPORT";
    public static final String EXPORT = "EXPORT";
    public static final String RESET = "RESET";
    public static final String CLEAR_ALL_FILTERS = "CLEAR_ALL_FILTERS";
    public static final String SEARCH_PREFILTER = "SEARCH_PREFILTER";
    public static final String CANCEL_SEARCH = "CANCEL_SEARCH";
    public static final String SWITCH_PAGE = "SWITCH_PAGE";

    public static class Add extends BaseAction {

        public Add(Director director) {
            super(ADD, Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_ADD),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATAREPCODEFORM_CENTERWIDGET_ADD), null, null, director);
            // The same action code, 500, is set by every BaseAction-based command in this class.
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            // The transformer returns the index of the row it created. The director is refreshed
            // before scrollAndFocus so that the grid already contains that row when it is scrolled
            // to and focused.
            WidgetDirector director = (WidgetDirector) this.director;
            int newRow = ((MasterDataRepcodeFormTransformer) director.getTransformer()).add();
            director.refresh();
            ((MasterDataRepcodeFormDirector)director).scrollAndFocus(newRow);
        }
    }

    /**
     * Opens a dialog to pick one column and a value, then applies that value to every selected row
     * through ApplyMassChange. Cancelling the dialog clears the selection instead.
     */
    public static class EditMultiply extends BaseAction {
        private final PaginatedNavigationGridWidget centerWidget;

        public EditMultiply(Director director) {
            super(EDIT_MULTIPLY, Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_EDIT_MULTIPLY),
                    UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATAREPCODEFORM_CENTERWIDGET_EDIT_MULTIPLY), null, null, director);
            setActionCode(500);
            // formNode is read after super(...) returns, so it must already be set by the base
            // action's constructor. The grid is looked up by its child name and cast to the
            // paginated grid type.
            centerWidget = (PaginatedNavigationGridWidget) formNode.getChildrens().get(MasterDataRepcodeForm.CENTER_WIDGET_NAME);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;
            int selectedRowsCount = ((MasterDataRepcodeFormTransformer) director.getTransformer()).getSelectedCount();
            // With no row selected the action throws instead of opening the dialog, so the message
            // reaches the user through the action's error handling.
            if (selectedRowsCount > 0) {
                TableColumnModel columnModel = centerWidget.getGrid().getColumnModel();

                // The dialog receives the grid's live column model, so the columns it offers match
                // the grid as it is displayed.
                MassChangePrefilterForm dialog = new MassChangePrefilterForm(Glossary.get(Glossary.COMPASS_EDIT_MULTIPLY_FORM_NAME), formNode, columnModel, formNode.getNodeName());
                dialog.createUi();
                dialog.initialize();
                MassChangeModel result = (MassChangeModel) dialog.showModal();
                if (result != null) {
                    // The returned column name is resolved as a column identifier. Swing's
                    // TableColumnModel.getColumnIndex throws IllegalArgumentException if no column
                    // has that identifier.
                    int columnIndex = columnModel.getColumnIndex(result.getColumnName());
                    TableColumn tableColumn = columnModel.getColumn(columnIndex);

                    // invokeManually runs the background action directly, without a user event.
                    // The column is cast to AuTableColumn because editMultiply takes that type.
                    new ApplyMassChange("APPLY_MASS_CHANGE", director, (AuTableColumn) tableColumn, result.getValue()).invokeManually();
                } else {
                    // Dialog cancelled: the header checkbox and every row's selection flag are
                    // reset, and the grid is refreshed with an empty filter so the unchecked state
                    // is shown.
                    centerWidget.setHeaderCheckBoxValue(false);
                    ((MasterDataRepcodeFormTransformer) director.getTransformer()).changeAllSelectionFlag(false, true);
                    centerWidget.refresh(new EmptyFilterStub());
                }
            } else {
                throw new AuErrorException("There is nothing to edit. Please select at least one row!");
            }
        }
    }

    /**
     * Background action that writes one value into one column for all selected rows and then
     * reloads the grid. A partial database failure is reported with per-record counts and an
     * optional error list.
     */
    public static class ApplyMassChange extends BackgroundAction {

        /**
         * Set once by the constructor and read in doIt, which passes them to editMultiply.
         */
        AuTableColumn tableColumn;
        Object result;
        /**
         * Filled in by doIt and read later by onError and onSuccess to build the record counts in
         * their messages.
         */
        int selectedRows;

        public ApplyMassChange(String command, Director director, AuTableColumn tableColumn, Object result) {
            super(command, director);
            this.tableColumn = tableColumn;
            this.result = result;
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;
            // The model's changed flag is reset before the bulk edit starts.
            director.getTransformer().resetModelChanged(false);
            // When the "all selected" flag is on, the count is the transformer's whole item count
            // rather than only the rows flagged on the current view. The count is taken before
            // editMultiply runs, so it reflects the selection as it was at the start.
            boolean allSelected = ((MasterDataRepcodeFormTransformer) director.getTransformer()).getAllSelectionValue();
            selectedRows = allSelected
                    ? ((MasterDataRepcodeFormTransformer) director.getTransformer()).getItemsCount()
                    : ((MasterDataRepcodeFormTransformer) director.getTransformer()).getSelectedCount();

            ((MasterDataRepcodeFormTransformer) director.getTransformer()).editMultiply(tableColumn, result);
            // loadData followed by afterLoading reloads the grid so the saved values are shown.
            // Because both calls come after editMultiply, they are skipped if editMultiply throws.
            director.loadData();
            director.afterLoading();
        }

        @Override
        protected void onError(Exception e) {

            // Both branches show the message of the wrapped cause, not of the outer exception.
            String errorMessage = e.getCause().getMessage();
            // A partial success means some records were saved and some failed. The counts come
            // from the transformer's error list. For example, with 120 selected rows and 3 errors
            // the box reads total 120, edited 117, errors 3.
            if (e.getCause() instanceof AuDbSavingPartialSuccess) {
                WidgetDirector director = (WidgetDirector) this.director;
                CompassDmlErrorList errorList = (CompassDmlErrorList) director.getTransformer().getErrorList();
                NotifyDialogForm.DialogActions dialogAction = ((FormDirector) ((CompassApplet) appNode).getFormDirector()).showMessageBox(
                        errorMessage
                                + "\nRecords total: " + selectedRows
                                + "\nRecords edited: " + (selectedRows - errorList.size())
                                + "\nRecords with errors: " + errorList.size() + "\n",
                        formNode,
                        NotifyDialogForm.Type.WARNING,
                        new NotifyDialogForm.OnCancelAction("Show errors", FontAwesome.EYE),
                        new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), FontAwesome.CHECK)
                );
                // The cancel button is relabelled "Show errors". Choosing it opens the error
                // details list and then reloads the grid, while choosing OK only closes the box
                // without a reload.
                if (dialogAction == NotifyDialogForm.DialogActions.RESULT_CANCEL) {
                    try {
                        ErrorDetailsPrefilterForm dialog = new ErrorDetailsPrefilterForm(Glossary.get(Glossary.COMPASS_ERROR_DETAILS_FORM_NAME), formNode, errorList, formNode.getNodeName(), false);

                        dialog.createUi();
                        dialog.initialize();
                        dialog.showModal();
                        director.loadData();
                        director.afterLoading();
                    } catch (Exception e1) {
                        // A failure while showing the error list is only logged, because onError
                        // has no caller to hand it to.
                        LoggerContainer.error(e1);
                    }
                }                
            } else {
                ((FormDirector) ((CompassApplet) appNode).getFormDirector()).showMessageBox(errorMessage, appNode, NotifyDialogForm.Type.ERROR);
            }
        }

        /**
         * Both counts show selectedRows, because success here means every counted row was edited.
         * For example, 40 selected rows gives total 40 and edited 40.
         */
        @Override
        protected void onSuccess(Object result) {
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                    "Data was changed successfully!"
                            + "\nRecords total: " + selectedRows
                            + "\nRecords edited: " + selectedRows + "\n",
                    formNode,
                    NotifyDialogForm.Type.SUCCESS);
        }
    }

    /**
     * Extends the shared save-and-get-errors command with grid handling: editing is stopped before
     * saving, error highlighting is cleared on success, and highlighting is switched on after a
     * partial save.
     */
    public static class Save extends CommandSaveAndGetErrors {
        
        private final PaginatedNavigationGridWidget centerWidget;
        
        public Save(Director director, PaginatedNavigationGridWidget centerWidget) {            
            super(SAVE, Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_SAVE),
                    UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATAREPCODEFORM_CENTERWIDGET_SAVE), null, null, director);
            this.centerWidget = centerWidget;
            setActionCode(500);
        }
          
        @Override
        protected void doIt() throws Exception {
            // Stopping the edit first commits the cell that is being typed in, so the inherited
            // save sees its value.
            centerWidget.stopEdition();
            // The highlighting and scrolling below run only if the inherited save returns without
            // throwing. On success, error marks are removed and the view goes back to row 0.
            super.doIt();
            ((MasterDataRepcodeFormDirector) director).toggleErrorsHighlighting(false);
            ((MasterDataRepcodeFormDirector) director).scrollAndFocus(0);
        }

        @Override
        protected void onError(Exception e) {
            // The inherited error handling runs first. Highlighting is then turned on only for a
            // partial save, where some rows have errors to mark, and other failures leave the
            // grid's marks unchanged.
            super.onError(e);
            if (e.getCause() instanceof AuDbSavingPartialSuccess) {
                try {
                    ((MasterDataRepcodeFormDirector) director).toggleErrorsHighlighting(true);
                } catch (Exception ex) {
                    // A highlighting failure is only printed, so the error report from
                    // super.onError still stands.
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows an import dialog set up with the valid channel divisions. Afterwards the current page
     * is reloaded through SwitchPage.
     */
    public static class Import extends BaseAction {
        private Object result;
        /**
         * Captured in the constructor from the director's transformer. doIt uses it for the
         * current page number.
         */
        private final MasterDataRepcodeFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Import(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(IMPORT, Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_IMPORT),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_IN, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATAREPCODEFORM_CENTERWIDGET_IMPORT), null, null, director);
            setActionCode(500);
            transformer = (MasterDataRepcodeFormTransformer)((WidgetDirector) director).getTransformer();            
            this.centerWidget = centerWidget;
        }
                 
        @Override
        protected void beforeDoing() throws Exception {
            // The descriptors are built fresh on each run, so the division list reflects the
            // transformer's validation list at the time the dialog opens.
            MasterDataRepcodeFormTransformer transformer = (MasterDataRepcodeFormTransformer) ((WidgetDirector) director).getTransformer();

            ImportMasterDataRepcodeModelDescriptor descriptor = (ImportMasterDataRepcodeModelDescriptor) ImportModelDescriptorsFactory.createTableDescriptor("IMPORT_MASTERDATAREPCODEMODEL_MODEL_DS");
            MasterDataRepcodeImpExpDocumentDescriptor impExpDescriptor = new MasterDataRepcodeImpExpDocumentDescriptor();
            // The document descriptor gets only the keys of the division search map, while the
            // model descriptor gets the full key-to-value map added to its own.
            impExpDescriptor.setChannelDivisionList(transformer.getDivisionModelValidationList().getSearchMap().keySet());             
            descriptor.getChannelDivisionList().putAll(transformer.getDivisionModelValidationList().getSearchMap());
            
            ImportDialogForm dialog = new ImportDialogForm(Glossary.get(Glossary.WIDGET_IMPORTWIDGET_WIDGETNAME),
                    formNode, director, formNode.getNodeName(), impExpDescriptor, descriptor);
            dialog.createUi();
            dialog.initialize();
            result = dialog.showModal();
        }    

        @Override
        protected void doIt() throws Exception {
            // The page reload goes through SwitchPage, so the form's askWhenClosing check runs
            // before loadDataOfPage replaces the rows. invokeManuallyInBackground starts it in the
            // background rather than on this call.
            centerWidget.stopEdition();
            SwitchPageAction action = new SwitchPage(director);
            action.setPage(transformer.getCurrentPage());
            action.invokeManuallyInBackground();
        }
    }

    /**
     * Writes saved data to files in a folder the user chooses. When there are unsaved changes it
     * warns first that those changes will not be included.
     */
    public static class Export extends BaseAction {
        private final MasterDataRepcodeFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Export(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(EXPORT, Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_EXPORT),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATAREPCODEFORM_CENTERWIDGET_EXPORT), null, null, director);
            setActionCode(500);
            transformer = (MasterDataRepcodeFormTransformer) ((WidgetDirector) director).getTransformer();
            this.centerWidget = centerWidget;
        }   
        
        @Override
        protected void beforeDoing() throws Exception {
            // Editing is stopped before isDataChanged is read, so a cell that is still being typed
            // in counts toward the unsaved-changes check.
            centerWidget.stopEdition();
            if (!transformer.isDataChanged()) {
                // With nothing unsaved, doIt runs without any prompt.
                setDoAnyway(true);
            } else {
                NotifyDialogForm.OnOkAction onOkAction = new NotifyDialogForm.OnOkAction("Export", FontAwesome.SIGN_OUT);
                NotifyDialogForm.OnCancelAction onCancelAction = new NotifyDialogForm.OnCancelAction("Cancel", null);
                NotifyDialogForm.DialogActions result = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                        "Warning! Only saved data to be exported.\n\n"
                                + "If you want your latest changes to be exported\nas well, save them beforehand.",
                        formNode,
                        NotifyDialogForm.Type.WARNING,
                        onCancelAction,
                        onOkAction
                );
                // doIt runs only if the user picks Export. Cancel, or any other result from the
                // box, skips the export.
                setDoAnyway(result.equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
        }        

        @Override
        protected void doIt() throws Exception {
            JFileChooser fc = new JFileChooser();
            fc.setApproveButtonText("Select");
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            // A cancelled or failed folder choice ends the action without starting an export.
            if (fc.showOpenDialog(((MasterDataRepcodeForm) formNode).getComponent()) != JFileChooser.APPROVE_OPTION) {
                return;
            }

            MasterDataRepcodeFormTransformer transformer = (MasterDataRepcodeFormTransformer) ((WidgetDirector) director).getTransformer();
            // The batch size comes from a client parameter and is parsed with Integer.parseInt,
            // which throws NumberFormatException if the parameter is not a whole number. The
            // chosen folder is passed as an absolute path.
            ExportThread exportThread = new ExportThread(transformer, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")), fc.getSelectedFile().getAbsolutePath());

            // The modal dialog is handed the export thread and displays it; this method returns
            // after the dialog is closed.
            ImportExportDialogForm form = new ImportExportDialogForm("Export", formNode, exportThread, formNode.getNodeName());
            form.createUi();
            form.initialize();
            form.showModal();
        }
    }

    /**
     * Discards unsaved edits on the current page after the user confirms, by reloading that page.
     */
    public static class Reset extends BaseAction {
        MasterDataRepcodeFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Reset(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(RESET, Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_RESET),
                    UiUtils.createDefaultIcon(FontAwesome.UNDO, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATAREPCODEFORM_CENTERWIDGET_RESET), null, null, director);
            setActionCode(500);
            transformer = (MasterDataRepcodeFormTransformer) ((WidgetDirector) director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void doIt() throws Exception {
            // The cell edit in progress is cancelled, not committed, so its value is never counted
            // as a change to keep.
            centerWidget.cancelEdition();
            // When there are no unsaved changes the action does nothing, and no reload happens.
            if (transformer.isDataChanged()) {
                // The reload below runs only if the user confirms the prompt.
                boolean result = GenericForm.askWhenClosing((AbstractForm) formNode, "Reset data on page?\nAll unsaved data will be lost!");
                if (result) {
                    ((MasterDataRepcodeFormDirector) director).toggleErrorsHighlighting(false);
                    // Error highlighting is cleared before the reload, because the highlighted
                    // rows are about to be replaced with saved data.
                    SwitchPageAction action = new SwitchPage(director);
                    action.setPage(transformer.getCurrentPage());
                    action.invokeManuallyInBackground();
                    ((MasterDataRepcodeFormDirector) director).loadData();
                }
            }
        }
    }

    /**
     * Delegates entirely to the director, which resets the grid's table filters when any are
     * active.
     */
    public static class ClearAllFilters extends BaseAction {

        public ClearAllFilters(Director director) {
            super(CLEAR_ALL_FILTERS, Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_CLEAR_FILTER),                    
                    UiUtils.createDefaultIcon(FontAwesome.BAN, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATAREPCODEFORM_CENTERWIDGET_CLEAR_FILTER), null, null, director);
            setActionCode(500);
        }
        
        @Override
        protected void doIt() throws Exception {
            ((MasterDataRepcodeFormDirector) director).resetIfHasActiveTableFilters();
        }
    }
    
    /**
     * Asks for search values in a list dialog and, if the user gives them, reloads the grid with
     * those values.
     */
    public static class SearchPrefilter extends BaseAction {

        /**
         * Holds the dialog's result between beforeDoing and doIt, and is cleared once the data has
         * been loaded.
         */
        private Object result;

        public SearchPrefilter(Director director) {
            super(SEARCH_PREFILTER, Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON), null, null, director);
            setActionCode(500);
        }

        @Override
        protected void beforeDoing() throws Exception {
            MasterDataRepcodeFormTransformer transformer = (MasterDataRepcodeFormTransformer) ((WidgetDirector) director).getTransformer();

            // The dialog is filled from the "REPCODE_LIST_DS" descriptor and the transformer's
            // history of entered field values.
            SelectListData selectListData = new SelectListData(SelectListModelDescriptorFactory.createTableDescriptor("REPCODE_LIST_DS"), transformer.getFieldsHistoryLists());
            SelectListDialogForm dialog = new SelectListDialogForm(Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON), formNode, selectListData, formNode.getNodeName());
            dialog.createUi();
            dialog.initialize();
            result = dialog.showModal();
            // doIt runs only when the dialog returns an actual value. A null result or any Boolean
            // result skips the search.
            setDoAnyway(result != null && !(result instanceof Boolean));
        }

        @Override
        protected void doIt() throws Exception {
            MasterDataRepcodeFormDirector director = (MasterDataRepcodeFormDirector) this.director;

            // beforeLoading gets the search values, then loadData(true) reloads and afterLoading
            // finishes the update. CancelSearch follows the same three-step order with an empty
            // list.
            director.beforeLoading(result);
            director.loadData(true);
            director.afterLoading();

            // Cleared so a later run cannot reuse an old search result.
            result = null;
        }
    }
    
    /**
     * Removes the search by reloading the grid with an empty value list built from the same
     * "REPCODE_LIST_DS" descriptor that SearchPrefilter uses.
     */
    public static class CancelSearch extends BaseAction {

        public CancelSearch(Director director) {
            super(CANCEL_SEARCH, "",
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.SEARCH_CANCEL_BUTTON_HINT), null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            MasterDataRepcodeFormDirector director = (MasterDataRepcodeFormDirector) this.director;

            director.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("REPCODE_LIST_DS")));
            director.loadData(true);
            director.afterLoading();
        }
    }
    
    /**
     * Switches the grid to a page, but only after the form allows its current data to be dropped.
     * Import and Reset also use it to reload the page that is already shown.
     */
    public static class SwitchPage extends SwitchPageAction {
        
        /**
         * This field initialiser runs after super(...) returns, so it relies on the inherited
         * director field having been set by the SwitchPageAction constructor.
         */
        private MasterDataRepcodeFormTransformer transformer = (MasterDataRepcodeFormTransformer) director.getTransformer();
        
        public SwitchPage(Director director) {
            super(SWITCH_PAGE, director);
        }
            
        @Override
        protected void loadDataOfPage(int page) throws Exception {
            // If the form's askWhenClosing returns false, nothing is loaded and the grid keeps its
            // current page and edits.
            if (((MasterDataRepcodeForm) formNode).askWhenClosing()) {
                transformer.loadDataOfPage(page);
                director.refresh();
            }
        }        
    }
}
