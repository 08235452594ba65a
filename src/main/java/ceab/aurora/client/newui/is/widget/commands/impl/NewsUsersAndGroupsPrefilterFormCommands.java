/*
 * Defines the two buttons of the users-and-groups prefilter dialog, and both close it through
 * DialogForm.destroyModal. Ok hands back the filter mask held by the dialog's transformer, which
 * becomes the result of the dialog's showModal call. Close hands back null, which EditFilter
 * treats as leaving the mask unchanged.
 */
package ceab.aurora.client.newui.is.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.is.data.impl.NewsUsersAndGroupsPrefilterFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class NewsUsersAndGroupsPrefilterFormCommands {

    public static final String CANCEL = "CANCEL";
    public static final String OK = "OK";

    public static class Ok extends BaseAction {

        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                    null, null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector widgetDirector = (WidgetDirector) director;
            new AuCriteria();
            NewsUsersAndGroupsPrefilterFormTransformer transformer = (NewsUsersAndGroupsPrefilterFormTransformer) ((WidgetDirector) director).getTransformer();
            // The result is whatever mask the transformer currently holds. It is logged at warning
            // level before the dialog closes with it as its result.
            Object result = transformer.getFilterMask();
            LoggerContainer.warning("NEW MASK=" + result);
            ((DialogForm) formNode).destroyModal(result);
        }
    }

    public static class Close extends BaseAction {

        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
                    null, null, null, director);
            setActionCode(0);
        }

        /**
         * Closes the dialog with a null result, so the caller of showModal keeps its current mask.
         */
        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }
}
