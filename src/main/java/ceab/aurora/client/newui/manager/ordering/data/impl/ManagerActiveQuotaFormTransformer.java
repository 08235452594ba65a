/*
 * Loads one PersonalQuota from object storage with an AuCriteria, shows it as a
 * PersonalQuotaModelList datasource, and deletes selected quota items. init, which reload also
 * calls, fetches the quota and keeps the criteria in param. refresh converts the last fetched
 * quota through ManagerActiveQuotaBOWrapper, so a reload must be followed by a refresh before the
 * datasource shows new data.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.ManagerActiveQuotaBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModel;
import ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.ImmutablePair;

public class ManagerActiveQuotaFormTransformer  extends AbstractTransformer {

    /**
     * Last quota fetched by init; null before the first init.
     */
    private PersonalQuota personalQuota;

    public ManagerActiveQuotaFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        // Only this descriptor name gets a datasource; any other name returns null.
        if(descriptor.getDescriptorName().equalsIgnoreCase("PERSONALQUOTAMODEL_MODEL_DS")){
            datasource = new GenericDatasource(null, descriptor, this);
            ManagerActiveQuotaBOWrapper centerWrapper = new ManagerActiveQuotaBOWrapper();
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if(datasource.getName().equalsIgnoreCase("PERSONALQUOTAMODEL_MODEL_DS")){
            datasource.setData(datasource.getWrapper().convertToDataModelList(personalQuota, PersonalQuotaModelList.class.getName()));
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        init(param);
    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    public void delete(List<PersonalQuotaModel> selectedBOList) throws AuException {
        // Models with an id of 0 or below are dropped, and duplicate id/version pairs are merged
        // by the pair's equality. For example, selections (7,2), (7,2) and (0,1) give [(7,2)].
        // Storage then deletes by the QuotaIdsAndVersions criterion.
        List<ImmutablePair<Integer, Integer>> idsAndVersionsForDeletion = selectedBOList
                .stream()
                .filter(o -> o.getId() > 0)
                .map(o -> new ImmutablePair<Integer, Integer>(o.getId(), o.getVersion()))
                .distinct()
                .collect(Collectors.toList());

        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("QuotaIdsAndVersions", idsAndVersionsForDeletion);
        objectStorage.delete(PersonalQuotaItem.class.getName(), criteria);
    }
    @Override
    public void init(Object param) throws Exception {
        // An EmptyFilterStub keeps the criteria from the last call or from the constructor; any
        // other non-null value replaces it and must be an AuCriteria, or the cast below fails.
        if (!(param instanceof EmptyFilterStub)) {
            this.param = param;
        }
        personalQuota =
                (PersonalQuota) objectStorage.get(PersonalQuota.class.getName(), (AuCriteria) this.param);
    }

    public PersonalQuota getQuotaList() {
        return personalQuota;
    }
}
