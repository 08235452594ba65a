/*
 * Builds a Swing panel that shows one quiz question and collects its answer. The constructor
 * stores the question, then creates the inner MainQuestionView, which picks its input controls
 * from the question's runtime type: one radio button per variant, one per value in a numeric
 * range, a yes/no pair, or a free-text area. An optional "other" text area is added below when the
 * question allows it. getAnswer copies the other text and then lets the inner view fill in the
 * typed value; checkControls combines the inner view's check with the "other" text to decide
 * whether the question counts as answered.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.AnswerVariant;
import compass.aurora.business.quiz.QuizAnswer;
import compass.aurora.business.quiz.QuizQuestion;
import compass.aurora.business.quiz.SelectQuestion;
import compass.aurora.business.quiz.ValueChooseQuestion;
import compass.aurora.business.quiz.YesNoQuestion;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.FixedSizePlainDocument;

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
     * Read by MainQuestionView as well, so it must be assigned before that view is constructed.
     */
    private final QuizQuestion question;

    /**
     * Holds the input controls for the main answer and turns the selection back into answer data.
     * Buttons are kept in the order they were added, so a button's position matches the variant or
     * value it stands for.
     */
    private class MainQuestionView extends AuPanelView {
        private JTextArea textArea;
        /**
         * Left null for free-text questions; the ButtonGroup allows at most one selected button.
         */
        private ButtonGroup group;
        /**
         * Insertion order is relied on by getSelectionIndex and setValue to map a position back to
         * a variant, number or yes/no.
         */
        private final Collection<JRadioButton> buttons = new ArrayList<>();

        public MainQuestionView() {
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            setBackground(AuColor.COLOR_BACK);
            // A null question only logs; the panel stays empty and the text area stays null.
            if (question != null) {
                if (question instanceof SelectQuestion) {
                    SelectQuestion selectQuestion = (SelectQuestion)question;
                    group = new ButtonGroup();
                    // Variant order here must match getVariants() order, because setValue looks
                    // variants up again by button position.
                    for(Object o: selectQuestion.getVariants()) {
                        AnswerVariant variant = (AnswerVariant) o;
                        JRadioButton radioButton = new JRadioButton(variant.getValue());
                        radioButton.setBackground(AuColor.COLOR_BACK);
                        group.add(radioButton);
                        buttons.add(radioButton);
                        this.add(radioButton);
                    }
                } else if (question instanceof ValueChooseQuestion) {
                    ValueChooseQuestion chooseQuestion = (ValueChooseQuestion)question;
                    group = new ButtonGroup();
                    // Numeric choices are laid out horizontally. Example: min 1, max 5, step 2
                    // gives buttons 1, 3 and 5, with 5 included because the loop bound is
                    // inclusive.
                    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
                    for(int i = chooseQuestion.getMinValue(); i <= chooseQuestion.getMaxValue(); i += chooseQuestion.getStep()) {
                        JRadioButton radioButton = new JRadioButton(""+i);
                        radioButton.setBackground(AuColor.COLOR_BACK);
                        group.add(radioButton);
                        buttons.add(radioButton);
                        this.add(radioButton);
                    }
                } else if (question instanceof YesNoQuestion) {
                    group = new ButtonGroup();
                    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
                    // The yes button is added first, so index 0 means yes in setValue.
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
                    // Any other question type gets a text area limited by a FixedSizePlainDocument
                    // of 2000.
                    this.textArea = new JTextArea(4, 10);
                    this.textArea.setFont(UIManager.getFont("GridView.labelFont"));
                    this.textArea.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_FORE));
                    this.textArea.setBackground(Color.white);
                    this.textArea.setName(question.getQuestion() + "[TA]");
                    FixedSizePlainDocument doc = new FixedSizePlainDocument(2000);
                    textArea.setDocument(doc);
                    add(textArea, BorderLayout.CENTER);
                }
            } else {
                LoggerContainer.info("Question not initialized at QuestionView.MainQuestionView");
            }
        }

        /**
         * Writes the current input into the answer. For the button-based types, nothing is set
         * when no button is selected (index -1), so the answer keeps whatever it had.
         */
        public void setValue(QuizAnswer answer) {
            if (question instanceof SelectQuestion) {
                int idx = getSelectionIndex();
                if (idx >= 0) {
                    answer.setVariant((AnswerVariant)question.getVariants().get(idx));
                }
            } else if (question instanceof ValueChooseQuestion) {
                int idx = getSelectionIndex();
                if (idx >= 0) {
                    ValueChooseQuestion cq = (ValueChooseQuestion)question;
                    // The value is rebuilt from the button's position rather than its label.
                    // Example: min 1, step 2, third button (index 2) gives 1 + 2*2 = 5.
                    answer.setIntValue(new AuInteger(cq.getMinValue()+cq.getStep()*idx));
                }
            } else if (question instanceof YesNoQuestion) {
                int idx = getSelectionIndex();
                if (idx >= 0) {
                    // Only the first button, labelled "Да", maps to true.
                    answer.setYesNoAnswer(idx == 0);
                }
            } else {
                // Free-text questions always set the text, even when it is empty.
                answer.setTextValue(textArea.getText());
            }
        }

        /**
         * Returns the position of the first selected button in the buttons collection, or -1 when
         * none is selected.
         */
        private int getSelectionIndex() {
            int index = -1;
            int i = 0;
            for(Iterator iter = buttons.iterator(); iter.hasNext(); i++) {
                JRadioButton butt = (JRadioButton)iter.next();
                if (butt.isSelected()) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        @Override
        public boolean checkControls() throws Exception {
            // For button-based types, the question counts as answered when any button is selected.
            if (question instanceof SelectQuestion || question instanceof ValueChooseQuestion || question instanceof YesNoQuestion) {
                int idx = getSelectionIndex();
                return idx >= 0;
            } else {
                // Free text counts only when it contains something other than whitespace.
                return (textArea.getText() != null && textArea.getText().trim().length() != 0);
            }
        }
    }

    private final MainQuestionView mainView;
    /**
     * Only created when the question has an "other" option; it is read only under the same
     * getHasOther() check.
     */
    private JTextArea textArea;

    public QuestionView(QuizQuestion question) {
        setBackground(AuColor.COLOR_BACK);
        this.question = question;
        setLayout(new BorderLayout());
        JTextArea title = new JTextArea(question.getQuestion(), 1, 1);
        title.setEditable(false);
        title.setLineWrap(true);
        title.setName(question.getQuestion() + "[LB]");
        title.setFont(UIManager.getFont("GridView.labelFont"));
        title.setBackground(AuColor.COLOR_BACK);
        // Must come after the question field is set, because the inner constructor reads that
        // field.
        mainView = new MainQuestionView();
        add(mainView, BorderLayout.CENTER);
        // Adds the "other" label and a 2000-character text area at the bottom of the panel.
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
            add(panel, BorderLayout.SOUTH);
        }
        // The question text sits at the top of the panel as a read-only, wrapping text area.
        add(title, BorderLayout.NORTH);
    }

    /**
     * Builds a new QuizAnswer on each call. The "other" text is set first, then the main value.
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

    /**
     * Rejects only when the main input is empty and the "other" option exists but its text is
     * blank. Otherwise the result is true if the main input is filled or the question has an
     * "other" option; without one, the main check alone decides. Example: nothing selected but
     * "other" text filled gives true.
     */
    @Override
    public boolean checkControls() throws Exception {
        boolean mainViewResult = mainView.checkControls();
        if (!mainViewResult && question.getHasOther()
                && (textArea.getText() == null || textArea.getText().trim().length() == 0)) {
            return false;
        }
        return mainViewResult || question.getHasOther();
    }

    public QuizQuestion getQuestion() {
        return question;
    }
}
