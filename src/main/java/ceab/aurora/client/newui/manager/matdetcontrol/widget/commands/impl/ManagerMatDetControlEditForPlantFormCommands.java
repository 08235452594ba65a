/*
 * Supplies the Ok and Close buttons of a modal dialog. Ok takes the director's transformer, has it
 * prepare its result, save and reload, then closes the dialog and hands that result back. Close
 * shuts the dialog with no result. Both reach the dialog through the inherited formNode, which
 * must be a DialogForm.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlEditForPlantFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlEditForPlantFormCommands {
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    /**
     * Extends BackgroundAction, while Close extends BaseAction.
     */
    public static class Ok extends BackgroundAction {

        public Ok(Director director) {
            super(OK,
                  Glossary.get("glossary.button.ok"),
                  UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                  Glossary.get("glossary.button.ok"),
                  null,
                  null,
                  director);

            // Both buttons in this file set action code 0.
            this.setActionCode(0);
        }

        /* must work asynchronously */
        protected void doIt() throws Exception{
            // The cast requires a WidgetDirector whose transformer is a
            // ManagerMatDetControlEditForPlantFormTransformer; any other setup fails here with
            // ClassCastException before anything is saved.
            ManagerMatDetControlEditForPlantFormTransformer t = (ManagerMatDetControlEditForPlantFormTransformer) ((WidgetDirector)director).getTransformer();
            // The result is prepared before saving, so the value later handed to destroyModal
            // reflects the edits. If any of these three calls throws, destroyModal is never
            // reached and the dialog stays open.
            t.prepareResult();
            t.save(null);
            t.reloadMD();
            
            ((DialogForm)formNode).destroyModal(t.getResult());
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
         * Closes with null rather than a result, so the code that opened the dialog can tell a
         * cancel from a successful Ok.
         */
        protected void doIt() throws Exception{
            ((DialogForm)formNode).destroyModal(null);
        }

        /* No background processes */
    }

}
