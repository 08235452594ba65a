/*
 * Swing toolbar actions for the ship-to master data grid. Each nested action extends BaseAction,
 * CommandSaveAndGetErrors or SwitchPageAction, takes its label, icon and tooltip from Glossary,
 * and works through the Director it is given, cast to WidgetDirector or
 * MasterDataShipToFormDirector, and that director's MasterDataShipToFormTransformer. Actions that
 * need user input open a modal dialog in beforeDoing; Export and SearchPrefilter pass the dialog
 * outcome to setDoAnyway before doIt runs. Import and Reset reload the current page by building a
 * SwitchPage and invoking it in the background. Most grid actions first stop or cancel the grid's
 * active cell edit, so a half-typed value is committed or dropped before the data is read.
 */
package compass.aurora.client.newui.compass.masterdata.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.data.model.ImportModelDescriptorsFactory;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataShipToImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportDialogForm;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataShipToFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataShipToForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataShipToFormDirector;
import compass.aurora.client.newui.compass.search.SelectListData;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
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
import core.aurora.service.ParamStorage;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class MasterDataShipToFormCommands {

    /**
     * Command identifiers, each passed as the first constructor argument of its matching action
     * class below.
     */
    public static final String ADD = "ADD";
    public static final String SAVE = "SAVE";
    public static final String IMPORT = "IMPORT";
    public static final String EXPORT = "EXPORT";
    public static final String RESET = "RESET";
    public static final String CLEAR_ALL_FILTERS = "CLEAR_ALL_FILTERS";
    public static final String SEARCH_PREFILTER = "SEARCH_PREFILTER";
    public static final String CANCEL_SEARCH = "CANCEL_SEARCH";
    public static final String SWITCH_PAGE = "SWITCH_PAGE";

    /**
     * Adds a blank row through the transformer and brings it into view in the grid.
     */
    public static class Add extends BaseAction {
        public Add(Director director) {
            super(
                    ADD,
                    Glossary.get(Glossary.BUTTON_MASTERDATASHIPTOFORM_CENTERWIDGET_ADD),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS,11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATASHIPTOFORM_CENTERWIDGET_ADD),
                    null, null, director);
            // All actions in this class set the same action code, 500.
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;
            // The transformer returns the index of the new row. refresh() runs before
            // scrollAndFocus so the grid already shows that row when it is scrolled to and
            // focused.
            int newRow = ((MasterDataShipToFormTransformer) director.getTransformer()).add();
            director.refresh();
            ((MasterDataShipToFormDirector) director).scrollAndFocus(newRow);
        }
    }

    /**
     * Saves the grid through CommandSaveAndGetErrors and switches the row error highlighting on or
     * off depending on the outcome.
     */
    public static class Save extends CommandSaveAndGetErrors {
        private final PaginatedNavigationGridWidget centerWidget;
        public Save(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(
                    SAVE,
                    Glossary.get(Glossary.BUTTON_MASTERDATASHIPTOFORM_CENTERWIDGET_SAVE),
                    UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O,11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATASHIPTOFORM_CENTERWIDGET_SAVE),
                    null, null, director);
            this.centerWidget = centerWidget;
            setActionCode(500);

        }

        @Override
        protected void doIt() throws Exception {
            // Ends any open cell edit so the value being typed reaches the model before the save
            // reads it.
            this.centerWidget.stopEdition();
            // If the save throws, the two lines below are skipped, so highlighting and scroll
            // position stay as they were.
            super.doIt();
            ((MasterDataShipToFormDirector) director).toggleErrorsHighlighting(false);
            ((MasterDataShipToFormDirector) director).scrollAndFocus(0);
        }

        @Override
        protected void onError(Exception e) {
            super.onError(e);
            // This tests the exception's cause, not the exception itself, so only a partial save
            // wrapped in another exception turns highlighting on. The failed rows can then be
            // spotted while the saved ones stay stored.
            if (e.getCause() instanceof AuDbSavingPartialSuccess) {
                try {
                    ((MasterDataShipToFormDirector) director).toggleErrorsHighlighting(true);
                } catch (Exception ex) {
                    // A failure while highlighting is only printed, so onError never throws from
                    // this step.
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the import dialog for the ship-to document, then reloads the current page so the grid
     * shows the imported rows.
     */
    public static class Import extends BaseAction {
        private Object result;
        private final MasterDataShipToFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;
        public Import(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(
                    IMPORT,
                    Glossary.get(Glossary.BUTTON_MASTERDATASHIPTOFORM_CENTERWIDGET_IMPORT),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_IN,11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATASHIPTOFORM_CENTERWIDGET_IMPORT),
                    null, null, director);
            setActionCode(500);
            // The cast happens at construction, so building this action fails with
            // ClassCastException unless the director is a WidgetDirector whose transformer is a
            // MasterDataShipToFormTransformer. Export and Reset make the same cast.
            this.transformer = (MasterDataShipToFormTransformer) ((WidgetDirector) director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void beforeDoing() throws Exception {
            // The dialog gets the form's node name plus the import document and table descriptors.
            // The table descriptor is looked up by its key string.
            ImportDialogForm dialog = new ImportDialogForm(
                    Glossary.get(Glossary.WIDGET_IMPORTWIDGET_WIDGETNAME),
                    formNode,
                    director,
                    formNode.getNodeName(),
                    new MasterDataShipToImpExpDocumentDescriptor(),
                    ImportModelDescriptorsFactory.createTableDescriptor("IMPORT_MASTERDATASHIPTOMODEL_MODEL_DS"));

            dialog.createUi();
            dialog.initialize();
            // showModal blocks until the user closes the dialog, so the import has finished before
            // doIt reloads the page.
            result = dialog.showModal();
        }

        @Override
        protected void doIt() throws Exception {
            centerWidget.stopEdition();
            SwitchPageAction action = new SwitchPage(director);
            // Reloads the page the transformer is on now, not the first page. For example, a user
            // on page 3 stays on page 3 after the import.
            action.setPage(transformer.getCurrentPage());
            action.invokeManuallyInBackground();
        }
    }

    /**
     * Exports the stored ship-to data into a directory the user picks. It warns first when the
     * grid holds unsaved edits.
     */
    public static class Export extends BaseAction {
        private final MasterDataShipToFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Export(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(EXPORT,
                    Glossary.get(Glossary.BUTTON_MASTERDATASHIPTOFORM_CENTERWIDGET_EXPORT),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT,11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATASHIPTOFORM_CENTERWIDGET_EXPORT),
                    null, null, director);
            setActionCode(500);
            this.transformer = (MasterDataShipToFormTransformer) ((WidgetDirector) director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void beforeDoing() throws Exception {
            // The edit is stopped before isDataChanged so that a value still in the cell editor
            // counts as a change.
            centerWidget.stopEdition();
            if (!transformer.isDataChanged()) {
                // no changes == nothing to save == proceed
                setDoAnyway(true);
            } else {
                // Else warn that only saved records are exported
                NotifyDialogForm.OnOkAction onOkAction = new NotifyDialogForm.OnOkAction("Export", FontAwesome.SIGN_OUT);
                NotifyDialogForm.OnCancelAction onCancelAction = new NotifyDialogForm.OnCancelAction("Cancel", null);
                // Shows a warning box with Cancel and Export buttons and blocks until the user
                // answers.
                NotifyDialogForm.DialogActions result =
                        ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                                "Warning! Only saved data to be exported.\n\nIf you want your latest changes to be exported\nas well, save them beforehand.",
                                formNode,
                                NotifyDialogForm.Type.WARNING,
                                onCancelAction,
                                onOkAction
                        );
                // Any answer other than OK, including Cancel, sets the flag to false.
                setDoAnyway(result.equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
        }

        @Override
        protected void doIt() throws Exception {
            JFileChooser fc = new JFileChooser();
            fc.setApproveButtonText("Select");
            // Only directories can be chosen. The chosen path becomes the export target.
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            // wait for user decision
            if (fc.showOpenDialog(((MasterDataShipToForm) formNode).getComponent()) != JFileChooser.APPROVE_OPTION)
                return;

            MasterDataShipToFormTransformer transformer =
                    (MasterDataShipToFormTransformer) ((WidgetDirector) director).getTransformer();

            // The number of items per export page comes from the
            // aurora.client.pagination.items_per_page_to_export parameter. Integer.parseInt throws
            // NumberFormatException if that parameter is null or not a number.
            ExportThread exportThread = new ExportThread(transformer,
                    Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")),
                        fc.getSelectedFile().getAbsolutePath());

            // The export thread is handed to a modal progress form, and showModal blocks until
            // that form is closed.
            ImportExportDialogForm form = new ImportExportDialogForm("Export", formNode, exportThread, formNode.getNodeName());
            form.createUi();
            form.initialize();
            form.showModal();

        }
    }

    /**
     * Discards unsaved edits on the current page after the user confirms, then reloads that page.
     */
    public static class Reset extends BaseAction {

        MasterDataShipToFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Reset(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(RESET,
                    Glossary.get(Glossary.BUTTON_MASTERDATASHIPTOFORM_CENTERWIDGET_RESET),
                    UiUtils.createDefaultIcon(FontAwesome.UNDO,11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATASHIPTOFORM_CENTERWIDGET_RESET),
                    null, null, director);
            setActionCode(500);
            this.transformer = (MasterDataShipToFormTransformer) ((WidgetDirector) director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void doIt() throws Exception {
            // Cancel any active cell edit before reloading
            this.centerWidget.cancelEdition();
            // With no unsaved changes nothing happens, not even a reload.
            if (transformer.isDataChanged()) {
                // If the user declines, the method returns with the edits left in place and error
                // highlighting unchanged.
                if(!GenericForm.askWhenClosing( (AbstractForm) formNode, "Reset data on page?\nAll unsaved data will be lost!"))
                    return;
                ((MasterDataShipToFormDirector) director).toggleErrorsHighlighting(false);

                // Highlighting is cleared first. The current page is then reloaded in the
                // background, and loadData is called on the director after that.
                SwitchPageAction action = new SwitchPage(director);
                action.setPage(transformer.getCurrentPage());
                action.invokeManuallyInBackground();

                ((MasterDataShipToFormDirector) director).loadData();
            }

        }
    }


    /**
     * Hands the work to the director, which decides whether any table filter is active and needs
     * resetting.
     */
    public static class ClearAllFilters extends BaseAction {
        public ClearAllFilters(Director director) {
            super(
                    CLEAR_ALL_FILTERS,
                    Glossary.get(Glossary.BUTTON_MASTERDATASHIPTOFORM_CENTERWIDGET_CLEAR_FILTER),
                    UiUtils.createDefaultIcon(FontAwesome.BAN,11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATASHIPTOFORM_CENTERWIDGET_CLEAR_FILTER),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            ((MasterDataShipToFormDirector) director).resetIfHasActiveTableFilters();
        }
    }

    /**
     * Opens a select-list dialog that is built from the transformer's field history lists. It then
     * reloads the grid with the filter the user chose.
     */
    public static class SearchPrefilter extends BaseAction {
        private Object result;
        public SearchPrefilter(Director director) {
            super(
                    SEARCH_PREFILTER,
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        protected void beforeDoing() throws Exception {

            MasterDataShipToFormTransformer transformer =
                    (MasterDataShipToFormTransformer) ((WidgetDirector) director).getTransformer();

            // The SHIP_TO_LIST_DS descriptor used here is also the one CancelSearch uses to build
            // its empty list.
            SelectListData selectListData = new SelectListData(
                    SelectListModelDescriptorFactory.createTableDescriptor("SHIP_TO_LIST_DS"),
                    transformer.getFieldsHistoryLists());

            SelectListDialogForm dialog = new SelectListDialogForm(
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    formNode,
                    selectListData,
                    formNode.getNodeName());

            dialog.createUi();
            dialog.initialize();
            // The dialog's return value is kept in a field so that doIt can pass it on to the
            // director.
            result = dialog.showModal();
            // proceed only with filter data, not with a missing or Boolean result
            setDoAnyway(result != null && !(result instanceof Boolean));
        }

        @Override
        protected void doIt() throws Exception {

            MasterDataShipToFormDirector director = (MasterDataShipToFormDirector) this.director;
            // beforeLoading, loadData(true) and afterLoading run in this order. CancelSearch uses
            // the same sequence.
            director.beforeLoading(result);
            director.loadData(true);
            director.afterLoading();
            // Clearing the field stops a stale filter from being reused if doIt is ever reached
            // without a new dialog result.
            result = null;
        }

    }

    /**
     * Has an empty label and only an icon and tooltip. It reloads the grid with an empty list in
     * place of a prefilter result.
     */
    public static class CancelSearch extends BaseAction {
        public CancelSearch(Director director) {
            super(
                    CANCEL_SEARCH,
                    "",
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.SEARCH_CANCEL_BUTTON_HINT),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            MasterDataShipToFormDirector director = (MasterDataShipToFormDirector) this.director;
            // The empty list is built from the same SHIP_TO_LIST_DS descriptor that
            // SearchPrefilter uses, so the director gets input of the same shape as a real search.
            director.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("SHIP_TO_LIST_DS")));
            director.loadData(true);
            director.afterLoading();
        }
    }

    /**
     * Page-switch action used by Import and Reset, and possibly by the pager. It loads a page only
     * after the form's closing check allows it.
     */
    public static class SwitchPage extends SwitchPageAction {

        /**
         * Field initializers run after super(...) returns, so this cast relies on the superclass
         * constructor having set director by then.
         */
        private MasterDataShipToFormTransformer transformer = (MasterDataShipToFormTransformer) this.director.getTransformer();

        public SwitchPage(Director director) {
            super(SWITCH_PAGE, director);
        }

        @Override
        protected void loadDataOfPage(int page) throws Exception {
            // If askWhenClosing returns false, the page is neither loaded nor refreshed, and the
            // grid keeps its current data.
            if (((AbstractForm) formNode).askWhenClosing()) {
                transformer.loadDataOfPage(page);
                director.refresh();
            }
        }

    }

}
