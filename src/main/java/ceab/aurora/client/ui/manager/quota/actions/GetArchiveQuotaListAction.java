/*
 * Loads the archive quota list, narrowing the base distributor criteria by the start and finish
 * dates from the shared filter properties.
 */
package ceab.aurora.client.ui.manager.quota.actions;

import ceab.aurora.business.quota.ArchiveQuotaList;
import ceab.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

public class GetArchiveQuotaListAction extends AbstractGetQuotaListAction {

	public GetArchiveQuotaListAction(String name) {
		super(name);
	}


	/**
	 * The dates are sent in their toString form; a null start or finish date throws
	 * NullPointerException before any request is made.
	 */
	@Override
	public void setObjectQuota(AuCriteria criteriaToAdd) throws AuException {
		// Требуется так же установить период
		criteriaToAdd.setCriterion("DateFrom", DistributionSelectionFilterProperties.getInstance().getStartDate().toString());
		criteriaToAdd.setCriterion("DateTo", DistributionSelectionFilterProperties.getInstance().getFinishDate().toString());
		
		// запрос хранилищу
		application.getObjectStorage().get(ArchiveQuotaList.class.getName(), criteriaToAdd,application.getProgressWatcher().getNextProgressStep());
	}
}
