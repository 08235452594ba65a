/*
 * Supplies the two buttons of a modal edit dialog. Ok checks the edited items and, when the check
 * fails, asks the user whether to continue; it then has the dialog's transformer adjust existing
 * entries, prepare a result, save and reload before the dialog is closed with that result. Close
 * shuts the dialog with a null result. The director given to Ok must be a WidgetDirector whose
 * transformer is a ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer, since
 * both of its methods cast to that type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer;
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

public class ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormCommands {
    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    /**
     * Work is split in two: beforeDoing runs the item check and stores whether to carry on through
     * setDoAnyway, while doIt performs the save sequence on the transformer.
     */
    public static class Ok extends BackgroundAction {
        private FormDirector formDirector;

        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"), null, null,
                    director);
            setActionCode(0);
            // appNode is read immediately after super returns, so the base constructor must
            // already have set it; the cast only succeeds when the application node is a
            // MainApplet.
            formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();

        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector widgetDirector = (WidgetDirector) director;
            ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer managerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer = (ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer) widgetDirector.getTransformer();
            // These steps run in a fixed order: adjust, prepareResult, save, then reloadMD.
            // destroyModal is reached only if all of them return normally, so an exception from
            // any step leaves the dialog open.
            managerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer.adjustExistingMatDets();
            managerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer.prepareResult();
            managerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer.save(null);
            managerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer.reloadMD();
            ((DialogForm) formNode).destroyModal(managerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer.getResult());
        }

        @Override
        protected void beforeDoing() throws Exception {
            WidgetDirector widgetDirector = (WidgetDirector) director;
            ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer managerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer = (ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer) widgetDirector.getTransformer();
            MatDetControlCheckResult checkResult = managerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer.checkMDItems();
            if (checkResult.isFailure()) {
                // A failed check shows its message followed by a question asking whether to
                // continue, as a warning with OK and Cancel; doAnyway becomes true only when the
                // returned answer equals RESULT_OK.
                setDoAnyway(formDirector.showMessageBox(checkResult.getMessage() + "\nПродолжить?", formNode, NotifyDialogForm.Type.WARNING, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
            } else {
                setDoAnyway(true);
            }

        }
    }

    /**
     * Closes the dialog without calling the transformer; the result passed is null, whereas Ok
     * passes the transformer's result.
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
