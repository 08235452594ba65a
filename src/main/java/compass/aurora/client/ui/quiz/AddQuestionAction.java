/*
 * Takes the question typed into the active Add Question dialog and builds a new question with the
 * type picked in the dialog's combo box. It appends that question to the questions view of the
 * active quiz form and resumes the form. The active dialog must be an AddQuestionDialog and the
 * active form an EditQuizForm, or the casts throw.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.QuestionType;
import compass.aurora.business.quiz.QuizQuestion;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class AddQuestionAction extends SimpleAction {

    public AddQuestionAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AddQuestionDialog dialog = (AddQuestionDialog) getApplication().getPaneContainer().getActivePane().getActiveDialog();
        AuComboBoxView typesView = (AuComboBoxView) dialog.getMainView();
        QuestionType type = (QuestionType) typesView.getSelectedItem();
        AuGridView gridView = dialog.getGridView();
        gridView.updateBO();
        QuizQuestion templateQuestion = (QuizQuestion) gridView.getBusinessObject();
        // The new question gets a placeholder OID of -1 and copies only the text and HasOther flag
        // from the grid's template; its type comes from the combo box.
        QuizQuestion question = QuizQuestion.createQuestion(new OID(Integer.valueOf(-1)), templateQuestion.getQuestion(), type.getOid().toInt(), templateQuestion.getHasOther());
        // Blank or whitespace-only text is replaced with a default prompt.
        if (question.getQuestion().trim().length() <= 0) {
            question.setQuestion("Укажите вопрос");
        }
        EditQuestionsView editView = ((EditQuizForm) getApplication().getPaneContainer().getActivePane().getActiveForm()).getEditQuestionsView();
        editView.addQuestion(question);
        EditQuizForm editQuizForm = (EditQuizForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        editQuizForm.resume();
    }
}
