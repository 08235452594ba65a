/*
 * Shows a distributor one quiz to answer in a scrolled dialog. prepare builds the fixed parts: a
 * scroll pane in the dialog's own form holding mainPanel, a top block with the distributor view,
 * an introductory label and the quiz title, and the button bar. resume then reads the Distributor
 * and DistributorQuizList from the application's object storage, fills those parts and rebuilds
 * the question view for the first quiz. prepare must run before resume, which uses closeButton,
 * and resume must run before getMainView, which returns the view that resume builds.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.Distributor;
import compass.aurora.business.quiz.DistributorQuizList;
import compass.aurora.business.quiz.Quiz;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.DistributorView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class DistributorQuizForm extends AuDialog {

    private final DistributorView distributorView = new DistributorView();
    private final JLabel titleLabel = new JLabel(" ");
    private DistributorQuestionsView questionsView;
    private Quiz quiz;
    private AuButton closeButton;
    private final JScrollPane scrollPane = new JScrollPane();
    private final JPanel mainPanel = new JPanel(new BorderLayout());

    /**
     * Centres the 600-pixel-wide dialog horizontally over the pane and pins it to the top. x is
     * clamped at zero, so a 1000-wide pane gives x = 200, while a 400-wide pane gives -100, which
     * becomes 0.
     */
    public DistributorQuizForm(AuPane pane) {
        super(pane);
        this.setTitle("Опрос мнения дистрибьютора");
        this.setSize(600, 600);
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        int xPos = (pane.getWidth() - this.getWidth()) / 2;
        xPos = xPos > 0 ? xPos : 0;
        this.setLocation(xPos, 0);
    }

    @Override
    public void prepare() throws Exception {
        // super.getForm() is the dialog's own form, while getForm() is overridden below to return
        // mainPanel. The scroll pane goes into the former and wraps the latter, so every later
        // getForm().add lands inside the scrolled area.
        super.getForm().add(scrollPane, BorderLayout.CENTER);
        scrollPane.getViewport().add(mainPanel);
        scrollPane.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        JLabel label = new JLabel(
                "<html>Уважаемый Партнер! <br> Компания Альфа любезно просит Вас ответить на следующие вопросы: ");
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
        // The answer button is added only when the application's user type code is 1.
        if (getPane().getApplication().getUserTypeCode()
                == 1) {
            getButtonBar().add(
                    new AuButton(
                    getPane().getApplication().getActionContainer().get(
                    DistributorQuizActionContainer.ANSWER_QUIZ)));
        }
        // Kept in a field because resume enables or disables it for each quiz.
        closeButton = new AuButton(getPane().getApplication().getActionContainer().
                get(SystemActions.CLOSE_DIALOG));
        getButtonBar().add(closeButton);
    }

    @Override
    public void resume() throws Exception {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        try {
            Distributor distributor = (Distributor) storage.get(Distributor.class.getName());
            distributorView.setBusinessObject(distributor);
            DistributorQuizList quizList = (DistributorQuizList) storage.get(
                    DistributorQuizList.class.getName());
            // Only the first quiz of the list is shown; an empty list or a missing storage entry
            // throws, and the exception is logged and rethrown by the catch below.
            quiz = (Quiz) quizList.getQuizList().get(0);
            titleLabel.setText(quiz.getTitle());
            // Removes the question view built by an earlier resume, so the panel holds only the
            // current one.
            if (questionsView != null) {
                getForm().remove(questionsView);
            }
            // Closing is blocked only when the quiz is a blocker and the user type code is 1.
            // Blocker true with code 1 gives false; blocker true with any other code, or blocker
            // false, gives true.
            closeButton.setEnabled(!quiz.getBlocker() || getPane().getApplication().getUserTypeCode()
                    != 1);
            questionsView = new DistributorQuestionsView(quiz.
                    getQuestions());
            getForm().add(questionsView, BorderLayout.CENTER);
        } catch (Exception ex) {
            LoggerContainer.registerEvent(30, this, ex);
            throw ex;
        }
    }

    @Override
    public View getMainView() throws Exception {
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
     * Returning mainPanel sends every getForm() addition in this class into the scrolled panel
     * instead of the dialog's own form.
     */
    @Override
    public JComponent getForm() {
        return mainPanel;
    }
}
