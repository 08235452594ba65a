package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.QuizQuestion;
import ceab.aurora.business.quiz.QuizQuestionList;
import ceab.aurora.client.ui.AuPanelView;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * На этой панели отображаются {@link EditQuestionView} для каждого {@link QuizQuestion} вопроса
 * в {@link QuizQuestionList} списке с возможностью редактирования
 * <p/>
 *
 */
public class EditQuestionsView extends AuPanelView {
    private QuizQuestionList questions;
    private Collection<EditQuestionView> editViews = new ArrayList<EditQuestionView>();
    private JPanel pane;

    /**
     * создает панель с вью для каждого вопроса из переданного списка
     *
     * @param questions список вопросов
     */
    public EditQuestionsView(QuizQuestionList questions) {
        this.questions = questions;
        pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        for (Object item : questions) {
            QuizQuestion q = (QuizQuestion) item;
            EditQuestionView editView = new EditQuestionView(q);
            pane.add(editView);
            editViews.add(editView);
        }
        // pane is first added directly and then moved into the scroll pane by setViewportView,
        // since a component has only one parent; the scroll pane ends up in CENTER.
        add(pane, BorderLayout.CENTER);
        JScrollPane spanel = new JScrollPane();
        spanel.setViewportView(pane);
        add(spanel, BorderLayout.CENTER);
    }

    /**
     * добавляет переданный вопрос
     *
     * @param question вопрос
     * @throws Exception
     */
    public void addQuestion(QuizQuestion question) throws Exception {
        // Edits already on screen are saved before the list changes, so they are not lost.
        updateBO();
        questions.add(question);
        EditQuestionView editView = new EditQuestionView(question);
        // The new view is added to the scrolled pane that holds the views built in the constructor.
        pane.add(editView);
        pane.revalidate();
        editViews.add(editView);
    }

    /**
     * {@inheritDoc}<br>
     * дополнительно вызывает <code>updateBO()</code> для каждого
     * вью, добавленного на данной панели
     *
     * @see EditQuestionView
     */
    @Override
    public void updateBO() throws Exception {
        // Child views are written back before the panel's own fields.
        for (EditQuestionView view : editViews) {
            view.updateBO();
        }
        super.updateBO();
    }
}
