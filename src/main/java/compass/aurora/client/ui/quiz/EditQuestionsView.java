/*
 * Stacks one EditQuestionView per question in a vertical, scrollable panel. Each view is also kept
 * in editViews so updateBO can flush all of them into their questions. addQuestion first flushes
 * pending edits, then appends the question to the list and adds a view for it.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.QuizQuestion;
import compass.aurora.business.quiz.QuizQuestionList;
import compass.aurora.client.ui.AuPanelView;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EditQuestionsView extends AuPanelView {

    private final QuizQuestionList questions;
    private final Collection<EditQuestionView> editViews =
            new ArrayList<EditQuestionView>();
    private final JPanel pane;

    public EditQuestionsView(QuizQuestionList questions) {
        this.questions = questions;
        pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        // Elements are cast, so the list must hold only QuizQuestion objects.
        for (Object question1 : questions) {
            QuizQuestion question = (QuizQuestion) question1;
            EditQuestionView editView = new EditQuestionView(question);
            pane.add(editView);
            editViews.add(editView);
        }
        this.add(pane, BorderLayout.CENTER);
        JScrollPane spanel = new JScrollPane();
        spanel.setViewportView(pane);
        this.add(spanel, BorderLayout.CENTER);
    }

    public void addQuestion(QuizQuestion question) throws Exception {
        // Flushes the existing views before the list changes, so their pending edits are kept.
        updateBO();
        questions.add(question);
        EditQuestionView editView = new EditQuestionView(question);
        // The new view is added to the scrolled pane that holds the views built in the constructor.
        pane.add(editView);
        // Revalidating makes the layout pick up a view added after the panel is shown.
        pane.revalidate();
        editViews.add(editView);
    }

    @Override
    public void updateBO() throws Exception {
        // Children go first, so each question holds its edits before the parent's own update runs.
        for (EditQuestionView view : editViews) {
            view.updateBO();
        }
        super.updateBO();
    }
}
