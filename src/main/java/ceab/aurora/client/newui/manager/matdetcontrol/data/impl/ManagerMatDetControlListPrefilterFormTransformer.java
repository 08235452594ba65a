/*
 * Backs a prefilter form for choosing a sales organization. init loads all sales organizations,
 * narrows them by a fixed name through getSalesOrganizationList and preselects the first one.
 * makeDatasource registers a single-model datasource and a list datasource, each with a
 * GenericAuroraBOWrapper built on the prefilter POJO descriptor. refresh fills the single model
 * either from the model passed in or from the preselected organization, and fills the list from
 * the narrowed organizations.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListPrefilterModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListPrefilterModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors.POJOMatDetControlListPrefilterModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class ManagerMatDetControlListPrefilterFormTransformer extends AbstractTransformer
{


    /**
     * Narrowed organization list built by init; refresh converts it for the list datasource.
     */
    private BusinessObjectList salesOrganizationList;

    /**
     * First organization of the narrowed list; the single-model datasource falls back to it.
     */
    private SalesOrganization selectedSalesOrg;


    public ManagerMatDetControlListPrefilterFormTransformer(Application application, Object param)
    {
        super(application, param);
    }


    /**
     * Each name gets its own wrapper instance; a name matching neither branch returns null.
     */
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
    {
        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLLISTPREFILTERMODEL_MODEL_DS"))
        {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);

            GenericAuroraBOWrapper salesOrgWrapper = new GenericAuroraBOWrapper();
            salesOrgWrapper.setDescriptor(new POJOMatDetControlListPrefilterModelDescriptor());

            datasource.setWrapper(salesOrgWrapper);
            this.putDatasource(datasource);

            return datasource;
        }
        else if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLLISTPREFILTERMODEL_MODEL_LIST_DS "))
        {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);

            GenericAuroraBOWrapper salesOrgFilterListWrapper = new GenericAuroraBOWrapper();
            salesOrgFilterListWrapper.setDescriptor(new POJOMatDetControlListPrefilterModelDescriptor());

            datasource.setWrapper(salesOrgFilterListWrapper);
            this.putDatasource(datasource);

            return datasource;
        }
        return null;
    }

    public void refresh(String dataSourceName, Object param) throws Exception
    {
        // A null param leaves both datasources as they are.
        if (param == null) {
            return;
        }

        Datasource datasource = getDatasource(dataSourceName);

        if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLLISTPREFILTERMODEL_MODEL_DS"))
        {
            // if param is model retrieved from table, update datasource
            if (!(param instanceof EmptyFilterStub)) {
                datasource.setData(param);
            }
            else {
                ManagerMatDetControlListPrefilterModel model = (ManagerMatDetControlListPrefilterModel)datasource.getWrapper().convertToDataModel(selectedSalesOrg, ManagerMatDetControlListPrefilterModel.class.getName());

                datasource.setData(model);
            }
        }

        // The list is always rebuilt from the organizations narrowed in init, whatever param
        // holds.
        if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLLISTPREFILTERMODEL_MODEL_LIST_DS "))
        {
            ManagerMatDetControlListPrefilterModelList modelList = (ManagerMatDetControlListPrefilterModelList)datasource.getWrapper().convertToDataModelList(salesOrganizationList, ManagerMatDetControlListPrefilterModelList.class.getName());

            datasource.setData(modelList);
        }

    }

    public void delete(String dataSourceName, DataModel dataModel) throws AuException
    {
        if (dataModel == null) {
            return;
        }
    }

    public void reload(String dataSourceName, Object param) throws Exception
    {
        Datasource datasource = getDatasource(dataSourceName);
    }

    public void update(String dataSourceName, Object param) throws AuException
    {
        Integer id = (Integer)param;


        Datasource datasource = getDatasource(dataSourceName);
    }

    public void validate(String dataSourceName) throws Exception
    {
    }

    public void send(String dataSourceName) throws Exception
    {
    }


    @Override
    public void init(Object param) throws Exception
    {
        // All organizations are read under OID.POSITIVE before narrowing.
        SalesOrganizationList salesOrganizationList = (SalesOrganizationList) objectStorage.get(SalesOrganizationList.class.getName(), OID.POSITIVE);

        this.salesOrganizationList = getSalesOrganizationList(salesOrganizationList, "Contoso Beta");
        // If no organization matches, the narrowed list is empty and there is no first entry to
        // select.
        this.selectedSalesOrg = (SalesOrganization) this.salesOrganizationList.get(0);
    }

    /**
     * Chooses a branch by comparing the name with four string literals using ==; init passes a
     * literal, and identical literals share one instance, so the test matches. Each branch copies
     * organizations whose getSapCode equals, ignoring case, the listed codes into a new list, in
     * input order; any other name returns the input list itself.
     */
    private SalesOrganizationList getSalesOrganizationList(SalesOrganizationList salesOrganizationList, String salesOrganizationName)
    {
        SalesOrganizationList list = new SalesOrganizationList();

        if (salesOrganizationName =="Contoso Alpha")
        {
            for (BusinessObject businessObject : salesOrganizationList.getItems())
            {
                SalesOrganization salesOrganization = (SalesOrganization) businessObject;
                // This branch keeps organizations whose code is any of three values, so it can
                // yield up to three entries.
                if (salesOrganization.getSapCode().equalsIgnoreCase("261") || salesOrganization.getSapCode().equalsIgnoreCase("377") || salesOrganization.getSapCode().equalsIgnoreCase("374"))
                {
                    list.addBO(salesOrganization) ;
                }
            }
        } else if (salesOrganizationName =="Contoso Beta")
        {
            // The branch init selects; only organizations with code 476 are kept.
            for (BusinessObject businessObject : salesOrganizationList.getItems())
            {
                SalesOrganization salesOrganization = (SalesOrganization) businessObject;
                if (salesOrganization.getSapCode().equalsIgnoreCase("476"))
                {
                    list.addBO(salesOrganization) ;
                }
            }
        }  else  if (salesOrganizationName =="Contoso Gamma")
        {
            for (BusinessObject businessObject : salesOrganizationList.getItems())
            {
                SalesOrganization salesOrganization = (SalesOrganization) businessObject;
                if (salesOrganization.getSapCode().equalsIgnoreCase("521"))
                {
                    list.addBO(salesOrganization) ;
                }
            }
        }  else  if (salesOrganizationName =="Contoso Delta")
        {
            for (BusinessObject businessObject : salesOrganizationList.getItems())
            {
                SalesOrganization salesOrganization = (SalesOrganization) businessObject;
                if (salesOrganization.getSapCode().equalsIgnoreCase("522"))
                {
                    list.addBO(salesOrganization) ;
                }
            }
        }

        else {
            // An unmatched name skips filtering and hands back the full list passed in.
            list = salesOrganizationList;
        }

        return list;
    }
}
