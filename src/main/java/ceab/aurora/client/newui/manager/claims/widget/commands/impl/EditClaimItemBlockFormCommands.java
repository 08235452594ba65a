/*
 * Provides the OK and Cancel buttons of the modal dialog that edits a claim item block. Both reach
 * the dialog's transformer by casting the director to WidgetDirector, and both ask it to prepare
 * its model before the modal closes. OK passes true and hands the prepared model back to the
 * parent form. Cancel passes false, ignores the result and closes with null.
 */
package ceab.aurora.client.newui.manager.claims.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.claims.data.impl.EditClaimItemBlockFormTransformer;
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
            super(OK,
                  Glossary.get("glossary.button.ok"),
                  UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11,
                                            UIManager.getColor("Widget.headerTextColor")),
                  null, null, null,
                  director);
            setActionCode(0);

        }

        /**
         * The model is prepared first and then passed in the same call that destroys the modal, so
         * the parent form receives it as the dialog closes.
         */
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModalAndChangeParentFormData(((EditClaimItemBlockFormTransformer)((WidgetDirector)director).getTransformer()).prepareModelBeforeReturn(true));
        }
    }

    public static class Close extends BaseAction {

        public Close(Director director) {
            super(CANCEL,
                  Glossary.get("glossary.button.cancel"),
                  UiUtils.createDefaultIcon(FontAwesome.TIMES, 14,
                                            UIManager.getColor("Widget.headerTextColor")),
                  null, null, null,
                  director);
            setActionCode(0);

        }

        /**
         * The transformer is called with false before the dialog closes; its return value is
         * dropped and the parent receives null instead.
         */
        protected void doIt() throws Exception {
            ((EditClaimItemBlockFormTransformer)((WidgetDirector)director).getTransformer()).prepareModelBeforeReturn(false);
            ((DialogForm)formNode).destroyModal(null);
        }
    }

}
