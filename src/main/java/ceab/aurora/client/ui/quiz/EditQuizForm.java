/*
 * Edits one Quiz taken from the application's object storage. prepare adds toolbar buttons for
 * saving, adding a question, previewing the distributor form and going back, and it places the
 * quiz title grid. resume rebuilds the form content each time: the title grid bound to the stored
 * quiz, plus a new EditQuestionsView over that quiz's questions. Actions from the action container
 * reach the quiz, the title grid and the questions view through the getters. getMainView commits
 * only the title fields, so question edits must be pushed through the questions view separately.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.Quiz;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuComplexGridView;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;

/**
 * Форма на которой редактируется опрос. Здесь можно добавить новый вопрос,
 * посмотреть как бы выглядела форма если бы она попала к дистрибьтору и
 * выйти из редактирования, сохраняя или отказываясь от изменений
 * <p/>
 *
 */
public class EditQuizForm extends AuForm {
    private Quiz quiz;
    private EditQuestionsView editQuestionsView;
    // заголовок опроса
    AuGridView title = new AuComplexGridView(3, 3) {

        public void init() {

            //label width
            setLabelSize(120);

            //shortName
            AuTableColumn shortNameColumn = new AuTableColumn("Краткое имя", "ShortName",
                    Quiz.ShortName_OA, 50, "Краткое имя используется сотрудниками компании");
            // The short name is limited to 255 characters, while the title is limited to 200.
            shortNameColumn.setMaxLength(255);
            shortNameColumn.setSpanColumns(3);

            //Title
            AuTableColumn titleColumn = new AuTableColumn("Заголовок", "Title",
                    Quiz.Title_OA, 50, "Заголовок опроса");
            titleColumn.setMaxLength(200);
            titleColumn.setSpanColumns(3);

            //blocker
            AuTableColumn blockerColumn = new AuTableColumn("Блокиратор", "Blocker",
                    Quiz.Blocker_OA, 50, "Блокирует ли вопрос работу системы");

            descriptor.addColumn(shortNameColumn, true);
            descriptor.addColumn(titleColumn, true);

            //StartDate
            descriptor.addColumn(new AuTableColumn("Дата начала", "StartDate",
                    Quiz.StartDate_OA, 50, "Дата начала опроса", 7), true);

            //EndDate
            AuTableColumn finishDate = new AuTableColumn("Дата завершения", "FinishDate",
                    Quiz.FinishDate_OA, 50, "Дата завершения опроса", 7);

            descriptor.addColumn(finishDate, true);
            // Turns off checking on the finish date column, leaving the start date column at its
            // default.
            finishDate.setCheckable(false);
            descriptor.addColumn(blockerColumn, true);
        }
    };

    public EditQuizForm() {
    }

    /**
     * Создает форму редактирования опроса с заголовком по умолчанию "Редактирование опроса"
     *
     * @param pane
     */
    public EditQuizForm(AuPane pane) {
        // Delegates to the two-argument constructor with the default form title.
        this(pane, "Редактирование опроса");
    }

    /**
     * @param pane  опреденено перед указание ActionContainer-а
     * @param title
     */
    public EditQuizForm(AuPane pane, String title) {
        super(pane, title);
    }

    @Override
    public void prepare() throws Exception {
        // Each toolbar button is bound to an action looked up by key, so the buttons carry out
        // whatever those actions do.
        getToolBar().add(new AuButton(getApplication().getActionContainer().
                get(ManagerQuizActionContainer.SAVE_QUIZ)));
        getToolBar().add(new AuButton(getApplication().getActionContainer().
                get(ManagerQuizActionContainer.SHOW_ADD_QUESTION)));
        getToolBar().add(new AuButton(getApplication().getActionContainer().
                get(ManagerQuizActionContainer.PREVIEW_QUIZ_FORM)));
        getToolBar().add(new AuButton(getApplication().getActionContainer().get(SystemActions.BACK)));
        getForm().add(title, BorderLayout.NORTH);
    }

    /**
     * @see AuForm#getMainView()
     * @see AuForm#resume() ()
     */
    @Override
    public void resume() throws Exception {
        ObjectStorage storage = getApplication().getObjectStorage();
        Quiz quiz = (Quiz) storage.get(Quiz.class.getName());
        // Clears everything, including the title grid added in prepare and any earlier questions
        // view, and then re-adds the title. A repeated resume therefore discards unsaved edits
        // from the old questions view.
        getForm().removeAll();
        title.setBusinessObject(quiz);
        getForm().add(title, BorderLayout.NORTH);
        editQuestionsView = new EditQuestionsView(quiz.getQuestions());
        getForm().add(editQuestionsView, BorderLayout.CENTER);
        // Assigned last, so if reading the quiz or building the views throws, the field keeps the
        // previously edited quiz.
        this.quiz = quiz;
    }

    public EditQuestionsView getEditQuestionsView() {
        return editQuestionsView;
    }

    /**
     * @throws Exception
     */
    public View getMainView() throws Exception {
        // Pushes the title grid's values into the bound quiz before returning it, so callers see
        // the edited header fields.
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
