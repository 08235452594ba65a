/*
 * Removes the quizzes selected in the active AssignedQuizForm's table from its assigned-quiz list,
 * then rebinds the table to show the shortened list.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.AssignedQuizList;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class RemoveQuizAssignmentAction extends SimpleAction {

    public RemoveQuizAssignmentAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // Assumes the active form is an AssignedQuizForm; any other form makes this cast throw.
        AssignedQuizForm quizForm = (AssignedQuizForm)getApplication().getPaneContainer().getActivePane().getActiveForm();
        AssignedQuizList quizList = quizForm.getAssignedQuizList();
        BusinessObject[] bos = quizForm.getQuizList().getSelectedObjects();
        for(BusinessObject bo: bos) {
            // Only the in-memory list changes here; this action stores nothing.
            quizList.getQuizList().remove(bo);
        }
        // Rebinding is needed so the table stops showing the removed quizzes.
        quizForm.getQuizList().setBusinessObject(quizList.getQuizList());
    }
}
