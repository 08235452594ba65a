/*
 * Shows one distributor and the first quiz from the application's object storage in a scrollable
 * dialog, so the distributor can read the questions and, for the distributor user type, answer
 * them. prepare builds the fixed parts once: the distributor header, the greeting, the title label
 * and the buttons. resume then fills them from storage and swaps in a fresh questions view.
 * prepare must run before resume, because resume switches the close button that prepare creates.
 * Because getForm is overridden to return the inner panel, everything added through it lands
 * inside the scroll pane.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.quiz.DistributorQuizList;
import ceab.aurora.business.quiz.Quiz;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.DistributorView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Форма опроса мнения дистрибьютора
 */
public class DistributorQuizForm extends AuDialog {
    /**
     * Bound to the Distributor taken from storage on every resume.
     */
    private DistributorView distributorView = new DistributorView();
    /**
     * Starts as a single space rather than an empty string, so the label keeps its text height
     * before a quiz title is set.
     */
    private JLabel titleLabel = new JLabel(" ");//название опроса
    /**
     * Rebuilt on every resume from the current quiz's questions. It stays null until the first
     * resume, and getMainView relies on it.
     */
    private DistributorQuestionsView questionsView;
    private Quiz quiz;
    /**
     * Kept in a field because resume enables or disables it depending on whether the quiz blocks
     * the distributor.
     */
    private AuButton closeButton;
    private JScrollPane scrollPane = new JScrollPane();
    private JPanel mainPanel = new JPanel(new BorderLayout());

    public DistributorQuizForm(AuPane pane) {
        super(pane);
        setTitle("Опрос мнения дистрибьютора");
        setSize(600, 600);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        int x;
        // Centres the 600-pixel dialog horizontally over the pane and pins it to the top; for
        // example, a 1000-pixel pane gives x = 200. A pane narrower than the dialog gives a
        // negative x (400 - 600 = -200), which is clamped to 0.
        x = (pane.getWidth() - getWidth()) / 2;
        x = x > 0 ? x : 0;
        setLocation(x, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void prepare() throws Exception {
        // Uses the superclass form on purpose, because the overridden getForm returns mainPanel,
        // and the scroll pane must wrap mainPanel rather than sit inside it.
        super.getForm().add(scrollPane, BorderLayout.CENTER);
        scrollPane.getViewport().add(mainPanel);
        // Only vertical scrolling is allowed, so the question content is laid out to the viewport
        // width instead of growing sideways.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        JLabel label = new JLabel("<html>Уважаемый Партнер! <br> Компания Вектор любезно просит Вас ответить " +
                "на следующие вопросы: ");
        label.setBackground(AuColor.COLOR_BACK);
        label.setFont(UIManager.getFont("GridView.labelFont"));
        titleLabel.setFont(UIManager.getFont("GridView.labelFont"));
        titleLabel.setName("QuizTitle");
        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(distributorView, BorderLayout.NORTH);
        topPanel.add(label, BorderLayout.CENTER);
        topPanel.add(titleLabel, BorderLayout.SOUTH);
        topPanel.setBackground(AuColor.COLOR_BACK);
        getForm().add(topPanel, BorderLayout.NORTH);
        //если пользователь - дистрибьютор
        if (getPane().getApplication().getUserTypeCode() == 1) {
            // Only this user type gets the answer button; every other user sees just the close
            // button.
            getButtonBar().add(new AuButton(getPane().getApplication().getActionContainer().
                    get(DistributorQuizActionContainer.ANSWER_QUIZ)));
        }
        closeButton = new AuButton(getPane().getApplication().getActionContainer().get(SystemActions.CLOSE_DIALOG));
        getButtonBar().add(closeButton);
    }

    @Override
    public void resume() throws Exception {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        try {
            Distributor distributor = (Distributor) storage.get(Distributor.class.getName());
            distributorView.setBusinessObject(distributor);//устанавливаем дистрибьютора
            DistributorQuizList quizList = (DistributorQuizList) storage.get(DistributorQuizList.class.getName());
            // Only the first quiz is shown; an empty list throws here and is logged and rethrown
            // by the catch below.
            quiz = (Quiz) quizList.getQuizList().get(0);//получаем первый опрос
            titleLabel.setText(quiz.getTitle());//устанавливаем его зоголовок
            // Removes the view from a previous resume so that old questions do not linger as a
            // child of the form.
            if (questionsView != null) {
                getForm().remove(questionsView);
            }
            // The close button is disabled only when the quiz is a blocker and the user is of type
            // 1. For example, a blocker quiz opened by any other user type still leaves the close
            // button enabled.
            if (!quiz.getBlocker() || getPane().getApplication().getUserTypeCode() != 1) {
                closeButton.setEnabled(true);
            } else {
                closeButton.setEnabled(false);
            }
            //создаем и устанавливаем панель с вопросами опроса
            questionsView = new DistributorQuestionsView(quiz.getQuestions());
            getForm().add(questionsView, BorderLayout.CENTER);
        } catch (Exception ex) {
            LoggerContainer.registerEvent(30, this, ex);
            throw ex;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getMainView() throws Exception {
        // Depends on resume having built questionsView; called earlier, it fails on a null
        // reference.
        if (!questionsView.checkControls()) {
        }
        return questionsView;
    }

    public DistributorView getDistributorView() {
        return distributorView;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    /**
     * Redirects all getForm additions, including those in prepare and resume, into the panel held
     * by the scroll pane's viewport.
     */
    @Override
    public JComponent getForm() {
        return mainPanel;
    }
}
