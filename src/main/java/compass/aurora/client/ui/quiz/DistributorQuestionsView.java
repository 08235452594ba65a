/*
 * A panel that shows one QuestionView for each enabled question of a quiz, stacked top to bottom,
 * and gathers their answers. The constructor builds the views and keeps them in questionViews in
 * list order. getAnswers and checkControls walk that same list, so answers come back in question
 * order and disabled questions appear in neither.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.QuizAnswer;
import compass.aurora.business.quiz.QuizAnswerList;
import compass.aurora.business.quiz.QuizQuestion;
import compass.aurora.business.quiz.QuizQuestionList;
import compass.aurora.client.ui.AuPanelView;

import core.aurora.service.AuWarningException;

import java.awt.BorderLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DistributorQuestionsView extends AuPanelView {

    /**
     * Only enabled questions get a view, so this list may be shorter than the question list, or
     * empty.
     */
    private final List<QuestionView> questionViews = new ArrayList<QuestionView>();

    public DistributorQuestionsView(QuizQuestionList questionList){
        final JScrollPane scrollPane = new JScrollPane();
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.getViewport().setLayout(new BorderLayout());
        scrollPane.addVetoableChangeListener(new VetoableChangeListener() {
            @Override
            public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
                scrollPane.repaint();
            }
        });
        scrollPane.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                scrollPane.repaint();
            }
        });
        final JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        // A raw iterator, so each element is cast to QuizQuestion; any question whose getDisabled
        // returns true is skipped.
        Iterator i = questionList.iterator();
        while (i.hasNext()){
            QuizQuestion question = (QuizQuestion) i.next();
            if (question.getDisabled()){
                continue;
            }
            QuestionView view = new QuestionView(question);
            questionViews.add(view);
            mainPanel.add(view);
        }
        scrollPane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            @Override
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

    /**
     * With no enabled questions the returned list is empty; otherwise one answer is added per
     * view, whatever that view returns.
     */
    public QuizAnswerList getAnswers(){
        QuizAnswerList answerList = new QuizAnswerList();
        for (QuestionView view : questionViews) {
            QuizAnswer answer = view.getAnswer();
            answerList.add(answer);
        }
        return answerList;
    }

    /**
     * Checks every view instead of stopping at the first failure, so the warning lists each
     * unanswered question on its own line. For example, unanswered questions A then B give A's
     * line followed by B's. The method either returns true or throws AuWarningException, never
     * false.
     */
    public boolean checkControls() throws Exception {
        boolean hasErrors = false;
        StringBuilder message = new StringBuilder();
        for (QuestionView view : questionViews) {
            if (!view.checkControls()){
                hasErrors = true;
                message.append("Введите ответ на вопрос ").append(view.getQuestion().getQuestion()).append("\n");
            }
        }
        if (hasErrors){
            throw new AuWarningException(message.toString());
        }
        return true;
    }
}
