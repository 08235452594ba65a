/*
 * Checks that a QuestionView for a select question passes checkControls when only its free-text
 * "other" answer is filled in and no variant is chosen.
 */
package ceab.aurora.client.ui.quiz;

import static org.junit.Assert.assertTrue;

import ceab.aurora.business.quiz.QuizQuestion;

import core.aurora.service.OID;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextArea;

import org.junit.Test;

public class QuestionViewTest {

    /**
     * Depth-first search through nested containers. It returns the first editable JTextArea found,
     * or null when none exists, so read-only text areas are skipped.
     */
    private static JTextArea findTextArea(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTextArea && ((JTextArea) c).isEditable()) {
                return (JTextArea) c;
            }
            if (c instanceof Container) {
                JTextArea found = findTextArea((Container) c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anOtherAnswerCountsWhenNoVariantIsChosen() throws Exception {
        QuizQuestion question = QuizQuestion.createQuestion(new OID(1), "Откуда вы узнали о нас?", QuizQuestion.SELECT, true);
        QuestionView view = new QuestionView(question);
        // The text is typed while no variant is selected; checkControls must still accept the
        // answer.
        findTextArea(view).setText("От коллег");
        assertTrue(view.checkControls());
    }
}
