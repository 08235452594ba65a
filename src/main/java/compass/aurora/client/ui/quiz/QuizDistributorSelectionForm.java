/*
 * Distributor selection form used for quizzes. It adds one toolbar button bound to the
 * distributor-assign quiz action, passes the distributor list through unchanged, and sets no
 * filter parameters.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.DistributorList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.employee.DistributorSelectionForm;

public class QuizDistributorSelectionForm extends DistributorSelectionForm {

    public QuizDistributorSelectionForm(AuPane pane) {
        this(pane, "Опросы - Выбор дистрибьюторов");
    }

    public QuizDistributorSelectionForm(AuPane pane, String title) {
        super(pane, title, false, true, false);
    }

    @Override
    public void prepareButtons() throws Exception {
        // Button for assignment of quiz to distributor
        getToolBar().add(
            new AuButton(
                getApplication().getActionContainer().get(ManagerQuizActionContainer.GET_DISTRIBUTOR_ASSIGN)));
    }

    /**
     * Returns the given list as is, so no distributors are filtered out.
     */
    @Override
    public DistributorList getDistributorList(DistributorList distributors) {
        return distributors;
    }

    /**
     * Intentionally empty: no filter parameters are applied.
     */
    @Override
    protected void setFilterParams() {
    }
}
