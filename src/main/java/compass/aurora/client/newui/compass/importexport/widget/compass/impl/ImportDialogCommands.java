/*
 * Swing actions behind the import dialog, each bound to the dialog's ImportDialogDirector and its
 * ImportDialogTransformer. AddFromFile and PasteData turn an xlsx file or clipboard text into
 * ImportDataModel rows, each carrying its parse error message, and hand the list to the director.
 * Clear empties that list, and OpenTemplate exports a document named "Template" and opens it with
 * the desktop application. Import counts rows with errors and asks whether to skip them. It then
 * runs an ImportThread inside a modal progress form and branches on the value that form closes
 * with: a summary, a warning, or a rebuilt grid of failed rows. Cancel closes the dialog.
 */
package compass.aurora.client.newui.compass.importexport.widget.compass.impl;

import compass.aurora.business.CompassDmlErrorBO;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.CompassApplet;
import compass.aurora.client.newui.compass.importexport.ExportDatasource;
import compass.aurora.client.newui.compass.importexport.ImportDatasource;
import compass.aurora.client.newui.compass.importexport.ImportThread;
import compass.aurora.client.newui.compass.importexport.data.impl.ImportDialogTransformer;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModelUtils;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportDialogDirector;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportDialogForm;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.impl.CommandSaveAndGetErrors;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.service.Glossary;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.client.service.impexpnew.ExportService;
import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImportModelAdapter;
import core.aurora.client.service.impexpnew.ImportService;
import core.aurora.client.service.impexpnew.formats.Format;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.ParamStorage;
import core.aurora.service.log.LoggerContainer;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import oracle.jdbc.OracleDatabaseException;

public class ImportDialogCommands {

    /**
     * Command identifiers passed to each action's superclass constructor, one per action class
     * below.
     */
    public static final String IMPORT = "IMPORT";
    public static final String CANCEL = "CANCEL";
    public static final String ADD_FROM_FILE = "ADD_FROM_FILE";
    public static final String CLEAR = "CLEAR";
    public static final String OPEN_TEMPLATE = "OPEN_TEMPLATE";
    public static final String PASTE_DATA = "PASTE_DATA";

    /**
     * Background action that validates, confirms and runs the import, then reports the outcome or
     * reloads the failed rows into the grid.
     */
    public static class Import extends BackgroundAction {

        /**
         * Rows with validation errors, as reported by the director before the import starts.
         */
        private int errorCount;
        /**
         * Rows handed to the import thread, shown as "Records total" in the success summary.
         */
        private int rowsTotal;

        /**
         * Rows expected to succeed. It is reduced by server-side failures and passed on as the
         * success result.
         */
        private int importedRowsCount;
        /**
         * Set in doIt and read again by handleServerErrors, so handleServerErrors needs a thread
         * that has already run.
         */
        private ImportThread importThread;
        private final ImportDialogTransformer importDialogTransformer;
        private final GridWidget importCenterWidget;

        public Import(Director director, GridWidget importCenterWidget) {
            super(IMPORT, Glossary.get(Glossary.BUTTON_IMPORTWIDGET_IMPORT),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11F, UIManager.getColor("Widget.headerTextColor")), "", null, null, director);
            setActionCode(0);
            // The constructor only accepts an ImportDialogDirector. Any other Director fails here
            // with a ClassCastException.
            importDialogTransformer = (ImportDialogTransformer) ((ImportDialogDirector) director).getTransformer();
            this.importCenterWidget = importCenterWidget;
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Ends any grid edit still in progress, so a value being typed is part of the rows
            // counted in doIt.
            importCenterWidget.stopEdition();
        }

        @Override
        protected void doIt() throws Exception {
            // refreshImportCount re-validates the rows and returns how many still have errors.
            errorCount = ((ImportDialogDirector) director).refreshImportCount();
            importedRowsCount = importDialogTransformer.getTotalImportCount();

            rowsTotal = importedRowsCount;
            if (errorCount > 0) {
                NotifyDialogForm.DialogActions action = ((FormDirector)((MainApplet) this.appNode).getFormDirector())
                                .showMessageBox("<b><center>Records with errors<br>will not be imported.</center></b>"
                                        +"<br>Number of records with errors: " + errorCount, this.formNode,
                                        NotifyDialogForm.Type.WARNING, NotifyDialogForm.DialogActions.RESULT_CANCEL, NotifyDialogForm.DialogActions.RESULT_OK);
                // Cancelling the warning leaves doIt without importing and without reaching
                // doOnSuccessSafely, so no summary appears.
                if (action == NotifyDialogForm.DialogActions.RESULT_CANCEL) {
                    return;
                }
                importDialogTransformer.excludeErrorsFromImport();
                // Keeps rowsTotal and the imported count in step with the exclusion, e.g. 50 rows
                // with 8 errors leaves 42 for the thread and the summary.
                rowsTotal -= errorCount;
                importedRowsCount = rowsTotal;
            }

            // Reached when the grid is empty, or when every row had errors and was excluded, for
            // example 8 rows with 8 errors.
            if (rowsTotal <= 0) {
                throw new AuErrorException("There are no entries to import!");
            }

            // The thread takes the parent form's transformer as its source and imports rowsTotal
            // rows in pages. The page size is parsed from a client parameter, and parseInt throws
            // if that parameter is missing or not a number.
            importThread = new ImportThread((ImportDatasource) ((ImportDialogForm) formNode).getParentFormDirector().getTransformer(),
                    rowsTotal, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_import")),
                    ((ImportDialogDirector) this.director).getFormDatasource());

            ImportExportDialogForm form = new ImportExportDialogForm("Import", this.formNode, importThread, this.formNode.getNodeName());

            form.createUi();
            form.initialize();

            // Blocks until the progress form is closed and returns whatever value it was closed
            // with. The branches below dispatch on the type of that value.
            Object result = form.showModal();

            // An error list means the user chose to edit the failed records from the progress
            // dialog, so the grid is rebuilt straight away.
            if (result instanceof CompassDmlErrorList) {
                handleServerErrors();
            } else if (result instanceof Boolean && !importThread.getServerErrors().isEmpty()) {
                // Only the rows the server rejected are subtracted, e.g. a total of 42 with 3
                // server errors gives 39.
                importedRowsCount = importDialogTransformer.getTotalImportCount() - importThread.getServerErrors().size();
                NotifyDialogForm.DialogActions dialogAction = ((FormDirector)((CompassApplet) this.appNode).getFormDirector())
                        .showMessageBox("<center><b>Some errors were encountered<br>during import. Records with errors<br>were not imported.</b>"
                                        +"<br>Number of records with errors: " + importThread.getServerErrors().size() + "</center>",
                                        this.formNode, NotifyDialogForm.Type.WARNING,
                                        new NotifyDialogForm.OnCancelAction("Edit records with errors", FontAwesome.PENCIL),
                                        new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), FontAwesome.CHECK));
                // The cancel button of this box is labelled "Edit records with errors", so
                // RESULT_CANCEL means edit. OK just leaves, and no success summary is shown in
                // this branch.
                if (dialogAction == NotifyDialogForm.DialogActions.RESULT_CANCEL) {
                    handleServerErrors();
                }
            } else if (result instanceof Exception) {
                // An exception returned by the form is rethrown, so it reaches this action's
                // onError like any failure in doIt.
                throw (Exception) result;
            } else {
                // Boxed, importedRowsCount becomes the Integer that onSuccess checks for before it
                // shows the summary.
                doOnSuccessSafely(true, importedRowsCount);
            }
        }

        /**
         * Rebuilds the grid from failed rows only. A row is kept when its model id equals the
         * business object id of some server error, and it takes that error's message. Rows with no
         * matching error are dropped. The nested loops cost rows × errors comparisons.
         */
        private void handleServerErrors() throws Exception {
            GenericDatasource datasource = importDialogTransformer.getImportModelDatasource();
            DataModelList models = (DataModelList) datasource.getData();

            ArrayList<ImportDataModel> serverErrorModels = new ArrayList<>();

            for (Object obj : models) {
                ImportDataModel importDataModel = (ImportDataModel) obj;

                for (BusinessObject dml : importThread.getServerErrors().getItems()) {
                    if (((CompassDmlErrorBO) dml).getBusinessObjectId().toInt() == importDataModel.getModel().getId()) {
                        importDataModel.setErrorMessage(((CompassDmlErrorBO) dml).getErrorMessage());
                        serverErrorModels.add(importDataModel);
                        // The first matching error wins, so each row is added to serverErrorModels
                        // at most once.
                        break;
                    }
                }
            }

            // Cleared only after the loop, because the loop walks this same list. The
            // transformer's validation failures go first, then the server failures.
            models.clear();
            models.addAll(importDialogTransformer.getErrors());
            models.addAll(serverErrorModels);

            ((ImportDialogDirector) this.director).refresh();
        }

        /**
         * An Oracle cause is shown as a readable database message, and an AuErrorException cause
         * gets the default handling. Every path, including causes of other types, then closes the
         * dialog with true.
         */
        @Override
        protected void onError(Exception e) {
            if (e.getCause() instanceof OracleDatabaseException) {
                String errorMessage = "Saving error!\n Error details: " + CommandSaveAndGetErrors
                        .convertDbErrorToHumanReadable((OracleDatabaseException) e.getCause());
                ((FormDirector)((CompassApplet) this.appNode).getFormDirector())
                        .showMessageBox(errorMessage, this.appNode, NotifyDialogForm.Type.ERROR);
            }

            if (e.getCause() instanceof AuErrorException) {
                super.onError(e);
            }

            ((DialogForm) this.formNode).destroyModal(true);
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // A summary is shown only for an Integer result, e.g. "Records total: 42" and "Records
            // imported: 39". The dialog is then closed with true.
            if (result instanceof Integer) {
                ((FormDirector)((MainApplet) this.appNode).getFormDirector())
                        .showMessageBox("Data import is done.\nRecords total: " + rowsTotal +
                                        "\nRecords imported: " + result + "\n"
                                , this.formNode, NotifyDialogForm.Type.SUCCESS);
                ((DialogForm) this.formNode).destroyModal(true);
            }
        }

    }

    /**
     * Closes the import dialog with false and does nothing else.
     */
    public static class Cancel extends BaseAction {

        public Cancel(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"),
                    null, "", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(false);
        }
    }

    /**
     * Two-step action: beforeDoing asks for a file and stores its path, and doIt parses that path.
     */
    public static class AddFromFile extends BaseAction {

        /**
         * Written by beforeDoing, read by doIt, then reset to null.
         */
        private String filePath;
        private final ImpExpDocumentDescriptor impExpDocumentDescriptor;


        public AddFromFile(Director director, ImpExpDocumentDescriptor impExpDocumentDescriptor) {
            super(ADD_FROM_FILE, Glossary.get(Glossary.BUTTON_IMPORTWIDGET_ADDFROMFILE),
                    UiUtils.createDefaultIcon(FontAwesome.PLUS, 11F, UIManager.getColor("Widget.headerTextColor")), "", null, null, director);
            this.impExpDocumentDescriptor = impExpDocumentDescriptor;
            setActionCode(0);
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Multi-selection is enabled, but only getSelectedFile is read below.
            final JFileChooser fc = new JFileChooser();
            fc.setApproveButtonText("Select");
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fc.setMultiSelectionEnabled(true);

            UiNode parentFormNode = formNode.getParentNode();
            GenericForm parentForm = (GenericForm) parentFormNode;
            // A dismissed chooser turns the action off and returns at once.
            if (fc.showOpenDialog(parentForm.getComponent()) != JFileChooser.APPROVE_OPTION) {
                // A dismissed chooser switches doIt off and returns.
                setDoAnyway(false);
                return;
            }
            File file = fc.getSelectedFile();
            // A null or directory selection returns without touching the doAnyway flag, so it
            // keeps whatever value it last had.
            if (file == null || file.isDirectory()) {
                return;
            }

            setDoAnyway(true);
            filePath = file.getAbsolutePath();

        }

        @Override
        protected void doIt() throws Exception {
            // The file is always read as MULTIPLE_TABLES_XLSX_FORMAT, whatever its extension.
            ImportService importService =
                    new ImportService(impExpDocumentDescriptor, Format.MULTIPLE_TABLES_XLSX_FORMAT);
            importService.doImport(filePath);
            // Once read, the path is cleared, so a later doIt with no new selection gets null.
            filePath = null;

            List<ImpExpDatasource> importDatasources = importService.getResults().stream().collect(Collectors.toList());

            // Stays null when every result datasource is null or empty, and the director then
            // receives null, the same value Clear passes.
            DataModelList importedModels = null;
            for (ImpExpDatasource datasource : importDatasources) {
                if (datasource.getData() == null || datasource.getData().isEmpty()) {
                    continue;
                }
                if (importedModels == null) {
                    // Created from the first non-empty datasource. Its item class name is the
                    // class of that datasource's first element, captured by the anonymous
                    // subclass.
                    importedModels = new DataModelList(OID.NEGATIVE.toInt()) {
                        @Override
                        public String getItemClassName() {
                            return datasource.getData().get(0).getClass().getName();
                        }
                    };
                }
                // Each element must be an ImportModelAdapter. The adapted object is wrapped, and
                // its parse error message is copied so the grid can mark it.
                for (Object obj : datasource.getData()) {
                    ImportModelAdapter importModelAdapter = (ImportModelAdapter) obj;

                    ImportDataModel importDataModel = new ImportDataModel(importModelAdapter.getAdapted());
                    importDataModel.setErrorMessage(importModelAdapter.getErrorMessage());
                    importedModels.add(importDataModel);
                }
            }


            ((ImportDialogDirector) director).setImportedModels(importedModels);
            ((ImportDialogDirector) director).setLabeledWidgetVisible(false);
        }


    }

    /**
     * Resets the dialog to the state it had before any file or paste was loaded.
     */
    public static class Clear extends BaseAction {

        private final GridWidget importCenterWidget;

        public Clear(Director director, GridWidget importCenterWidget) {
            super(CLEAR, Glossary.get(Glossary.BUTTON_IMPORTWIDGET_CLEAR),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES_CIRCLE, 11F, UIManager.getColor("Widget.headerTextColor")), "", null, null, director);
            setActionCode(0);
            this.importCenterWidget = importCenterWidget;
        }

        @Override
        protected void doIt() throws Exception {
            // Cancels the in-progress edit instead of committing it, then drops every row and
            // shows the labelled widget again.
            importCenterWidget.cancelEdition();
            ((ImportDialogDirector) director).setImportedModels(null);
            ((ImportDialogDirector) director).setLabeledWidgetVisible(true);
        }

    }

    /**
     * Exports a template document into a local data folder and opens it with the system's
     * associated application.
     */
    public static class OpenTemplate extends BaseAction {

        public OpenTemplate(Director director) {
            super(OPEN_TEMPLATE, Glossary.get(Glossary.BUTTON_IMPORTWIDGET_OPENTEMPLATE),
                    UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT, 11F, UIManager.getColor("Widget.headerTextColor")), "", null, null, director);
            setActionCode(0);
        }

        /**
         * Paths are relative to the working directory. When "config/" exists, the result is
         * "config/data/", and a single mkdir is enough because the parent is already there.
         * Otherwise it is "target/config/data/", created with mkdirs.
         */
        private String calculateSaveDataDirectory() {
            String launcherConfigPath = "config/";
            File configDir = new File(launcherConfigPath);
            if (configDir.exists()) {
                String launcherDataPath = launcherConfigPath + "data/";
                File dataDir = new File(launcherDataPath);
                dataDir.mkdir();
                return launcherDataPath;
            }
            String projectDataPath = "target/config/data/";
            File dataDir = new File(projectDataPath);
            dataDir.mkdirs();
            return projectDataPath;
        }

        /**
         * Returns null after logging, instead of throwing, when the folder cannot be created, read
         * or written. doIt turns that null into a user-facing error.
         */
        private File createTemplateDirectory() {
            File dataDir = new File(calculateSaveDataDirectory());
            dataDir.mkdirs();
            if (dataDir.exists() && dataDir.canWrite() && dataDir.canRead()) {
                return dataDir;
            } else {
                LoggerContainer.error("Error while saving data");
                return null;
            }
        }

        @Override
        protected void doIt() throws Exception {
            // The parent form's transformer must be an ExportDatasource. It supplies both the
            // document descriptor and the output format.
            ExportDatasource transformer = (ExportDatasource) ((GenericForm) formNode.getParentNode()).getWidgetDirector().getTransformer();
            File templateFolder = createTemplateDirectory();

            if (templateFolder == null) {
                throw new AuErrorException("Couldn't open template. Check your file system access settings.");
            }

            ImpExpDocumentDescriptor documentDescriptor = transformer.getDocumentDescriptor();
            ExportService exportService = new ExportService(documentDescriptor, transformer.getFormat(),
                    "Template");
            exportService.setFolderWrapEnabled(false);
            transformer.setModelsToExport(documentDescriptor, 0, 0);

            exportService.doExport(templateFolder.getAbsolutePath());

            try {
                // Desktop.open throws IOException when no application can open the file, and
                // IllegalArgumentException when the file does not exist. Each case is turned into
                // its own AuErrorException message.
                Desktop.getDesktop().open(new File(exportService.getFileName()));
            } catch (IOException excelMissing) {
                throw new AuErrorException("Your Excel application unable to open template file."
                        + "\nOpen it manually here: <i>\""
                        + exportService.getFileName() + "\"</i>.");
            } catch (IllegalArgumentException fileIsMissing) {
                throw new AuErrorException("Your Excel application unable to open template file."
                        + "\nThere is no file: <i>\""
                        + exportService.getFileName() + "\"</i>.");
            }
        }

    }

    /**
     * Builds import rows from tab-separated text on the system clipboard instead of from a file.
     */
    public static class PasteData extends BaseAction {

        private final ImpExpDocumentDescriptor impExpDocumentDescriptor;

        public PasteData(Director director, ImpExpDocumentDescriptor impExpDocumentDescriptor) {
            super(PASTE_DATA, Glossary.get(Glossary.BUTTON_IMPORTWIDGET_PASTEDATA),
                    UiUtils.createDefaultIcon(FontAwesome.FILES_O, 11F, UIManager.getColor("Widget.headerTextColor")), "", null, null, director);
            this.impExpDocumentDescriptor = impExpDocumentDescriptor;
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            // setup is called on the descriptor before the clipboard text is parsed against it.
            impExpDocumentDescriptor.setup();

            // getData throws UnsupportedFlavorException when the clipboard holds no text. onError
            // handles that case.
            List<ImportModelAdapter> importedModels = ImportDataModelUtils.generateDataModelListFromXLSString(impExpDocumentDescriptor,
                    (String) clipboard.getData(DataFlavor.stringFlavor));

            // The item class name is taken from the first parsed row when it is asked for, so this
            // list depends on at least one row having been parsed.
            DataModelList results = new DataModelList(OID.NEGATIVE.toInt()) {
                @Override
                public String getItemClassName() {
                    return importedModels.get(0).getClass().getName();
                }
            };

            for (ImportModelAdapter importModelAdapter : importedModels) {
                ImportDataModel importDataModel = new ImportDataModel(importModelAdapter.getAdapted());
                importDataModel.setErrorMessage(importModelAdapter.getErrorMessage());
                results.add(importDataModel);
            }

            ((ImportDialogDirector) director).setImportedModels(results);
            ((ImportDialogDirector) director).setLabeledWidgetVisible(false);
        }

        @Override
        protected void onError(Exception e) {
            // Only a missing text flavour gets the "Incorrect paste data" message. Parse and I/O
            // failures go through the default handling.
            if (e instanceof UnsupportedFlavorException) {
                ((FormDirector)((MainApplet) this.appNode).getFormDirector())
                        .showMessageBox("Error during text data processing.\nIncorrect paste data.",
                                this.formNode, NotifyDialogForm.Type.ERROR);
            } else {
                super.onError(e);
            }
        }
    }


}
