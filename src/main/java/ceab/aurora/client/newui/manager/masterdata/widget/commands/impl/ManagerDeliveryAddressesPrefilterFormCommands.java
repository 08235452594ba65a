/*
 * Provides the OK and Cancel actions of the delivery addresses dialog, and both close the modal
 * DialogForm that owns them. OK saves the dialog's grid widget and closes with that grid's data as
 * the result. Cancel closes with null.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerDeliveryAddressesPrefilterForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerDeliveryAddressesPrefilterFormCommands {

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
			WidgetDirector widgetDirector = (WidgetDirector) director;
			
			AuCriteria auCriteria = new AuCriteria();
			
			// The grid is fetched from the form's children by its name constant. If no child is
			// stored under that key, the lookup gives null and getData throws
			// NullPointerException.
			GridWidget gridWidget = (GridWidget)formNode.getChildrens().get(ManagerDeliveryAddressesPrefilterForm.GRID_WIDGET_NAME);
			// The data is read before save() runs, so the modal result is what the grid held when
			// OK was pressed.
			Object result = gridWidget.getData();
			gridWidget.save();
			
			((DialogForm)formNode).destroyModal(result);
		}
		
	}
	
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

		/**
		 * Closes the owning dialog with a null result. formNode must be a DialogForm, or the cast
		 * throws.
		 */
		@Override
		protected void doIt() throws Exception {
			((DialogForm)formNode).destroyModal(null);
		}
		
	}
	
}
