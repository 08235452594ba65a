/*
 * Provides the OK and Cancel actions of the legal address dialog. Both close the modal DialogForm
 * that owns them.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerLegalAddressPrefilterFormCommands {

	public static final String CANCEL = "CANCEL";	
	public static final String OK = "OK";
	
	public static class Ok extends BaseAction{

		public Ok(Director director) {
			super(OK, 
					Glossary.get("glossary.button.ok"), 
					UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11f,UIManager.getColor("Widget.headerTextColor")), 
					null, 
					null, 
					null, 
					director);
			setActionCode(0);			
			
		}

		@Override
		protected void doIt() throws Exception {
			// The director is cast to WidgetDirector, so a director of another type fails here
			// with ClassCastException before the dialog closes.
			WidgetDirector widgetDirector = (WidgetDirector) director;
			
			AuCriteria auCriteria = new AuCriteria();
			
			// The result stays null, so closing with OK hands back the same value as Cancel, and
			// nothing is read from the dialog's widgets.
			Object result = null;
			
			((DialogForm)formNode).destroyModal(result);
		}
		
	}
	
	/**
	 * Closes the owning dialog with a null result. formNode must be a DialogForm, or the cast
	 * throws.
	 */
	public static class Close extends BaseAction{

		public Close(Director director) {
			super(CANCEL, 
					Glossary.get("glossary.button.cancel"), 
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f,UIManager.getColor("Widget.headerTextColor")), 
					null, 
					null, 
					null, 
					director);
			setActionCode(0);			
			
		}

		@Override
		protected void doIt() throws Exception {
			((DialogForm)formNode).destroyModal(null);
		}
		
	}
	
}
