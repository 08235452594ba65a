/*
 * Supplies the OK and Cancel actions for a modal dialog backed by its director's transformer. OK
 * runs without any check step. It builds the result, saves it with a null argument, reloads, and
 * then closes the dialog with the transformer's result. Cancel closes the dialog with a null
 * result.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormCommands {

    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    public static class Ok extends BackgroundAction {

        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0F, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.ok"), null, null, director);

            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // The casts require the director to be a WidgetDirector whose transformer is this
            // dialog's transformer type; any other pairing fails at run time.
            WidgetDirector d = (WidgetDirector) director;
            ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormTransformer t = (ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentFormTransformer)d.getTransformer();
            t.prepareResult();
            t.save(null);

            // Reloading happens after the save and before the dialog closes, so the dialog is
            // still open while it runs.
            t.reloadMD();

            ((DialogForm) formNode).destroyModal(t.getResult());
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
