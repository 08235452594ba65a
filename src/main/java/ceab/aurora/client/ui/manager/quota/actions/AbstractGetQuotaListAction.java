/*
 * Base for actions that load a quota list filtered by the distributors chosen in the shared filter
 * properties. doSomething reads that selection and rejects a missing one with a warning. It puts
 * the distributor OIDs under "DistributorIds" in a fresh criteria and passes that to the subclass
 * setObjectQuota, which issues the storage request. The single declared progress step is meant for
 * that one request.
 */
package ceab.aurora.client.ui.manager.quota.actions;

import ceab.aurora.business.DistributorList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;

import java.awt.event.ActionEvent;

public abstract class AbstractGetQuotaListAction extends SimpleAction implements ThreadableAction
{
	public AbstractGetQuotaListAction(String name)
	{
		super(name);
	}

	@Override
	public ProgressStepList createProgressStepList()
	{
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение списка quota"));
		return psList;
	}

	
	@Override
	protected void doSomething(ActionEvent event) throws Exception
	{
		DistributionSelectionFilterProperties instance=DistributionSelectionFilterProperties.getInstance();
		DistributorList selectedDistributorList=instance.getDistributors();
		
		// Only null is rejected here; an empty list is not checked and still reaches
		// setObjectQuota.
		if (selectedDistributorList==null)
		{
			throw new AuWarningException("Отсутствуют привязанные дистрибьюторы.");
		}	
		
		
		// Подготавливаем critera для дистрибьюторов
		AuCriteria criteriaToAdd=new AuCriteria();
		criteriaToAdd.setCriterion("DistributorIds", selectedDistributorList.getOids());
		
		
		setObjectQuota(criteriaToAdd);
	}

	
	
	/**
	 * Implementations may add more criteria before requesting, and they must take the one progress
	 * step declared above.
	 */
	abstract public void setObjectQuota(AuCriteria criteriaToAdd) throws AuException;
}
