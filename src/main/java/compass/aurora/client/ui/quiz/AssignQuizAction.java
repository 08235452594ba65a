/*
 * Appends the quizzes selected in the active dialog's list to the assigned-quiz list of the active
 * AssignedQuizForm. It then rebinds that form's quiz view to the updated list.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.AssignedQuizList;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class AssignQuizAction extends SimpleAction {

    public AssignQuizAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuObjectListView listView = (AuObjectListView) getApplication().getPaneContainer().getActivePane().getActiveDialog().getMainView();
        BusinessObject[] bos = listView.getSelectedObjects();
        AssignedQuizForm quizForm = (AssignedQuizForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        AssignedQuizList quizList = quizForm.getAssignedQuizList();
        for (BusinessObject bo : bos) {
            quizList.getQuizList().add(bo);
        }
        // Rebinding the view is what shows the new entries; the list object itself was changed in
        // the loop above.
        quizForm.getQuizList().setBusinessObject(quizList.getQuizList());
    }
}
