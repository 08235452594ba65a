/*
 * A dialog that lists quizzes by name, start date and finish date, with buttons to assign the
 * selected ones and to close. The list is reloaded from the application's object storage under
 * QuizList's class name on each resume. The assign action reads the selection through getMainView.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.QuizList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;

import java.awt.BorderLayout;

public class AddQuizDialog extends AuDialog {
    private final AuObjectListView quizListView = new AuObjectListView() {
        public void init() {
            descriptor.addColumn("Имя", "ShortName");
            descriptor.addColumn("Дата начала", "StartDate");
            descriptor.addColumn("Дата завершения", "FinishDate");
            setName(QuizList.class.getSimpleName());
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
        // Read from storage on every resume rather than kept, so the list matches what storage
        // holds at that moment; the cast requires the stored object to be a QuizList.
        QuizList list = (QuizList) getPane().getApplication().getObjectStorage().get(QuizList.class.getName());
        quizListView.setBusinessObjectList(list);
        super.resume();
    }

    public View getMainView() throws Exception {
        return quizListView;
    }
}
