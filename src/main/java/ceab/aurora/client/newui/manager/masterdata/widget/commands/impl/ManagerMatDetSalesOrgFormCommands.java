/*
 * Defines a save action for the sales-org material-determination form that sends the transformer's
 * data under the name "MATDETMODEL_MODEL_DS" and then reports success in a message box. It runs as
 * a BackgroundAction, unlike the ship-to and sold-to save actions, which extend BaseAction.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetSalesOrgFormCommands {

    public static final String SAVECHANGES = "SAVECHANGES";

    public static class SaveChanges extends BackgroundAction {
        public SaveChanges(Director director) {
            super(SAVECHANGES,
                    "Сохранить",
                    UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11f, UIManager.getColor("Widget.headerTextColor")),
                    "Сохранить",
                    null,
                    null,
                    director
            );
            // Code 334 is shared with the ship-to and sold-to save actions.
            setActionCode(334);
        }

        /**
         * The success box appears only when send returns normally; an exception from send skips
         * it.
         */
        protected void doIt() throws Exception {
            ((WidgetDirector) director).getTransformer().send("MATDETMODEL_MODEL_DS");
                ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Изменения сохранены успешно!", formNode, NotifyDialogForm.Type.SUCCESS);
        }
    }
}
