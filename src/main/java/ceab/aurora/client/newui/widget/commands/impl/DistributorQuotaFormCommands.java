/*
 * Defines one refresh key and a Swing action for it whose doIt does nothing when fired.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

@Deprecated
public class DistributorQuotaFormCommands {
    public static final String UPDATECENTERWIDGET = "UPDATECENTERWIDGET";



    public static class UpdateCenterWidget extends BaseAction {

        public UpdateCenterWidget(Director director) {
            // The icon colour comes from the UIManager key Widget.headerTextColor, which UIManager
            // returns as null when the look and feel does not define it.
            super(UPDATECENTERWIDGET, "Обновить",
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Обновить", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {

        }
    }
}
