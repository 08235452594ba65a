/*
 * Builds two read-only datasources for an archive quota form: a single header model describing the
 * distributor, and a list of personal archive quota rows. init must run before refresh, because it
 * takes the distributor from objectStorage and then loads that distributor's ArchiveQuotaList by
 * its OID. refresh converts these cached objects through the wrapper that makeDatasource attached
 * to each datasource. validate and send do nothing, and reload just runs init again.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.quota.ArchiveQuotaList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOPersonalArchiveQuotaModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.DistributorArchiveQuotaBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.ArchiveQuotaDistributorInfoModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOArchiveQuotaDistributorInfoModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;

public class DistributorArchiveQuotaFormTransformer extends AbstractTransformer {

    /**
     * Set by init and used by refresh as the source object for the header model.
     */
    private Distributor distributor;
    /**
     * Quota rows for the distributor, fetched in init with a DistributorId criterion and also
     * returned by getQuotaList.
     */
    private ArchiveQuotaList archiveQuotaList;

    public DistributorArchiveQuotaFormTransformer(Application application, Object param) {
        super(application, param);
    }

    /**
     * Descriptor names are matched case-insensitively. An unknown name creates and registers
     * nothing and returns null. Each known name gets its own wrapper carrying the POJO descriptor
     * for its model type, so the two datasources never share conversion state.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource dataSource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTORQAINFOMODEL_MODEL_DS")) {
            dataSource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();
            headerWrapper.setDescriptor(new POJOArchiveQuotaDistributorInfoModelDescriptor());
            dataSource.setWrapper(headerWrapper);
            putDatasource(dataSource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("PERSONALARCHIVEQUOTAMODEL_MODEL_DS")) {
            dataSource = new GenericDatasource(null, descriptor, this);
            DistributorArchiveQuotaBOWrapper centerWrapper = new DistributorArchiveQuotaBOWrapper();
            centerWrapper.setDescriptor(new POJOPersonalArchiveQuotaModelDescriptor());
            dataSource.setWrapper(centerWrapper);
            putDatasource(dataSource);
        }
        return dataSource;
    }

    /**
     * The two name checks are independent, and a datasource whose name matches neither keeps its
     * data unchanged. The datasource must already be registered through makeDatasource, and init
     * must already have filled distributor and archiveQuotaList.
     */
    @Override
    public void refresh(String datasourceName, Object params) throws Exception {
        Datasource dataSource = this.getDatasource(datasourceName);
        if (dataSource.getName().equalsIgnoreCase("DISTRIBUTORQAINFOMODEL_MODEL_DS")) {
            ArchiveQuotaDistributorInfoModel model = (ArchiveQuotaDistributorInfoModel) dataSource.getWrapper().convertToDataModel(distributor, ArchiveQuotaDistributorInfoModel.class.getName());

            dataSource.setData(model);
        }
        if (dataSource.getName().equalsIgnoreCase("PERSONALARCHIVEQUOTAMODEL_MODEL_DS")) {
            PersonalQuotaModelList modelList = (PersonalQuotaModelList) dataSource.getWrapper().convertToDataModelList(archiveQuotaList, PersonalQuotaModelList.class.getName());
            dataSource.setData(modelList);
        }
    }

    @Override
    public void reload(String dataSourceName, Object params) throws Exception {
        init(params);
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    /**
     * The params argument is not used. The distributor is read from objectStorage under the
     * Distributor class name, so it must have been stored there beforehand. Its OID, as a string,
     * then becomes the DistributorId criterion for the quota list query.
     */
    @Override
    public void init(Object params) throws Exception {
        Distributor distributor = (Distributor) objectStorage.get(Distributor.class.getName());
        this.distributor = distributor;
        AuCriteria aux = new AuCriteria();
        aux.setCriterion("DistributorId", distributor.getOid().toString());
        archiveQuotaList = (ArchiveQuotaList) objectStorage.get(ArchiveQuotaList.class.getName(), aux);
    }

    public ArchiveQuotaList getQuotaList() {
        return archiveQuotaList;
    }
}
