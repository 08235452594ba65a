/*
 * Supplies the SaveAction base with the assigned-quiz list held by the active AssignedQuizForm as
 * the object to save.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.client.ui.actions.SaveAction;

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
        return assignedQuizForm.getAssignedQuizList();
    }
}
