/*
 * Form listing quizzes with their name, start date and finish date. Create and preview buttons are
 * always added; edit and delete buttons are added only outside the archive application. Each time
 * the form resumes, the quiz list is fetched again from the object storage and bound to the table.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.QuizList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.View;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;

public class QuizListForm extends AuForm {

    private final AuObjectListView quizListView = new AuObjectListView() {
        @Override
        public void init() {
            // Each column header is bound to the named business-object property.
            descriptor.addColumn("Имя", "ShortName");
            descriptor.addColumn("Дата начала", "StartDate");
            descriptor.addColumn("Дата завершения", "FinishDate");
            // Single selection, so actions working on the selection see at most one quiz.
            descriptor.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
    };

    public QuizListForm(AuPane pane) {
        this(pane, "Список опросов");
    }

    public QuizListForm(AuPane pane, String title) {
        super(pane, title);
    }

    @Override
    public void prepare() throws Exception {
        getToolBar().add(new AuButton(getActionContainer().get(ManagerQuizActionContainer.CREATE_QUIZ)));
        getToolBar().add(new AuButton(getActionContainer().get(ManagerQuizActionContainer.PREVIEW_QUIZ_LIST)));
        // In the archive application, edit and delete buttons are never added.
        if (!AuToolkit.getApplication().isArchiveApplication()) {
            getToolBar().add(new AuButton(getActionContainer().get(ManagerQuizActionContainer.EDIT_QUIZ)));
            getToolBar().add(new AuButton(getActionContainer().get(ManagerQuizActionContainer.DELETE_QUIZ)));
        }
        getForm().add(quizListView, BorderLayout.CENTER);
    }

    @Override
    public void resume() throws Exception {
        // The quiz list is looked up by class name each time the form is resumed.
        QuizList quizList = (QuizList)getApplication().getObjectStorage().get(QuizList.class.getName());
        quizListView.setBusinessObject(quizList);
    }

    @Override
    public View getMainView() throws Exception {
        return quizListView;
    }
}
