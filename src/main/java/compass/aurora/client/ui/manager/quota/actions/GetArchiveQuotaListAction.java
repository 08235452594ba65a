/*
 * Loads the archived quota list for the selected distributors, narrowed to the start and finish
 * dates held in the filter properties.
 */
package compass.aurora.client.ui.manager.quota.actions;

import compass.aurora.business.quota.ArchiveQuotaList;
import compass.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

public class GetArchiveQuotaListAction extends AbstractGetQuotaListAction {

    public GetArchiveQuotaListAction(String name) {
        super(name);
    }

    @Override
    public void setObjectQuota(AuCriteria criteriaToAdd) throws AuException {
        // Dates are sent in their toString form; a null start or finish date in the filter throws
        // NullPointerException here, before any fetch.
        criteriaToAdd.setCriterion("DateFrom", DistributionSelectionFilterProperties.getInstance().getStartDate().toString());
        criteriaToAdd.setCriterion("DateTo", DistributionSelectionFilterProperties.getInstance().getFinishDate().toString());

        // This fetch consumes the one progress step declared by AbstractGetQuotaListAction.
        application.getObjectStorage().get(ArchiveQuotaList.class.getName(), criteriaToAdd, application.getProgressWatcher().getNextProgressStep());
    }

}
