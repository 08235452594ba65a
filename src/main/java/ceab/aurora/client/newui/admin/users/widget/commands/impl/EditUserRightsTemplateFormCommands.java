/*
 * Defines the OK and Cancel button actions for the dialog that edits a user rights template. Ok
 * runs as a background action. It reads the template id from the form's transformer and sends the
 * template only when the transformer reports it as editable. It then closes the modal with that id
 * as the result and may reload the templates list, and onSuccess afterwards shows a success
 * message for editable templates. Close only shuts the modal with a null result.
 */
package ceab.aurora.client.newui.admin.users.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.impl.EditUserRightsTemplateFormTransformer;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class EditUserRightsTemplateFormCommands {
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    public static class Ok extends BackgroundAction {
        /**
         * Taken from the director once in the constructor and shared by doIt, onSuccess and both
         * helpers; the constructor fails with ClassCastException unless the director is a
         * WidgetDirector holding this transformer type.
         */
        private EditUserRightsTemplateFormTransformer transformer;

        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"), null, null, director);
            this.setActionCode(15);
            WidgetDirector widgetDirector = (WidgetDirector) director;
            this.transformer = (EditUserRightsTemplateFormTransformer) widgetDirector.getTransformer();
        }

        @Override
        protected void doIt() throws Exception {
            // The id is captured first so the same value is handed to destroyModal as the dialog's
            // result.
            OID templateId = transformer.getTemplateId();

            // Read-only templates are never sent, but the dialog still closes and returns their
            // id.
            if (isEditableTemplate()) transformer.send("");

            ((DialogForm) formNode).destroyModal(templateId);

            // Runs after the modal is gone; the list reload happens only for editable templates
            // whose transformer asks for it.
            checkChangesAndResetTransformer();
        }

        @Override
        protected void onSuccess(Object o) {
            // Same editable check as doIt, so closing a read-only template shows no message.
            if (!isEditableTemplate()) return;

            // The message box is raised through the main applet's form director and anchored to
            // this form node.
            FormDirector formDirector = (FormDirector) ((AbstractForm) formNode).getMainApplet().getFormDirector();
            formDirector.showMessageBox("Шаблон сохранен!", formNode, NotifyDialogForm.Type.SUCCESS);
        }

        private void checkChangesAndResetTransformer() {
            if (isEditableTemplate() && transformer.needToResetList())
                new UserRightsTemplatesListFormCommands.Reload().invokeManually();
        }

        private boolean isEditableTemplate() {
            return transformer.isEditableTemplate();
        }
    }

    public static class Close extends BaseAction {
        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.cancel"), null, null, director);
            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }

}
