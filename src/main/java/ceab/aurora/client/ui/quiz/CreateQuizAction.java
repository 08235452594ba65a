/*
 * A threadable action that creates a new quiz in object storage and then fetches it by the
 * returned OID. Each storage call is reported as one step on the application's progress watcher.
 * createProgressStepList declares two steps, matching in order the two getNextProgressStep calls
 * in doSomething.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.Quiz;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateQuizAction extends SimpleAction implements ThreadableAction {

    public CreateQuizAction(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Создание опроса"));
        psList.add(new ProgressStep("Получение опроса"));
        return psList;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // Steps are consumed in order: the first goes to create and the second to get. Adding or
        // reordering storage calls needs the same change in createProgressStepList.
        AuProgressWatcher progress = application.getProgressWatcher();
        OID quizOid = getApplication().getObjectStorage().create(Quiz.class.getName(),
                new AuCriteria(), progress.getNextProgressStep());
        // The object returned by get is not kept here.
        getApplication().getObjectStorage().get(Quiz.class.getName(), quizOid,
                progress.getNextProgressStep());
    }
}
