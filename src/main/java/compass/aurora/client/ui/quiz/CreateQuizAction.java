/*
 * Creates a new quiz in the application's object storage and then reads it back by its new OID. It
 * runs as a threaded action whose two progress steps match those two calls.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.Quiz;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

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

    /**
     * Each storage call takes the next progress step from the watcher, so the step order in
     * createProgressStepList must match the call order here: creation first, then the fetch.
     */
    protected void doSomething(ActionEvent e) throws Exception {
        AuProgressWatcher progress = application.getProgressWatcher();
        OID quizOid = getApplication().getObjectStorage().create(Quiz.class.getName(), new AuCriteria(), progress.getNextProgressStep());
        getApplication().getObjectStorage().get(Quiz.class.getName(), quizOid, progress.getNextProgressStep());
    }
}
