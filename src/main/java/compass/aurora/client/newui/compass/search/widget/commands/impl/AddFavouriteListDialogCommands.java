/*
 * Supplies the two button actions of the dialog that names a new favourite list. Done checks the
 * typed name against the existing favourites, asks the user about overwriting when the name
 * clashes, and its doIt closes the modal dialog with the typed name as the result. Cancel closes
 * the dialog with false instead, so a caller can tell a chosen name (a String) from a cancel.
 */
package compass.aurora.client.newui.compass.search.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.search.widget.impl.AddFavouriteListDialogDirector;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.service.Glossary;

import core.aurora.service.AuException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AddFavouriteListDialogCommands {

    public static final String DONE = "DONE";
    public static final String CANCEL = "CANCEL";


    public static class Done extends BackgroundAction {

        /**
         * The constructor casts the director to this type, so passing any other kind of Director
         * fails at construction with a ClassCastException.
         */
        private final AddFavouriteListDialogDirector director;
        /**
         * Captured in beforeDoing so that doIt closes the dialog with exactly the text that was
         * checked for duplicates.
         */
        private String resultName;

        public Done(Director director) {
            super(DONE,
                    Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(
                            FontAwesome.CHECK,
                            14,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "",
                    null,
                    null,
                    director
            );

            setActionCode(0);
            this.director = (AddFavouriteListDialogDirector) director;
        }


        @Override
        protected void beforeDoing() throws Exception {
            resultName = director.getTextFieldContent();
            //check if name doesn't exist yet
            for (String name : director.getFieldFavourites().keySet()) {
                // The comparison ignores case, so typing "notes" clashes with a stored "Notes",
                // and the prompt quotes the stored value under that key.
                if (name.equalsIgnoreCase(resultName)) {
                    NotifyDialogForm.DialogActions sameNameWarningResult = ((FormDirector) ((MainApplet) appNode).
                            getFormDirector()).showMessageBox("A favourite entry with the same " +
                                    "name already exists: [" + director.getFieldFavourites().get(name) +
                                    "]" + "\n" + "Overwrite?", formNode,
                            NotifyDialogForm.Type.QUESTION, new NotifyDialogForm.OnCancelAction("No",
                                    null),
                            new NotifyDialogForm.OnOkAction("Yes", null));

                    // Only the OK-side answer ("Yes") gives true; "No" gives false.
                    setDoAnyway(sameNameWarningResult.equals(NotifyDialogForm.DialogActions.RESULT_OK));
                    // Stops at the first clash, so the user is asked at most once even if several
                    // names match.
                    return;
                }
            }

            // Reached only when no existing name matched.
            setDoAnyway(true);
        }

        /**
         * The dialog result is the String name, which is what the opener looks for to accept the
         * entry.
         */
        @Override
        protected void doIt() throws AuException {

            ((DialogForm) formNode).destroyModal(resultName);
        }
    }


    public static class Cancel extends BaseAction {

        public Cancel(Director director) {
            super(CANCEL,
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON_CANCEL),
                    null,
                    "",
                    null,
                    null,
                    director);

            setActionCode(0);
        }


        /**
         * Closing with false rather than a String lets the opener treat this as "no name chosen".
         */
        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(false);
        }
    }
}
