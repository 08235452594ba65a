/*
 * Supplies a prefilter form for choosing a sales organisation. init loads the full
 * sales-organisation list and preselects its first entry, and two datasources show that list and
 * the current choice. refresh fills the search-list datasource from the loaded list, and fills the
 * single-entry datasource either from the value passed in or, for an EmptyFilterStub, from the
 * preselected organisation.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.data.model.SalesOrgModelList;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOSalesOrgModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

public class ManagerMatDetSalesOrgPrefilterFormTransformer extends AbstractTransformer {
    /**
     * Set by init; the plant list field is not assigned in this class.
     */
    private BusinessObjectList salesOrganizationList;
    private SalesOrganization selectedSalesOrg;
    private BusinessObjectList plantList;


    public ManagerMatDetSalesOrgPrefilterFormTransformer(Application application, Object param) {
        super(application, param);
    }

    /**
     * Both descriptor names get a GenericAuroraBOWrapper with the same sales-org descriptor, so
     * list and single entry share one column layout; other names return null.
     */
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        if (descriptor.getDescriptorName().equalsIgnoreCase("SALESORGMODEL_MODEL_DS")) {
            GenericDatasource d = new GenericDatasource(null, descriptor,this);
            GenericAuroraBOWrapper salesOrgWrapper = new GenericAuroraBOWrapper();
            salesOrgWrapper.setDescriptor(new POJOSalesOrgModelDescriptor());
            d.setWrapper(salesOrgWrapper);
            putDatasource(d);
            return d;
        }

        if (descriptor.getDescriptorName().equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS")) {
            GenericDatasource d = new GenericDatasource(null, descriptor,this);
            GenericAuroraBOWrapper salesOrgFilterListWrapper = new GenericAuroraBOWrapper();
            salesOrgFilterListWrapper.setDescriptor(new POJOSalesOrgModelDescriptor());
            d.setWrapper(salesOrgFilterListWrapper);
            putDatasource(d);
            return d;
        }
        return null;
    }



    /**
     * A null param skips every update, so callers pass at least an EmptyFilterStub to fill either
     * datasource; the search list ignores the param's value.
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        if (param == null)
            return;

        Datasource d = getDatasource(dataSourceName);

        if (d.getName().equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS")) {
            SalesOrgModelList modelList = (SalesOrgModelList) d.getWrapper().convertToDataModelList(salesOrganizationList, SalesOrgModelList.class.getName());
            d.setData(modelList);
        }


        if (d.getName().equalsIgnoreCase("SALESORGMODEL_MODEL_DS")) {
            // A non-stub param is installed as the data without conversion, so it must already be
            // a model the datasource can show.
            if (!(param instanceof EmptyFilterStub)) {
                d.setData(param);
            } else {
                SalesOrgModel model = (SalesOrgModel) d.getWrapper().convertToDataModel(selectedSalesOrg, SalesOrgModel.class.getName());
                d.setData(model);
            }
        }

    }
    

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {

    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    /**
     * The first entry becomes the default selection, so init needs the loaded list to hold at
     * least one organisation.
     */
    public void init(Object param) throws Exception {
        SalesOrganizationList salesOrganizationList = (SalesOrganizationList) objectStorage.get(SalesOrganizationList.class.getName(), OID.POSITIVE);
        this.salesOrganizationList = salesOrganizationList;
        selectedSalesOrg = (SalesOrganization) this.salesOrganizationList.get(0);
    }
}
