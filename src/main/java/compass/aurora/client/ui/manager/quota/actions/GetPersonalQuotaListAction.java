/*
 * Loads personal quota for the selected distributors, using AbstractGetQuotaListAction's
 * distributor criterion unchanged and its single progress step.
 */
package compass.aurora.client.ui.manager.quota.actions;

import compass.aurora.business.quota.PersonalQuota;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

public class GetPersonalQuotaListAction extends AbstractGetQuotaListAction {

    public GetPersonalQuotaListAction(String name) {
        super(name);
    }

    @Override
    public void setObjectQuota(AuCriteria criteriaToAdd) throws AuException {
        application.getObjectStorage().get(PersonalQuota.class.getName(), criteriaToAdd, application.getProgressWatcher().getNextProgressStep());
    }


}
