/*
 * A dialog for entering a new quiz question. A combo box of all question types sits on top, and a
 * grid below edits the question text and its HasOther flag. The add-question action reads both
 * parts through getMainView and getGridView. Each resume puts a fresh question with OID -1 into
 * the grid, so earlier input is replaced whenever the dialog is resumed.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.QuestionType;
import compass.aurora.business.quiz.QuizQuestion;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuComboBoxView;
import compass.aurora.client.ui.AuComplexGridView;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class AddQuestionDialog extends AuDialog {
    AuComboBoxView types = new AuComboBoxView();

    AuComplexGridView gridView = new AuComplexGridView(2, 1) {
        public void init() {
            descriptor.addColumn(EditQuestionView.createQuestionColumn(5, false), true);
            descriptor.addColumn(new AuTableColumn("Другое", "HasOther", QuizQuestion.HasOther_OA, 50),true);
        }
    };

    public AddQuestionDialog(AuPane pane) {
        super(pane);
        setSize(500, 230);
        setTitle("Добавить вопрос");
    }

    public void prepare() throws Exception {
        // Buttons are looked up in the application's action container by key, so the add and close
        // behaviour lives in those registered actions.
        getButtonBar().add(new AuButton(getPane().getApplication().getActionContainer().get(ManagerQuizActionContainer.ADD_QUESTION)));
        getButtonBar().add(new AuButton(getPane().getApplication().getActionContainer().get(SystemActions.CLOSE_DIALOG)));
        types.setBusinessObjectList(QuestionType.getAllTypes());
        getForm().add(types, BorderLayout.NORTH);
        JScrollPane questionScroll = new JScrollPane(gridView);
        // No horizontal scroll bar is shown, so only vertical scrolling is offered.
        questionScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        getForm().add(questionScroll, BorderLayout.CENTER);
    }

    @Override
    public void resume() throws Exception {
        QuizQuestion question = new QuizQuestion(new OID(Integer.valueOf(-1)));
        gridView.setBusinessObject(question);
        super.resume();
    }

    public View getMainView() throws Exception {
        return types;
    }

    public AuGridView getGridView() {
        return gridView;
    }
}
