/*
 * A panel that stacks one QuestionView per question from a QuizQuestionList vertically and keeps
 * the views in a list in the same order. getAnswers collects one answer from each view into a new
 * QuizAnswerList. checkControls validates every view and throws one warning that names every
 * unanswered question. A scroll pane is also configured with repaint listeners on its property
 * changes and scroll bar.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.QuizAnswer;
import ceab.aurora.business.quiz.QuizAnswerList;
import ceab.aurora.business.quiz.QuizQuestion;
import ceab.aurora.business.quiz.QuizQuestionList;
import ceab.aurora.client.ui.AuPanelView;

import core.aurora.service.AuWarningException;

import java.awt.BorderLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class DistributorQuestionsView extends AuPanelView {
    /**
     * Kept in question order, so answers and validation messages follow the order in which the
     * questions appear.
     */
    private List<QuestionView> questionViews = new ArrayList<QuestionView>();

    public DistributorQuestionsView(QuizQuestionList questionList) {
        final JScrollPane scrollPane = new JScrollPane();
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.getViewport().setLayout(new BorderLayout());
        // This listener never throws, so no change is vetoed; it only repaints the scroll pane.
        scrollPane.addVetoableChangeListener(new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent evt)
                    throws PropertyVetoException {
                scrollPane.repaint();
            }
        });
        scrollPane.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                scrollPane.repaint();
            }
        });
        final JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        // Each element is cast to QuizQuestion. An empty list gives an empty panel, an empty
        // answer list and a check that passes.
        for (Object aQuestionList : questionList) {
            QuizQuestion question = (QuizQuestion) aQuestionList;
            QuestionView view = new QuestionView(question);
            questionViews.add(view);
            mainPanel.add(view);
        }

        // Every move of the vertical scroll bar repaints each question view, the scroll pane, the
        // panel and this view.
        scrollPane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                for (QuestionView view : questionViews) {
                    view.repaint();
                }
                scrollPane.repaint();
                mainPanel.repaint();
                DistributorQuestionsView.this.repaint();
            }
        });

        scrollPane.getViewport().add(mainPanel, BorderLayout.CENTER);
        setLayout(new BorderLayout());
        add(mainPanel, BorderLayout.CENTER);
    }

    public QuizAnswerList getAnswers() {
        QuizAnswerList answerList = new QuizAnswerList();
        for (QuestionView view : questionViews) {
            QuizAnswer answer = view.getAnswer();
            answerList.add(answer);
        }
        return answerList;
    }

    public boolean checkControls() throws Exception {
        boolean hasErrors = false;
        StringBuilder message = new StringBuilder();

        // All views are checked before anything is thrown, so the message gets one line per
        // failure. For example, two unanswered questions A and B give two lines naming A and then
        // B.
        for(QuestionView view : questionViews) {
            if (!view.checkControls()) {
                hasErrors = true;
                message.append("Введите ответ на вопрос ").append(view.getQuestion().getQuestion()).append("\n");
            }
        }

        // Failures are reported only by the exception, so a normal return is always true.
        if (hasErrors) {
            throw new AuWarningException(message.toString());
        }

        return true;
    }
}
