/*
 * Runs from the add-question dialog. It reads the chosen question type from the dialog's combo box
 * and the typed text and HasOther value from its grid, then builds a new question with OID -1. The
 * question goes to the questions view of the active quiz edit form, and that form is then resumed.
 * The casts need the active dialog to be an AddQuestionDialog and the active form an EditQuizForm.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.QuestionType;
import ceab.aurora.business.quiz.QuizQuestion;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class AddQuestionAction extends SimpleAction {

    public AddQuestionAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AddQuestionDialog dialog =
                (AddQuestionDialog) getApplication().getPaneContainer().
                getActivePane().getActiveDialog();

        AuComboBoxView typesView = (AuComboBoxView) dialog.getMainView();
        QuestionType type = (QuestionType) typesView.getSelectedItem();

        AuGridView gridView = dialog.getGridView();
        // Copies the grid's edited values into its business object, so the template question holds
        // what the user typed.
        gridView.updateBO();
        QuizQuestion templateQuestion = (QuizQuestion) gridView.getBusinessObject();
        QuizQuestion question = QuizQuestion.createQuestion(new OID(-1),
                templateQuestion.getQuestion(),
                type.getOid().toInt(), templateQuestion.getHasOther());
        // Text that is blank or only whitespace is replaced with a default prompt, so the added
        // question never has empty text.
        if (question.getQuestion().trim().length() <= 0)
            question.setQuestion("Укажите вопрос");

        EditQuestionsView editView =
                ((EditQuizForm) getApplication().getPaneContainer().
                        getActivePane().getActiveForm()).getEditQuestionsView();
        editView.addQuestion(question);


        EditQuizForm editQuizForm = (EditQuizForm) getApplication().getPaneContainer().
                getActivePane().getActiveForm();
        editQuizForm.resume();
    }
}
