/*
 * Save action that returns the assigned-quiz list of the active AssignedQuizForm as the object to
 * save.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.client.ui.actions.SaveAction;

import core.aurora.business.BusinessObject;

public class SaveAssignAction extends SaveAction {
    public SaveAssignAction(String name) {
        super(name);
    }

    public SaveAssignAction() {
    }

    @Override
    protected BusinessObject getBusinessObject() throws Exception {
        AssignedQuizForm assignedQuizForm = (AssignedQuizForm)getApplication().getPaneContainer().getActivePane().getActiveForm();
        // Whatever edits were made to this list, for example by RemoveQuizAssignmentAction, are
        // saved as they are.
        return assignedQuizForm.getAssignedQuizList();
    }
}
