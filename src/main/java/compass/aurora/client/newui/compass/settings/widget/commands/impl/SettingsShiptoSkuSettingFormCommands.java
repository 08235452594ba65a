/*
 * Defines the toolbar commands of the ship-to/SKU settings grid form as nested classes built on
 * the framework's action base classes. Each command reaches the grid data by casting its
 * director's transformer to SettingsShiptoSkuSettingFormTransformer, changes that data or its
 * selection flags, and then reloads or refreshes through the director or the center grid widget.
 * Dialogs are always opened in the same order: createUi, initialize, then showModal, whose return
 * value decides the next step. Some commands call others: CopyMultiply runs the director's
 * registered SAVE action, EditMultiply starts an ApplyMassChange, and Import and Reset reload the
 * current page through a new SwitchPage.
 */
package compass.aurora.client.newui.compass.settings.widget.commands.impl;

import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.CompassApplet;
import compass.aurora.client.newui.compass.errors.widget.impl.ErrorDetailsPrefilterForm;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.data.model.ImportModelDescriptorsFactory;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.ImportSettingsShiptoSkuSettingModelDescriptor;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.SettingsShipToSkuImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportDialogForm;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.compass.massoperations.data.model.MassChangeModel;
import compass.aurora.client.newui.compass.massoperations.widget.impl.MassChangePrefilterForm;
import compass.aurora.client.newui.compass.massoperations.widget.impl.MassCopyPrefilterForm;
import compass.aurora.client.newui.compass.search.SelectListData;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.compass.settings.data.impl.SettingsShiptoSkuSettingFormTransformer;
import compass.aurora.client.newui.compass.settings.widget.impl.SettingsShiptoSkuSettingForm;
import compass.aurora.client.newui.compass.settings.widget.impl.SettingsShiptoSkuSettingFormDirector;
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

import core.aurora.business.BusinessObjectList;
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

/**
 * Holds no state of its own; it only groups the command classes and their command keys.
 */
public class SettingsShiptoSkuSettingFormCommands {
    /**
     * Command keys given to each action's super constructor; CopyMultiply also uses SAVE to fetch
     * the registered Save action from the director, so these strings must match what the director
     * registers.
     */
    public static final String ADD = "ADD";
    public static final String COPY_MULTIPLY = "COPY_MULTIPLY";
    public static final String EDIT_MULTIPLY = "EDIT_MULTIPLY";
    public static final String SAVE = "SAVE";
    public static final String IMPORT = "IMPORT";
    public static final String EXPORT = "EXPORT";
    public static final String DELETE = "DELETE";
    public static final String RESET = "RESET";
    public static final String CLEAR_ALL_FILTERS = "CLEAR_ALL_FILTERS";
    public static final String SEARCH_PREFILTER = "SEARCH_PREFILTER";
    public static final String CANCEL_SEARCH = "CANCEL_SEARCH";
    public static final String SWITCH_PAGE = "SWITCH_PAGE";

    /**
     * Appends a new row to the grid data and moves the grid to it.
     */
    public static class Add extends BaseAction {
        public Add(Director director) {
            super(ADD, Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_ADD), UiUtils.createDefaultIcon(FontAwesome.PLUS, 11, UIManager.getColor("Widget.headerTextColor")), Glossary.get(Glossary.TOOLTIP_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_ADD), null, null, director);
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;

            // The transformer's add returns the index of the new row; refresh runs before
            // scrollAndFocus so the grid already holds the row that index points to.
            int newRow = ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer()).add();
            director.refresh();
            ((SettingsShiptoSkuSettingFormDirector) director).scrollAndFocus(newRow);
        }
    }

    /**
     * Copies the transformer's mass-copy source objects using options from a prefilter dialog,
     * then saves at once through the SAVE action.
     */
    public static class CopyMultiply extends BaseAction {
        /**
         * Set on every run of doIt rather than in the constructor, so it always holds the center
         * widget registered when the copy last ran.
         */
        PaginatedNavigationGridWidget centerWidget;

        public CopyMultiply(Director director) {
            super(
                COPY_MULTIPLY,
                Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_COPY_MULTIPLY),
                UiUtils.createDefaultIcon(FontAwesome.CLONE, 11, UIManager.getColor("Widget.headerTextColor")),
                Glossary.get(Glossary.TOOLTIP_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_COPY_MULTIPLY),
                null,
                null,
                director
            );
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            // The center grid is found by name among the form node's children, so the form must
            // have registered it under CENTER_WIDGET_NAME.
            centerWidget =
                (PaginatedNavigationGridWidget) formNode.getChildrens().get(SettingsShiptoSkuSettingForm.CENTER_WIDGET_NAME);

            WidgetDirector director = (WidgetDirector) this.director;

            // The same source list goes to the dialog and later to copyMultiply, so the copy works
            // on exactly the objects the dialog showed.
            BusinessObjectList sourceBoList = ((SettingsShiptoSkuSettingFormTransformer)
                director.getTransformer()).getMassCopySourceBoList();

            MassCopyPrefilterForm dialog = new MassCopyPrefilterForm(
                Glossary.get(Glossary.COMPASS_COPY_MULTIPLY_FORM_NAME),
                formNode,
                sourceBoList,
                formNode.getNodeName()
            );
            dialog.createUi();
            dialog.initialize();
            // A null result means the dialog closed without a copy model and leads to the else
            // branch.
            Object result = dialog.showModal();

            if (result != null) {
                ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer()).copyMultiply(
                    (DataModel) result, sourceBoList
                );

                // Runs the director's Save action directly, so copied rows are stored without a
                // separate click; the selection flags are cleared only after that call returns.
                BackgroundAction save = (BackgroundAction) director.getAction(SAVE);
                save.invokeManually();

                ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer()).changeAllSelectionFlag(false, true);
            } else {
                // On cancel the header check box is unticked, all row selection flags are cleared,
                // and the grid reloads with an empty filter.
                centerWidget.setHeaderCheckBoxValue(false);
                ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer()).changeAllSelectionFlag(false, true);
                /* Reloading data without business filters */
                centerWidget.refresh(new EmptyFilterStub());
            }
        }
    }

    /**
     * Sets one column to one value on all selected rows, through a mass-change dialog and a
     * background ApplyMassChange.
     */
    public static class EditMultiply extends BaseAction {
        private final PaginatedNavigationGridWidget centerWidget;

        public EditMultiply(Director director) {
            super(
                EDIT_MULTIPLY,
                Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_EDIT_MULTIPLY),
                UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11, UIManager.getColor("Widget.headerTextColor")),
                Glossary.get(Glossary.TOOLTIP_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_EDIT_MULTIPLY),
                null,
                null,
                director
            );
            setActionCode(500);

            // Resolved in the constructor, so the form's center widget must already be among
            // formNode's children when this action is built.
            centerWidget =
                (PaginatedNavigationGridWidget) formNode.getChildrens().get(SettingsShiptoSkuSettingForm.CENTER_WIDGET_NAME);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector director = (WidgetDirector) this.director;

            int selectedRowsCount =
                ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer()).getSelectedCount();

            // With no selected rows the action stops with an AuErrorException before any dialog
            // opens.
            if (selectedRowsCount <= 0) {
                throw new AuErrorException("There is nothing to edit. Please select at least one row!");
            }

            // The grid's live column model is given to the dialog, so the column names it offers
            // match the current grid.
            TableColumnModel columnModel = centerWidget.getGrid().getColumnModel();

            MassChangePrefilterForm dialog = new MassChangePrefilterForm(
                Glossary.get(Glossary.COMPASS_EDIT_MULTIPLY_FORM_NAME),
                formNode,
                columnModel,
                formNode.getNodeName()
            );
            dialog.createUi();
            dialog.initialize();
            MassChangeModel result = (MassChangeModel) dialog.showModal();

            if (result != null) {
                // The column name from the dialog is mapped back to its column through the model;
                // TableColumnModel.getColumnIndex throws IllegalArgumentException when no column
                // has that identifier.
                int columnIndex = columnModel.getColumnIndex(result.getColumnName());
                TableColumn tableColumn = columnModel.getColumn(columnIndex);

                // A new ApplyMassChange is built on each run with its own command string, outside
                // the constants above, and receives the chosen column and value.
                ApplyMassChange action =
                    new ApplyMassChange("APPLY_MASS_CHANGE", this.director, (AuTableColumn) tableColumn, result.getValue());
                action.invokeManually();
            } else {
                // Same cancel handling as CopyMultiply: untick the header, clear the selection
                // flags, reload with an empty filter.
                centerWidget.setHeaderCheckBoxValue(false);
                ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer()).changeAllSelectionFlag(false, true);
                /* Reloading data without business filters */
                centerWidget.refresh(new EmptyFilterStub());
            }
        }
    }

    /**
     * Background step of EditMultiply: writes the value into the column on the chosen rows,
     * reloads, and reports record counts in onSuccess or onError.
     */
    public static class ApplyMassChange extends BackgroundAction {

        AuTableColumn tableColumn;
        Object result;
        /**
         * Counted in doIt and read by onError and onSuccess; if doIt fails before counting, the
         * messages report 0.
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
            boolean allSelected = ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer())
                .getAllSelectionValue();

            // With the all-selection flag set, the count is the transformer's total item count,
            // not the selected count; for example 250 items with all selected gives 250, while 3
            // ticked rows without the flag gives 3.
            selectedRows =
                allSelected ?
                    ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer()).getItemsCount() :
                    ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer()).getSelectedCount();

            ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer()).editMultiply(
                tableColumn, result
            );

            // The grid is reloaded and finished with afterLoading only when editMultiply returns
            // without throwing.
            director.loadData();
            director.afterLoading();
        }

        @Override
        protected void onError(Exception e) {
            // The message and the partial-success check both come from the exception's cause, so
            // the error given to onError is expected to wrap the real failure.
            String errorMessage = e.getCause().getMessage();
            // For a partial save, the transformer's error list gives the failed count and the rest
            // count as edited; for example 10 selected rows with 3 errors shows total 10, edited
            // 7, with errors 3.
            if (e.getCause() instanceof AuDbSavingPartialSuccess) {
                SettingsShiptoSkuSettingFormDirector director = (SettingsShiptoSkuSettingFormDirector) this.director;
                CompassDmlErrorList errorList = (CompassDmlErrorList) director.getTransformer().getErrorList();
                NotifyDialogForm.DialogActions dialogAction = ((FormDirector) ((CompassApplet) appNode).getFormDirector())
                    .showMessageBox(
                        errorMessage +
                            "\nRecords total: " +
                            selectedRows +
                            "\nRecords edited: " +
                            (selectedRows - errorList.size()) +
                            "\nRecords with errors: " +
                            errorList.size() +
                            "\n",
                        formNode,
                        NotifyDialogForm.Type.WARNING,
                        new NotifyDialogForm.OnCancelAction("Show errors", FontAwesome.EYE),
                        new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), FontAwesome.CHECK)
                    );

                // "Show errors" is the cancel button of this box, so RESULT_CANCEL means the user
                // asked for details; after the details dialog closes the grid is reloaded with
                // loadData(true).
                if (dialogAction == NotifyDialogForm.DialogActions.RESULT_CANCEL) {
                    try {
                        ErrorDetailsPrefilterForm dialog = new ErrorDetailsPrefilterForm(
                            Glossary.get(Glossary.COMPASS_ERROR_DETAILS_FORM_NAME),
                            formNode,
                            errorList,
                            formNode.getNodeName(),
                            false
                        );
                        dialog.createUi();
                        dialog.initialize();
                        dialog.showModal();

                        director.loadData(true);
                        director.afterLoading();
                    } catch (Exception e1) {
                        // A failure while showing the error details is only logged; the action
                        // does not report it further.
                        LoggerContainer.error(e1);
                    }
                }
            } else {
                ((FormDirector) ((CompassApplet) appNode).getFormDirector()).showMessageBox(
                    errorMessage, appNode, NotifyDialogForm.Type.ERROR
                );
            }
        }

        /**
         * Reached only without an error, so the edited count equals the total count.
         */
        @Override
        protected void onSuccess(Object result) {
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                "Data was changed successfully!" +
                    "\nRecords total: " +
                    selectedRows +
                    "\nRecords edited: " +
                    (selectedRows) +
                    "\n",
                formNode,
                NotifyDialogForm.Type.SUCCESS
            );
        }
    }

    /**
     * Save command; the save itself happens in CommandSaveAndGetErrors, and this class adds grid
     * handling before and after it.
     */
    public static class Save extends CommandSaveAndGetErrors {
        private final PaginatedNavigationGridWidget centerWidget;

        public Save(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(
                SAVE,
                Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_SAVE),
                UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11, UIManager.getColor("Widget.headerTextColor")),
                Glossary.get(Glossary.TOOLTIP_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_SAVE),
                null,
                null,
                director
            );
            setActionCode(500);

            this.centerWidget = centerWidget;
        }

        @Override
        protected void doIt() throws Exception {
            // Cell editing is stopped before the inherited save runs; Reset uses cancelEdition
            // instead.
            centerWidget.stopEdition();
            // If the inherited save throws, highlighting stays unchanged and the grid does not
            // scroll; after a save that returns normally, highlighting is turned off and the grid
            // scrolls to row 0.
            super.doIt();
            ((SettingsShiptoSkuSettingFormDirector) director).toggleErrorsHighlighting(false);
            ((SettingsShiptoSkuSettingFormDirector) director).scrollAndFocus(0);
        }

        @Override
        protected void onError(Exception e) {
            // The inherited error handling runs first; after that, a partial-success cause turns
            // highlighting on so the rows that failed are marked.
            super.onError(e);
            if (e.getCause() instanceof AuDbSavingPartialSuccess) {
                try {
                    ((SettingsShiptoSkuSettingFormDirector) director).toggleErrorsHighlighting(true);
                } catch (Exception ex) {
                    // A failure in highlighting is only printed and does not replace the save
                    // error.
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * beforeDoing fills the import descriptors with the transformer's validation data and shows
     * the import dialog; doIt then reloads the current page.
     */
    public static class Import extends BaseAction {
        private Object result;
        private final SettingsShiptoSkuSettingFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Import(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(
                IMPORT,
                Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_IMPORT),
                UiUtils.createDefaultIcon(FontAwesome.SIGN_IN, 11, UIManager.getColor("Widget.headerTextColor")),
                Glossary.get(Glossary.TOOLTIP_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_IMPORT),
                null,
                null,
                director
            );
            setActionCode(500);
            // Captured once from the director here and used by doIt to read the current page.
            transformer = (SettingsShiptoSkuSettingFormTransformer)
                ((WidgetDirector) director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void beforeDoing() throws Exception {
            SettingsShiptoSkuSettingFormTransformer transformer =
                (SettingsShiptoSkuSettingFormTransformer)
                    ((WidgetDirector) director).getTransformer();

            // The model descriptor comes from the factory by key and is cast to the ship-to/SKU
            // import descriptor type.
            ImportSettingsShiptoSkuSettingModelDescriptor descriptor =
                (ImportSettingsShiptoSkuSettingModelDescriptor)
                    ImportModelDescriptorsFactory.createTableDescriptor("IMPORT_SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS");

            // Each of the eight validation maps on the model descriptor (ship-to, rep code, plant,
            // truck type, unit for order, CSO calendar, op calendar, s calendar) receives the full
            // search map of the matching transformer list.
            descriptor.getShiptoValidationMap().putAll(transformer.getShiptoValidationList().getSearchMap());
            descriptor.getRepcodeValidationMap().putAll(transformer.getRepcodeValidationList().getSearchMap());
            descriptor.getPlantValidationMap().putAll(transformer.getPlantValidationList().getSearchMap());
            descriptor.getTruckTypeValidationMap().putAll(transformer.getTruckTypeValidationList().getSearchMap());
            descriptor.getUnitForOrderValidationMap().putAll(transformer.getUnitForOrderValidationList().getSearchMap());
            descriptor.getCsoCalendarValidationMap().putAll(transformer.getCsoCalendarValidationList().getSearchMap());
            descriptor.getOpCalendarValidationMap().putAll(transformer.getOpCalendarValidationList().getSearchMap());
            descriptor.getsCalendarValidationMap().putAll(transformer.getsCalendarValidationList().getSearchMap());

            // The document descriptor gets only the key sets of those same eight search maps, not
            // the mapped values.
            SettingsShipToSkuImpExpDocumentDescriptor impExpDescriptor = new SettingsShipToSkuImpExpDocumentDescriptor();
            impExpDescriptor.setShiptoValidationList(transformer.getShiptoValidationList().getSearchMap().keySet());
            impExpDescriptor.setRepcodeValidationList(transformer.getRepcodeValidationList().getSearchMap().keySet());
            impExpDescriptor.setPlantValidationList(transformer.getPlantValidationList().getSearchMap().keySet());
            impExpDescriptor.setTruckTypeValidationList(transformer.getTruckTypeValidationList().getSearchMap().keySet());
            impExpDescriptor.setUnitForOrderValidationList(transformer.getUnitForOrderValidationList().getSearchMap().keySet());
            impExpDescriptor.setCsoCalendarValidationList(transformer.getCsoCalendarValidationList().getSearchMap().keySet());
            impExpDescriptor.setOpCalendarValidationList(transformer.getOpCalendarValidationList().getSearchMap().keySet());
            impExpDescriptor.setsCalendarValidationList(transformer.getsCalendarValidationList().getSearchMap().keySet());

            // The dialog receives the director and both descriptors, so the import itself runs
            // inside the dialog before doIt reloads the page.
            ImportDialogForm dialog = new ImportDialogForm(
                Glossary.get(Glossary.WIDGET_IMPORTWIDGET_WIDGETNAME),
                formNode,
                director,
                formNode.getNodeName(),
                impExpDescriptor,
                descriptor
            );
            dialog.createUi();
            dialog.initialize();
            result = dialog.showModal();
        }

        @Override
        protected void doIt() throws Exception {
            centerWidget.stopEdition();
            // A new SwitchPage reloads the transformer's current page in the background; it loads
            // only if the form's askWhenClosing returns true.
            SwitchPageAction action = new SwitchPage(director);
            action.setPage(transformer.getCurrentPage());
            action.invokeManuallyInBackground();
        }
    }

    /**
     * Exports saved data to a folder the user picks, with a warning first when the grid has
     * unsaved changes.
     */
    public static class Export extends BaseAction {
        private final
        SettingsShiptoSkuSettingFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Export(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(
                EXPORT,
                Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_EXPORT),
                UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11, UIManager.getColor("Widget.headerTextColor")),
                Glossary.get(Glossary.TOOLTIP_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_EXPORT),
                null,
                null,
                director
            );
            setActionCode(500);
            transformer = (SettingsShiptoSkuSettingFormTransformer) ((WidgetDirector) director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void beforeDoing() throws Exception {
            centerWidget.stopEdition();

            // With no unsaved changes the export goes ahead without a prompt.
            if (!transformer.isDataChanged()) {
                setDoAnyway(true);
            } else {
                // The OK button is labelled Export, so export goes ahead only when that button
                // returns RESULT_OK; any other result sets the flag to false.
                NotifyDialogForm.OnOkAction onOkAction = new NotifyDialogForm.OnOkAction("Export", FontAwesome.SIGN_OUT);
                NotifyDialogForm.OnCancelAction onCancelAction = new NotifyDialogForm.OnCancelAction("Cancel", null);
                NotifyDialogForm.DialogActions result = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                    "Warning! Only saved data to be exported.\n"
                        + "\nIf you want your latest changes to be exported"
                        + "\nas well, save them beforehand.",
                    formNode,
                    NotifyDialogForm.Type.WARNING,
                    onCancelAction,
                    onOkAction
                );
                setDoAnyway(result.equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
        }

        @Override
        protected void doIt() throws Exception {
            JFileChooser fc = new JFileChooser();
            fc.setApproveButtonText("Select");

            // Only a folder can be chosen; any answer other than APPROVE_OPTION, such as cancel,
            // ends the export without writing anything.
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (fc.showOpenDialog(((SettingsShiptoSkuSettingForm) formNode).getComponent()) != JFileChooser.APPROVE_OPTION) {
                return;
            }

            SettingsShiptoSkuSettingFormTransformer transformer =
                (SettingsShiptoSkuSettingFormTransformer)
                    ((WidgetDirector) director).getTransformer();

            // The export page size comes from the client parameter and must parse as an int,
            // otherwise Integer.parseInt throws NumberFormatException; the thread receives the
            // transformer and the folder's absolute path.
            ExportThread exportThread = new ExportThread(
                transformer,
                Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")),
                fc.getSelectedFile().getAbsolutePath()
            );
            // The export thread is given to a modal import/export dialog, and doIt returns only
            // after that dialog closes.
            ImportExportDialogForm form = new ImportExportDialogForm("Export", formNode, exportThread, formNode.getNodeName());
            form.createUi();
            form.initialize();
            form.showModal();
        }
    }

    /**
     * Deletes the selected rows after a confirmation that shows how many rows will go.
     */
    public static class Delete extends BaseAction {
        /**
         * Counted before the confirmation and reused in the success message, so both show the same
         * number.
         */
        int selectedRowsCount;

        public Delete(Director director) {
            super(
                DELETE,
                Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_DELETE),
                UiUtils.createDefaultIcon(FontAwesome.TRASH, 11, UIManager.getColor("Widget.headerTextColor")),
                Glossary.get(Glossary.TOOLTIP_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_DELETE),
                null,
                null,
                director
            );
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            PaginatedNavigationGridWidget centerWidget =
                (PaginatedNavigationGridWidget) formNode.getChildrens().get(SettingsShiptoSkuSettingForm.CENTER_WIDGET_NAME);

            WidgetDirector director = (WidgetDirector) this.director;

            selectedRowsCount = ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer()).getSelectedCount();

            // With no selected rows the action stops with an AuErrorException before asking.
            if (selectedRowsCount <= 0) {
                throw new AuErrorException("There is nothing to delete. Please select at least one row!");
            }

            NotifyDialogForm.DialogActions dialogAction = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                "Do you really want to delete data on page?" +
                    "\nRecords to delete: " +
                    selectedRowsCount +
                    "\n",
                formNode,
                NotifyDialogForm.Type.QUESTION,
                NotifyDialogForm.DialogActions.RESULT_CANCEL,
                NotifyDialogForm.DialogActions.RESULT_OK
            );

            // Cancelling resets the selection and reloads with an empty filter, the same way the
            // cancel paths of CopyMultiply and EditMultiply do, and deletes nothing.
            if (dialogAction.equals(NotifyDialogForm.DialogActions.RESULT_CANCEL)) {
                centerWidget.setHeaderCheckBoxValue(false);
                ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer()).changeAllSelectionFlag(false, true);
                /* Reloading data without business filters */
                centerWidget.refresh(new EmptyFilterStub());
                return;
            }

            ((SettingsShiptoSkuSettingFormTransformer) director.getTransformer()).delete();
            // After the delete the grid is refreshed and error highlighting is turned on, the
            // opposite of what Save does after a successful save.
            director.refresh();
            ((SettingsShiptoSkuSettingFormDirector) director).toggleErrorsHighlighting(true);
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                "Data was deleted successfully!" + "\nRecords deleted: " + selectedRowsCount + "\n",
                formNode,
                NotifyDialogForm.Type.SUCCESS
            );
        }
    }

    /**
     * Throws away unsaved changes on the page and reloads it, after the user confirms.
     */
    public static class Reset extends BaseAction {
        SettingsShiptoSkuSettingFormTransformer transformer;
        private final PaginatedNavigationGridWidget centerWidget;

        public Reset(Director director, PaginatedNavigationGridWidget centerWidget) {
            super(
                RESET,
                Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_RESET),
                UiUtils.createDefaultIcon(FontAwesome.UNDO, 11, UIManager.getColor("Widget.headerTextColor")),
                Glossary.get(Glossary.TOOLTIP_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_RESET),
                null,
                null,
                director
            );
            setActionCode(500);
            transformer = (SettingsShiptoSkuSettingFormTransformer) ((WidgetDirector) director).getTransformer();
            this.centerWidget = centerWidget;
        }

        @Override
        protected void doIt() throws Exception {
            // The cell editor is cancelled, not stopped, so a value still being typed is dropped
            // rather than kept.
            centerWidget.cancelEdition();

            // When the data is unchanged nothing else happens; otherwise the user must confirm the
            // loss of unsaved data or the method returns.
            if (transformer.isDataChanged()) {
                if (!GenericForm.askWhenClosing((AbstractForm) formNode, "Reset data on page?\nAll unsaved data will be lost!")) {
                    return;
                }

                ((SettingsShiptoSkuSettingFormDirector) director).toggleErrorsHighlighting(false);
                // The current page is reloaded through a background SwitchPage, and the director
                // then also runs loadData directly.
                SwitchPageAction action = new SwitchPage(director);
                action.setPage(transformer.getCurrentPage());
                action.invokeManuallyInBackground();
                ((SettingsShiptoSkuSettingFormDirector) director).loadData();
            }
        }
    }

    /**
     * Clears the grid's table filters by delegating to the director, which acts only when such
     * filters are active.
     */
    public static class ClearAllFilters extends BaseAction {
        public ClearAllFilters(Director director) {
            super(
                CLEAR_ALL_FILTERS,
                Glossary.get(Glossary.BUTTON_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_CLEAR_FILTER),
                UiUtils.createDefaultIcon(FontAwesome.BAN, 11, UIManager.getColor("Widget.headerTextColor")),
                Glossary.get(Glossary.TOOLTIP_SETTINGSSHIPTOSKUSETTINGFORM_CENTERWIDGET_CLEAR_FILTER),
                null,
                null,
                director
            );
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            ((SettingsShiptoSkuSettingFormDirector) director).resetIfHasActiveTableFilters();
        }
    }

    /**
     * Opens a search prefilter dialog and reloads the grid with the chosen criteria.
     */
    public static class SearchPrefilter extends BaseAction {
        private Object result;

        public SearchPrefilter(Director director) {
            super(
                SEARCH_PREFILTER,
                Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14, UIManager.getColor("Widget.headerTextColor")),
                Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                null,
                null,
                director
            );
            setActionCode(500);
        }

        @Override
        protected void beforeDoing() throws Exception {
            SettingsShiptoSkuSettingFormTransformer transformer =
                (SettingsShiptoSkuSettingFormTransformer) ((WidgetDirector) director).getTransformer();

            // The dialog is built from the list descriptor for this setting together with the
            // transformer's field history lists.
            SelectListData selectListData =
                new SelectListData(
                    SelectListModelDescriptorFactory.createTableDescriptor("SHIPTOSKUSETTING_LIST_DS"),
                    transformer.getFieldsHistoryLists()
                );

            SelectListDialogForm dialog = new SelectListDialogForm(
                Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON),
                formNode,
                selectListData,
                formNode.getNodeName()
            );
            dialog.createUi();
            dialog.initialize();
            result = dialog.showModal();
            // The search runs only for a non-null result that is not a Boolean; a Boolean result
            // of either value counts as no search.
            setDoAnyway(result != null && !(result instanceof Boolean));
        }

        @Override
        protected void doIt() throws Exception {
            SettingsShiptoSkuSettingFormDirector director = (SettingsShiptoSkuSettingFormDirector) this.director;

            // The prefilter result is handed to beforeLoading, the data is reloaded with
            // loadData(true), and afterLoading finishes; result is then cleared so a later run
            // cannot reuse old criteria.
            director.beforeLoading(result);
            director.loadData(true);
            director.afterLoading();
            result = null;
        }
    }

    /**
     * Removes the search prefilter and reloads; its label is empty, so only the icon and tooltip
     * show.
     */
    public static class CancelSearch extends BaseAction {
        public CancelSearch(Director director) {
            super(
                CANCEL_SEARCH,
                "",
                UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
                Glossary.get(Glossary.SEARCH_CANCEL_BUTTON_HINT),
                null,
                null,
                director
            );
            setActionCode(500);
        }

        @Override
        protected void doIt() throws Exception {
            SettingsShiptoSkuSettingFormDirector director = (SettingsShiptoSkuSettingFormDirector) this.director;

            // An empty select list built from the same descriptor key as SearchPrefilter replaces
            // the criteria, and the same beforeLoading, loadData(true), afterLoading sequence
            // follows.
            director.beforeLoading(
                SelectListDialogForm
                    .getEmptyList(
                        SelectListModelDescriptorFactory.createTableDescriptor(
                            "SHIPTOSKUSETTING_LIST_DS")));
            director.loadData(true);
            director.afterLoading();
        }
    }

    /**
     * Page switch used by the grid and by Import and Reset; it loads the page only after the form
     * allows leaving the current one.
     */
    public static class SwitchPage extends SwitchPageAction {
        /**
         * Field initializers run after the super constructor returns, so this cast relies on
         * SwitchPageAction having set director by then.
         */
        private SettingsShiptoSkuSettingFormTransformer transformer = (SettingsShiptoSkuSettingFormTransformer)
            this.director.getTransformer();

        public SwitchPage(Director director) {
            super(SWITCH_PAGE, director);
        }

        @Override
        protected void loadDataOfPage(int page) throws Exception {
            // If askWhenClosing returns false the page is not loaded and the grid is not
            // refreshed, so the current page and its edits stay.
            if (((SettingsShiptoSkuSettingForm) formNode).askWhenClosing()) {
                transformer.loadDataOfPage(page);
                director.refresh();
            }
        }
    }
}
