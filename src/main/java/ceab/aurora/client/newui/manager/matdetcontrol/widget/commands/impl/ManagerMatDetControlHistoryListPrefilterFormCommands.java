/*
 * Provides the Find and Cancel buttons of the history prefilter dialog. Find validates the
 * prefilter data source, then closes the dialog and returns the AuCriteria built by the prefilter
 * director. Cancel closes it with null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlHistoryListPrefilterFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlHistoryListPrefilterFormCommands {
    public static final String OK         = "OK";
    public static final String CANCEL     = "CANCEL";

    public static class Ok extends BaseAction {
                
        public Ok(Director director) {
            super(OK, 
                  Glossary.get("glossary.button.find"),
                  UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                  Glossary.get("glossary.button.find"),
                  null,
                  null,                      
                  director);
            this.setActionCode(0);
        }
                
        protected void doIt() throws Exception {
            // The same director is used in two ways: through its generic transformer for
            // validation, and as a ManagerMatDetControlHistoryListPrefilterFormDirector for the
            // criteria.
            WidgetDirector dir = (WidgetDirector)director;
            ((WidgetDirector)director).getTransformer().validate("MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_DS");
            
            // Criteria are read only after validate returns. If validation throws, the dialog
            // stays open and no criteria are handed back.
            AuCriteria criteria = ((ManagerMatDetControlHistoryListPrefilterFormDirector)dir).getSearchCriteria();
            
            ((DialogForm)formNode).destroyModal(criteria);
        }
    }

    public static class Close extends BaseAction {
        public Close(Director director) {
            super(CANCEL, 
                  Glossary.get("glossary.button.cancel"),
                  UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
                  Glossary.get("glossary.button.cancel"),
                  null,
                  null,                        
                  director);
            this.setActionCode(0);
        }
                
        /**
         * The null result lets the opener tell a cancel apart from a search, which returns an
         * AuCriteria.
         */
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }
    }
}
