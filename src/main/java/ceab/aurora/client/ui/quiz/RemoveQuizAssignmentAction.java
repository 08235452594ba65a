/*
 * Removes the quizzes selected in the active AssignedQuizForm's list from its assigned-quiz list,
 * then rebinds the list view to the changed collection.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.AssignedQuizList;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class RemoveQuizAssignmentAction extends SimpleAction {
    public RemoveQuizAssignmentAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        AssignedQuizForm quizForm = (AssignedQuizForm)getApplication().getPaneContainer().getActivePane().getActiveForm();
        AssignedQuizList quizList = quizForm.getAssignedQuizList();
        BusinessObject[] bos = quizForm.getQuizList().getSelectedObjects();
        for (BusinessObject bo : bos) {
            quizList.getQuizList().remove(bo);
        }

        // Rebinding the same collection refreshes the view so the removed quizzes disappear.
        quizForm.getQuizList().setBusinessObject(quizList.getQuizList());
    }
}
