/*
 * Form that lists quizzes with their name, start date and finish date. The toolbar gets create and
 * preview actions, plus edit and delete actions unless the application runs as an archive. Every
 * resume reloads the quiz list from the application's object storage and binds it to the view,
 * which is also exposed as the form's main view.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.QuizList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.View;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;

public class QuizListForm extends AuForm {
    /**
     * Each column pairs a header with the business-object property shown in it.
     */
    private AuObjectListView quizListView = new AuObjectListView() {
        @Override
        public void init() {
            descriptor.addColumn("Имя", "ShortName");
            descriptor.addColumn("Дата начала", "StartDate");
            descriptor.addColumn("Дата завершения", "FinishDate");
            // Only one quiz row can be selected at a time.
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
        this.getToolBar().add(new AuButton(this.getActionContainer().get(ManagerQuizActionContainer.CREATE_QUIZ)));
        this.getToolBar().add(new AuButton(this.getActionContainer().get(ManagerQuizActionContainer.PREVIEW_QUIZ_LIST)));
        // In an archive application only create and preview are offered.
        if (!AuToolkit.getApplication().isArchiveApplication()) {
            this.getToolBar().add(new AuButton(this.getActionContainer().get(ManagerQuizActionContainer.EDIT_QUIZ)));
            this.getToolBar().add(new AuButton(this.getActionContainer().get(ManagerQuizActionContainer.DELETE_QUIZ)));
        }
        this.getForm().add(quizListView, BorderLayout.CENTER);
    }

    @Override
    public void resume() throws Exception {
        // The list is fetched from storage by class name on each resume, so the view shows
        // whatever the storage holds at that moment.
        QuizList quizList = (QuizList) this.getApplication().getObjectStorage().get(QuizList.class.getName());
        quizListView.setBusinessObject(quizList);
    }

    @Override
    public View getMainView() throws Exception {
        return quizListView;
    }
}
