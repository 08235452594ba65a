/*
 * Fetches the full quiz list through the inherited object-fetching action, using QuizList as the
 * object class when built by name only. beforeDoing gives each run a new, empty AuCriteria, so
 * nothing carries over from an earlier run and no criterion is set here. A single progress step is
 * declared.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.QuizList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.GetObjectAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class GetQuizListAction extends GetObjectAction
        implements ThreadableAction
{

    public GetQuizListAction(String name)
    {
        super(name);
        setObjectClassName(QuizList.class.getName());
    }

    public GetQuizListAction(String name, String className)
    {
        super(name, className);
    }

    public ProgressStepList createProgressStepList()
    {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка опросов"));
        return psList;
    }

    protected void beforeDoing(ActionEvent event) throws Exception
    {
        criteria = new AuCriteria();
    }
}
