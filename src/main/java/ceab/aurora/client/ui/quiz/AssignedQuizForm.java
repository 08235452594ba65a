/*
 * A form for managing the quizzes assigned to distributors. It shows a distributor table on the
 * west side and a quiz table in the centre, with toolbar buttons for back, showing the add-quiz
 * dialog, removing an assignment and saving. resume loads the AssignedQuizList from application
 * object storage, fills both tables from it and keeps it in a field. AssignQuizAction later reads
 * that field through getAssignedQuizList and rebinds the quiz table through getQuizList.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.quiz.AssignedQuizList;
import ceab.aurora.business.quiz.Quiz;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;

public class AssignedQuizForm extends AuForm {

    /**
     * Set only by resume, so getAssignedQuizList returns null until resume has run. It holds the
     * same list object the tables were filled from.
     */
    AssignedQuizList assignedQuizList;

    /**
     * Each distributor column binds a title, a property name and an attribute constant from
     * Distributor. The name column is 300 wide and the other three are 25 wide.
     */
    private AuObjectListView distributors = new AuObjectListView() {
        @Override
        public void init() {

            descriptor.addColumn(new AuTableColumn("Код",
                                                   "SapCode",
                                                   Distributor.SapCode_OA,
                                                   25));

            descriptor.addColumn(new AuTableColumn("Сбыт. канал",
                                                   "DistrChannelShort",
                                                   Distributor.DistrChannelShort_OA,
                                                   25));
            descriptor.addColumn(new AuTableColumn("Дивизион",
                                                   "DivisionCode",
                                                   Distributor.DivisionCode_OA,
                                                   25));
            descriptor.addColumn(new AuTableColumn("Наименование",
                                                              "Name",
                                                              Distributor.Name_OA,
                                                              300));
        }

    };

    /**
     * The quiz columns use the three-argument AuTableColumn constructor, so no width is given.
     */
    private AuObjectListView quizList = new AuObjectListView() {
        @Override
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
        getToolBar().add(new AuButton(getActionContainer().get(SystemActions.BACK)));
        getToolBar().add(new AuButton(getActionContainer().get(ManagerQuizActionContainer.SHOW_ADD_QUIZ)));
        getToolBar().add(new AuButton(getActionContainer().get(ManagerQuizActionContainer.REMOVE_ASSIGN)));
        getToolBar().add(new AuButton(getActionContainer().get(ManagerQuizActionContainer.SAVE_ASSIGN)));

        getForm().add(distributors, BorderLayout.WEST);
        getForm().add(quizList, BorderLayout.CENTER);
    }

    public void resume() throws Exception {
        // A local variable shadows the field, and the field is assigned only after both tables are
        // bound. If the stored object is not an AssignedQuizList, the cast throws and the field
        // keeps its earlier value.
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

    /**
     * The quiz table, not the distributor table, is reported as the main view.
     */
    public View getMainView() throws Exception {
        return quizList;
    }
}
