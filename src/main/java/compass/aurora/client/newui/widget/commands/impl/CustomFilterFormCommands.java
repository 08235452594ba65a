/*
 * Two static BaseAction subclasses serve as the Done and Cancel buttons of a filter dialog, and
 * both close the dialog through DialogForm.destroyModal. Done hands back the filter model that the
 * director's CustomFilterFormTransformer holds, while Cancel hands back null, which lets the code
 * that opened the dialog tell the two outcomes apart.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.data.impl.CustomFilterFormTransformer;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class CustomFilterFormCommands {

    public static final String DONE = "DONE";
    public static final String CANCEL = "CANCEL";

    /*
     * Done
     */
    public static class Done extends BaseAction {
        public Done(Director director) {
            // Icon is 11pt in the "Widget.headerTextColor" colour read from UIManager; action code
            // 0, same as Cancel.
            super(DONE, "Done", UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0F, UIManager.getColor("Widget.headerTextColor")), "Done", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
           // Requires the director to be a WidgetDirector whose transformer is a
           // CustomFilterFormTransformer, and formNode to be a DialogForm; any other type fails
           // with ClassCastException.
           WidgetDirector director = (WidgetDirector) super.director;
           CustomFilterFormTransformer transformer = (CustomFilterFormTransformer) director.getTransformer();

           DialogForm dialogForm = (DialogForm)formNode;
           dialogForm.destroyModal(transformer.getFilterModel());
        }
    }

    /*
     * Cancel
     */
    public static class Cancel extends BaseAction {
        public Cancel(Director director) {
            // Cancel's icon is drawn at 14pt, larger than Done's 11pt, in the same colour.
            super(CANCEL, "Cancel", UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")), "Cancel", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
           DialogForm dialogForm = (DialogForm)formNode;
           // Passing null as the modal result marks the dialog as cancelled, so no filter model is
           // returned.
           dialogForm.destroyModal(null);
        }
    }
}
