/*
 * Shows an import or export thread running in a dialog and wires the dialog's buttons. OK gets the
 * DONE action. The neutral button gets an error-editing action chosen by the thread's type, and
 * Cancel is told whether the thread imports. After the dialog loads, the thread is handed to the
 * progress bar.
 */
package compass.aurora.client.newui.compass.importexport.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.ImportExportThread;
import compass.aurora.client.newui.compass.importexport.ImportThread;
import compass.aurora.client.newui.compass.importexport.data.impl.ImportExportDialogTransformer;
import compass.aurora.client.newui.compass.importexport.widget.compass.impl.ImportExportDialogCommands;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ImportExportDialogDirector extends WidgetDirector {

    private final GridObjectWidget centerWidget;
    private final ImportExportThread thread;

    public ImportExportDialogDirector(UiNode formNode, ImportExportThread thread) {
        super(formNode);
        // Found by the static name that ImportExportDialogForm publishes, so that form must have
        // set it before this runs.
        this.centerWidget =  (GridObjectWidget) this.formNode.getChildrens().get(ImportExportDialogForm.CENTER_WIDGET_NAME);
        this.thread = thread;


        // The tree root is cast to MainApplet to reach the application the transformer needs.
        UiNode.App app = (UiNode.App)AppTreeHelper.getTreeRoot(formNode);

        try {
            this.transformer = new ImportExportDialogTransformer((((MainApplet)app).getApplication()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void setupActions() {
        addAction(new ImportExportDialogCommands.Done(this));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("DONE"));
        // Any thread that is not an ExportThread is cast to ImportThread, so only these two kinds
        // can pass through here.
        if (thread instanceof ExportThread) {
            addAction(new ImportExportDialogCommands.ExportEditErrors(this));
            ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.NEUTRAL_BUTTON_NAME, getAction("EXPORT_EDIT_ERRORS"));
        } else {
            addAction(new ImportExportDialogCommands.ImportEditErrors(this, (ImportThread) thread));
            ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.NEUTRAL_BUTTON_NAME, getAction("IMPORT_EDIT_ERRORS"));
        }
        // The flag is true only for an ImportThread.
        addAction(new ImportExportDialogCommands.Cancel(this, thread instanceof ImportThread));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }


    @Override
    public void stopWidgetsEdition() {

    }

    /**
     * The thread is given to the progress bar's setProgressAndRun only after the dialog has
     * finished loading.
     */
    @Override
    public void afterLoading() throws Exception {
        ((ImportExportDialogForm) formNode).getProgressBar().setProgressAndRun(thread);
    }

    @Override
    public void destroy() {

    }

    public FormDirector getApplicationDirector() {
        return (FormDirector) ((MainApplet) appNode).getFormDirector();
    }

    @Override
    public void refresh() throws Exception {

    }
}
