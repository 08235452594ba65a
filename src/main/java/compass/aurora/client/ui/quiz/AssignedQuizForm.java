/*
 * A form for assigning quizzes to distributors, with distributors listed on the left and their
 * quizzes in the centre. Toolbar buttons go back, open the add-quiz dialog, remove an assignment
 * and save. Each resume loads an AssignedQuizList from the application's object storage and binds
 * its distributor and quiz lists to the two views. It also keeps the list in a field, so actions
 * such as assigning a quiz edit the same object through getAssignedQuizList. The quiz view is the
 * main view.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.Distributor;
import compass.aurora.business.quiz.AssignedQuizList;
import compass.aurora.business.quiz.Quiz;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;

public class AssignedQuizForm extends AuForm {
    /**
     * Null until the first resume; it is set from storage there and returned by
     * getAssignedQuizList.
     */
    AssignedQuizList assignedQuizList;

    private final AuObjectListView distributors = new AuObjectListView() {
        @Override
        public void init() {
            // Column widths are 25, 25, 25 and 300, so the name column takes most of the space.
            descriptor.addColumn(new AuTableColumn("Код", "SapCode", Distributor.SapCode_OA, 25));
            descriptor.addColumn(new AuTableColumn("Сбыт. канал", "DistrChannelShort", Distributor.DistrChannelShort_OA, 25));
            descriptor.addColumn(new AuTableColumn("Дивизион", "DivisionCode", Distributor.DivisionCode_OA, 25));
            descriptor.addColumn(new AuTableColumn("Наименование", "Name", Distributor.Name_OA, 300));
        }
    };
    private final AuObjectListView quizList = new AuObjectListView() {
        public void init() {
            descriptor.addColumn(new AuTableColumn("Имя", "ShortName", Quiz.ShortName_OA));
            descriptor.addColumn(new AuTableColumn("Дата начала", "StartDate", Quiz.StartDate_OA));
            descriptor.addColumn(new AuTableColumn("Дата завершения", "FinishDate", Quiz.FinishDate_OA));
        }
    };

    public AssignedQuizForm() {
    }

    public AssignedQuizForm(AuPane pane) {
        super(pane, "Список опросов дистирибьюторов");
    }

    public AssignedQuizForm(AuPane pane, String title) {
        super(pane, title);
    }

    public void prepare() throws Exception {
        // Toolbar buttons are taken from the action container by key, so their behaviour lives in
        // the registered actions.
        getToolBar().add(new AuButton(getActionContainer().get(SystemActions.BACK)));
        getToolBar().add(new AuButton(getActionContainer().get(ManagerQuizActionContainer.SHOW_ADD_QUIZ)));
        getToolBar().add(new AuButton(getActionContainer().get(ManagerQuizActionContainer.REMOVE_ASSIGN)));
        getToolBar().add(new AuButton(getActionContainer().get(ManagerQuizActionContainer.SAVE_ASSIGN)));

        getForm().add(distributors, BorderLayout.WEST);
        getForm().add(quizList, BorderLayout.CENTER);
    }

    public void resume() throws Exception {
        // This local variable shadows the field; the field is assigned only after both views are
        // bound.
        AssignedQuizList assignedQuizList = (AssignedQuizList) getApplication().getObjectStorage().get(AssignedQuizList.class.getName());
        distributors.setBusinessObjectList(assignedQuizList.getDistributors());
        quizList.setBusinessObjectList(assignedQuizList.getQuizList());
        this.assignedQuizList = assignedQuizList;
    }

    public AssignedQuizList getAssignedQuizList() {
        return assignedQuizList;
    }

    public AuObjectListView getDistributors() {
        return distributors;
    }

    public AuObjectListView getQuizList() {
        return quizList;
    }

    public View getMainView() throws Exception {
        return quizList;
    }
}
