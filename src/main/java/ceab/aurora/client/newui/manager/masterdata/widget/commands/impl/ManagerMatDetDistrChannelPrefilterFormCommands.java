/*
 * Provides the confirm and cancel buttons of a modal prefilter dialog. Ok asks the dialog's
 * director for its search criteria and closes the dialog with them as the result. Close closes the
 * same dialog with null instead, so the dialog result is criteria on confirm and null on cancel.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetDistrChannelPrefilterFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetDistrChannelPrefilterFormCommands {

	public static final String OK = "OK";
	public static final String CANCEL = "CANCEL";
	
	public static class Ok extends BaseAction {
        public Ok(Director director) {
            super(OK, 
            		Glossary.get("glossary.button.ok"), 
            		UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
            		Glossary.get("glossary.button.ok"),
                    null, null, director);
        	setActionCode(0);
        }

        /**
         * Requires director to be a ManagerMatDetDistrChannelPrefilterFormDirector and formNode a
         * DialogForm, or the casts throw. Because the criteria are read only when the button runs,
         * they match the dialog's state at that moment.
         */
        @Override
        protected void doIt() throws Exception {
        	WidgetDirector widgetDirector = (WidgetDirector) director;
			AuCriteria criteria = ((ManagerMatDetDistrChannelPrefilterFormDirector) widgetDirector).getSearchCriteria();
			((DialogForm) formNode).destroyModal(criteria);  
        }
    }

	public static class Close  extends BaseAction {
		public Close(Director director) {
			super(CANCEL, 
					Glossary.get("glossary.button.cancel"), 
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get("glossary.button.cancel"),
					null, null, director);
			setActionCode(0);
		}

		/**
		 * Closing with null leaves the dialog's fields out of the result.
		 */
		@Override
		protected void doIt() throws Exception {
			((DialogForm)formNode).destroyModal(null);
		}
	}
	
}
