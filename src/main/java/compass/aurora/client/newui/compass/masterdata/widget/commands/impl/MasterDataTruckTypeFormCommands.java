/*
 * Provides the toolbar commands of the truck type master-data grid form: save, reset, clear
 * filters, add, import, export, delete, prefilter search, cancel search and page switching. Each
 * nested class builds its button label, icon and tooltip in its constructor and then works in doIt
 * through the form's director and the MasterDataTruckTypeFormTransformer it exposes, which holds
 * the loaded page, the row selection and the changed-data state. Commands that need a dialog first
 * show it in beforeDoing and pass the outcome to setDoAnyway. Reset and Import reload the current
 * page by running a SwitchPage action in the background, and search commands reload through the
 * director's beforeLoading, loadData and afterLoading sequence in that order.
 */
package compass.aurora.client.newui.compass.masterdata.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.data.model.ImportModelDescriptorsFactory;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataTruckTypeImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportDialogForm;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataTruckTypeFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataTruckTypeForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataTruckTypeFormDirector;
import compass.aurora.client.newui.compass.search.SelectListData;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.SwitchPageAction;
import compass.aurora.client.newui.widget.commands.impl.CommandSaveAndGetErrors;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;
import compass.aurora.client.service.Glossary;

import core.aurora.service.AuDbSavingPartialSuccess;
import core.aurora.service.AuErrorException;
import core.aurora.service.ParamStorage;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

@SuppressWarnings({"Duplicates", "rawtypes"})
public class MasterDataTruckTypeFormCommands {

    // Command identifiers, each passed as the first constructor argument of the matching action
    // below; SWITCH_PAGE is used by SwitchPage.
    public static final String SAVE = "SAVE";
    public static final String RESET = "RESET";
    public static final String CLEAR_ALL_FILTERS = "CLEAR_ALL_FILTERS";
    public static final String ADD = "ADD";
    public static final String IMPORT = "IMPORT";
    public static final String EXPORT = "EXPORT";
    public static final String DELETE = "DELETE";

    public static final String SEARCH_PREFILTER = "SEARCH_PREFILTER";
    public static final String CANCEL_SEARCH = "CANCEL_SEARCH";

    public static final String SWITCH_PAGE = "SWITCH_PAGE";


    // Saves the grid through the inherited save-and-collect-errors logic and adjusts error
    // highlighting depending on whether saving fully succeeded.
    public static class Save extends CommandSaveAndGetErrors {

        private final PaginatedNavigationGridWidget centerWidget;

        public Save(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(SAVE, Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_SAVE),
                    UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_SAVE), null, null, director);
            this.centerWidget = centerWidget;
            // Every action in this class except SwitchPage sets this same action code, 500.
            this.setActionCode(500);
        }

        /**
         * Ends the grid's open cell edit before the inherited save runs, so the value being typed
         * is part of the save; after a successful save, highlighting is turned off and focus goes
         * to row 0.
         */
        protected void doIt() throws Exception {
            this.centerWidget.stopEdition();
            super.doIt();
            ((MasterDataTruckTypeFormDirector) this.director).toggleErrorsHighlighting(false);
            ((MasterDataTruckTypeFormDirector) this.director).scrollAndFocus(0);
        }


        /**
         * A partial-success save arrives as an exception whose cause is AuDbSavingPartialSuccess;
         * only then is highlighting switched on so the failing rows stand out.
         */
        protected void onError(Exception e) {
            super.onError(e);
            if (e.getCause() instanceof AuDbSavingPartialSuccess) {
                try {
                    ((MasterDataTruckTypeFormDirector) this.director).toggleErrorsHighlighting(true);
                } catch (Exception ex) {
                    // A failure while highlighting is only printed, so the save error already
                    // handled by super.onError remains the outcome.
                    ex.printStackTrace();
                }
            }
        }
    }

    // Discards unsaved edits on the current page after the user confirms, then reloads that page.
    public static class Reset extends BaseAction {

        /**
         * Captured once from the director in the constructor; the director must be a
         * WidgetDirector whose transformer is a MasterDataTruckTypeFormTransformer, or the casts
         * fail.
         */
        MasterDataTruckTypeFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Reset(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(RESET, Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_RESET),
                    UiUtils.createDefaultIcon(FontAwesome.UNDO, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_RESET), null, null, director);
            this.setActionCode(500);
            this.transformer = (MasterDataTruckTypeFormTransformer) ((WidgetDirector) director).getTransformer();
            this.centerWidget = centerWidget;
        }

        protected void doIt() throws Exception {
            // Unlike Save, this cancels the open cell edit instead of committing it, so the
            // half-typed value is thrown away.
            this.centerWidget.cancelEdition();
            // With no changed data the command does nothing at all, not even a reload.
            if (this.transformer.isDataChanged()) {
                if (GenericForm.askWhenClosing((AbstractForm) this.formNode, "Reset data on page?\nAll unsaved data will be lost!")) {
                    ((MasterDataTruckTypeFormDirector) this.director).toggleErrorsHighlighting(false);
                    // Reloads the page the user is on by reusing the page-switch action with the
                    // current page number, followed by a full director reload.
                    SwitchPageAction action = new MasterDataTruckTypeFormCommands.SwitchPage(this.director);
                    action.setPage(this.transformer.getCurrentPage());
                    action.invokeManuallyInBackground();
                    ((MasterDataTruckTypeFormDirector) this.director).loadData();
                }
            }
        }
    }

    // Delegates to the director, which clears the table's column filters only if any are active.
    public static class ClearAllFilters extends BaseAction {

        public ClearAllFilters(Director director) {
            super(CLEAR_ALL_FILTERS, Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_CLEAR_FILTER),
                    UiUtils.createDefaultIcon(FontAwesome.BAN, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_CLEAR_FILTER), null, null, director);
            this.setActionCode(500);
        }


        protected void doIt() throws Exception {
            ((MasterDataTruckTypeFormDirector) this.director).resetIfHasActiveTableFilters();
        }

    }

    public static class Add extends BaseAction {

        public Add(Director director) {
            super(ADD, Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_ADD),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_ADD), null, null, director);
            this.setActionCode(500);
        }

        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;
            // The transformer appends a row and returns its index; the grid is refreshed before
            // scrolling so the new row exists in the view when focus moves to it.
            int newRow = ((MasterDataTruckTypeFormTransformer) director.getTransformer()).add();
            director.refresh();
            ((MasterDataTruckTypeFormDirector) this.director).scrollAndFocus(newRow);
        }
    }

    // Runs the import dialog modally, then reloads the current page.
    public static class Import extends BaseAction {
        private Object result;

        private final MasterDataTruckTypeFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Import(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(IMPORT, Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_IMPORT),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_IN, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_IMPORT), null, null, director);
            this.setActionCode(500);
            this.transformer = (MasterDataTruckTypeFormTransformer) ((WidgetDirector) this.director).getTransformer();
            this.centerWidget = centerWidget;
        }


        protected void beforeDoing() throws Exception {
            // The dialog is bound to the truck type import descriptor and the
            // IMPORT_MASTERDATATRUCKTYPEMODEL_MODEL_DS table descriptor, under this form's node
            // name.
            ImportDialogForm dialog = new ImportDialogForm(Glossary.get(Glossary.WIDGET_IMPORTWIDGET_WIDGETNAME),
                    this.formNode, this.director, this.formNode.getNodeName(), new MasterDataTruckTypeImpExpDocumentDescriptor(), ImportModelDescriptorsFactory.createTableDescriptor("IMPORT_MASTERDATATRUCKTYPEMODEL_MODEL_DS"));
            dialog.createUi();
            dialog.initialize();
            this.result = dialog.showModal();
        }

        protected void doIt() throws Exception {
            // Commits any open cell edit before the current page is reloaded after the dialog
            // closes.
            this.centerWidget.stopEdition();
            SwitchPageAction action = new MasterDataTruckTypeFormCommands.SwitchPage(this.director);
            action.setPage(this.transformer.getCurrentPage());
            action.invokeManuallyInBackground();
        }
    }

    public static class Export extends BaseAction {

        private final MasterDataTruckTypeFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Export(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(EXPORT, Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_EXPORT),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_EXPORT), null, null, director);
            this.setActionCode(500);
            this.transformer = (MasterDataTruckTypeFormTransformer) ((WidgetDirector) this.director).getTransformer();
            this.centerWidget = centerWidget;
        }

        /**
         * Only saved data is exported, so pending changes trigger a warning; with no changes the
         * export proceeds without asking, otherwise only an OK answer lets it go on.
         */
        protected void beforeDoing() throws Exception {
            this.centerWidget.stopEdition();
            if (!this.transformer.isDataChanged()) {
                this.setDoAnyway(true);
            } else {
                NotifyDialogForm.OnOkAction onOkAction = new NotifyDialogForm.OnOkAction("Export", FontAwesome.SIGN_OUT);
                NotifyDialogForm.OnCancelAction onCancelAction = new NotifyDialogForm.OnCancelAction("Cancel", null);
                // The cancel action is passed before the OK action; the dialog result is compared
                // with RESULT_OK to decide.
                NotifyDialogForm.DialogActions result = ((FormDirector) ((MainApplet) this.appNode).getFormDirector()).showMessageBox("Warning! Only saved data to be exported.\n\nIf you want your latest changes to be exported\nas well, save them beforehand.", this.formNode, NotifyDialogForm.Type.WARNING, onCancelAction, onOkAction);
                this.setDoAnyway(result.equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }

        }

        protected void doIt() throws Exception {
            JFileChooser fc = new JFileChooser();
            fc.setApproveButtonText("Select");
            // The selected path is a target folder, not a file.
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            // Cancel or closing the chooser skips the export.
            if (fc.showOpenDialog(((MasterDataTruckTypeForm) this.formNode).getComponent()) == JFileChooser.APPROVE_OPTION) {
                MasterDataTruckTypeFormTransformer transformer = (MasterDataTruckTypeFormTransformer) ((WidgetDirector) this.director).getTransformer();
                // The export thread gets the transformer, a page size read from the
                // aurora.client.pagination.items_per_page_to_export parameter, and the chosen
                // folder; Integer.parseInt throws NumberFormatException if that parameter is null
                // or not an integer, aborting the export before any dialog appears.
                ExportThread exportThread = new ExportThread(transformer, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")), fc.getSelectedFile().getAbsolutePath());
                // The progress dialog runs the export thread and blocks until it is closed.
                ImportExportDialogForm form = new ImportExportDialogForm("Export", this.formNode, exportThread, this.formNode.getNodeName());
                form.createUi();
                form.initialize();
                form.showModal();
            }
        }
    }

    // Deletes the selected rows after confirmation, or clears the selection if the user cancels.
    public static class Delete extends BaseAction {

        /**
         * Kept in a field so the success message can report how many rows were selected before
         * delete() removed them.
         */
        int selectedRowsCount;

        public Delete(Director director) {
            super(DELETE, Glossary.get(Glossary.BUTTON_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_DELETE),
                    UiUtils.createDefaultIcon( FontAwesome.TRASH, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATATRUCKTYPEFORM_CENTERWIDGET_DELETE), null, null, director);

            this.setActionCode(500);
        }

        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;
            this.selectedRowsCount = ((MasterDataTruckTypeFormTransformer) director.getTransformer()).getSelectedCount();
            // Zero selected rows raises AuErrorException with a user-facing message, so no
            // confirmation is shown.
            if (this.selectedRowsCount <= 0) {
                throw new AuErrorException("There is nothing to delete. Please select at least one row!");
            } else {
                // For 3 selected rows the question reads "Records to delete: 3"; the buttons are
                // given as cancel then OK, and a cancel answer takes the first branch.
                if (((FormDirector) ((MainApplet) this.appNode).getFormDirector()).showMessageBox("Do you really want to delete data on page?\nRecords to delete: " + this.selectedRowsCount + "\n", this.formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_CANCEL, NotifyDialogForm.DialogActions.RESULT_OK).equals(NotifyDialogForm.DialogActions.RESULT_CANCEL)) {
                    // On cancel the header checkbox is unchecked, every row's selection flag is
                    // cleared, and the grid is redrawn with an empty filter stub, so no row stays
                    // selected.
                    PaginatedNavigationGridWidget centerWidget = (PaginatedNavigationGridWidget) this.formNode.getChildrens().get(MasterDataTruckTypeForm.CENTER_WIDGET_NAME);
                    centerWidget.setHeaderCheckBoxValue(false);
                    ((MasterDataTruckTypeFormTransformer) director.getTransformer()).changeAllSelectionFlag(false, true);
                    centerWidget.refresh(new EmptyFilterStub());
                } else {
                    ((MasterDataTruckTypeFormTransformer) director.getTransformer()).delete();
                    director.refresh();
                    ((MasterDataTruckTypeFormDirector) this.director).toggleErrorsHighlighting(true);
                    ((FormDirector) ((MainApplet) this.appNode).getFormDirector()).showMessageBox("Data was deleted successfully!\nRecords deleted: " + this.selectedRowsCount + "\n", this.formNode, NotifyDialogForm.Type.SUCCESS);
                }

            }
        }


    }

    // Lets the user pick prefilter values from a selection dialog and reloads the grid with them.
    public static class SearchPrefilter extends BaseAction {
        private Object result;

        public SearchPrefilter(Director director) {
            super(SEARCH_PREFILTER, Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON), null, null, director);
            this.setActionCode(500);
        }

        protected void beforeDoing() throws Exception {
            MasterDataTruckTypeFormTransformer transformer = (MasterDataTruckTypeFormTransformer) ((WidgetDirector) this.director).getTransformer();
            // The dialog lists values from the TRUCK_TYPE_LIST_DS descriptor together with the
            // transformer's per-field history lists.
            SelectListData selectListData = new SelectListData(SelectListModelDescriptorFactory.createTableDescriptor("TRUCK_TYPE_LIST_DS"),
                    transformer.getFieldsHistoryLists());
            SelectListDialogForm dialog = new SelectListDialogForm(Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    this.formNode, selectListData, this.formNode.getNodeName());
            dialog.createUi();
            dialog.initialize();
            this.result = dialog.showModal();
            // Only a non-null, non-Boolean dialog result counts as a selection; null or a Boolean
            // result leaves doAnyway false.
            this.setDoAnyway(this.result != null && !(this.result instanceof Boolean));
        }

        protected void doIt() throws Exception {
            MasterDataTruckTypeFormDirector director = (MasterDataTruckTypeFormDirector) this.director;
            // The selection is handed to the director before loadData(true), and afterLoading runs
            // last.
            director.beforeLoading(this.result);
            director.loadData(true);
            director.afterLoading();
            // Clearing the result means a later run cannot reuse this selection if its dialog
            // returns nothing.
            this.result = null;
        }

    }


    // Removes the prefilter by reloading the grid with an empty selection list.
    public static class CancelSearch extends BaseAction {
        public CancelSearch(Director director) {
            // The button has an empty label and shows only its icon, with the hint as tooltip.
            super(CANCEL_SEARCH, "", UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.SEARCH_CANCEL_BUTTON_HINT), null, null, director);
            this.setActionCode(500);
        }

        protected void doIt() throws Exception {
            MasterDataTruckTypeFormDirector director = (MasterDataTruckTypeFormDirector) this.director;
            // The empty list is built from the same TRUCK_TYPE_LIST_DS descriptor that
            // SearchPrefilter uses, then the same three-step load runs.
            director.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("TRUCK_TYPE_LIST_DS")));
            director.loadData(true);
            director.afterLoading();
        }
    }

    // Page-switch action for this form, also created directly by Reset and Import to reload the
    // current page.
    public static class SwitchPage extends SwitchPageAction {

        /**
         * Field initializers run after the superclass constructor returns, so this reads the
         * director as SwitchPageAction left it; the cast needs a
         * MasterDataTruckTypeFormTransformer.
         */
        private MasterDataTruckTypeFormTransformer transformer = (MasterDataTruckTypeFormTransformer) this.director.getTransformer();

        public SwitchPage(Director director) {
            super(SWITCH_PAGE, director);
        }

        protected void loadDataOfPage(int page) throws Exception {
            // The form's close check must return true before the page is replaced; otherwise the
            // current page and its unsaved data stay loaded.
            if (((AbstractForm) this.formNode).askWhenClosing()) {
                this.transformer.loadDataOfPage(page);
                // The transformer loads the requested page first, and only then does the director
                // refresh the view.
                this.director.refresh();
            }

        }
    }

}
