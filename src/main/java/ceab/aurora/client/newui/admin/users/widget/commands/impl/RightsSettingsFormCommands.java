/*
 * Defines the OK and Cancel actions of the rights settings dialog opened from the user account
 * edit form. Ok copies the selected template name into the parent form's
 * EditUserAccountFormTransformer. It then closes the dialog and hands the user rights taken from
 * its own transformer to the parent form's data. Close takes the rights only to clear them and
 * closes with a null result.
 */
package ceab.aurora.client.newui.admin.users.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.impl.EditUserAccountFormTransformer;
import ceab.aurora.client.newui.admin.users.data.impl.RightsSettingsFormTransformer;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class RightsSettingsFormCommands {
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    public static class Ok extends BaseAction {
        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CHECK, 11f, UIManager.getColor("Widget.headerTextColor")), "Ок", null, null, director);
            this.setActionCode(11);
        }

        @Override
        protected void doIt() throws Exception {
            // The parent node must be an AbstractForm whose transformer is an
            // EditUserAccountFormTransformer, or this cast throws.
            EditUserAccountFormTransformer editUserAccountFormTransformer = (EditUserAccountFormTransformer) ((AbstractForm) formNode.getParentNode()).getWidgetDirector().getTransformer();
            RightsSettingsFormTransformer rightsSettingsFormTransformer = (RightsSettingsFormTransformer) ((DialogForm) formNode).getWidgetDirector().getTransformer();

            // Set before the parent's data is changed, so the parent already holds the template
            // name when the new rights arrive.
            editUserAccountFormTransformer.setSavedTemplateName(rightsSettingsFormTransformer.getSelectedTemplateName());

            ((DialogForm) formNode).destroyModalAndChangeParentFormData(rightsSettingsFormTransformer.getUserRightsAndClear());
        }
    }

    public static class Close extends BaseAction {
        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")), "Отмена", null, null, director);
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            DialogForm form = ((DialogForm) formNode);
            RightsSettingsFormTransformer transformer = (RightsSettingsFormTransformer) form.getWidgetDirector().getTransformer();
            // Clears the rights as Ok does, but the value is discarded instead of passed to the
            // parent.
            transformer.getUserRightsAndClear();
            form.destroyModal(null);
        }
    }

}
