/*
 * Provides the single OK action of the user account login history dialog, which closes the modal
 * without returning a result.
 */
package ceab.aurora.client.newui.admin.users.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class UserAccountLoginHistoryFormCommands {

    public static final String OK = "OK";

    public static class Ok extends BaseAction {

        public Ok(Director director) {
            // Unlike the other dialogs' OK buttons, this one uses a clipboard icon and an empty
            // fourth text argument.
            super(OK, Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11f, UIManager.getColor("Widget.headerTextColor")), "",
                    null, null, director);
            this.setActionCode(9);
        }

        @Override
        protected void doIt() throws Exception {
            // formNode must be a DialogForm, otherwise the cast throws ClassCastException.
            DialogForm editUserLoginHistoryForm = (DialogForm) this.formNode;

            editUserLoginHistoryForm.destroyModal(null);
        }
    }

}
