/*
 * Supplies the two buttons of a modal edit dialog. Ok checks the edited items and, if the check
 * fails, asks the user whether to go on; it then has the dialog's transformer adjust, prepare,
 * save and reload its data before closing the dialog with the transformer's result. Close shuts
 * the dialog with a null result. Ok reads the transformer through the director given at
 * construction, so that director must be a WidgetDirector holding a
 * ManagerMatDetControlRawEditForPlantFormTransformer, or the casts throw ClassCastException.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawEditForPlantFormTransformer;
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

public class ManagerMatDetControlRawEditForPlantFormCommands {
    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    /**
     * Work is split in two: beforeDoing runs the item check and stores its outcome with
     * setDoAnyway, and doIt performs the save sequence.
     */
    public static class Ok extends BackgroundAction {
        private FormDirector formDirector;

        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"), null, null,
                    director);
            setActionCode(0);
            // appNode is read right after super returns, so the base constructor must already have
            // set it; the cast fails unless the application node is a MainApplet.
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();

        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector widgetDirector = (WidgetDirector) director;
            ManagerMatDetControlRawEditForPlantFormTransformer managerMatDetControlRawEditForPlantFormTransformer = (ManagerMatDetControlRawEditForPlantFormTransformer) widgetDirector.getTransformer();
            // The four transformer calls run in this order, and destroyModal is reached only if
            // none of them throws, so a failing save or reload leaves the dialog open.
            managerMatDetControlRawEditForPlantFormTransformer.adjustExistingMatDets();
            managerMatDetControlRawEditForPlantFormTransformer.prepareResult();
            managerMatDetControlRawEditForPlantFormTransformer.save(null);
            managerMatDetControlRawEditForPlantFormTransformer.reloadMD();
            ((DialogForm) formNode).destroyModal(managerMatDetControlRawEditForPlantFormTransformer.getResult());
        }

        @Override
        protected void beforeDoing() throws Exception {
            WidgetDirector widgetDirector = (WidgetDirector) director;
            ManagerMatDetControlRawEditForPlantFormTransformer managerMatDetControlRawEditForPlantFormTransformer = (ManagerMatDetControlRawEditForPlantFormTransformer) widgetDirector.getTransformer();
            MatDetControlCheckResult checkResult = managerMatDetControlRawEditForPlantFormTransformer.checkMDItems();
            if (checkResult.isFailure()) {
                // On a failed check, the check's message and a question asking whether to continue
                // are shown in a warning box; doAnyway becomes true only if the answer equals
                // RESULT_OK, and Cancel gives false.
                setDoAnyway(formDirector.showMessageBox(checkResult.getMessage() + "\nПродолжить?", formNode, NotifyDialogForm.Type.WARNING, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
            } else {
                setDoAnyway(true);
            }

        }
    }

    /**
     * Closes the dialog without touching the transformer, passing null where Ok passes the
     * transformer's result.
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
