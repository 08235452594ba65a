/*
 * Defines the two buttons of the related-pages dialog. Ok closes the modal dialog with the
 * transformer's current selection, and Close closes it with null.
 * ForecastingModelFormCommands.RelatedPages treats any result that is not a RelatedPages value as
 * no choice.
 */
package compass.aurora.client.newui.compass.forecasting.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.forecasting.data.impl.SelectRelatedPagesDialogFormTransformer;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class SelectRelatedPagesDialogFormCommands {
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    /**
     * Reads the selection from this dialog's transformer, so the dialog must have been built with
     * a SelectRelatedPagesDialogFormTransformer.
     */
    public static class Ok extends BaseAction {
        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    "Ок",
                    null,
                    null,
                    director);
            setActionCode(501);
        }

        @Override
        protected void doIt() throws Exception {
            // The cast fails with ClassCastException if the dialog's director holds any other
            // transformer type.
            SelectRelatedPagesDialogFormTransformer transformer = (SelectRelatedPagesDialogFormTransformer) ((WidgetDirector) this.director).getTransformer();
            ((DialogForm) formNode).destroyModal(transformer.getSelected());
        }
    }

    /**
     * Registered under the CANCEL key even though the class is named Close.
     */
    public static class Close extends BaseAction {
        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    "Отмена",
                    null,
                    null,
                    director);
            setActionCode(501);
        }

        /**
         * Passing null as the result lets the opener's instanceof check skip any navigation.
         */
        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(null);
        }
    }
}
