/*
 * Defines the OK and Cancel actions of a password settings dialog, all marked deprecated. Both
 * take the user account model out of the dialog's transformer with getUserAccountModelAndClear, so
 * the transformer is cleared on either exit. Ok closes the modal and passes that model to the
 * parent form's transformer, reloading the editable user account data source. Close discards it.
 */
package ceab.aurora.client.newui.admin.users.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.impl.PasswordSettingsFormTransformer;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

@Deprecated
public class PasswordSettingsFormCommands {

    @Deprecated
    public static final String CANCEL = "CANCEL";
    @Deprecated
    public static final String OK = "OK";

    @Deprecated
    public static class Ok extends BaseAction {
        public Ok(Director director) {
            super("OK", Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CHECK, 11f, UIManager.getColor("Widget.headerTextColor")), "Ок", null, null, director);
            this.setActionCode(11);
        }

        @Override
        protected void doIt() throws Exception {
            // The cast expects formNode to be a DialogForm with this transformer type, and the
            // parent node to be an AbstractForm; the model is read only after the modal is
            // destroyed.
            PasswordSettingsFormTransformer formTransformer = (PasswordSettingsFormTransformer) ((DialogForm) formNode).getWidgetDirector().getTransformer();

            ((DialogForm) formNode).destroyModal(null);

            ((AbstractForm) formNode.getParentNode()).getWidgetDirector().getTransformer().reload("EDITABLE_USER_ACCOUNT_MODEL_DS", formTransformer.getUserAccountModelAndClear());
        }
    }

    @Deprecated
    public static class Close extends BaseAction {
        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")), "Отмена", null, null, director);
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            DialogForm form = ((DialogForm) formNode);
            PasswordSettingsFormTransformer transformer = (PasswordSettingsFormTransformer) form.getWidgetDirector().getTransformer();
            // Called only for its clearing effect; the returned model is dropped.
            transformer.getUserAccountModelAndClear();
            form.destroyModal(null);
        }
    }
}
