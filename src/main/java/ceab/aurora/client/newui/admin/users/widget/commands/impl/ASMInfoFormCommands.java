/*
 * Holds the one command of the read-only ASM details dialog, an Ok button that closes the dialog
 * without a result.
 */
package ceab.aurora.client.newui.admin.users.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Commands of the ASM's details dialog.
 */
public class ASMInfoFormCommands {

    public static final String OK = "OK";

    /**
     * The details are read-only, so Ok closes the dialog without a result.
     */
    public static class Ok extends BaseAction {

        public Ok(Director director) {
            // Label and tooltip come from the same glossary key. The clipboard icon is drawn at 11
            // points in the look and feel's header text colour.
            super(OK, Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11f,
                    UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.ok"), null, null,
                    director);
            // Uses the same action code, 9, as the distributor details Ok and the login history
            // command.
            this.setActionCode(9);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm) this.formNode).destroyModal(null);
        }
    }
}
