/*
 * Defines the four button actions of the import/export progress dialog, each keyed by one of the
 * string constants below so a director can register it and look it up again. Done,
 * ExportEditErrors and ImportEditErrors run as background actions that close the modal dialog,
 * passing either false or the import thread's server errors as its result. When one of them fails,
 * the message is shown in an error box through the application's form director. Cancel stops the
 * progress bar and checks how far the job got. It then either closes at once or asks the user to
 * confirm the interruption before cancelling execution.
 */
package ceab.aurora.client.newui.importexport.widget.compass.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.importexport.AuImageProgressBar;
import ceab.aurora.client.newui.importexport.ImportThread;
import ceab.aurora.client.newui.importexport.widget.impl.ImportExportDialogForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ImportExportDialogCommands {


    /**
     * Action names double as the lookup keys: the director calls addAction with an instance and
     * later getAction with the same constant to bind it to a button.
     */
    public static final String DONE = "DONE";
    public static final String EXPORT_EDIT_ERRORS = "EXPORT_EDIT_ERRORS";
    public static final String IMPORT_EDIT_ERRORS = "IMPORT_EDIT_ERRORS";
    public static final String CANCEL = "CANCEL";



    public static class Done extends BackgroundAction {
        public Done(Director director) {
            super(DONE, "Ok", UiUtils.createDefaultIcon(FontAwesome.CHECK, 14,UIManager.getColor("Widget.headerTextColor")), "", null, null, director);
            setActionCode(0);
        }


        @Override
        protected void doIt() throws AuException {

            ((DialogForm) formNode).destroyModal(false);

        }

        @Override
        protected void onError(Exception e) {

            ((FormDirector)((MainApplet) appNode).getFormDirector()).showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);

        }
    }

    public static class ExportEditErrors extends BackgroundAction {

        public ExportEditErrors (Director director) {
            super(EXPORT_EDIT_ERRORS, "Edit records with errors", UiUtils.createDefaultIcon(FontAwesome.PENCIL, 14,UIManager.getColor("Widget.headerTextColor")), "", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws AuException {
            ((DialogForm) formNode).destroyModal(false);
        }

        @Override
        protected void onError(Exception e) {

            ((FormDirector)((MainApplet) appNode).getFormDirector()).showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);

        }

    }

    public static class ImportEditErrors extends BackgroundAction {
        private final ImportThread thread;

        public ImportEditErrors (Director director, ImportThread thread) {
            super(IMPORT_EDIT_ERRORS, "Edit records with errors", UiUtils.createDefaultIcon(FontAwesome.PENCIL, 14,UIManager.getColor("Widget.headerTextColor")), "", null, null, director);
            setActionCode(0);
            this.thread = thread;
        }

        @Override
        protected void doIt() throws AuException {
            ((DialogForm) formNode).destroyModal(thread.getServerErrors());
        }

        @Override
        protected void onError(Exception e) {

            ((FormDirector)((MainApplet) appNode).getFormDirector()).showMessageBox(e.getMessage(), formNode, NotifyDialogForm.Type.ERROR);

        }

    }

    public static class Cancel extends BaseAction {


        /**
         * Holds "import" or "export"; the confirmation text appends "ed" to it, giving "imported"
         * or "exported".
         */
        private final String interruptedEntity;

        public Cancel(Director director, boolean isImport) {
            super(CANCEL, "Cancel", null, "Cancel", null, null, director);
            setActionCode(0);
            interruptedEntity = isImport? "import" : "export";
        }

        @Override
        protected void doIt() throws Exception {
            AuImageProgressBar progressBar = ((ImportExportDialogForm)formNode).getProgressBar();
            // The status is read only after stop(true) and a 300 ms pause on the calling thread.
            progressBar.stop(true);
            Thread.sleep(300);
            AuImageProgressBar.ProgressBarStatus status = progressBar.getProgressStatus();

            // A job marked complete with fewer records done than items is treated as a failure and
            // thrown to the action's caller instead of closing the dialog.
            if (status.isComplete && status.done != status.items) {
                throw new AuErrorException("Unknown error while import/export");
            }

            // For an unfinished job the user must confirm; with 100 items and 40 done, the message
            // reports 60 records that will not be imported or exported.
            if (!status.isComplete) {
                progressBar.stop(true);
                NotifyDialogForm.DialogActions result = ((FormDirector)((MainApplet) appNode).getFormDirector()).showMessageBox("Are you sure you want to interrupt " + interruptedEntity + "? "
                        + "Some records will not be " + interruptedEntity + "ed." + "\n\nNumber of records that will not be " + interruptedEntity + "ed: "
                        + String.valueOf(status.items - status.done), formNode, NotifyDialogForm.Type.ERROR,
                        new NotifyDialogForm.OnCancelAction("Cancel", null),
                        new NotifyDialogForm.OnOkAction("Ok", FontAwesome.CHECK));

                // On OK the dialog is closed with the error items first and execution is cancelled
                // after; any other answer calls stop(false) and leaves the dialog open.
                if (result.equals(NotifyDialogForm.DialogActions.RESULT_OK)) {
                    ((DialogForm) formNode).destroyModal(status.errorItems);
                    progressBar.cancelExecution();

                } else {
                    progressBar.stop(false);
                }
            }
            else {
                ((DialogForm) formNode).destroyModal(status.errorItems);
            }

        }
    }
}
