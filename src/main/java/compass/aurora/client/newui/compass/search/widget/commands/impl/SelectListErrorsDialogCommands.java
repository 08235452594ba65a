/*
 * Supplies the single Ok action of the list-errors dialog. When run, it first closes the modal
 * dialog with false as the result. It then runs the action listener that its
 * SelectListErrorsDialogDirector returns from getOnOkAction.
 */
package compass.aurora.client.newui.compass.search.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListErrorsDialogDirector;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.service.Glossary;

import core.aurora.service.AuException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class SelectListErrorsDialogCommands {

    public static final String OK = "OK";


    public static class Ok extends BackgroundAction {

        public Ok(Director director) {
            super(OK,
                    Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(
                            FontAwesome.CHECK,
                            14,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "",
                    null,
                    null,
                    director);

            setActionCode(0);
        }


        /**
         * The dialog is closed before the director's listener runs, and that listener receives a
         * null event, so it must not read anything from its ActionEvent argument.
         */
        @Override
        protected void doIt() throws AuException {
            ((DialogForm) formNode).destroyModal(false);
            ((SelectListErrorsDialogDirector) director).getOnOkAction().actionPerformed(null);
        }
    }
}
