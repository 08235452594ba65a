/*
 * Edits a quiz. prepare puts the save, add-question, preview and back buttons on the toolbar and
 * the title grid at the top. resume reads the Quiz from the object storage, clears the form,
 * rebinds the title grid and builds a new EditQuestionsView for the quiz's questions. getMainView
 * copies only the title grid's edits into the quiz; question edits go through the view returned by
 * getEditQuestionsView. The quiz field holds the quiz bound by the last resume.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.Quiz;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuComplexGridView;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.service.ObjectStorage;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;

public class EditQuizForm extends AuForm {

    private Quiz quiz;
    private EditQuestionsView editQuestionsView;
    /**
     * Grid for the quiz-wide fields: short name and title, each spanning three columns, the start
     * and finish dates, and the blocker flag.
     */
    AuGridView title = new AuComplexGridView(3, 3) {

        @Override
        public void init() {
            this.setLabelSize(120);
            // Both text columns set a max length: 255 for the short name and 200 for the title.
            AuTableColumn shortNameColumn = new AuTableColumn("Краткое имя", "ShortName", Quiz.ShortName_OA, 50, "Краткое имя используется сотрудниками компании");
            shortNameColumn.setMaxLength(255);
            shortNameColumn.setSpanColumns(3);
            AuTableColumn titleColumn = new AuTableColumn("Заголовок", "Title", Quiz.Title_OA, 50, "Заголовок опроса");
            titleColumn.setMaxLength(200);
            titleColumn.setSpanColumns(3);
            AuTableColumn blockerColumn = new AuTableColumn("Блокиратор", "Blocker", Quiz.Blocker_OA, 50, "Блокирует ли вопрос работу системы");
            descriptor.addColumn(shortNameColumn, true);
            descriptor.addColumn(titleColumn, true);
            descriptor.addColumn(new AuTableColumn("Дата начала",
                    "StartDate", Quiz.StartDate_OA, 50,
                    "Дата начала опроса", 7), true);
            AuTableColumn finishDate = new AuTableColumn("Дата завершения",
                    "FinishDate", Quiz.FinishDate_OA, 50,
                    "Дата завершения опроса", 7);
            descriptor.addColumn(finishDate, true);
            // Only the finish-date column is marked not checkable.
            finishDate.setCheckable(false);
            descriptor.addColumn(blockerColumn, true);
        }
    };

    public EditQuizForm() {
    }

    public EditQuizForm(AuPane pane) {
        super(pane, "Редактирование опроса");
    }

    public EditQuizForm(AuPane pane, String title) {
        super(pane, title);
    }

    @Override
    public void prepare() throws Exception {
        this.getToolBar().add(
                new AuButton(getApplication().getActionContainer().get(
                ManagerQuizActionContainer.SAVE_QUIZ)));
        this.getToolBar().add(
                new AuButton(getApplication().getActionContainer().get(
                ManagerQuizActionContainer.SHOW_ADD_QUESTION)));
        this.getToolBar().add(
                new AuButton(getApplication().getActionContainer().get(
                ManagerQuizActionContainer.PREVIEW_QUIZ_FORM)));
        this.getToolBar().add(
                new AuButton(getApplication().getActionContainer().get(
                SystemActions.BACK)));
        this.getForm().add(title, BorderLayout.NORTH);
    }

    @Override
    public void resume() throws Exception {
        ObjectStorage storage = getApplication().getObjectStorage();
        Quiz quiz = (Quiz) storage.
                get(Quiz.class.getName());
        // removeAll drops the title grid and any question view from an earlier resume. The title
        // is therefore added again below, and only one questions view remains.
        this.getForm().removeAll();
        title.setBusinessObject(quiz);
        this.getForm().add(title, BorderLayout.NORTH);
        editQuestionsView = new EditQuestionsView(quiz.getQuestions());
        this.getForm().add(editQuestionsView, BorderLayout.CENTER);
        // Until the first resume, getQuiz and getEditQuestionsView return null.
        this.quiz = quiz;
    }

    public EditQuestionsView getEditQuestionsView() {
        return editQuestionsView;
    }

    /**
     * Copies the title grid's edits into the quiz before returning the grid, so callers read
     * current values.
     */
    @Override
    public View getMainView() throws Exception {
        title.updateBO();
        return title;
    }

    public AuGridView getTitle() {
        return title;
    }

    public Quiz getQuiz() {
        return quiz;
    }

}
