/*
 * Offers one action that saves the distribution channel form. It sends a named datasource through
 * the director's transformer and then reports success in a message box. Both steps run in doIt, so
 * the message appears only if send returns without throwing.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetDistrChannelFormCommands {
	
	public static final String SAVECHANGES = "SAVECHANGES";
	
	public static class SaveChanges extends BaseAction{
		
		public SaveChanges(Director director) {
			super(SAVECHANGES,
	               "Сохранить",
	               UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11f,UIManager.getColor("Widget.headerTextColor")),
	               "Сохранить",
	               null,
	               null,
	               director);
			setActionCode(334);
		}

		/**
		 * The datasource is selected by this fixed name string. Any exception from send skips the
		 * success message.
		 */
		@Override
		protected void doIt() throws Exception {
			((WidgetDirector) director).getTransformer().send("MATDETMODEL_MODEL_DS");
			((FormDirector) ((MainApplet)appNode).getFormDirector()).showMessageBox(
					"Изменения сохранены успешно!", 
					formNode, NotifyDialogForm.Type.SUCCESS);
		}
		
	}
	
}
