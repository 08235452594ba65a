/*
 * Holds the actions of the price reprocessing form, and both work through the form's widget
 * director. Refresh passes the form's askWhenClosing answer to setDoAnyway and then reloads. Save
 * stores the edits through the transformer and then reloads, so that the grid shows the data as
 * stored.
 */
package ceab.aurora.client.newui.manager.monitoring.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.impl.GenericForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class PriceReprocessingFormCommands {
    public static final String REFRESH = "REFRESH";
    public static final String SAVE = "SAVE";

    public static class Refresh extends BackgroundAction {
        private WidgetDirector widgetDirector;

        public Refresh(Director director) {
            super(REFRESH,"Обновить", UiUtils.createDefaultIcon(FontAwesome.REFRESH,11, UIManager.getColor("Widget.headerTextColor")),"Обновить",null,null,director);
            setActionCode(250);
            widgetDirector = (WidgetDirector)director;
        }

        @Override
        protected void beforeDoing() throws Exception {
            setDoAnyway(((GenericForm)widgetDirector.getNode()).askWhenClosing());
        }

        @Override
        protected void doIt() throws Exception {
            // loadData runs first, then afterLoading works on the new data.
            widgetDirector.loadData();
            widgetDirector.afterLoading();
        }
    }

    public static class Save extends BackgroundAction {

        public Save(Director director) {
            super(SAVE,"Сохранить", UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O,11, UIManager.getColor("Widget.headerTextColor")),"Сохранить",null,null,director);
            setActionCode(251);
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector widgetDirector = (WidgetDirector)director;
            // If save throws, the reload below is skipped and the exception leaves doIt, so the
            // grid keeps the unsaved edits.
            widgetDirector.getTransformer().save("");
            widgetDirector.loadData();
            widgetDirector.afterLoading();
        }
    }

}
