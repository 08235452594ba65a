/*
 * Loads the quiz list for the distributor already held in the application's object storage. The
 * one-argument constructor points the inherited object-fetching action at DistributorQuizList.
 * Before each fetch, beforeDoing builds fresh criteria keyed by that distributor's OID, and a
 * two-step progress list is offered for threaded execution.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.Distributor;
import compass.aurora.business.quiz.DistributorQuizList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.GetObjectAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetDistributorQuizAction extends GetObjectAction implements ThreadableAction
{
    public GetDistributorQuizAction(String name)
    {
        super(name);
        setObjectClassName(DistributorQuizList.class.getName());
    }

    /**
     * Unlike the one-argument form, this leaves the object class to whatever the caller passes.
     */
    public GetDistributorQuizAction(String name, String className)
    {
        super(name, className);
    }

    public ProgressStepList createProgressStepList()
    {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка опросов дистрибьютора"));
        psList.add(new ProgressStep("Сохранение опросов дистрибьютора"));
        return psList;
    }

    protected void beforeDoing(ActionEvent event) throws Exception
    {
        // Criteria are rebuilt on every run, so an earlier distributor's id is never carried over.
        // A Distributor must already be stored under its class name, otherwise distr is null and
        // the getOid calls throw.
        criteria = new AuCriteria();
        Distributor distr = (Distributor)getApplication().getObjectStorage().get(Distributor.class.getName());
        LoggerContainer.registerEvent(30,this,"Distributor ID:"+distr.getOid());
        criteria.setCriterion("DistributorId",distr.getOid().toString());
    }
}
