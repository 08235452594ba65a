/*
 * Registers the distributor quiz actions in an action map under two keys. One fetches a
 * distributor's quizzes and chains on to showing the distributor quiz form. The other saves
 * answers, shows a notification and chains on to the map's close-dialog action.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.ShowDialogAction;
import compass.aurora.client.ui.actions.SystemActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class DistributorQuizActionContainer {
    public static MapKey GET_DISTRIBUTOR_QUIZ = new MapKey();
    public static MapKey ANSWER_QUIZ = new MapKey();

    public static void init(ActionMap map, Application application){
        ShowDialogAction toQuizForm = new ShowDialogAction("");
        toQuizForm.setApplication(application);
        toQuizForm.setDialogClassName(DistributorQuizForm.class.getName());
        toQuizForm.setActionCode(0);

        GetDistributorQuizAction getDistributorQuizAction = new GetDistributorQuizAction("Список опросов");
        getDistributorQuizAction.setApplication(application);
        getDistributorQuizAction.setActionCode(0);
        getDistributorQuizAction.setNextAction(toQuizForm);
        map.put(GET_DISTRIBUTOR_QUIZ, getDistributorQuizAction);

        SaveAnswersAction saveAnswers = new SaveAnswersAction("Отослать ответы");
        saveAnswers.setApplication(application);
        saveAnswers.setActionCode(0);
        saveAnswers.setNotification("Ответы сохранены");
        // The close-dialog action is read from the map, so it must already be registered under
        // SystemActions.CLOSE_DIALOG before init runs; otherwise the next action is null.
        saveAnswers.setNextAction((AuAction) map.get(SystemActions.CLOSE_DIALOG));
        map.put(ANSWER_QUIZ, saveAnswers);
    }
}
