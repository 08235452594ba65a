/*
 * A dialog that lists quizzes by short name, start date and finish date so they can be picked for
 * assignment. prepare adds the assign and close buttons and the list. resume fills the list from
 * the QuizList held in application object storage, and getMainView exposes the list to
 * AssignQuizAction.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.QuizList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;

import java.awt.BorderLayout;

public class AddQuizDialog extends AuDialog {

    private AuObjectListView quizListView = new AuObjectListView() {
        public void init() {
            descriptor.addColumn("Имя", "ShortName");
            descriptor.addColumn("Дата начала", "StartDate");
            descriptor.addColumn("Дата завершения", "FinishDate");
            setName("QuizList");
        }
    };

    public AddQuizDialog(AuPane pane) {
        super(pane);
        setSize(300, 200);
    }

    public void prepare() throws Exception {
        getButtonBar().add(new AuButton(getPane().getActionContainer().get(ManagerQuizActionContainer.ASSIGN_QUIZ)));
        getButtonBar().add(new AuButton(getPane().getActionContainer().get(SystemActions.CLOSE_DIALOG)));
        getForm().add(quizListView, BorderLayout.CENTER);

    }

    public void resume() throws Exception {
        // The storage key is the fully qualified QuizList class name, and the stored object is
        // cast to QuizList.
        QuizList list = (QuizList) getPane().getApplication().getObjectStorage().get(QuizList.class.getName());
        quizListView.setBusinessObjectList(list);
        super.resume();
    }

    public View getMainView() throws Exception {
        return quizListView;
    }
}
