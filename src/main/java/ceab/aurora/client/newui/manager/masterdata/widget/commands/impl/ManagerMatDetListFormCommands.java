/*
 * Defines a save command for a form: it pushes the data set named MATDETMODEL_MODEL_DS through the
 * widget director's transformer, then shows a success notice through the applet's form director.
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

public class ManagerMatDetListFormCommands {
	
	public static final String SAVECHANGES = "SAVECHANGES";

	public static class SaveChanges extends BackgroundAction {
        public SaveChanges(Director director) {
            super(SAVECHANGES, 
            		"Сохранить", 
            		UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Сохранить",
                    null, null, director);
        	setActionCode(334);
        }

        /**
         * The notice follows send, so if send throws, doIt exits before any success notice.
         * director must be a WidgetDirector and appNode a MainApplet, or the casts throw.
         */
        @Override
        protected void doIt() throws Exception {
        	((WidgetDirector)director)
    			.getTransformer().send("MATDETMODEL_MODEL_DS");
        	((FormDirector)((MainApplet)appNode).getFormDirector())
        			.showMessageBox("Изменения сохранены успешно!", formNode, NotifyDialogForm.Type.SUCCESS);
        }
    }

}
