/*
 * Distributor selection form for quizzes: it puts only the assign-distributor action on the
 * toolbar, sets no filter parameters and returns the distributor list it is given unchanged.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.DistributorList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;

public class QuizDistributorSelectionForm extends DistributorSelectionForm {
    public QuizDistributorSelectionForm(AuPane pane) {
        this(pane, "Опросы - Выбор дистрибьюторов");
    }

    public QuizDistributorSelectionForm(AuPane pane, String title) {
        super(pane, title, false, true, false);
    }

    @Override
    public void prepareButtons() throws Exception {
        getToolBar().add(new AuButton(getApplication().getActionContainer().get(ManagerQuizActionContainer.GET_DISTRIBUTOR_ASSIGN)));
    }

    @Override
    protected void setFilterParams() {
    }

    @Override
    public DistributorList getDistributorList(DistributorList distributors) {
        // Returns the argument as is, with no filtering or copying.
        return distributors;
    }

}
