/*
 * Feeds an active quota screen with the current distributor's header data and its personal quota.
 * init pulls the Distributor from object storage and then the PersonalQuota selected by that
 * distributor's id. refresh converts the distributor into one info model through a POJO-descriptor
 * wrapper, and converts the quota into a model list through DistributorActiveQuotaBOWrapper.
 * reload just repeats init, so a reload followed by a refresh shows freshly fetched data.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.ordering.data.DistributorActiveQuotaBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.ActiveQuotaDistributorInfoModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOActiveQuotaDistributorInfoModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;

public class DistributorActiveQuotaFormTransformer extends AbstractTransformer {
    private Distributor distributor;
    /**
     * Passed whole to convertToDataModelList, so the quota object itself is the source of the list
     * rows.
     */
    private PersonalQuota personalQuota;

    public DistributorActiveQuotaFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor mbd) throws Exception {
        GenericDatasource ds = null;
        // The two descriptors get different wrapper types: a generic one for the single info model
        // and a dedicated one for the quota rows. Unknown names return null.
        if (mbd.getDescriptorName().equalsIgnoreCase("DISTRIBUTORINFOMODEL_MODEL_DS")) {
            ds = new GenericDatasource(null, mbd, this);

            GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();
            headerWrapper.setDescriptor(new POJOActiveQuotaDistributorInfoModelDescriptor());
            ds.setWrapper(headerWrapper);
            putDatasource(ds);

        } else if (mbd.getDescriptorName().equalsIgnoreCase("PERSONALQUOTAMODEL_MODEL_DS")) {
            ds = new GenericDatasource(null, mbd, this);

            DistributorActiveQuotaBOWrapper centerWrapper = new DistributorActiveQuotaBOWrapper();
            ds.setWrapper(centerWrapper);
            putDatasource(ds);
        }
        return ds;
    }

    @Override
    public void refresh(String datasourceName, Object extData) throws Exception {
        Datasource ds = getDatasource(datasourceName);
        if (ds.getName().equalsIgnoreCase("DISTRIBUTORINFOMODEL_MODEL_DS")) {
            ActiveQuotaDistributorInfoModel dim = (ActiveQuotaDistributorInfoModel) ds.getWrapper()
                    .convertToDataModel(distributor, ActiveQuotaDistributorInfoModel.class.getName());
            ds.setData(dim);
        }
        if (ds.getName().equalsIgnoreCase("PERSONALQUOTAMODEL_MODEL_DS")) {
            PersonalQuotaModelList aml = (PersonalQuotaModelList) ds.getWrapper()
                    .convertToDataModelList(personalQuota, PersonalQuotaModelList.class.getName());
            ds.setData(aml);
        }
    }

    @Override
    public void reload(String datasourceName, Object extData) throws Exception {
        // extData is passed on, but init ignores its argument, so reload always re-reads the
        // distributor and quota the same way.
        init(extData);
    }

    @Override
    public void validate(String datasourceName) throws Exception {
    }

    @Override
    public void send(String datasourceName) throws Exception {
    }

    @Override
    public void init(Object userParam) throws Exception {
        // Looked up by class name alone; its OID then keys the quota query below.
        Distributor distributor = (Distributor)objectStorage.get(Distributor.class.getName());
        this.distributor = distributor;

        AuCriteria crit = new AuCriteria();
        crit.setCriterion("DistributorId", distributor.getOid().toString());
        PersonalQuota pq = (PersonalQuota) objectStorage.get(PersonalQuota.class.getName(), crit);
        personalQuota = pq;
    }

    /**
     * Returns the raw PersonalQuota cached by the last init or reload, not the converted model
     * list.
     */
    public PersonalQuota getQuotaList() {
        return personalQuota;
    }
}
