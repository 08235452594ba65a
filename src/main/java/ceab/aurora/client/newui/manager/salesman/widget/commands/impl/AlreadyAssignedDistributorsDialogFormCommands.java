/*
 * Holds the single OK command of a dialog that lists already assigned distributors. The command
 * runs as a BackgroundAction, and its only effect is to close the modal dialog with a null result.
 */
package ceab.aurora.client.newui.manager.salesman.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AlreadyAssignedDistributorsDialogFormCommands
{
    public static final String OK = "OK";

    public static class Ok extends BackgroundAction
    {
        public Ok(Director director)
        {
            super(AlreadyAssignedDistributorsDialogFormCommands.OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"), null, null, director);
            this.setActionCode(0);
        }

        /**
         * The null argument is the value handed back to the code that opened the modal, so this
         * dialog returns nothing beyond the fact that it closed.
         */
        @Override
        protected void doIt() throws Exception
        {
            ((DialogForm) this.formNode).destroyModal(null);
        }
    }

}
