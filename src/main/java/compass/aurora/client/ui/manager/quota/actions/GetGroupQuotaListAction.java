/*
 * Loads group quota for the distributors selected in the filter, but only when the active form is
 * a DistributorListForm. doSomething copies the selection into a new DistributorList that gets a
 * fresh storage OID. It fetches group quota by the comma-joined distributor OIDs, adds the new
 * list to storage, and then loads all products. Each fetch takes the next progress step from the
 * application's watcher, in that order.
 */
package compass.aurora.client.ui.manager.quota.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.business.ProductList;
import compass.aurora.business.quota.GroupQuota;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.quota.DistributorListForm;
import compass.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.Collections;

/**
 * Получить групповой quota для выбранных дистрибьюторов и список продуктов
 */
public class GetGroupQuotaListAction extends SimpleAction implements ThreadableAction {


    public GetGroupQuotaListAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка quota"));
        psList.add(new ProgressStep("Получение списка продуктов"));
        psList.add(new ProgressStep("Получение списка quota"));
        psList.add(new ProgressStep("Получение списка продуктов"));
        return psList;
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        AuForm form = application.getPaneContainer().getActivePane().getActiveForm();
        if (form instanceof DistributorListForm) {
            DistributorList distributors = DistributionSelectionFilterProperties.getInstance().getDistributors();
            // Both null and empty selections are refused, whereas AbstractGetQuotaListAction
            // checks only for null.
            if (distributors == null || distributors.isEmpty()) {
                throw DistributorNotSelectedException.newMultiple();
            }
            // The selected distributors are copied into an array, so the stored list is a separate
            // collection from the filter's own list.
            Object[] distrs = distributors.toArray(new Distributor[distributors.size()]);
            DistributorList dList = createDistributorList(distrs);
            loadGroupQuota(dList);
            // The list is added only after the group quota fetch returns, so a failed fetch leaves
            // it unstored.
            application.getObjectStorage().add(dList);
            // No criterion is set, so the product list is requested without a filter.
            AuCriteria allProducts = new AuCriteria();
            application.getObjectStorage().get(ProductList.class.getName(), allProducts, application.getProgressWatcher().getNextProgressStep());
        } else {
            throw new Exception("Only for DistributorListForm or GroupQuotaForm");
        }
    }

    private void loadGroupQuota(DistributorList distrs) throws AuException {
        final AuCriteria byDistributorList = createDistributorListCriteria(distrs);
        // The removal comes before the fetch; swapping the two would remove whatever the fetch had
        // just put under OID 1.
        getStorage().remove(GroupQuota.class.getName(), new OID(Integer.valueOf(1)));
        ProgressStep nextProgressStep = getApplication().getProgressWatcher().getNextProgressStep();
        getStorage().get(GroupQuota.class.getName(), byDistributorList, nextProgressStep);
    }

    /**
     * Joins the distributors' OID strings with commas and no spaces: three distributors whose OIDs
     * print as 4, 7 and 9 give "4,7,9", and an empty list gives an empty string. It is public and
     * static, so callers need no action instance.
     */
    public static AuCriteria createDistributorListCriteria(DistributorList distrs) {
        StringBuilder criteria = new StringBuilder();
        for (int i = 0; i < distrs.size(); i++) {
            // Only the first OID is written without a leading comma.
            if (i == 0) {
                criteria.append(distrs.getBO(i).getOid().toString());
            } else {
                criteria.append(",").append(distrs.getBO(i).getOid().toString());
            }
        }
        AuCriteria byDistributorList = new AuCriteria();
        byDistributorList.setCriterion("DistributorIds", criteria.toString());
        return byDistributorList;
    }

    private DistributorList createDistributorList(Object[] distrs) {
        // The next OID from storage gives the new list an identity separate from the filter's list
        // when it is added.
        DistributorList dList = new DistributorList(getApplication().getObjectStorage().getNextOid());
        Collections.addAll(dList, distrs);
        return dList;
    }
}
