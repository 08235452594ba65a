/*
 * Save action for the quiz being edited in the active EditQuizForm. It pushes view edits into the
 * business objects and returns the title view's object.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.client.ui.actions.SaveAction;

import core.aurora.business.BusinessObject;

public class SaveQuizAction extends SaveAction {
    public SaveQuizAction(String name) {
        super(name);
    }

    public SaveQuizAction() {
    }

    @Override
    protected BusinessObject getBusinessObject() throws Exception {
        EditQuizForm editQuizForm = (EditQuizForm)getApplication().getPaneContainer().getActivePane().getActiveForm();
        // Both views are updated first, so the object returned below includes the edits made in
        // the title and main views.
        editQuizForm.getTitle().updateBO();
        editQuizForm.getMainView().updateBO();
        return editQuizForm.getTitle().getBusinessObject();
    }
}
