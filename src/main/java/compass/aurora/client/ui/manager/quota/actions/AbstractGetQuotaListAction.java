/*
 * Base for actions that load a quota list filtered by the distributors currently selected in the
 * shared filter properties. doSomething builds an AuCriteria holding a "DistributorIds" criterion
 * made from the selection's OIDs. It passes that criteria to the subclass's setObjectQuota, which
 * may add more criteria and performs the storage fetch. One progress step is declared for that
 * fetch.
 */
package compass.aurora.client.ui.manager.quota.actions;

import compass.aurora.business.DistributorList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;

import java.awt.event.ActionEvent;

/**
 * Получить список сущностей. Имя сущности должно быть параметризовано
 */
public abstract class AbstractGetQuotaListAction extends SimpleAction implements ThreadableAction {


    public AbstractGetQuotaListAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка quota"));
        return psList;
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        DistributionSelectionFilterProperties instance = DistributionSelectionFilterProperties.getInstance();
        DistributorList selectedDistributorList = instance.getDistributors();
        // Only a null selection is refused, with a warning; an empty list is not checked here.
        if (selectedDistributorList == null) {
            throw new AuWarningException("Отсутствуют привязанные дистрибьюторы.");
        }
        AuCriteria criteriaToAdd = new AuCriteria();
        criteriaToAdd.setCriterion("DistributorIds", selectedDistributorList.getOids());
        setObjectQuota(criteriaToAdd);
    }

    /**
     * Implementations receive criteria that already carry the distributor filter, and their fetch
     * uses the single progress step declared above.
     */
    public abstract void setObjectQuota(AuCriteria criteriaToAdd) throws AuException;

}
