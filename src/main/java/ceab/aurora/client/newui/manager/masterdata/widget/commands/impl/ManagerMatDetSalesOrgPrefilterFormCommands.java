/*
 * Supplies the Ok and Close buttons of the sales-org prefilter dialog. Ok asks the director for
 * the search criteria and closes the modal dialog with them as its result, and Close closes it
 * with null. Captions come from the glossary; unlike the price-type prefilter commands, no
 * description text is given and the update-fields flag is left at its default.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetSalesOrgPrefilterFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetSalesOrgPrefilterFormCommands {

    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    public static class Ok extends BaseAction {

        /**
         * Constructs action.
         */
        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11f, UIManager.getColor("Widget.headerTextColor")),
                    null,
                    null,
                    null, director);
            // Both buttons use action code 0.
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector wd = (WidgetDirector) director;

            // Requires the director to be the sales-org prefilter director; any other type makes
            // this cast throw ClassCastException.
            ManagerMatDetSalesOrgPrefilterFormDirector d = (ManagerMatDetSalesOrgPrefilterFormDirector) wd;
            AuCriteria searchCriteria = d.getSearchCriteria();
            ((DialogForm) formNode).destroyModal(searchCriteria);
        }
    }

    public static class Close extends BaseAction {

        /**
         * Constructs action.
         */
        public Close(Director director) {
            // The cancel icon is drawn at 14 points, against 11 for Ok.
            super(CANCEL, Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")),
                    null,
                    null,
                    null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }
}
