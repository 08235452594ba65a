/*
 * Adds each quiz selected in the active dialog's list view to the assigned quiz list held by the
 * active AssignedQuizForm. It then rebinds the form's quiz table to that list so the additions are
 * shown.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.AssignedQuizList;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class AssignQuizAction extends SimpleAction {

    public AssignQuizAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuObjectListView listView = (AuObjectListView)
                getApplication().getPaneContainer().getActivePane().getActiveDialog().getMainView();

        BusinessObject[] bos = listView.getSelectedObjects();
        AssignedQuizForm quizForm = (AssignedQuizForm) getApplication().getPaneContainer().
                getActivePane().getActiveForm();
        AssignedQuizList quizList = quizForm.getAssignedQuizList();
        // An empty selection adds nothing, but the quiz table is still rebound.
        for (BusinessObject bo : bos) {
            quizList.getQuizList().add(bo);
        }
        quizForm.getQuizList().setBusinessObject(quizList.getQuizList());
    }
}
