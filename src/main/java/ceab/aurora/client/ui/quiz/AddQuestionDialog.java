/*
 * A dialog for adding a quiz question: a combo box of all question types sits above a scrolled
 * grid holding the question text and a HasOther flag. prepare builds the buttons and the layout,
 * and resume binds a fresh question with OID -1 to the grid each time the dialog is shown.
 * AddQuestionAction reads the combo box through getMainView and the grid through getGridView.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.QuestionType;
import ceab.aurora.business.quiz.QuizQuestion;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuComplexGridView;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class AddQuestionDialog extends AuDialog {

    AuComboBoxView types = new AuComboBoxView();
    /**
     * A two-row, one-column grid. The question column comes from
     * EditQuestionView.createQuestionColumn with the arguments 5 and false, and both columns are
     * added with true as the second argument.
     */
    AuComplexGridView gridView =
            new AuComplexGridView(2, 1) {
                public void init() {
                   descriptor.addColumn(EditQuestionView.createQuestionColumn(5, false), true);
                   descriptor.addColumn(new AuTableColumn("Другое",
                                                          "HasOther",
                                                          QuizQuestion.HasOther_OA,
                                                          50), true);
                }
            };

    public AddQuestionDialog(AuPane pane) {
        super(pane);
        setSize(500, 230);
        setTitle("Добавить вопрос");
    }

    public void prepare() throws Exception {
        // The add button uses the ADD_QUESTION action from the application's action container, and
        // the close button uses the system CLOSE_DIALOG action.
        getButtonBar().add(new AuButton(getPane().getApplication().getActionContainer().
                                        get(ManagerQuizActionContainer.ADD_QUESTION)));
        getButtonBar().add(new AuButton(getPane().getApplication().getActionContainer().
                                        get(SystemActions.CLOSE_DIALOG)));

        types.setBusinessObjectList(QuestionType.getAllTypes());

        getForm().add(types, BorderLayout.NORTH);

        JScrollPane questionScroll = new JScrollPane(gridView);
        // The horizontal scrollbar is never shown, so the grid scrolls only vertically.
        questionScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        getForm().add(questionScroll, BorderLayout.CENTER);
    }

    public void resume() throws Exception {
        // Binding a new blank question on each resume clears whatever was typed the last time the
        // dialog was open.
        QuizQuestion question = new QuizQuestion(new OID(-1));
        gridView.setBusinessObject(question);
        super.resume();
    }

    /**
     * Returns the type combo box; AddQuestionAction casts this to AuComboBoxView to read the
     * selected QuestionType.
     */
    public View getMainView() throws Exception {
        return types;
    }

    public AuGridView getGridView() {
        return gridView;
    }
}
