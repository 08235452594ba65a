/*
 * Provides the single save action of the declaration creation form: it asks the form's
 * CreateDeclarationFormTransformer to save, then has the director go back to the form's parent
 * node.
 */
package ceab.aurora.client.newui.is.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.is.data.impl.CreateDeclarationFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class NewsCreateDeclarationFormCommands {

    public final static String SAVE = "SAVE";

    public static class Save extends BackgroundAction {

        public Save(Director director) {
            super(SAVE, "Сохранить", UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11,
                UIManager.getColor("Widget.headerTextColor")), "Сохранить", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // The cast holds because CreateDeclarationFormDirector builds its director with a
            // CreateDeclarationFormTransformer.
            CreateDeclarationFormTransformer transformer = (CreateDeclarationFormTransformer) ((WidgetDirector) director).getTransformer();
            transformer.save("");
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            ((WidgetDirector) director).back(formNode.getParentNode());
        }
    }

}
