/*
 * Provides three actions for the main edit dialog: save, close the selected entry, and cancel. Ok
 * first runs checkMDItems in beforeDoing and, on failure, asks the user whether to go on. doIt
 * then adjusts existing entries, prepares the result, saves, reloads and closes the dialog with
 * the result. CloseMatDet asks the user to confirm the row selected in a given widget, calls
 * closeMatDet on the transformer, refreshes that widget, and reports success or error in a message
 * box.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlEditFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.MatDetControlCheckResult;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditModel;
import ceab.aurora.client.newui.widget.AbstractWidget;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlEditFormCommands {
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";
    public static final String CLOSEMATDET = "CLOSEMATDET";

    public static class Ok extends BackgroundAction {
        /**
         * The form director is cached at construction, because beforeDoing needs it to show its
         * message box.
         */
        private FormDirector formDirector;

        public Ok(Director director) {
            super(OK,
                  Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLEDITFORM_SAVEMATDET),
                  UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                  Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLEDITFORM_SAVEMATDET),
                  null,
                  null,
                  director);

            this.setActionCode(0);
            // Assumes the inherited appNode is already set by the super constructor and is a
            // MainApplet; otherwise this line fails.
            formDirector = (FormDirector)((MainApplet)this.appNode).getFormDirector();
        }

        /* must work asynchronously */
        protected void doIt() throws Exception{
            ManagerMatDetControlEditFormTransformer t = (ManagerMatDetControlEditFormTransformer) ((WidgetDirector)director).getTransformer();
            // Existing entries are adjusted before the result is prepared, so the saved result
            // includes those adjustments. If any step throws, the dialog stays open.
            t.adjustExistingMatDets();
            t.prepareResult();
            t.save(null);
            t.reloadMD();
            
            ((DialogForm)formNode).destroyModal(t.getResult());
        }
        
        @Override
        protected void beforeDoing() throws Exception {
            ManagerMatDetControlEditFormTransformer t = (ManagerMatDetControlEditFormTransformer) ((WidgetDirector)director).getTransformer();
            // Validates the items before doIt runs; the returned MatDetControlCheckResult decides
            // whether the user must be asked.
            MatDetControlCheckResult result = t.checkMDItems();
            
            // On a failed check, the check message plus a "continue?" prompt is shown as a warning
            // with OK and Cancel. Only the answer OK sets doAnyway to true.
            if (result.isFailure()) { 
                this.setDoAnyway(formDirector.showMessageBox(result.getMessage() + "\n\n" + "Продолжить?", formNode,
                                                             NotifyDialogForm.Type.WARNING, 
                                                             NotifyDialogForm.DialogActions.RESULT_OK,
                                                             NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
            else {
                // A passing check skips the dialog and always lets the save go ahead.
                this.setDoAnyway(true);
            }        
        }
    }

    public static class CloseMatDet extends BackgroundAction {
        /**
         * The widget whose selected row is closed and which is refreshed afterwards; it is
         * supplied by the caller, not taken from the director.
         */
        private AbstractWidget mdObjectWidget;
        private FormDirector formDirector;
        
        public CloseMatDet(Director director, AbstractWidget mdObjectWidget) {
            super(CLOSEMATDET,
                  Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLEDITFORM_CLOSEMATDET),
                  UiUtils.createDefaultIcon(FontAwesome.BAN, 11, UIManager.getColor("Widget.headerTextColor")),
                  Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLEDITFORM_CLOSEMATDET),
                  null,
                  null,
                  director);

            this.mdObjectWidget = mdObjectWidget;
            this.setActionCode(0);
            formDirector = (FormDirector)((MainApplet)this.appNode).getFormDirector();
        }

        /* must work asynchronously */
        protected void doIt() throws Exception{
            // Refreshing with an EmptyFilterStub reloads the widget after the close, so the closed
            // entry's new state shows up.
            ManagerMatDetControlEditFormTransformer t = (ManagerMatDetControlEditFormTransformer) ((WidgetDirector)director).getTransformer();
            t.closeMatDet();
            
            // Refresh
            mdObjectWidget.refresh(new EmptyFilterStub());
        }

        @Override
        protected void beforeDoing() throws Exception {
            // Requires a selected object in mdObjectWidget of type ManagerMatDetControlEditModel.
            // With no selection, item is null and building the prompt throws.
            ManagerMatDetControlEditModel item = (ManagerMatDetControlEditModel) mdObjectWidget.getSelectedObject();
            
            // The question names the entry by its rep code in quotes and its GRD/SAP code.
            // doAnyway becomes true only when the user picks OK.
            this.setDoAnyway(formDirector.showMessageBox("Закрыть разрешение" 
                                                         + " Repitem-code: " 
                                                         + "\"" + item.getRepCode() + "\""
                                                         + ". GRD/SAP-code: "
                                                         + item.getGrdCode() + "?", formNode,
                                                         NotifyDialogForm.Type.QUESTION, 
                                                         NotifyDialogForm.DialogActions.RESULT_OK,
                                                         NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }
        
        @Override
        protected void onSuccess(Object result) throws Exception {
            // Shown after a successful close, in a success-type box.
            formDirector.showMessageBox("Разрешение успешно закрыто!", formNode, NotifyDialogForm.Type.SUCCESS);
        }
        
        @Override
        protected void onError(Exception ex) {
            // Shows an error-type box for any exception from the close; the exception itself is
            // not displayed.
            formDirector.showMessageBox("Закрыть разрешние не возможно.", formNode, NotifyDialogForm.Type.ERROR);
        }
        
    }
    
    
    
    public static class Close extends BaseAction {

        public Close(Director director) {
            super(CANCEL,
                  Glossary.get("glossary.button.cancel"),
                  UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
                  Glossary.get("glossary.button.cancel"),
                  null,
                  null,
                  director);

            this.setActionCode(0);
        }

        /**
         * Cancels by closing the modal with null, so the caller gets no result.
         */
        protected void doIt() throws Exception{
            ((DialogForm)formNode).destroyModal(null);
        }

        /* No background processes */
    }
}
