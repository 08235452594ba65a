/*
 * Supplies the confirm and cancel buttons of a modal prefilter dialog. Ok takes the search
 * criteria built by the dialog's director and closes the dialog with them as its result. Close
 * closes the same dialog with null as its result, so the dialog result is criteria on confirm and
 * null on cancel.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetDistrChannelPlantPrefilterFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetDistrChannelPlantPrefilterFormCommands {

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
         * Requires director to be a ManagerMatDetDistrChannelPlantPrefilterFormDirector and
         * formNode a DialogForm. The criteria are fetched when the button runs, not when the
         * action is built, so they hold what the director holds at that moment.
         */
        @Override
        protected void doIt() throws Exception {
        	WidgetDirector widgetDirector = (WidgetDirector) director;
			AuCriteria criteria = ((ManagerMatDetDistrChannelPlantPrefilterFormDirector) widgetDirector).getSearchCriteria();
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
		 * No criteria are handed over, so nothing entered in the dialog reaches the result.
		 */
		@Override
		protected void doIt() throws Exception {
			((DialogForm)formNode).destroyModal(null);
		}
	}
	
}
