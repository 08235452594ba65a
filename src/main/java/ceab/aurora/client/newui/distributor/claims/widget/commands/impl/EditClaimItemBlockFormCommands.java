/*
 * Ok and Close commands for the modal dialog that edits a block of claim items. Both call
 * prepareModelBeforeReturn on the EditClaimItemBlockFormTransformer, with true for Ok and false
 * for Close. Ok passes the prepared model to destroyModalAndChangeParentFormData, so the parent
 * form's data is updated as the dialog closes. Close ignores the prepared result and closes the
 * dialog with null.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.distributor.claims.data.impl.EditClaimItemBlockFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class EditClaimItemBlockFormCommands {
    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    public static class Ok extends BaseAction {

        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    null, null, null, director);
            setActionCode(0);
        }

        /**
         * The transformer must run before the dialog closes, because its return value is the data
         * the parent form receives.
         */
        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModalAndChangeParentFormData(
                    ((EditClaimItemBlockFormTransformer) (((WidgetDirector) director).getTransformer()))
                            .prepareModelBeforeReturn(true));
        }
    }

    public static class Close extends BaseAction {

        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")),
                    null, null, null, director);
            setActionCode(0);
        }

        /**
         * Even on cancel, prepareModelBeforeReturn(false) runs before the dialog closes; its
         * return value is thrown away.
         */
        @Override
        protected void doIt() throws Exception {
            ((EditClaimItemBlockFormTransformer) (((WidgetDirector) director).getTransformer()))
                    .prepareModelBeforeReturn(false);
            ((DialogForm) formNode).destroyModal(null);
        }
    }
}
