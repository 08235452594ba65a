/*
 * Actions for the delivery confirmation dialog. Ok saves the dialog's widget as a background
 * action and, in onSuccess, closes the modal with the datasource's data as its result; Close
 * closes it with null. Both cast formNode to DialogForm, so they work only on such a form. A null
 * result means cancel unless the datasource data is itself null.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerDeliveryConfirmDialogCommands {
    /**
     * Confirms the delivery by saving the widget's data, then closes the dialog.
     */
    public static class Ok extends BackgroundAction {
        private GenericWidget widget;

        public Ok(Director director, GenericWidget widget) {
            super(OK,
                    Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Подтвердить доставку",
                    null,
                    null,
                    director);
            setActionCode(0);
            this.widget = widget;
        }

        @Override
        protected void doIt() throws Exception {
            WidgetDirector widgetDirector = (WidgetDirector)this.director;
            AuCriteria crit = new AuCriteria();
            // Saving is the only effect of this step; closing the dialog is left to onSuccess.
            this.widget.save();
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // The datasource must be a GenericDatasource; its data after the save becomes the
            // modal's return value.
            Object dialogResult = ((GenericDatasource) widget.getDatasource()).getData();
            ((DialogForm)formNode).destroyModal(dialogResult);
        }
    }

    /**
     * Cancels the dialog, returning null as the modal result without saving anything.
     */
    public static class Close extends BaseAction {
        public Close(Director director) {
            super(CANCEL,
                    Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
                    "Отмена",
                    null,
                    null,
                    director);

            this.setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }
    }

    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";
}
