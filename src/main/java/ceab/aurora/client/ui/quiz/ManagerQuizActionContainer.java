/*
 * Builds the quiz-management actions, wires them into chains through setNextAction and registers
 * them in a Swing ActionMap under the static MapKey constants. Every action is bound to the
 * application passed to init. The switch actions that open the quiz list, quiz editor and
 * assignment forms are not registered and are reached only as next actions. Deleting or saving a
 * quiz ends by reloading the quiz list, and both preview keys end in the same DistributorQuizForm
 * dialog.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.Quiz;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.DeleteSelectedObjectAction;
import ceab.aurora.client.ui.actions.ShowDialogAction;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.employee.actions.ToDistributorSelectionFormAction;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/**
 * Контейнер действий по работе с опросами
 */
public class ManagerQuizActionContainer {

    /**
     * These are the keys under which init registers actions. GET_QUIZ and EDIT_QUIZ end up
     * pointing at the same action object.
     */
    public static MapKey GET_QUIZ = new MapKey();
    public static MapKey PREVIEW_QUIZ_LIST = new MapKey();
    public static MapKey GET_QUIZ_LIST = new MapKey();
    public static MapKey CREATE_QUIZ = new MapKey();
    public static MapKey EDIT_QUIZ = new MapKey();
    public static MapKey SHOW_ADD_QUESTION = new MapKey();
    public static MapKey SHOW_ADD_QUIZ = new MapKey();
    public static MapKey ADD_QUESTION = new MapKey();
    public static MapKey DELETE_QUIZ = new MapKey();
    public static MapKey REMOVE_ASSIGN = new MapKey();
    public static MapKey TO_DISTRIBUTOR_LIST = new MapKey();
    public static MapKey GET_DISTRIBUTOR_ASSIGN = new MapKey();
    public static MapKey SAVE_QUIZ = new MapKey();
    public static MapKey SAVE_ASSIGN = new MapKey();
    public static MapKey ASSIGN_QUIZ = new MapKey();
    public static MapKey PREVIEW_QUIZ_FORM = new MapKey();
	
	public static void init(ActionMap map, Application application) {
		// These form switchers are shared as next actions by the actions below. They get an empty
		// name because none is put in the map under its own key.
		SwitchAction toQuizForm = new SwitchAction("");
		toQuizForm.setApplication(application);
		toQuizForm.setFormClassName(QuizListForm.class.getName());
		toQuizForm.setActionCode(0);

		SwitchAction toEditQuizForm = new SwitchAction("");
		toEditQuizForm.setApplication(application);
		toEditQuizForm.setFormClassName(EditQuizForm.class.getName());
		toEditQuizForm.setActionCode(0);

		SwitchAction toAssignQuizForm = new SwitchAction("");
		toAssignQuizForm.setApplication(application);
		toAssignQuizForm.setFormClassName(AssignedQuizForm.class.getName());
		toAssignQuizForm.setActionCode(0);

		ShowDialogAction showAddDialog = new ShowDialogAction("Добавить вопрос");
		showAddDialog.setApplication(application);
		showAddDialog.setActionCode(0);
		showAddDialog.setDialogClassName(AddQuestionDialog.class.getName());
		map.put(SHOW_ADD_QUESTION, showAddDialog);
		
		GetQuizListAction getQuizList = new GetQuizListAction("Список опросов");
		getQuizList.setApplication(application);
		getQuizList.setActionCode(0);
		getQuizList.setNextAction(toQuizForm);
		map.put(GET_QUIZ_LIST, getQuizList);

		GetQuizAction getQuizAction = new GetQuizAction("Редактировать опрос");
		getQuizAction.setApplication(application);
		// Action code 307 is given only to the get/edit, create and delete quiz actions. Every
		// other action here uses 0.
		getQuizAction.setActionCode(307);
		getQuizAction.setNextAction(toEditQuizForm);
		// The same GetQuizAction instance answers both GET_QUIZ and EDIT_QUIZ, so changing its
		// settings changes both.
		map.put(GET_QUIZ, getQuizAction);
		map.put(EDIT_QUIZ, getQuizAction);

		CreateQuizAction createQuiz = new CreateQuizAction("Создать опрос");
		createQuiz.setApplication(application);
		createQuiz.setActionCode(307);
		createQuiz.setNextAction(toEditQuizForm);
		map.put(CREATE_QUIZ, createQuiz);

		DeleteSelectedObjectAction deleteQuiz = new DeleteSelectedObjectAction("Удалить опрос");
		deleteQuiz.setApplication(application);
		deleteQuiz.setActionCode(307);
		// After deletion the quiz list is fetched again and its form shown. That is why the
		// progress list below has two steps: delete, then fetch.
		deleteQuiz.setNextAction(getQuizList);
		deleteQuiz.setObjectClassName(Quiz.class.getName());
		deleteQuiz.setConfirmationMessage("Вы действительно хотите удалить опрос?");
		deleteQuiz.setConfirmationTitle("Удаление опроса");
		deleteQuiz.setObjectNotSelectedMessage("Из списка не выбран ни один опрос.\n\n"+
											   "Для продолжения работы выберите нужный опрос\n"+
											   "и нажмите кнопку \"Удалить опрос\"");
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Удаление опроса"));
		psList.add(new ProgressStep("Получение опросов"));
		deleteQuiz.setProgressStepList(psList);
		map.put(DELETE_QUIZ, deleteQuiz);

		AddQuestionAction addQuestion = new AddQuestionAction("Ок");
		addQuestion.setApplication(application);
		addQuestion.setActionCode(0);
		// The close-dialog action is looked up now, not when the action runs, so it must already
		// be in map before init is called.
		addQuestion.setNextAction((AuAction)map.get(SystemActions.CLOSE_DIALOG));
		map.put(ADD_QUESTION, addQuestion);

		ToDistributorSelectionFormAction distributorSelectionForm = new ToDistributorSelectionFormAction("Назначить опросы");
		distributorSelectionForm.setApplication(application);
		distributorSelectionForm.setActionCode(0);
		distributorSelectionForm.setFormClassName(QuizDistributorSelectionForm.class.getName());
		// This opens QuizDistributorSelectionForm. It shares its label with the
		// GET_DISTRIBUTOR_ASSIGN action below, which targets AssignedQuizForm.
		map.put(TO_DISTRIBUTOR_LIST, distributorSelectionForm);

		GetAssignedQuizAction getAssignedQuiz = new GetAssignedQuizAction("Назначить опросы");
		getAssignedQuiz.setApplication(application);
		getAssignedQuiz.setActionCode(0);
		getAssignedQuiz.setFormClassName(AssignedQuizForm.class.getName());
		map.put(GET_DISTRIBUTOR_ASSIGN, getAssignedQuiz);
		
		SaveQuizAction saveQuiz = new SaveQuizAction();
		saveQuiz.setApplication(application);
		saveQuiz.setActionCode(0);
		// Saving also chains to getQuizList, so the list is reloaded and its form shown after a
		// save.
		saveQuiz.setNextAction(getQuizList);
		map.put(SAVE_QUIZ, saveQuiz);

		ShowAddQuizDialog showAddQuiz = new ShowAddQuizDialog("Добавить опрос");
		showAddQuiz.setApplication(application);
		showAddQuiz.setActionCode(0);
		showAddQuiz.setDialogClassName(AddQuizDialog.class.getName());
		map.put(SHOW_ADD_QUIZ, showAddQuiz);

		RemoveQuizAssignmentAction removeQuizAssign = new RemoveQuizAssignmentAction("Удалить");
		removeQuizAssign.setApplication(application);
		removeQuizAssign.setActionCode(0);
		// Neither removing an assignment nor saving assignments has a next action set here.
		map.put(REMOVE_ASSIGN, removeQuizAssign);

		AssignQuizAction assignQuiz = new AssignQuizAction("Ок");
		assignQuiz.setApplication(application);
		assignQuiz.setActionCode(0);
		assignQuiz.setNextAction((AuAction)map.get(SystemActions.CLOSE_DIALOG));
		map.put(ASSIGN_QUIZ, assignQuiz);
		
		SaveAssignAction saveAssign = new SaveAssignAction();
		saveAssign.setApplication(application);
		saveAssign.setActionCode(0);
		map.put(SAVE_ASSIGN, saveAssign);

		// This one dialog action is shared by both preview chains below.
		ShowDialogAction toPreviewQuizForm = new ShowDialogAction("");
		toPreviewQuizForm.setApplication(application);
		toPreviewQuizForm.setDialogClassName(DistributorQuizForm.class.getName());
		toPreviewQuizForm.setActionCode(0);

		PrepareQuizList getDistributorQuizAction = new PrepareQuizList("Просмотр опроса");
		getDistributorQuizAction.setApplication(application);
		getDistributorQuizAction.setActionCode(0);
		getDistributorQuizAction.setNextAction(toPreviewQuizForm);

		GetQuizAction getPreviewQuiz = new GetQuizAction("Просмотр опроса");
		// PREVIEW_QUIZ_LIST runs three actions in turn. It loads the selected quiz by OID, stores
		// it with a preview distributor through PrepareQuizList, then opens DistributorQuizForm as
		// a dialog.
		getPreviewQuiz.setNextAction(getDistributorQuizAction);
		getPreviewQuiz.setApplication(application);
		getPreviewQuiz.setActionCode(0);
		map.put(PREVIEW_QUIZ_LIST, getPreviewQuiz);

        PrepareQuizForm showQuizPreview = new PrepareQuizForm("Просмотр опроса");
        showQuizPreview.setApplication(application);
        showQuizPreview.setActionCode(0);
        showQuizPreview.setNextAction(toPreviewQuizForm);
        // PREVIEW_QUIZ_FORM skips the load. It takes the quiz being edited in EditQuizForm and
        // then opens the same dialog.
        map.put(PREVIEW_QUIZ_FORM, showQuizPreview);
	}
}
