/*
 * Loads an ArchiveQuotaList from object storage with an AuCriteria and shows it in one datasource.
 * init, which reload also calls, fetches the list and keeps the criteria in param. refresh
 * converts the list into a PersonalQuotaModelList through ManagerArchiveQuotaBOWrapper with the
 * archive POJO descriptor, so a reload needs a following refresh to update the datasource.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.quota.ArchiveQuotaList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOPersonalArchiveQuotaModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.ManagerArchiveQuotaBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;

public class ManagerArchiveQuotaFormTransformer extends AbstractTransformer {

    private Distributor distributor;
    /**
     * Null until init runs; replaced on each init or reload.
     */
    private ArchiveQuotaList archiveQuotaList;

    public ManagerArchiveQuotaFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        // Only this descriptor name gets a datasource, and its wrapper is given the archive
        // descriptor before conversion; other names return null.
        if(descriptor.getDescriptorName().equalsIgnoreCase("PERSONALARCHIVEQUOTAMODEL_MODEL_DS")){
            datasource = new GenericDatasource(null, descriptor, this);
            ManagerArchiveQuotaBOWrapper centerWrapper = new ManagerArchiveQuotaBOWrapper();
            centerWrapper.setDescriptor(new POJOPersonalArchiveQuotaModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        // Matched by the datasource's own name; for other names the data is left unchanged.
        if(datasource.getName().equalsIgnoreCase("PERSONALARCHIVEQUOTAMODEL_MODEL_DS")){
            datasource.setData(datasource.getWrapper().convertToDataModelList(archiveQuotaList, PersonalQuotaModelList.class.getName()));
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

    @Override
    public void init(Object param) throws Exception {
        // An EmptyFilterStub keeps the criteria from the last call or from the constructor; any
        // other non-null value must be an AuCriteria for the cast below.
        if (!(param instanceof EmptyFilterStub)) {
            this.param = param;
        }
        archiveQuotaList =
                (ArchiveQuotaList) objectStorage.get(ArchiveQuotaList.class.getName(), (AuCriteria) this.param);
    }

    public ArchiveQuotaList getArchiveQuotaList() {
        return archiveQuotaList;
    }
}
