/*
 * Holds the two buttons of the news users-and-groups prefilter dialog, each a BaseAction bound to
 * the dialog's director. Ok reads the filter mask from the director's transformer and closes the
 * modal form with that mask as its result. Close closes it with null, so whoever opened the modal
 * can tell a confirmed mask from a cancel.
 */
package russia.aurora.client.newui.is.widget.commands.impl;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.is.data.impl.NewsUsersAndGroupsPrefilterFormTransformer;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.impl.DialogForm;
import russia.aurora.client.service.Glossary;

public class NewsUsersAndGroupsPrefilterFormCommands {
    
    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";
        
    public static class Ok extends BaseAction {

        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11,
                            UIManager.getColor("Widget.headerTextColor")),
                    null, null, null, director);
            setActionCode(0);
        }

        /**
         * Requires the director to be a WidgetDirector whose transformer is a
         * NewsUsersAndGroupsPrefilterFormTransformer, and the form node to be a DialogForm;
         * otherwise a cast throws ClassCastException out of doIt.
         */
        protected void doIt() throws Exception {
            final WidgetDirector wd = (WidgetDirector) director;
            AuCriteria cr = new AuCriteria();
            NewsUsersAndGroupsPrefilterFormTransformer t = (NewsUsersAndGroupsPrefilterFormTransformer) ((WidgetDirector) director).getTransformer();
            // The mask is passed on unchanged, whatever its type, as the modal's result; it is
            // written to the log first.
            Object o = t.getFilterMask();
            LoggerContainer.warning("NEW MASK="+o);
            ((DialogForm) formNode).destroyModal(o);
        }

    }

    public static class Close extends BaseAction {

        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14,
                            UIManager.getColor("Widget.headerTextColor")),
                    null, null, null, director);
            setActionCode(0);
        }

        /**
         * Null as the result marks the dialog as cancelled, in contrast to Ok, which passes the
         * current mask.
         */
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }
    
}
