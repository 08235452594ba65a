/*
 * Supplies the two buttons of a modal edit dialog. Ok checks the edited items and, if the check
 * fails, asks the user whether to go on; it then has the dialog's transformer adjust, prepare,
 * save and reload its data before closing the dialog with the transformer's result. Close shuts
 * the dialog with a null result. The director given to Ok must be a WidgetDirector holding a
 * ManagerMatDetControlRawEditForShipToFormTransformer, or the casts throw ClassCastException.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawEditForShipToFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.MatDetControlCheckResult;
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

public class ManagerMatDetControlRawEditForShipToFormCommands {
    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    /**
     * Work is split in two: beforeDoing runs the item check and stores its outcome through
     * setDoAnyway, while doIt performs the save sequence.
     */
    public static class Ok extends BackgroundAction {
        private FormDirector formDirector;

        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"), null, null,
                    director);
            setActionCode(0);
            // appNode is used straight after super returns, so the base constructor must already
            // have set it; the cast requires the application node to be a MainApplet.
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();

        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector widgetDirector = (WidgetDirector) director;
            ManagerMatDetControlRawEditForShipToFormTransformer managerMatDetControlRawEditForShipToFormTransformer = (ManagerMatDetControlRawEditForShipToFormTransformer) widgetDirector.getTransformer();
            // The transformer calls keep this order, and destroyModal runs only if none of them
            // throws, so an exception from saving or reloading leaves the dialog open.
            managerMatDetControlRawEditForShipToFormTransformer.adjustExistingMatDets();
            managerMatDetControlRawEditForShipToFormTransformer.prepareResult();
            managerMatDetControlRawEditForShipToFormTransformer.save(null);
            managerMatDetControlRawEditForShipToFormTransformer.reloadMD();
            ((DialogForm) formNode).destroyModal(managerMatDetControlRawEditForShipToFormTransformer.getResult());
        }

        @Override
        protected void beforeDoing() throws Exception {
            WidgetDirector widgetDirector = (WidgetDirector) director;
            ManagerMatDetControlRawEditForShipToFormTransformer managerMatDetControlRawEditForShipToFormTransformer = (ManagerMatDetControlRawEditForShipToFormTransformer) widgetDirector.getTransformer();
            MatDetControlCheckResult checkResult = managerMatDetControlRawEditForShipToFormTransformer.checkMDItems();
            if (checkResult.isFailure()) {
                // When the check fails, its message and a question asking whether to continue are
                // shown as a warning; doAnyway becomes true only if the answer equals RESULT_OK,
                // and Cancel gives false.
                setDoAnyway(formDirector.showMessageBox(checkResult.getMessage() + "\nПродолжить?", formNode, NotifyDialogForm.Type.WARNING, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
            } else {
                setDoAnyway(true);
            }

        }
    }

    /**
     * Closes the dialog without calling the transformer, handing null as the result where Ok hands
     * the transformer's result.
     */
    public static class Close extends BaseAction {
        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.cancel"),
                    null, null,
                    director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }
}
