/*
 * Prepares the address picker shown before a direct-delivery inquiry is created. init resolves the
 * distributor: it is the logged-in user for user type 1, and otherwise comes from the
 * DistributorId criterion in the constructor's param. init then refuses a delivery-blocked
 * distributor, loads its direct delivery filters and preselects an address that has one. One
 * wrapper serves both datasources and holds the filter list and the current selection, so refresh
 * and the getters read state that init left there. getPlantId maps a chosen address through its
 * filter to the plant of the template storage location.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.orders.DirectDeliveryFilter;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.business.orders.InquiryFactory;
import ceab.aurora.business.transport.StorageLocation;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.distributor.ordering.data.DistributorCreateDDInquiryPrefilterBOWrapper;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

public class DistributorCreateDDInquiryPrefilterTransformer extends AbstractTransformer {
    private Distributor distributor;
    /**
     * This one instance backs both datasources, so an address selected through the single-address
     * datasource is the same one that the list datasource and getSelectedAddressModel see.
     */
    private DistributorCreateDDInquiryPrefilterBOWrapper wrapper = new DistributorCreateDDInquiryPrefilterBOWrapper();
    private DirectDeliveryFilterList directDeliveryFilterList;

    public DistributorCreateDDInquiryPrefilterTransformer(Application application, Object params) {
        super(application, params);
    }

    /**
     * Descriptor names are matched case-insensitively, and an unknown name returns null without
     * registering anything.
     */
    @Override
    public ceab.aurora.client.newui.data.Datasource makeDatasource(TableModelDescriptor pathModelDescriptor) throws Exception {
        GenericDatasource lv_dataSource = null;
        if (pathModelDescriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS")) {
            lv_dataSource = new GenericDatasource(null, pathModelDescriptor, this);

            lv_dataSource.setWrapper(wrapper);

            putDatasource(lv_dataSource);
        } else if (pathModelDescriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
            lv_dataSource = new GenericDatasource(null, pathModelDescriptor, this);
            lv_dataSource.setWrapper(wrapper);
            putDatasource(lv_dataSource);
        }
        return lv_dataSource;

    }

    /**
     * Does nothing when params is null. For the single-address datasource, an AddressModel param
     * first moves the selection to that model's id, and any other non-null param just rebuilds the
     * model from the current selection. The list datasource is always rebuilt from the
     * distributor's current active addresses.
     */
    @Override
    public void refresh(String datasourceName, Object params) throws Exception {
        if (params != null) {
            Datasource dataSource = getDatasource(datasourceName);
            if (datasourceName.equalsIgnoreCase("ADDRESS_SEARCH_FILTER_DS")) {
                if (params instanceof AddressModel) {
                    wrapper.setSelectedAddressById(((AddressModel) params).getId());
                }
                dataSource.setData(wrapper.convertToDataModel(null, AddressModel.class.getName()));
            } else if (datasourceName.equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
                dataSource.setData(dataSource.getWrapper().convertToDataModelList(distributor.getActiveAddressList(), AddressModelList.class.getName()));
            }
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) {
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) {
    }

    /**
     * Reads the param stored by the constructor, not the argument passed to this method.
     */
    @Override
    public void init(Object param) throws Exception {
        getObject(this.param);

    }

    /**
     * When the user type is not 1 and param has no DistributorId key, distributor is left
     * unchanged. The blocked check below therefore relies on a value set earlier.
     */
    private void getObject(Object param) throws Exception {
        if (application.getUserTypeCode() == 1) {
            this.distributor = (Distributor) application.getObjectStorage().getAuthorizedUser();
        } else {
            if (param != null && param instanceof AuCriteria && ((AuCriteria) param).containsKey("DistributorId")) {
                this.distributor = (Distributor) application.getObjectStorage().get(Distributor.class.getName(), new AuCriteria(new OID(((AuCriteria) param).getCriterion("DistributorId"))));
            }
        }
        if (distributor.isDeliveryBlocked())
            throw new AuErrorException("Клиент заблокирован. Свяжитесь с координатором по работе с клиентами.");
        // The filters are queried with a criterion built from the distributor and handed to the
        // wrapper before any address conversion or selection happens.
        directDeliveryFilterList = (DirectDeliveryFilterList) objectStorage.get(DirectDeliveryFilterList.class.getName(), InquiryFactory.getDDFiltersByDistributorCriteria(distributor));
        wrapper.setFilter(this.directDeliveryFilterList);
        AddressList addressList = distributor.getActiveAddressList();
        Address currentAddress = null;
        // the first active address that has a direct delivery filter is preselected
        for (Object item : addressList) {
            if (directDeliveryFilterList.getFilter((Address) item) != null) {
                currentAddress = (Address) item;
                break;
            }
        }
        // If no active address has a filter, including when there are no active addresses at all,
        // init ends with AuErrorException.
        if (currentAddress == null)
            throw new AuErrorException("В настоящее время для вас нет списка продукции для прямых поставок.");
        // The active addresses are converted into the wrapper before setSelectedAddressById runs.
        // The id passed to it is the address OID as an int.
        wrapper.convertToDataModelList(distributor.getActiveAddressList(), AddressModelList.class.getName());
        wrapper.setSelectedAddressById(currentAddress.getOidAsInt());
    }

    public AddressModel getSelectedAddressModel() {
        return wrapper.getSelectedAddressModel();
    }

    /**
     * Builds an Address from the model id, parsed as an Integer, to look up its filter. It then
     * loads the StorageLocation named by the filter's template storage location id and returns
     * that location's plant OID. The address must have a filter, as the one preselected by init
     * does.
     */
    public OID getPlantId(AddressModel addressModel) throws Exception {
        DirectDeliveryFilter filter = directDeliveryFilterList.getFilter(new Address(new OID(Integer.valueOf(addressModel.getId()))));
        StorageLocation storageLocation = (StorageLocation) objectStorage.get(StorageLocation.class.getName(), filter.getDdTemplateStorageLocationId());
        return storageLocation.getPlant().getOid();
    }
}
