/*
 * Builds the Swing panel for one quiz question. The question text sits at the top, and the centre
 * holds an input chosen by the question's runtime type: radio buttons for variants, radio buttons
 * for a numeric scale, a yes/no pair, or otherwise a text area. An optional free-text "other"
 * field sits at the bottom. The inner MainQuestionView reads the outer question field inside its
 * own constructor, so that field must be assigned before the inner view is created. getAnswer
 * turns the current controls into a new QuizAnswer, and checkControls reports whether anything
 * usable was entered.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.AnswerVariant;
import ceab.aurora.business.quiz.QuizAnswer;
import ceab.aurora.business.quiz.QuizQuestion;
import ceab.aurora.business.quiz.SelectQuestion;
import ceab.aurora.business.quiz.ValueChooseQuestion;
import ceab.aurora.business.quiz.YesNoQuestion;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.FixedSizePlainDocument;

import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class QuestionView extends AuPanelView {
    /**
     * Assigned in the constructor before mainView is created, because MainQuestionView reads it
     * while it builds its controls.
     */
    private QuizQuestion question;
    private MainQuestionView mainView;
    /**
     * Created only when the question has an "other" option and null otherwise; getAnswer and
     * checkControls read it only behind the same getHasOther check.
     */
    private JTextArea textArea;

    /**
     * Centre input area. Which controls it builds, and how setValue and checkControls read them,
     * is decided by the same instanceof chain on the outer question.
     */
    private class MainQuestionView extends AuPanelView {
        /**
         * Set only in the fallback branch for question types that are not select, value-choose or
         * yes/no.
         */
        private JTextArea textArea;
        private ButtonGroup group;
        /**
         * Keeps the radio buttons in creation order, because ButtonGroup gives no positions;
         * getSelectionIndex uses this order to map a selected button back to a variant, a scale
         * value or yes/no.
         */
        private Collection<JRadioButton> buttons = new ArrayList<JRadioButton>();

        public MainQuestionView() {
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            this.setBackground(AuColor.COLOR_BACK);
            if (QuestionView.this.question != null) {
                if (QuestionView.this.question instanceof SelectQuestion) {
                    SelectQuestion selectQuestion = (SelectQuestion) QuestionView.this.question;
                    group = new ButtonGroup();
                    // One button per variant in list order, so button index i corresponds to
                    // getVariants().get(i) in setValue.
                    for (Object o : selectQuestion.getVariants()) {
                        AnswerVariant variant = (AnswerVariant) o;
                        JRadioButton radioButton = new JRadioButton(variant.getValue());
                        radioButton.setBackground(AuColor.COLOR_BACK);
                        group.add(radioButton);
                        buttons.add(radioButton);
                        this.add(radioButton);
                    }
                } else if (QuestionView.this.question instanceof ValueChooseQuestion) {
                    ValueChooseQuestion chooseQuestion = (ValueChooseQuestion) QuestionView.this.question;
                    group = new ButtonGroup();
                    this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
                    // Inclusive scale: with min 1, max 10 and step 3 the buttons are 1, 4, 7 and
                    // 10; with max 9 they are 1, 4 and 7.
                    for (int i = chooseQuestion.getMinValue(); i <= chooseQuestion.getMaxValue(); i += chooseQuestion.getStep()) {
                        JRadioButton radioButton = new JRadioButton("" + i);
                        radioButton.setBackground(AuColor.COLOR_BACK);
                        group.add(radioButton);
                        buttons.add(radioButton);
                        this.add(radioButton);
                    }
                } else if (QuestionView.this.question instanceof YesNoQuestion) {
                    this.group = new ButtonGroup();
                    this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
                    // The yes button is added first, so selection index 0 means yes in setValue.
                    JRadioButton yesButton = new JRadioButton("Да");
                    yesButton.setBackground(AuColor.COLOR_BACK);
                    group.add(yesButton);
                    buttons.add(yesButton);
                    this.add(yesButton);
                    JRadioButton noButton = new JRadioButton("Нет");
                    noButton.setBackground(AuColor.COLOR_BACK);
                    group.add(noButton);
                    buttons.add(noButton);
                    this.add(noButton);
                } else {
                    // Fallback for every other question type: free-text input.
                    this.textArea = new JTextArea(4, 10);
                    this.textArea.setFont(UIManager.getFont("GridView.labelFont"));
                    this.textArea.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_FORE));
                    this.textArea.setBackground(Color.white);
                    // Named after the question text with a "[TA]" suffix, so it can be told apart
                    // from the label, which uses "[LB]".
                    textArea.setName(QuestionView.this.question.getQuestion() + "[TA]");
                    FixedSizePlainDocument doc = new FixedSizePlainDocument(2000);
                    this.textArea.setDocument(doc);
                    this.add(this.textArea, BorderLayout.CENTER);
                }
            } else {
                LoggerContainer.info("Question not initialized at QuestionView.MainQuestionView");
            }
        }

        /**
         * Writes the selection into the given answer. When no radio button is selected (index -1),
         * the answer is left unchanged for that field.
         */
        public void setValue(QuizAnswer answer) {
            if (QuestionView.this.question instanceof SelectQuestion) {
                int idx = getSelectionIndex();
                if (idx >= 0) {
                    answer.setVariant((AnswerVariant) QuestionView.this.question.getVariants().get(idx));
                }
            } else if (QuestionView.this.question instanceof ValueChooseQuestion) {
                int idx = getSelectionIndex();
                if (idx >= 0) {
                    ValueChooseQuestion cq = (ValueChooseQuestion) QuestionView.this.question;
                    // Rebuilds the value from its position: with min 1, step 3 and the third
                    // button selected (idx 2), the value is 1 + 3 * 2 = 7, which matches that
                    // button's label.
                    answer.setIntValue(new AuInteger(cq.getMinValue() + cq.getStep() * idx));
                }
            } else if (QuestionView.this.question instanceof YesNoQuestion) {
                int idx = getSelectionIndex();
                if (idx >= 0) {
                    answer.setYesNoAnswer(idx == 0);
                }
            } else {
                // Text questions always copy the text, even when it is empty.
                answer.setTextValue(this.textArea.getText());
            }
        }

        /**
         * Returns the position of the first selected button, or -1 when none is selected or there
         * are no buttons.
         */
        private int getSelectionIndex() {
            int index = -1;
            int i = 0;
            for (Iterator iter = buttons.iterator(); iter.hasNext(); i++) {
                JRadioButton butt = (JRadioButton) iter.next();
                if (butt.isSelected()) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        @Override
        public boolean checkControls() throws Exception {
            if (QuestionView.this.question instanceof SelectQuestion || QuestionView.this.question instanceof ValueChooseQuestion || QuestionView.this.question instanceof YesNoQuestion) {
                int idx = getSelectionIndex();
                if (idx < 0) {
                    return false;
                }
            } else {
                // Whitespace-only text counts as no answer.
                if (textArea.getText() == null || textArea.getText().trim().length() == 0) {
                    return false;
                }
            }
            return true;
        }
    }

    public QuestionView(QuizQuestion question) {
        this.setBackground(AuColor.COLOR_BACK);
        this.question = question;
        this.setLayout(new BorderLayout());
        // A read-only, line-wrapping JTextArea is used as the label so that long question text can
        // wrap.
        JTextArea label = new JTextArea(question.getQuestion(), 1, 1);
        label.setEditable(false);
        label.setLineWrap(true);
        label.setName(question.getQuestion() + "[LB]");
        label.setFont(UIManager.getFont("GridView.labelFont"));
        label.setBackground(AuColor.COLOR_BACK);
        // Must come after this.question is assigned, since MainQuestionView's constructor reads
        // it.
        mainView = new MainQuestionView();
        this.add(mainView, BorderLayout.CENTER);
        if (question.getHasOther()) {
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBackground(AuColor.COLOR_BACK);
            JLabel other = new JLabel("    Другое:");
            other.setBackground(AuColor.COLOR_BACK);
            other.setFont(UIManager.getFont("GridView.labelFont"));
            panel.add(other, BorderLayout.NORTH);
            textArea = new JTextArea(4, 10);
            textArea.setBackground(Color.white);
            textArea.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_FORE));
            FixedSizePlainDocument doc = new FixedSizePlainDocument(2000);
            textArea.setDocument(doc);
            textArea.setFont(UIManager.getFont("GridView.labelFont"));
            panel.add(textArea, BorderLayout.SOUTH);
            this.add(panel, BorderLayout.SOUTH);
        }
        this.add(label, BorderLayout.NORTH);
    }

    /**
     * Builds a fresh answer on each call: the "other" text goes in first, then mainView adds the
     * selected variant, value, yes/no flag or text.
     */
    public QuizAnswer getAnswer() {
        QuizAnswer answer = new QuizAnswer();
        answer.setQuestion(question);
        if (question.getHasOther()) {
            answer.setOtherAnswer(textArea.getText());
        }
        mainView.setValue(answer);
        return answer;
    }

    @Override
    public boolean checkControls() throws Exception {
        boolean mainViewResult = mainView.checkControls();
        if (!mainViewResult && question.getHasOther()) {
            if (textArea.getText() == null || textArea.getText().trim().length() == 0) {
                return false;
            }
            return true;
        }
        return mainViewResult;
    }

    public QuizQuestion getQuestion() {
        return question;
    }
}
