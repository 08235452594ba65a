/*
 * Supplies two actions for a modal dialog that shows errors, and both do the same thing. Each one
 * just closes the dialog with a null result and never saves anything. They differ only in their
 * code, label and icon.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlShowErrorsFormCommands {
    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    public static class Ok extends BaseAction {

        public Ok(Director director) {
            // The label and tooltip come from a fixed literal rather than a Glossary lookup,
            // paired with a window-close icon, so this button reads as a close button rather than
            // an OK button.
            super(OK, "Закрыть", UiUtils.createDefaultIcon(FontAwesome.WINDOW_CLOSE_O, 11.0F, UIManager.getColor("Widget.headerTextColor")), "Закрыть", null, null, director);

            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector d = (WidgetDirector) director;

            AuCriteria crit = new AuCriteria();
            ((DialogForm) formNode).destroyModal(null);
        }
    }


    public static class Close extends BaseAction {

        public Close(Director director) {
            // Its label comes from the glossary's cancel entry, so this is the only button here
            // whose text follows the glossary.
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.cancel"), null, null, director);

            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }
}
