/*
 * Defines the Swing actions behind the master-data calendar form: add, delete, save, reset,
 * import, export, search prefilter, clearing filters, paging, and editing a row's date intervals
 * or date list. Each nested action is built around a director and casts it to WidgetDirector or
 * MasterDataCalendarFormDirector to reach the MasterDataCalendarFormTransformer. That transformer
 * holds the page rows, their selection flags, the changed-data flag and the current page, so all
 * actions on one form share that state. The row-edit actions capture the event source in
 * actionPerformed before delegating to the base class, so the later steps know which row to work
 * on. Import wires the two import-edit actions to its dialog's grid. Import and Reset reload the
 * current page through SwitchPage.
 */
package compass.aurora.client.newui.compass.masterdata.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.ImportModelDescriptorsFactory;
import compass.aurora.client.newui.compass.importexport.data.model.MasterDataCalendarImpExpModel;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.ImportMasterDataCalendarModelDescriptor;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataCalendarImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportDialogForm;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataCalendarFormTransformer;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModel;
import compass.aurora.client.newui.compass.masterdata.widget.impl.EditCompassCalendarDateModelDialog;
import compass.aurora.client.newui.compass.masterdata.widget.impl.EditMasterDataCalendarIntervalModelDialog;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataCalendarForm;
import compass.aurora.client.newui.compass.masterdata.widget.impl.MasterDataCalendarFormDirector;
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
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;
import compass.aurora.client.service.Glossary;

import core.aurora.service.AuDbSavingPartialSuccess;
import core.aurora.service.AuErrorException;
import core.aurora.service.ParamStorage;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class MasterDataCalendarFormCommands {

    /**
     * Command names passed to each action's constructor; the Import action also uses two of them
     * as keys to fetch the import-edit actions with getAction.
     */
    public static final String ADD = "ADD";
    public static final String DELETE = "DELETE";
    public static final String SAVE = "SAVE";
    public static final String IMPORT = "IMPORT";
    public static final String EXPORT = "EXPORT";
    public static final String CENTER_WIDGET_EDIT_DATE_INTERVAL = "CENTER_WIDGET_EDIT_DATE_INTERVAL";
    public static final String CENTER_WIDGET_EDIT_DATE_LIST = "CENTER_WIDGET_EDIT_DATE_LIST";
    public static final String IMPORT_EDIT_DATE_INTERVAL = "IMPORT_EDIT_DATE_INTERVAL";
    public static final String IMPORT_EDIT_DATE_LIST = "IMPORT_EDIT_DATE_LIST";
    public static final String SEARCH_PREFILTER = "SEARCH_PREFILTER";
    public static final String CANCEL_SEARCH = "CANCEL_SEARCH";
    public static final String RESET = "RESET";
    public static final String CLEAR_ALL_FILTERS = "CLEAR_ALL_FILTERS";
    public static final String SWITCH_PAGE = "SWITCH_PAGE";


    public static class Add extends BaseAction {

        public Add(Director director) {
            super(ADD,
                    Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_ADD),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATACALENDARFORM_CENTERWIDGET_ADD),
                    null, null, director
            );
            // Every action in this class passes the same action code, 500.
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            // Adds a row and keeps it in view. The transformer returns the new row's index, and
            // the grid is refreshed before scrollAndFocus so the grid already shows that row when
            // it is asked to scroll to it.
            WidgetDirector widgetDirector = (WidgetDirector)director;
            int newRow = ((MasterDataCalendarFormTransformer)widgetDirector.getTransformer()).add();
            widgetDirector.refresh();
            ((MasterDataCalendarFormDirector)widgetDirector).scrollAndFocus(newRow);
        }
    }

    public static class Delete extends BaseAction {
        /**
         * Selected-row count read at the start of doIt. It is kept so the success message still
         * reports how many rows were removed after delete has cleared them.
         */
        int selectedRowsCount;

        public Delete(Director director) {
            super(
                    DELETE,
                    Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_DELETE),
                    UiUtils.createDefaultIcon(FontAwesome.TRASH, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATACALENDARFORM_CENTERWIDGET_DELETE),
                    null, null, director
            );
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            // Deleting asks for confirmation first. With 0 selected rows it throws before any
            // dialog appears; with 3 selected the prompt reads "Records to delete: 3", and only
            // RESULT_OK goes on to delete.
            WidgetDirector widgetDirector = (WidgetDirector)director;
            selectedRowsCount = ((MasterDataCalendarFormTransformer)widgetDirector.getTransformer()).getSelectedCount();

            if (selectedRowsCount <= 0) {
                throw new AuErrorException("There is nothing to delete. Please select at least one row!");
            }

            String message = "Do you really want to delete data on page?\nRecords to delete: " + selectedRowsCount + "\n";
            if (((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox(
                    message,
                    formNode, NotifyDialogForm.Type.QUESTION,
                    NotifyDialogForm.DialogActions.RESULT_CANCEL, NotifyDialogForm.DialogActions.RESULT_OK
            ).equals(NotifyDialogForm.DialogActions.RESULT_CANCEL)) {
                // Cancelled: drop the current selection and redraw the grid
                PaginatedNavigationGridWidget centerWidget = ((PaginatedNavigationGridWidget) formNode.getChildrens().get(MasterDataCalendarForm.CENTER_WIDGET_NAME));
                // Unticks the header check box so it matches the selection flags that the next
                // line clears on every row.
                centerWidget.setHeaderCheckBoxValue(false);
                ((MasterDataCalendarFormTransformer)widgetDirector.getTransformer()).changeAllSelectionFlag(false, true);
                // Passing an EmptyFilterStub redraws the grid without narrowing its rows.
                centerWidget.refresh(new EmptyFilterStub());
                return;
            }

            ((MasterDataCalendarFormTransformer)widgetDirector.getTransformer()).delete();

            // After deleting, the grid is refreshed and error highlighting is switched on, then a
            // success box reports the count saved before the delete.
            widgetDirector.refresh();
            ((MasterDataCalendarFormDirector)widgetDirector).toggleErrorsHighlighting(true);
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Data was deleted successfully!\nRecords deleted: " + selectedRowsCount + "\n", formNode, NotifyDialogForm.Type.SUCCESS);
        }
    }

    public static class Save extends CommandSaveAndGetErrors {

        /**
         * The grid whose in-progress cell edit must be committed before saving.
         */
        private final PaginatedNavigationGridWidget centerWidget;

        public Save(Director director, PaginatedNavigationGridWidget centerWidget) {

            super(
                    SAVE,
                    Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_SAVE),
                    UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATACALENDARFORM_CENTERWIDGET_SAVE),
                    null, null, director
            );

            setActionCode(500);

            this.centerWidget = centerWidget;
        }

        @Override
        protected void doIt() throws Exception {
            // Commits the cell being edited so the transformer holds its value before the
            // inherited save runs. After a save that returns normally, highlighting is turned off
            // and the grid scrolls to row 0.
            centerWidget.stopEdition();
            super.doIt();

            ((MasterDataCalendarFormDirector)director).toggleErrorsHighlighting(false);
            ((MasterDataCalendarFormDirector)director).scrollAndFocus(0);
        }

        @Override
        protected void onError(Exception e) {
            // Runs the inherited error handling first. If the cause is AuDbSavingPartialSuccess,
            // error highlighting is switched back on. Any exception from that step is printed
            // rather than thrown, so onError itself never throws.
            super.onError(e);

            if(e.getCause() instanceof AuDbSavingPartialSuccess) {
                try {
                    ((MasterDataCalendarFormDirector) director).toggleErrorsHighlighting(true);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static class Import extends BaseAction {

        private Object result;

        /**
         * Taken from the director in the constructor, so the director must already have its
         * transformer when this action is built.
         */
        private final MasterDataCalendarFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Import(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(
                    IMPORT,
                    Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_IMPORT),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_IN, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATACALENDARFORM_CENTERWIDGET_IMPORT),
                    null, null, director
            );
            setActionCode(500);

            transformer = (MasterDataCalendarFormTransformer)((WidgetDirector)director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Builds and shows the modal import dialog. Grid cells whose text matches the two
            // glossary descriptions get the interval and date-list import-edit actions as their
            // button commands. The calendar types known to the transformer are copied into the
            // descriptor and passed to the document descriptor.
            WidgetDirector widgetDirector = (WidgetDirector)director;

            ImportMasterDataCalendarModelDescriptor descriptor = (ImportMasterDataCalendarModelDescriptor) ImportModelDescriptorsFactory.createTableDescriptor("IMPORT_MASTERDATACALENDARMODEL_MODEL_DS");
            Map<String, BaseAction> textAndButtonRenderersCommands = new HashMap<>();

            // Both actions must already be registered on the director under these keys; the casts
            // fail if another action type is stored there.
            ImportEditDateInterval importEditDateInterval = ((ImportEditDateInterval) (widgetDirector.getAction(IMPORT_EDIT_DATE_INTERVAL)));
            textAndButtonRenderersCommands.put(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CLOSEDDATELISTINTERVAL), importEditDateInterval);

            ImportEditDateList importEditDateList = ((ImportEditDateList) (widgetDirector.getAction(IMPORT_EDIT_DATE_LIST)));
            textAndButtonRenderersCommands.put(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CLOSEDDATELIST), importEditDateList);

            descriptor.getCalendarTypes().putAll(transformer.getCalendarTypeModelList().getSearchMap());

            ImportDialogForm dialog = new ImportDialogForm(
                    Glossary.get(Glossary.WIDGET_IMPORTWIDGET_WIDGETNAME),
                    formNode,
                    widgetDirector, formNode.getNodeName(),
                    new MasterDataCalendarImpExpDocumentDescriptor(transformer.getCalendarTypeModelList().getSearchMap().keySet()),
                    descriptor, textAndButtonRenderersCommands
            );
            dialog.createUi(); dialog.initialize();
            // The import-edit actions need this grid to send their update events to. It exists
            // only after createUi and initialize, so it is set here and before showModal opens the
            // dialog.
            importEditDateInterval.setGridWidget((GridWidget) dialog.getCenterWidget());
            importEditDateList.setGridWidget((GridWidget) dialog.getCenterWidget());

            result = dialog.showModal();
        }

        @Override
        protected void doIt() throws Exception {
            // After the import dialog, any pending edit is committed and the current page is
            // reloaded in the background through SwitchPage.
            centerWidget.stopEdition();

            SwitchPageAction action = new SwitchPage(director);
            action.setPage(transformer.getCurrentPage());
            action.invokeManuallyInBackground();
        }
    }

    public static class Export extends BaseAction {

        private final MasterDataCalendarFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Export(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(
                    EXPORT,
                    Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_EXPORT),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATACALENDARFORM_CENTERWIDGET_EXPORT),
                    null, null, director
            );
            setActionCode(500);

            // The form's transformer, read once here and used in beforeDoing to check for unsaved
            // changes.
            transformer = (MasterDataCalendarFormTransformer)((WidgetDirector)director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Commits the pending cell edit first, so isDataChanged sees it. With no unsaved
            // changes the flag is set to true and no warning is shown; otherwise the flag follows
            // the warning box, true only for the Export button.
            centerWidget.stopEdition();

            if(!transformer.isDataChanged()) {
                setDoAnyway(true);
                return;
            }

            NotifyDialogForm.OnOkAction onOkAction = new NotifyDialogForm.OnOkAction("Export", FontAwesome.SIGN_OUT);
            NotifyDialogForm.OnCancelAction onCancelAction = new NotifyDialogForm.OnCancelAction("Cancel", null);

            NotifyDialogForm.DialogActions result = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                    "Warning! Only saved data to be exported.\n\n" +
                            "If you want your latest changes to be exported\n" +
                            "as well, save them beforehand.",
                    formNode, NotifyDialogForm.Type.WARNING, onCancelAction, onOkAction);

            setDoAnyway(result.equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void doIt() throws Exception {
            // The user picks a target directory, not a file. Any result other than APPROVE_OPTION,
            // such as cancel or a chooser error, ends the export with nothing written.
            JFileChooser fc = new JFileChooser();
            fc.setApproveButtonText("Select");
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

            int returnVal = fc.showOpenDialog(((MasterDataCalendarForm)formNode).getComponent());
            if(returnVal != JFileChooser.APPROVE_OPTION){
                return;
            }

            MasterDataCalendarFormTransformer transformer = (MasterDataCalendarFormTransformer)((WidgetDirector)director).getTransformer();
            // The page size for export comes from a client parameter parsed with Integer.parseInt,
            // so a non-numeric value throws NumberFormatException before any dialog opens. The
            // chosen directory's absolute path is handed to the thread.
            ExportThread exportThread = new ExportThread(transformer, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")), fc.getSelectedFile().getAbsolutePath());

            // The export thread is run through the modal import/export dialog, which blocks until
            // that dialog closes.
            ImportExportDialogForm form = new ImportExportDialogForm(
                    "Export", formNode, exportThread, formNode.getNodeName()
            );
            form.createUi(); form.initialize();
            form.showModal();
        }
    }

    public static class CenterWidgetEditDateInterval extends BaseAction {

        private GridWidget centerWidget;
        /**
         * Row model captured from the event source, reused in doIt and as the payload of the
         * update event in onSuccess.
         */
        private MasterDataCalendarModel masterDataCalendarModel;

        public CenterWidgetEditDateInterval(Director director) {
            super(CENTER_WIDGET_EDIT_DATE_INTERVAL,
                    Glossary.get("glossary.button.create"),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.create"),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The event source must be a MasterDataCalendarModel, or the cast throws
            // ClassCastException. It is stored before the inherited handling runs so that doIt can
            // read it.
            masterDataCalendarModel = (MasterDataCalendarModel)e.getSource();
            super.actionPerformed(e);
        }

        @Override
        protected void doIt() throws Exception {
            // Opens the interval editor for the captured row and passes the dialog's result to
            // transformer.update with an empty key. The grid is looked up on each run so onSuccess
            // fires on the form's current center widget.
            if(masterDataCalendarModel != null){
                centerWidget = (GridWidget)formNode.getChildrens().get(MasterDataCalendarForm.CENTER_WIDGET_NAME);
                MasterDataCalendarFormTransformer transformer = (MasterDataCalendarFormTransformer)((WidgetDirector)director).getTransformer();
                EditMasterDataCalendarIntervalModelDialog dialogForm = new EditMasterDataCalendarIntervalModelDialog("",
                        formNode, masterDataCalendarModel, "");
                dialogForm.createUi();
                dialogForm.initialize();
                MasterDataCalendarModel calendarModel = (MasterDataCalendarModel) dialogForm.showModal();
                transformer.update("", calendarModel);
            }
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // The update event carries the captured row model, not the object returned by the
            // dialog.
            centerWidget.fireOnUpdate(new WidgetEvent(centerWidget, masterDataCalendarModel));
        }
    }

    public static class CenterWidgetEditDateList extends BaseAction {

        private GridWidget centerWidget;
        /**
         * Row model captured from the event source; it is the row opened in the date-list editor
         * and the payload of the update event.
         */
        private MasterDataCalendarModel masterDataCalendarModel;

        public CenterWidgetEditDateList(Director director) {
            super(CENTER_WIDGET_EDIT_DATE_LIST,
                    Glossary.get("glossary.button.create"),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.create"),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Same capture as in the interval action: the source must be a
            // MasterDataCalendarModel, stored before the inherited handling runs.
            masterDataCalendarModel = (MasterDataCalendarModel)e.getSource();
            super.actionPerformed(e);
        }

        @Override
        protected void doIt() throws Exception {
            // Opens the date-list editor for the captured row and passes whatever the dialog
            // returns to transformer.update with an empty key.
            centerWidget = (GridWidget)formNode.getChildrens().get(MasterDataCalendarForm.CENTER_WIDGET_NAME);
            MasterDataCalendarFormTransformer transformer = (MasterDataCalendarFormTransformer)((WidgetDirector)director).getTransformer();
            EditCompassCalendarDateModelDialog dialogForm = new EditCompassCalendarDateModelDialog("",
                    formNode, masterDataCalendarModel, "");
            dialogForm.createUi();
            dialogForm.initialize();
            MasterDataCalendarModel calendarModel = (MasterDataCalendarModel) dialogForm.showModal();
            transformer.update("", calendarModel);
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // Tells the grid that the captured row changed, so it can redraw that row.
            centerWidget.fireOnUpdate(new WidgetEvent(centerWidget, masterDataCalendarModel));
        }
    }

    public static class ImportEditDateInterval extends BaseAction {

        /**
         * Grid inside the import dialog; Import.beforeDoing sets it through setGridWidget, and
         * onSuccess needs it.
         */
        private GridWidget gridWidget;
        private MasterDataCalendarImpExpModel masterDataCalendarImpExpModel;
        /**
         * Result of the interval dialog, kept from beforeDoing so doIt can copy its intervals
         * back.
         */
        private MasterDataCalendarModel editResultCalendarModel;

        public ImportEditDateInterval(Director director) {
            super(IMPORT_EDIT_DATE_INTERVAL,
                    Glossary.get("glossary.button.create"),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.create"),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The event source is an ImportDataModel wrapping the import row; the unwrapped row
            // model is stored before the inherited handling runs.
            masterDataCalendarImpExpModel = (MasterDataCalendarImpExpModel) ((ImportDataModel) e.getSource()).getModel();
            super.actionPerformed(e);
        }

        @Override
        protected void beforeDoing() throws Exception {
            // With no captured row the flag is false and no dialog opens.
            if(masterDataCalendarImpExpModel == null){
                setDoAnyway(false);
                return;
            }

            // The dialog edits a MasterDataCalendarModel, so a temporary one is built with the
            // import row's id and interval list. A null dialog result, as from closing the dialog,
            // sets the flag to false.
            MasterDataCalendarModel model = new MasterDataCalendarModel(masterDataCalendarImpExpModel.getId());
            model.setCalendarIntervalModelList(masterDataCalendarImpExpModel.getCalendarIntervalModelList());
            EditMasterDataCalendarIntervalModelDialog dialogForm = new EditMasterDataCalendarIntervalModelDialog("",
                    formNode, model, "");
            dialogForm.createUi();
            dialogForm.initialize();
            editResultCalendarModel = (MasterDataCalendarModel) dialogForm.showModal();

            setDoAnyway(editResultCalendarModel != null);
        }

        @Override
        protected void doIt() throws Exception {
            // Copies the edited intervals back onto the import row; the temporary model built for
            // the dialog is not kept.
            masterDataCalendarImpExpModel.setCalendarIntervalModelList(editResultCalendarModel.getCalendarIntervalModelList());
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // Sends the changed import row to the import grid so its cell can show the new
            // intervals.
            gridWidget.fireOnUpdate(new WidgetEvent(gridWidget, masterDataCalendarImpExpModel));
        }

        public void setGridWidget(GridWidget gridWidget) {
            this.gridWidget = gridWidget;
        }
    }

    public static class ImportEditDateList extends BaseAction {

        private GridWidget gridWidget;
        /**
         * Import row whose date list is edited here and sent in the grid update event.
         */
        private MasterDataCalendarImpExpModel masterDataCalendarImpExpModel;

        public ImportEditDateList(Director director) {
            super(IMPORT_EDIT_DATE_LIST,
                    Glossary.get("glossary.button.create"),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.create"),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // As in ImportEditDateInterval, the wrapped model is unwrapped from the
            // ImportDataModel source and stored before the inherited handling runs.
            masterDataCalendarImpExpModel = (MasterDataCalendarImpExpModel)((ImportDataModel)e.getSource()).getModel();
            super.actionPerformed(e);
        }

        @Override
        protected void doIt() throws Exception {
            // Opens the date-list dialog on a temporary model carrying the import row's id and
            // date list. The list is copied back only when the dialog returns a model, so a null
            // result leaves the import row as it was.
            if(masterDataCalendarImpExpModel != null){
                MasterDataCalendarModel model = new MasterDataCalendarModel(masterDataCalendarImpExpModel.getId());
                model.setCompassCalendarDateModelList(masterDataCalendarImpExpModel.getCompassCalendarDateModelList());
                EditCompassCalendarDateModelDialog dialogForm = new EditCompassCalendarDateModelDialog("",
                        formNode, model, "");
                dialogForm.createUi();
                dialogForm.initialize();
                MasterDataCalendarModel calendarModel = (MasterDataCalendarModel) dialogForm.showModal();
                if (calendarModel != null) {
                    masterDataCalendarImpExpModel.setCompassCalendarDateModelList(calendarModel.getCompassCalendarDateModelList());
                }
            }
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // Sends the import row to the import grid, whether or not the dialog changed it.
            gridWidget.fireOnUpdate(new WidgetEvent(gridWidget, masterDataCalendarImpExpModel));
        }

        /**
         * Import.beforeDoing calls this after building its dialog, before the dialog opens.
         */
        public void setGridWidget(GridWidget gridWidget) {
            this.gridWidget = gridWidget;
        }
    }

    public static class SearchPrefilter extends BaseAction {

        /**
         * Value chosen in the prefilter dialog, held between beforeDoing and doIt.
         */
        private Object result;

        public SearchPrefilter(Director director) {
            super(SEARCH_PREFILTER,
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Shows the calendar select-list dialog, filled from the transformer's field history
            // lists, and keeps its result for doIt.
            MasterDataCalendarFormTransformer transformer = (MasterDataCalendarFormTransformer)((WidgetDirector)director).getTransformer();
            SelectListData selectListData = new SelectListData(SelectListModelDescriptorFactory.createTableDescriptor("CALENDAR_LIST_DS"), transformer.getFieldsHistoryLists());
            SelectListDialogForm dialog = new SelectListDialogForm(
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                    formNode, selectListData, formNode.getNodeName());

            dialog.createUi(); dialog.initialize();
            result = dialog.showModal();

            // A Boolean result means the dialog was closed without a filter
            setDoAnyway((result != null) && !(result instanceof Boolean));
        }

        @Override
        protected void doIt() throws Exception {
            // Passes the chosen filter to beforeLoading, then loads data and runs afterLoading, in
            // that order.
            WidgetDirector widgetDirector = (WidgetDirector)director;

            widgetDirector.beforeLoading(result);

            widgetDirector.loadData();
            widgetDirector.afterLoading();

            // Clears the stored result so the next run starts without the previous filter.
            result = null;
        }
    }

    public static class CancelSearch extends BaseAction {

        public CancelSearch(Director director) {
            super(CANCEL_SEARCH,
                    "",
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.SEARCH_CANCEL_BUTTON_HINT),
                    null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            // Reloads with an empty select list built from the same calendar list descriptor that
            // the prefilter uses, so the previous filter is replaced with no filter.
            MasterDataCalendarFormDirector calendarDirector = (MasterDataCalendarFormDirector)director;

            calendarDirector.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("CALENDAR_LIST_DS")));

            // Calls the overload of loadData that takes true, unlike the prefilter's no-argument
            // load.
            calendarDirector.loadData(true);
            calendarDirector.afterLoading();
        }
    }

    public static class Reset extends BaseAction {

        /**
         * The form's transformer; Reset reads its changed-data flag and current page.
         */
        MasterDataCalendarFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Reset(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(RESET,
                    Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_RESET),
                    UiUtils.createDefaultIcon(FontAwesome.UNDO, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATACALENDARFORM_CENTERWIDGET_RESET),
                    null, null, director);
            setActionCode(500);

            transformer = (MasterDataCalendarFormTransformer)((WidgetDirector)director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void doIt() throws Exception {
            // Discards the pending cell edit instead of committing it, so that edit is not kept.
            // With no changes in the transformer, nothing further happens.
            centerWidget.cancelEdition();

            if(transformer.isDataChanged()){
                // Goes on only if the user confirms that unsaved data will be lost.
                if(!GenericForm.askWhenClosing((AbstractForm) formNode, "Reset data on page?\nAll unsaved data will be lost!")){
                    return;
                }

                ((MasterDataCalendarFormDirector)director).toggleErrorsHighlighting(false);

                // Clears highlighting, reloads the current page in the background through
                // SwitchPage, then calls the director's loadData.
                SwitchPageAction action = new SwitchPage(director);
                action.setPage(transformer.getCurrentPage());
                action.invokeManuallyInBackground();

                ((MasterDataCalendarFormDirector)director).loadData();
            }
        }
    }

    public static class ClearAllFilters extends BaseAction {

        public ClearAllFilters(Director director) {
            super(
                    CLEAR_ALL_FILTERS,
                    Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_CLEAR_FILTER),
                    UiUtils.createDefaultIcon(FontAwesome.BAN, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.TOOLTIP_MASTERDATACALENDARFORM_CENTERWIDGET_CLEAR_FILTER),
                    null, null, director
            );

            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            ((MasterDataCalendarFormDirector)director).resetIfHasActiveTableFilters();
        }
    }

    public static class SwitchPage extends SwitchPageAction{

        /**
         * Field initializers run after the superclass constructor returns, so this reads the
         * transformer from the director that the constructor received.
         */
        private MasterDataCalendarFormTransformer transformer = (MasterDataCalendarFormTransformer)director.getTransformer();

        public SwitchPage(Director director) {
            super(SWITCH_PAGE, director);
        }

        @Override
        protected void loadDataOfPage(int page) throws Exception {
            // Loads and redraws the page only if the form's askWhenClosing returns true; otherwise
            // the grid keeps its current rows.
            if(((MasterDataCalendarForm)formNode).askWhenClosing()) {
                transformer.loadDataOfPage(page);
                director.refresh();
            }
        }
    }
}
