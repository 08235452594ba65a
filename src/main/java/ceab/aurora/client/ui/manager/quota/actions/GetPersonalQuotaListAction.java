/*
 * Loads the personal quota list using only the distributor criteria built by the base class.
 */
package ceab.aurora.client.ui.manager.quota.actions;

import ceab.aurora.business.quota.PersonalQuota;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

public class GetPersonalQuotaListAction extends AbstractGetQuotaListAction
{
	public GetPersonalQuotaListAction(String name)
	{
		super(name);
	}

	/**
	 * No criteria are added, unlike the archive variant, which also filters by date.
	 */
	@Override
	public void setObjectQuota(AuCriteria criteriaToAdd) throws AuException
	{
        application.getObjectStorage().get(PersonalQuota.class.getName(), criteriaToAdd, application.getProgressWatcher().getNextProgressStep());		
	}
	
	

}
