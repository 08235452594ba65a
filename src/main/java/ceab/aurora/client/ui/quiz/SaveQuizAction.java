/*
 * Supplies the SaveAction base with the quiz edited in the active EditQuizForm, after the form's
 * title and main views have written their fields back into their business objects.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.client.ui.actions.SaveAction;

import core.aurora.business.BusinessObject;

public class SaveQuizAction extends SaveAction {
    public SaveQuizAction(String name) {
        super(name);
    }

    public SaveQuizAction() {
    }

    @Override
    protected BusinessObject getBusinessObject() throws Exception {
        EditQuizForm editQuizForm = (EditQuizForm)this.getApplication().getPaneContainer().getActivePane().getActiveForm();
        // Both updateBO calls run before the object is returned, so edits still in the controls
        // reach the object that gets saved.
        editQuizForm.getTitle().updateBO();
        editQuizForm.getMainView().updateBO();
        return editQuizForm.getTitle().getBusinessObject();
    }
}
