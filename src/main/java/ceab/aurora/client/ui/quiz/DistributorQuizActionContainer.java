/*
 * Registers the distributor quiz actions in an action map under two static keys.
 * GET_DISTRIBUTOR_QUIZ runs GetDistributorQuizAction and then a show-dialog action for
 * DistributorQuizForm. ANSWER_QUIZ runs SaveAnswersAction, which shows a "saved" notification and
 * then the close-dialog action taken from the map. init must therefore run after CLOSE_DIALOG has
 * been put in the map, or map.get finds nothing to chain.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.ShowDialogAction;
import ceab.aurora.client.ui.actions.SystemActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class DistributorQuizActionContainer {
    public static MapKey GET_DISTRIBUTOR_QUIZ = new MapKey();
    public static MapKey ANSWER_QUIZ = new MapKey();

    public static void init(ActionMap map, Application application) {
        // This show-dialog action is not put in the map; it is reached only as the next action
        // after the quiz fetch.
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
        saveAnswers.setNextAction((AuAction) map.get(SystemActions.CLOSE_DIALOG));

        map.put(ANSWER_QUIZ, saveAnswers);
    }
}
