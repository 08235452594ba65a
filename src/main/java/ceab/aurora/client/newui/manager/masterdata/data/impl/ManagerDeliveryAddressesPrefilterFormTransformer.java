/*
 * Shows one distributor's addresses in a single table datasource and writes edited transit times
 * back to them. init keeps the distributor passed as param. refresh converts that distributor's
 * address list through a generic wrapper and copies each address's active state onto its row. save
 * copies each row's transit time onto the matching Address before delegating to the superclass
 * save. init must run before refresh or save, since both read the distributor field.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJOLegalAddressModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

public class ManagerDeliveryAddressesPrefilterFormTransformer extends AbstractTransformer {
    
    private Distributor distributor;

    public ManagerDeliveryAddressesPrefilterFormTransformer(Application application, Object param){
        super(application, param);
    }
    
    @SuppressWarnings({ "rawtypes" })
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        
        GenericDatasource datasource = null;

        // Only this descriptor name creates and registers a datasource; any other name returns
        // null.
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTORSETTINGSBOTTOMMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper sideWrapper = new GenericAuroraBOWrapper();
            sideWrapper.setDescriptor(new POJOLegalAddressModelDescriptor());
            datasource.setWrapper(sideWrapper);
            putDatasource(datasource);
        }
        
        return datasource;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        
        Datasource datasource = getDatasource(dataSourceName);
        // Acts only when the looked-up datasource has the address datasource name; any other name
        // does nothing.
        if (datasource.getName().equalsIgnoreCase("DISTRIBUTORSETTINGSBOTTOMMODEL_MODEL_DS")) {
            DataModelList model = datasource.getWrapper().convertToDataModelList(distributor.getAddresses(),
                    LegalAddressModelList.class.getName());
            // Activity is not copied by the wrapper conversion, so it is filled in afterwards from
            // the source addresses.
            setLegalAddressesActivity((LegalAddressModelList)model);
            datasource.setData(model);
        }
    }
   
    private void setLegalAddressesActivity(LegalAddressModelList addressModelList) {
        for (Object object : addressModelList) {
            LegalAddressModel addressModel = (LegalAddressModel) object;
            // The row id is turned into an OID to look up the source Address in the distributor's
            // address list, and that address's isActive value is copied onto the row.
            addressModel.setActive(((Address) distributor.getAddresses().getBO(new OID(Integer.valueOf(addressModel.getId()))))
                    .isActive());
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
   
    @SuppressWarnings("unchecked")
    @Override
    public void save(String dataSourceName) throws Exception {
        
        // Assumes the datasource currently holds a LegalAddressModelList from refresh. Only the
        // transit time is written back to each matching Address; no other row field is copied
        // here.
        LegalAddressModelList legalAddressModelList = (LegalAddressModelList) ((GenericDatasource)getDatasource(dataSourceName)).getData();
        for(DataModel model : legalAddressModelList){
            LegalAddressModel legalAddressModel = (LegalAddressModel) model;
            Address address = (Address)distributor.getAddresses().getBO(new OID(Integer.valueOf(model.getId())));
            address.setTransitTime(legalAddressModel.getTransitTime());
        }
        // The superclass save runs only after every transit time has been copied onto the
        // addresses.
        super.save(dataSourceName);
    }
    
    @Override
    public void init(Object param) throws Exception {
        distributor = (Distributor) param;
    }
}
