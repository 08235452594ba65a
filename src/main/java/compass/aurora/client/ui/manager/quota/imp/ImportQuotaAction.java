/*
 * Quota import action built on ImportAction. setImportFileName asks the user for a file with a
 * chooser that starts at the last quota import path, or else at the local store folder, and
 * records the choice. After the inherited doSomething, the import result code decides the
 * follow-up. Either the ImportedQuota shown on the active form is cleared and the form resumed, or
 * ImportedQuota is read from storage again.
 */
package compass.aurora.client.ui.manager.quota.imp;

import compass.aurora.business.quota.imp.ImportedQuota;
import compass.aurora.client.service.localstore.LocalStoreBroker;
import compass.aurora.client.ui.actions.ImportAction;

import core.aurora.business.BusinessObject;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

public class ImportQuotaAction extends ImportAction {

    /**
     * The active form's main view must hold an ImportedQuota, or the cast throws
     * ClassCastException.
     */
    private ImportedQuota getQuota() throws Exception {
        return (ImportedQuota) getActiveForm().getMainView().getBusinessObject();
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        super.doSomething(e);
        // Result -1 clears the quota and refreshes the form, 1 and 2 both reread from storage, and
        // any other value does nothing.
        switch (getImportResult()) {
            case -1:
                // очищаем импортированный quota
                getQuota().clear();
                getActiveForm().resume();
                break;
            case 1:
            case 2:
                // обновляем ImportedQuota
                getStorage().get(ImportedQuota.class.getName());
                break;
        }
    }

    @Override
    protected boolean checkFileName(StringBuilder errLog) {
        // Always returns true, so file names are never rejected here whatever the log holds.
        return true;
    }

    @Override
    protected boolean setImportFileName(BusinessObject bo) {
        JFileChooser fc = null;

            String lastPathProperty = (String) getApplication().getProperty("import-filename-for-quota");

            // A null, empty or whitespace-only stored path falls back to the local store folder.
            if (lastPathProperty != null && !lastPathProperty.trim().equals(""))
                fc = new JFileChooser(new File(lastPathProperty));
            else
                fc = new JFileChooser(new File(LocalStoreBroker.FOLDER));

            Component parent = getActiveForm();
            int option = fc.showOpenDialog(parent);
            File selFile = fc.getSelectedFile();
            // Cancelling, or approving with no file selected, returns false and leaves both
            // properties unchanged.
            if (option == JFileChooser.APPROVE_OPTION && selFile != null) {
                String fileName = selFile.getPath();
                // The path is written under both keys: the quota-specific key seeds the next
                // chooser, and QuotaImportForm.resume shows it as the selected file.
                getApplication().putProperty("import-filename", fileName);
                getApplication().putProperty("import-filename-for-quota", fileName);
                return true;
            }
        return false;
    }
}
