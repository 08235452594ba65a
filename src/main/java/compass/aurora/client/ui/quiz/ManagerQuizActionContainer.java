/*
 * Builds the quiz-management actions and registers them in a Swing ActionMap. init creates each
 * action, binds it to the application and sets its action code. It then chains follow-up actions
 * through setNextAction and stores each action under one of the static MapKey constants. Some
 * instances are shared, such as the quiz list fetch reused after deleting and saving.
 * SystemActions.CLOSE_DIALOG must already be in the map, because two actions take it as their next
 * action.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.Quiz;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.DeleteSelectedObjectAction;
import compass.aurora.client.ui.actions.ShowDialogAction;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.employee.actions.ToDistributorSelectionFormAction;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class ManagerQuizActionContainer
{
	/**
	 * Lookup keys for the map filled by init. Each is a distinct MapKey instance, and two keys,
	 * GET_QUIZ and EDIT_QUIZ, point at the same action.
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

    public static void init(ActionMap map, Application application)
    {
        // These switch actions are not stored in the map themselves; each only names the form
        // class to switch to.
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
        // Once the list is fetched, control passes to the quiz list form. The same instance is the
        // next action of deleteQuiz and saveQuiz, so both end by reloading the list.
        GetQuizListAction getQuizList = new GetQuizListAction("Список опросов");
        getQuizList.setApplication(application);
        getQuizList.setActionCode(0);
        getQuizList.setNextAction(toQuizForm);
        map.put(GET_QUIZ_LIST, getQuizList);
        GetQuizAction getQuizAction = new GetQuizAction("Редактировать опрос");
        getQuizAction.setApplication(application);
        getQuizAction.setActionCode(0x133);
        getQuizAction.setNextAction(toEditQuizForm);
        map.put(GET_QUIZ, getQuizAction);
        // GET_QUIZ and EDIT_QUIZ share one GetQuizAction instance, so changing its settings
        // through either key affects both.
        map.put(EDIT_QUIZ, getQuizAction);
        // Creating and editing a quiz both continue to the edit form through the same
        // toEditQuizForm instance.
        CreateQuizAction createQuiz = new CreateQuizAction("Создать опрос");
        createQuiz.setApplication(application);
        createQuiz.setActionCode(0x133);
        createQuiz.setNextAction(toEditQuizForm);
        map.put(CREATE_QUIZ, createQuiz);
        DeleteSelectedObjectAction deleteQuiz = new DeleteSelectedObjectAction("Удалить опрос");
        deleteQuiz.setApplication(application);
        deleteQuiz.setActionCode(0x133);
        // Deleting continues into the list fetch, which is why the progress list below has a
        // deletion step followed by a fetch step.
        deleteQuiz.setNextAction(getQuizList);
        deleteQuiz.setObjectClassName(Quiz.class.getName());
        deleteQuiz.setConfirmationMessage("Вы действительно хотите удалить опрос?");
        deleteQuiz.setConfirmationTitle("Удаление опроса");
        deleteQuiz.setObjectNotSelectedMessage("Из списка не выбран ни один опрос.\n\nДля продолжения работы выберите нужный опрос\nи нажмите кнопку \"Удалить опрос\"");
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Удаление опроса"));
        psList.add(new ProgressStep("Получение опросов"));
        deleteQuiz.setProgressStepList(psList);
        map.put(DELETE_QUIZ, deleteQuiz);
        AddQuestionAction addQuestion = new AddQuestionAction("Ок");
        addQuestion.setApplication(application);
        addQuestion.setActionCode(0);
        // Looked up at this point, so CLOSE_DIALOG must be registered before init runs; otherwise
        // ActionMap.get yields null here unless a parent map supplies it.
        addQuestion.setNextAction((AuAction)map.get(SystemActions.CLOSE_DIALOG));
        map.put(ADD_QUESTION, addQuestion);
        ToDistributorSelectionFormAction distributorSelectionForm = new ToDistributorSelectionFormAction("Назначить опросы");
        distributorSelectionForm.setApplication(application);
        distributorSelectionForm.setActionCode(0);
        distributorSelectionForm.setFormClassName(QuizDistributorSelectionForm.class.getName());
        map.put(TO_DISTRIBUTOR_LIST, distributorSelectionForm);
        // Shares its caption with the distributor selection action above, but is given
        // AssignedQuizForm rather than QuizDistributorSelectionForm as its form class.
        GetAssignedQuizAction getAssignedQuiz = new GetAssignedQuizAction("Назначить опросы");
        getAssignedQuiz.setApplication(application);
        getAssignedQuiz.setActionCode(0);
        getAssignedQuiz.setFormClassName(AssignedQuizForm.class.getName());
        map.put(GET_DISTRIBUTOR_ASSIGN, getAssignedQuiz);
        SaveQuizAction saveQuiz = new SaveQuizAction();
        saveQuiz.setApplication(application);
        saveQuiz.setActionCode(0);
        saveQuiz.setNextAction(getQuizList);
        map.put(SAVE_QUIZ, saveQuiz);
        ShowAddQuizDialog showAddQuiz = new ShowAddQuizDialog("Добавить опрос");
        showAddQuiz.setApplication(application);
        showAddQuiz.setActionCode(0);
        showAddQuiz.setDialogClassName(AddQuizDialog.class.getName());
        map.put(SHOW_ADD_QUIZ, showAddQuiz);
        // The removal and save-assignment actions are registered without any next action.
        RemoveQuizAssignmentAction removeQuizAssign = new RemoveQuizAssignmentAction("Удалить");
        removeQuizAssign.setApplication(application);
        removeQuizAssign.setActionCode(0);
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
        // A single dialog action for DistributorQuizForm serves as the last step of both preview
        // chains below, and it has no key of its own.
        ShowDialogAction toPreviewQuizForm = new ShowDialogAction("");
        toPreviewQuizForm.setApplication(application);
        toPreviewQuizForm.setDialogClassName(DistributorQuizForm.class.getName());
        toPreviewQuizForm.setActionCode(0);
        // Previewing from the list runs as a chain. getPreviewQuiz fetches the selected quiz, then
        // PrepareQuizList looks the quiz up by the QuizId application property and stores it with
        // a preview distributor, and finally the dialog opens. This middle step is not in the map.
        PrepareQuizList getDistributorQuizAction = new PrepareQuizList("Просмотр опроса");
        getDistributorQuizAction.setApplication(application);
        getDistributorQuizAction.setActionCode(0);
        getDistributorQuizAction.setNextAction(toPreviewQuizForm);
        // This is a second GetQuizAction, separate from the one under GET_QUIZ, with action code 0
        // and the preview chain as its next action.
        GetQuizAction getPreviewQuiz = new GetQuizAction("Просмотр опроса");
        getPreviewQuiz.setNextAction(getDistributorQuizAction);
        getPreviewQuiz.setApplication(application);
        getPreviewQuiz.setActionCode(0);
        map.put(PREVIEW_QUIZ_LIST, getPreviewQuiz);
        // Previewing from the edit form skips the storage fetch, because PrepareQuizForm takes the
        // quiz directly from the active EditQuizForm.
        PrepareQuizForm showQuizPreview = new PrepareQuizForm("Просмотр опроса");
        showQuizPreview.setApplication(application);
        showQuizPreview.setActionCode(0);
        showQuizPreview.setNextAction(toPreviewQuizForm);
        map.put(PREVIEW_QUIZ_FORM, showQuizPreview);
    }
}
