/*
 * Customises the generic file import for the reconciliation form. The user picks the file in a
 * chooser that opens at the last path remembered for this form. The file name is never checked.
 * After the import, the active ReconciliationResultsForm is refreshed. The postImportResult flag
 * is shared by three methods: doSomething resets it on each run, the error dialog can clear it,
 * and afterDoing reads it to decide whether to refresh the form.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.client.service.localstore.LocalStoreBroker;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ImportAction;
import compass.aurora.client.ui.manager.matdet.ReconciliationResultsForm;

import core.aurora.business.BusinessObject;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Импорт из файла
 */
public class ImportMDAction extends ImportAction {

    /**
     * Stays true unless the user answers anything other than Yes in the error dialog of the
     * current run.
     */
    private boolean postImportResult = true;

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList(ProgressStepList.TO_SERVER);

        psList.add(new ProgressStep("Импорт данных"));
        return psList;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // Reset on every run, so that a No from an earlier import does not block the refresh this
        // time.
        postImportResult = true;
        super.doSomething(e);
    }

    /**
     * имя файла не проверяется
     */
    @Override
    protected boolean checkFileName(StringBuilder errLog) {
    	// Always accepts the name, so no error is ever added to errLog here.
    	return true;
    }

    @Override
    protected boolean setImportFileName(BusinessObject bo) {
        String lastPathProperty = (String)getApplication().getProperty("import-filename-for-matdet");
        JFileChooser fileChooser;
        // With no remembered path, or only blanks, the chooser starts in LocalStoreBroker.FOLDER.
        if (lastPathProperty == null || lastPathProperty.trim().equals("") ) {
            fileChooser = new JFileChooser(new File(LocalStoreBroker.FOLDER));
        } else {
            fileChooser = new JFileChooser(new File(lastPathProperty));
        }

        Component parent = getActiveForm();
        int dialogResult = fileChooser.showOpenDialog(parent);
        System.out.print(dialogResult);
        File selFile = fileChooser.getSelectedFile();
        // Cancel, or a dialog closed with no file selected, returns false. Otherwise the path is
        // stored under both keys: the shared import key and the key read above to pick the next
        // starting folder.
        if (dialogResult == JFileChooser.APPROVE_OPTION && selFile != null) {
            String fileName = selFile.getPath();
            getApplication().putProperty("import-filename", fileName);
            getApplication().putProperty("import-filename-for-matdet", fileName);
            return true;
        }
        return false;
    }

    @Override
    protected void afterDoing(ActionEvent e) throws Exception {
        int importResult = getImportResult();
        // The form is refreshed only when the import result is neither 0 nor -1 and the user did
        // not decline after errors.
        if (importResult != 0 &&
                importResult != -1 &&
                postImportResult) {
            // The cast expects the active form of the active pane to be a
            // ReconciliationResultsForm. Any other form throws ClassCastException.
            ReconciliationResultsForm form = (ReconciliationResultsForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
            form.getMainView().refresh();
            form.updateLoadingTableFilter();
            form.setState(ReconciliationResultsForm.State.LOAD_FROM_FILE);
        }
    }

    @Override
    protected void showStandardErrorMessage() throws IOException {
        String logFileName = (String)getApplication().getProperty("import-log-filename");
        String message = "<html>Импорт выполнен с ошибками.<br>"
                + (logFileName == null ? "" : "Подробная информация в файле лога<br>" + logFileName
                + "<br>Импортировать остальные данные?</html>");

        int dialogResult = showConfirmDialog(message, "Импорт данных");
        // A No answer, or closing the dialog, leaves postImportResult false, which skips the
        // refresh in afterDoing.
        postImportResult = dialogResult == JOptionPane.YES_OPTION;
    }

    @Override
    protected String formErrorMessage(Exception e) {
        String message;
        // Only a cause that is a FileNotFoundException shows its own message. No cause, or any
        // other cause, gives the generic data-format text.
        if (e.getCause() == null || !(e.getCause() instanceof FileNotFoundException))
            message = "Возможное несоответствие формату данных";
        else
            message = e.getCause().getMessage();
        return message;
    }

}
