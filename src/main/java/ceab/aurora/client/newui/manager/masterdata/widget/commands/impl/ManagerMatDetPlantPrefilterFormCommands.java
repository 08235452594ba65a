/*
 * Supplies the confirm and cancel buttons of a modal prefilter dialog. Ok asks the dialog's
 * director for its search criteria and closes the dialog with them as the result. Close closes it
 * with null, so the dialog result is criteria on confirm and null on cancel.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetPlantPrefilterFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetPlantPrefilterFormCommands {

	public static final String OK = "OK";
	public static final String CANCEL = "CANCEL";
	
	public static class Ok extends BaseAction {
        /**
         * The tooltip is a fixed string, while the label comes from the glossary lookup.
         */
        public Ok(Director director) {
            super(OK, 
            		Glossary.get("glossary.button.ok"), 
            		UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Получить разрешения",
                    null, null, director);
        	setActionCode(0);
        }

        /**
         * Requires director to be a ManagerMatDetPlantPrefilterFormDirector and formNode a
         * DialogForm. The criteria are read when the button runs, so they hold the director's
         * state at that moment.
         */
        @Override
        protected void doIt() throws Exception {
        	WidgetDirector widgetDirector = (WidgetDirector) director;
			AuCriteria criteria = ((ManagerMatDetPlantPrefilterFormDirector) widgetDirector).getSearchCriteria();
			((DialogForm) formNode).destroyModal(criteria);  
        }
    }

	public static class Close  extends BaseAction {
		public Close(Director director) {
			super(CANCEL, 
					Glossary.get("glossary.button.cancel"), 
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
					"Отмена",
					null, null, director);
			setActionCode(0);
		}

		/**
		 * With null as the result, nothing entered in the dialog is handed back.
		 */
		@Override
		protected void doIt() throws Exception {
			((DialogForm)formNode).destroyModal(null);
		}
	}
	
}
