/*
 * Provides the confirm and cancel buttons of a modal prefilter dialog. Ok takes the search
 * criteria from the dialog's director and closes the dialog with them as the result. Close closes
 * the dialog with null, so the dialog result is criteria on confirm and null on cancel.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetPricePlantPrefilterFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetPricePlantPrefilterFormCommands {

	public static final String OK = "OK";
	public static final String CANCEL = "CANCEL";
	
	public static class Ok extends BaseAction {
        public Ok(Director director) {
            super(OK, 
            		Glossary.get("glossary.button.ok"), 
            		UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
            		Glossary.get("glossary.button.ok"),
                    null, null, director);
        	// Unlike the Ok actions of the other prefilter command sets here, this one turns field
        	// updating off before setting its action code.
        	setIsUpdateFields(false);
        	setActionCode(0);
        }

        /**
         * Requires director to be a ManagerMatDetPricePlantPrefilterFormDirector and formNode a
         * DialogForm, or the casts throw. The criteria are fetched only when the button runs.
         */
        @Override
        protected void doIt() throws Exception {
        	WidgetDirector widgetDirector = (WidgetDirector) director;
			AuCriteria criteria = ((ManagerMatDetPricePlantPrefilterFormDirector) widgetDirector).getSearchCriteria();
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
		 * Closing with null means nothing from the dialog's fields goes back in the result.
		 */
		@Override
		protected void doIt() throws Exception {
			((DialogForm)formNode).destroyModal(null);
		}
	}
	
}
