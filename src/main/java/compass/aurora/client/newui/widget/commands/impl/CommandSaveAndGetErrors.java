/*
 * Saves the edited rows of the current widget in the background, then reloads its data and reports
 * the outcome in a message box. doIt counts the modified rows into the two fields, refuses to run
 * when there are none, saves, clears the change flag, and reloads; onSuccess and onError later
 * read those same fields to build their texts. onError tells three cases apart: a partial save,
 * which shows counts and can open the error list and export it to a folder; an Oracle database
 * error, whose message is translated; and any other failure.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.compass.CompassApplet;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.errors.widget.impl.ErrorDetailsPrefilterForm;
import compass.aurora.client.newui.compass.importexport.ErrorsExportDatasource;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.data.Transformer;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.service.Glossary;

import core.aurora.service.AuDbSavingPartialSuccess;
import core.aurora.service.AuErrorException;
import core.aurora.service.ParamStorage;
import core.aurora.service.log.LoggerContainer;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

import jiconfont.icons.FontAwesome;

import oracle.jdbc.OracleDatabaseException;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class CommandSaveAndGetErrors extends BackgroundAction {

    /**
     * Set in doIt before saving, so the callbacks can report how many rows were sent even after
     * the transformer has been reset.
     */
    int modifiedRowsCount;
    int rowsTotal;

    public CommandSaveAndGetErrors(String command, String label, Icon icon, String tooltip, KeyStroke accellerator, Integer mnemonic, Director director) {
        super(command, label, icon, tooltip, accellerator, mnemonic, director);
    }

    @Override
    protected void doIt() throws Exception {
        WidgetDirector director = (WidgetDirector) this.director;

        modifiedRowsCount = director.getTransformer().getModifiedRowsCount();
        // Both fields hold the same count, taken before the save; onError derives the saved number
        // from the count minus the error list size.
        rowsTotal = modifiedRowsCount;

        // Zero or a negative count aborts before any save, and the exception reaches onError with
        // this message.
        if (rowsTotal <= 0) {
            throw new AuErrorException("There are no changes on the page!");
        }

        director.getTransformer().save("");
        // Cleared after a successful save and before the reload, so reloaded data is not flagged
        // as changed.
        director.getTransformer().resetModelChanged(false);

        director.loadData();
        director.afterLoading();
    }

    @Override
    protected void onError(Exception e) {
        String errorMessage = e.getCause().getMessage();
        // The root cause is the deepest throwable in the cause chain, so an Oracle exception
        // wrapped in several layers is still recognised below.
        Throwable rootCause = ExceptionUtils.getRootCause(e);
        if (e.getCause() instanceof AuDbSavingPartialSuccess) {

            WidgetDirector director = (WidgetDirector) this.director;
            CompassDmlErrorList errorList = (CompassDmlErrorList) director.getTransformer().getErrorList();

            // Example: 10 modified rows and 3 entries in the error list show total 10, saved 7,
            // errors 3. The cancel button is labelled "Show errors", so a cancel result means the
            // user asked to see the failed rows.
            NotifyDialogForm.DialogActions dialogAction = ((FormDirector) ((CompassApplet) appNode).getFormDirector()).showMessageBox(
                    errorMessage + "\nRecords total: " + rowsTotal
                            + "\nRecords saved: " + (modifiedRowsCount - errorList.size())
                            + "\nRecords with errors: " + errorList.size() + "\n",
                    formNode, NotifyDialogForm.Type.WARNING,
                    new NotifyDialogForm.OnCancelAction("Show errors", FontAwesome.EYE),
                    new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), FontAwesome.CHECK)
            );
            if (dialogAction == NotifyDialogForm.DialogActions.RESULT_CANCEL) {

                try {
                    ErrorDetailsPrefilterForm dialog = new ErrorDetailsPrefilterForm(
                            Glossary.get(Glossary.COMPASS_ERROR_DETAILS_FORM_NAME), formNode, errorList,
                                formNode.getNodeName(), false);
                    dialog.createUi();
                    dialog.initialize();

                    // A null result ends handling; any other result leads to choosing a folder for
                    // exporting the error rows.
                    Object result = dialog.showModal();

                    if (result == null) {
                        return;
                    } else {
                        JFileChooser fc = new JFileChooser();

                        fc.setApproveButtonText("Select");
                        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                        int returnVal = fc.showOpenDialog(((GenericForm) formNode).getComponent());

                        if (returnVal == JFileChooser.APPROVE_OPTION) {
                            Transformer transformer = director.getTransformer();
                            DescriptorsInfo descriptorsInfo = (DescriptorsInfo) transformer.getChildDescriptorsInfo();

                            // The export page size comes from a client parameter; a missing or
                            // non-numeric value makes parseInt throw, which the catch below logs.
                            ExportThread exportThread = new ExportThread(
                                new ErrorsExportDatasource(errorList, descriptorsInfo),
                                    Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")),
                                    fc.getSelectedFile().getAbsolutePath()
                            );

                            ImportExportDialogForm form = new ImportExportDialogForm("Export", formNode, exportThread, formNode.getNodeName());

                            form.createUi();
                            form.initialize();
                            form.showModal();
                        } else {
                            return;
                        }
                    }
                } catch (Exception e1) {
                    // Failures while showing or exporting errors are only logged, so the original
                    // save error is not reported twice.
                    LoggerContainer.error(e1);
                    return;
                }
            }
        } else if (rootCause instanceof OracleDatabaseException) {
            errorMessage = "Saving error!\n Error details: " + convertDbErrorToHumanReadable((OracleDatabaseException) rootCause);
            ((FormDirector) ((CompassApplet) appNode).getFormDirector()).showMessageBox(errorMessage, appNode, NotifyDialogForm.Type.ERROR);
        } else {
            ((FormDirector) ((CompassApplet) appNode).getFormDirector()).showMessageBox("Saving error!\n Error details: " + errorMessage, appNode, NotifyDialogForm.Type.ERROR);
        }
    }

    @Override
    protected void onSuccess(Object result) {
        ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                "Data was changed successfully!\nRecords total: " + rowsTotal + "\nRecords saved: " + modifiedRowsCount + "\n", formNode, NotifyDialogForm.Type.SUCCESS);
    }

    /**
     * Null input gives an empty string. Error number 2292 gets a fixed text about a record used in
     * another table, and every other number falls back to the exception's own message.
     */
    public static String convertDbErrorToHumanReadable(OracleDatabaseException databaseException) {
        String result = "";
        if (databaseException == null) return result;

        switch (databaseException.getOracleErrorNumber()) {
            case 2292:
                result = "Can't delete record which used in another table";
                break;
            default:
                result = databaseException.getMessage();
                break;
        }

        return result;
    }
}
