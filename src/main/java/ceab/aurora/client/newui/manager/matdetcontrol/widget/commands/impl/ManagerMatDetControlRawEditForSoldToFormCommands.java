/*
 * Supplies the OK and Cancel actions for a modal dialog whose data sits in a transformer owned by
 * the dialog's WidgetDirector. Before OK runs, its check step asks the transformer to validate the
 * items. On a failed check it shows the failure message as a warning and lets the user choose OK
 * or Cancel. The OK work then adjusts existing records, builds the result, saves it, reloads and
 * closes the dialog with that result. Cancel closes the dialog with null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawEditForSoldToFormTransformer;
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

public class ManagerMatDetControlRawEditForSoldToFormCommands {

    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    public static class Ok extends BackgroundAction {

        private FormDirector formDirector;

        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0F, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.ok"), null, null, director);

            setActionCode(0);
            // Taken from the application node once, at construction, because beforeDoing needs it
            // to show the warning box; the casts require the application node to be a MainApplet.
            formDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector d = (WidgetDirector) director;

            ManagerMatDetControlRawEditForSoldToFormTransformer t = (ManagerMatDetControlRawEditForSoldToFormTransformer)d.getTransformer();
            // These calls run in this fixed order: adjust, build the result, then save it, passing
            // null to save.
            t.adjustExistingMatDets();
            t.prepareResult();
            t.save(null);

            // The reload comes after the save, and the dialog closes last, handing back whatever
            // getResult returns at that point.
            t.reloadMD();

            ((DialogForm) formNode).destroyModal(t.getResult());
        }

        @Override
        protected void beforeDoing() throws Exception {
            WidgetDirector d = (WidgetDirector)director;
            ManagerMatDetControlRawEditForSoldToFormTransformer t = (ManagerMatDetControlRawEditForSoldToFormTransformer)d.getTransformer();
            MatDetControlCheckResult checkResult = t.checkMDItems();
            if (checkResult.isFailure()) {
                // The check's own message is shown with a question appended, and only the OK and
                // Cancel buttons are offered.
                NotifyDialogForm.DialogActions confirmed = formDirector.showMessageBox(checkResult.getMessage() + "\nПродолжить?", formNode, NotifyDialogForm.Type.WARNING, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL);
                // For example, a failed check followed by a Cancel click sets the flag to false;
                // only an OK click sets it to true.
                setDoAnyway(confirmed.equals(NotifyDialogForm.DialogActions.RESULT_OK));
            } else {
                // A passing check sets the flag to true without asking the user.
                setDoAnyway(true);
            }
        }
    }


    public static class Close extends BaseAction {

        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.cancel"), null, null, director);

            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }

}
