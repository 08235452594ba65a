/*
 * Wires the import/export progress dialog to its actions and starts the job once the form has
 * loaded. The constructor looks up the centre grid widget, keeps the thread and builds a
 * transformer from the application found at the tree root. setupActions registers Done, then one
 * edit-errors action chosen by the thread's type, then Cancel, binding them to the OK, neutral and
 * Cancel buttons. afterLoading hands the thread to the form's progress bar. The remaining
 * overrides have empty bodies.
 */
package ceab.aurora.client.newui.importexport.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.importexport.ExportThread;
import ceab.aurora.client.newui.importexport.ImportExportThread;
import ceab.aurora.client.newui.importexport.ImportThread;
import ceab.aurora.client.newui.importexport.data.impl.ImportExportDialogTransformer;
import ceab.aurora.client.newui.importexport.widget.compass.impl.ImportExportDialogCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ImportExportDialogDirector extends WidgetDirector {

    private final GridObjectWidget centerWidget;
    private final ImportExportThread thread;


    public ImportExportDialogDirector (UiNode formNode, ImportExportThread thread) {
        super(formNode);
        // The centre widget is found in the form's children by the static name held on
        // ImportExportDialogForm.
        centerWidget = (GridObjectWidget) this.formNode.getChildrens().get(ImportExportDialogForm.CENTER_WIDGET_NAME);
        this.thread = thread;

        UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);

        // If building the transformer throws, the stack trace is printed and the director is still
        // constructed, with the transformer left unassigned.
        try {
            transformer = new ImportExportDialogTransformer(((MainApplet)app).getApplication());
            }
        catch (Exception ex){
                ex.printStackTrace();
            }

    }

    @Override
    public void setupActions() {

        addAction(new ImportExportDialogCommands.Done(this));
        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction(ImportExportDialogCommands.DONE));

        // Precondition: the thread is either an ExportThread or an ImportThread, because every
        // other type falls through to the ImportThread cast below.
        if (thread instanceof ExportThread) {

            addAction(new ImportExportDialogCommands.ExportEditErrors(this));
            ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.NEUTRAL_BUTTON_NAME, getAction(ImportExportDialogCommands.EXPORT_EDIT_ERRORS));
        }

        else {
            addAction(new ImportExportDialogCommands.ImportEditErrors(this, (ImportThread) thread));
            ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.NEUTRAL_BUTTON_NAME, getAction(ImportExportDialogCommands.IMPORT_EDIT_ERRORS));

        }

        // The flag only picks the "import" or "export" wording used in Cancel's confirmation
        // message.
        addAction(new ImportExportDialogCommands.Cancel(this, (thread instanceof ImportThread)));
        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction(ImportExportDialogCommands.CANCEL));


    }

    @Override
    public void stopWidgetsEdition() {

    }


    @Override
    public void afterLoading() throws Exception {

        ((ImportExportDialogForm) formNode).getProgressBar().setProgressAndRun(thread);

    }

    @Override
    public void destroy() {

    }


    /**
     * Reaches the application's form director through the applet at the root of the UI tree.
     */
    public FormDirector getApplicationDirector() {
        return (FormDirector)((MainApplet) appNode).getFormDirector();
    }


    @Override
    public void refresh() throws Exception {

    }
}
