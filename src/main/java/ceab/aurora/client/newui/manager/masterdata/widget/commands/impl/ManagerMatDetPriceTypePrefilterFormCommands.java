/*
 * Supplies the two buttons of the price-type prefilter dialog. Ok reads the search criteria built
 * by the form's director and closes the modal dialog with them as its result, while Close closes
 * it with null. Both actions take their captions from the glossary and their icons from the header
 * text color in the Swing UIManager. Both rely on formNode being a DialogForm.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMatDetPriceTypePrefilterFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetPriceTypePrefilterFormCommands {

    /**
     * Action identifiers passed to the base action; the same two strings appear in the sales-org
     * prefilter commands.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    public static class Ok extends BaseAction {

        /**
         * Constructs action.
         */
        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11f, UIManager.getColor("Widget.headerTextColor")),
                    "Получить разрешения",
                    null,
                    null, director);
            // Clears the base action's update-fields flag for Ok only; Close keeps the default.
            super.setIsUpdateFields(false);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector wd = (WidgetDirector) director;

            // The director must be the price-type prefilter director, or this cast throws
            // ClassCastException before the dialog closes.
            ManagerMatDetPriceTypePrefilterFormDirector d = (ManagerMatDetPriceTypePrefilterFormDirector) wd;
            AuCriteria searchCriteria = d.getSearchCriteria();
            ((DialogForm) formNode).destroyModal(searchCriteria);
        }
    }

    public static class Close extends BaseAction {

        /**
         * Constructs action.
         */
        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")),
                    "Отмена",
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
