/*
 * Buttons of the import/export progress dialog, each of which closes the modal form with a value
 * for whoever opened it. Done and ExportEditErrors close with false. ImportEditErrors closes with
 * the import thread's server errors, which Import treats as a request to edit the failed rows.
 * Cancel pauses the progress bar, checks its status and either closes, asks before interrupting,
 * or reports a mismatch. The three background actions show any failure's message in an error box.
 */
package compass.aurora.client.newui.compass.importexport.widget.compass.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.CompassApplet;
import compass.aurora.client.newui.compass.importexport.AuImageProgressBar;
import compass.aurora.client.newui.compass.importexport.ImportThread;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.service.Glossary;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ImportExportDialogCommands {

    public static final String DONE = "DONE";
    public static final String EXPORT_EDIT_ERRORS = "EXPORT_EDIT_ERRORS";
    public static final String IMPORT_EDIT_ERRORS = "IMPORT_EDIT_ERRORS";
    public static final String CANCEL = "CANCEL";

    /**
     * Closes the progress dialog with false.
     */
    public static class Done extends BackgroundAction {

        public Done(Director director) {
            super(DONE, "Ok", UiUtils.createDefaultIcon(FontAwesome.CHECK, 14F, UIManager.getColor("Widget.headerTextColor")), "", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws AuException {
            ((DialogForm) formNode).destroyModal(false);
        }

        @Override
        protected void onError(Exception e) {
            ((FormDirector)((MainApplet) this.appNode).getFormDirector())
                    .showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }
    }

    /**
     * Closes with false, the same value Done uses, so the opener cannot tell the two apart by the
     * result.
     */
    public static class ExportEditErrors extends BackgroundAction {

        public ExportEditErrors(Director director) {
            super(EXPORT_EDIT_ERRORS, "Edit records with errors", UiUtils.createDefaultIcon(FontAwesome.PENCIL, 14F, UIManager.getColor("Widget.headerTextColor")), "", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws AuException {
            ((DialogForm) formNode).destroyModal(false);
        }

        @Override
        protected void onError(Exception e) {
            ((FormDirector)((MainApplet) this.appNode).getFormDirector())
                    .showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }
    }

    /**
     * Closes with the thread's server errors as the modal result. Import's doIt reacts to an
     * error-list result by rebuilding its grid from the failed rows.
     */
    public static class ImportEditErrors extends BackgroundAction {

        /**
         * The thread whose server errors become the dialog result. It is read only when the button
         * is pressed.
         */
        private final ImportThread thread;

        public ImportEditErrors(Director director, ImportThread thread) {
            super(IMPORT_EDIT_ERRORS, "Edit records with errors", UiUtils.createDefaultIcon(FontAwesome.PENCIL, 14F, UIManager.getColor("Widget.headerTextColor")), "", null, null, director);
            setActionCode(0);
            this.thread = thread;
        }

        @Override
        protected void doIt() throws AuException {
            ((DialogForm) formNode).destroyModal(thread.getServerErrors());
        }

        @Override
        protected void onError(Exception e) {
            ((FormDirector)((MainApplet) this.appNode).getFormDirector())
                    .showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }
    }

    public static class Cancel extends BaseAction {

        /**
         * Either "import" or "export". Appending "ed" gives the "imported" and "exported" used in
         * the confirmation text.
         */
        private final String interruptedEntity;

        public Cancel(Director director, boolean isImport) {
            super(CANCEL, Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON_CANCEL),
                    null, "", null, null, director);
            setActionCode(0);
            interruptedEntity = isImport ? "import" : "export";
        }

        @Override
        protected void doIt() throws Exception {
            // The progress bar is stopped, and after the 300 ms pause its status is read.
            AuImageProgressBar progressBar = ((ImportExportDialogForm) formNode).getProgressBar();
            progressBar.stop(true);
            Thread.sleep(300);

            final AuImageProgressBar.ProgressBarStatus status = progressBar.getProgressStatus();

            // A run marked complete with fewer rows done than expected is reported as an error,
            // e.g. items 100 and done 97.
            if (status.isComplete && status.done != status.items) {
                throw new AuErrorException("Unknown error while import/export");
            }

            // An unfinished run asks first and states the remaining count, e.g. 100 items with 60
            // done gives 40.
            if (!status.isComplete) {
                progressBar.stop(true);

                NotifyDialogForm.DialogActions result = ((FormDirector)((CompassApplet) this.appNode).getFormDirector())
                        .showMessageBox("Are you sure you want to interrupt " + interruptedEntity
                                        + "? Some records will not be " + interruptedEntity + "ed.\n\n"
                                        + "Number of records that will not be " + interruptedEntity + "ed: "
                                        + (status.items - status.done),
                                        formNode, NotifyDialogForm.Type.ERROR,
                                        new NotifyDialogForm.OnCancelAction("Cancel", null),
                                        new NotifyDialogForm.OnOkAction("Ok", FontAwesome.CHECK));
                // Confirming closes the dialog with the error items and then cancels execution.
                // Declining calls stop(false) and leaves the dialog open.
                if (result.equals(NotifyDialogForm.DialogActions.RESULT_OK)) {
                    ((DialogForm) formNode).destroyModal(status.errorItems);
                    progressBar.cancelExecution();
                } else {
                    progressBar.stop(false);
                }
            } else {
                ((DialogForm) formNode).destroyModal(status.errorItems);
            }
        }

    }
}
