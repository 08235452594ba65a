/*
 * Prepares the prefilter step for creating an ordinary inquiry. It serves a combined prefilter
 * model holding the chosen address and loading mapping, a list of the distributor's active
 * addresses, and the list of loading mappings served as SHIPMENT_COUNTRY_LIST_DS. init resolves
 * the distributor by user type, rejects a delivery-blocked one, loads the loading mappings queried
 * with OID.POSITIVE, and preselects the first active address and the first loading mapping. One
 * wrapper is shared by all three datasources and keeps both selections, which refresh updates and
 * the getters read.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.LoadingMappingList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.distributor.ordering.data.DistributorCreateInquiryPrefilterBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryPrefilterModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

public class DistributorCreateInquiryPrefilterTransformer extends AbstractTransformer {
    private Distributor distributor;
    private LoadingMappingList loadingMappingList;
    /**
     * Shared by all three datasources, so the selections stored in it are the ones that every
     * datasource and both getters see.
     */
    private DistributorCreateInquiryPrefilterBOWrapper wrapper = new DistributorCreateInquiryPrefilterBOWrapper();

    public DistributorCreateInquiryPrefilterTransformer(Application application, Object params) {
        super(application, params);
    }

    /**
     * Three names are accepted, matched case-insensitively, with the CRETE spelling as it stands.
     * Any other name returns null and registers nothing.
     */
    @Override
    public ceab.aurora.client.newui.data.Datasource makeDatasource(TableModelDescriptor pathModelDescriptor) throws Exception {
        GenericDatasource lv_dataSource = null;
        if (pathModelDescriptor.getDescriptorName().equalsIgnoreCase("CRETE_INQUIRY_PREFILTER_MODEL_DS")) {
            lv_dataSource = new GenericDatasource(null, pathModelDescriptor, this);

            lv_dataSource.setWrapper(wrapper);

            putDatasource(lv_dataSource);
        } else if (pathModelDescriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
            lv_dataSource = new GenericDatasource(null, pathModelDescriptor, this);
            lv_dataSource.setWrapper(wrapper);
            putDatasource(lv_dataSource);
        } else if (pathModelDescriptor.getDescriptorName().equalsIgnoreCase("SHIPMENT_COUNTRY_LIST_DS")) {
            lv_dataSource = new GenericDatasource(null, pathModelDescriptor, this);
            lv_dataSource.setWrapper(wrapper);
            putDatasource(lv_dataSource);
        }
        return lv_dataSource;

    }

    /**
     * Does nothing when params is null. For the prefilter datasource, the param's type decides
     * what changes. An AddressModel moves the address selection, a LoadingMappingModel moves the
     * loading mapping selection, and anything else changes neither. The combined model is then
     * rebuilt from the wrapper's state. The two list datasources are rebuilt from the active
     * addresses and from the cached loadingMappingList.
     */
    @Override
    public void refresh(String datasourceName, Object params) throws Exception {
        if (params != null) {
            Datasource dataSource = getDatasource(datasourceName);
            if (datasourceName.equalsIgnoreCase("CRETE_INQUIRY_PREFILTER_MODEL_DS")) {
                if (params instanceof AddressModel) {
                    wrapper.setSelectedAddressById(((AddressModel) params).getId());
                } else if (params instanceof LoadingMappingModel) {
                    wrapper.setLoadingMappingModelById(((LoadingMappingModel) params).getId());
                }
                dataSource.setData(wrapper.convertToDataModel(null, InquiryPrefilterModel.class.getName()));
            } else if (datasourceName.equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
                dataSource.setData(wrapper.convertToDataModelList(distributor.getActiveAddressList(), AddressModelList.class.getName()));
            } else if (datasourceName.equalsIgnoreCase("SHIPMENT_COUNTRY_LIST_DS")) {
                dataSource.setData(wrapper.convertToDataModelList(loadingMappingList, LoadingMappingModelList.class.getName()));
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
     * Uses the param kept by the constructor rather than the argument passed here.
     */
    @Override
    public void init(Object param) throws Exception {
        getObject(this.param);

    }

    /**
     * For user type 1 the logged-in user is the distributor. Otherwise the distributor is loaded
     * by the DistributorId criterion, and when that key is missing the field keeps its earlier
     * value.
     */
    private void getObject(Object param) throws Exception {
        if (application.getUserTypeCode() == 1) {
            this.distributor = (Distributor) application.getObjectStorage().getAuthorizedUser();
        } else {
            if (param instanceof AuCriteria && ((AuCriteria) param).containsKey("DistributorId")) {
                this.distributor = (Distributor) application.getObjectStorage().get(Distributor.class.getName(), new AuCriteria(new OID(((AuCriteria) param).getCriterion("DistributorId"))));
            }
        }
        if (distributor.isDeliveryBlocked())
            throw new AuErrorException("Клиент заблокирован. Свяжитесь с координатором по работе с клиентами.");

        // The addresses go into the wrapper first, so that setSelectedAddressById below has
        // converted models to choose from.
        wrapper.convertToDataModelList(distributor.getActiveAddressList(), AddressModelList.class.getName());
        loadingMappingList = (LoadingMappingList) objectStorage.get(LoadingMappingList.class.getName(), OID.POSITIVE);
        // An empty mapping list ends init with AuErrorException before the mappings are converted
        // or any default is selected.
        if (loadingMappingList.isEmpty()) {
            throw new AuErrorException("Отсутствуют продукты для найденных складов отгрузки.");
        }
        LoadingMappingModelList loadingMappingModelList = (LoadingMappingModelList) wrapper.convertToDataModelList(loadingMappingList, LoadingMappingModelList.class.getName());
        AddressList pActiveAddressList = distributor.getActiveAddressList();
        // No active address also ends init. Otherwise the first address in list order and the
        // first converted loading mapping become the defaults; for example, with addresses [A, B],
        // A is preselected.
        if (pActiveAddressList.size() == 0)
            throw new AuErrorException("Отсутствуют активные адреса");
        wrapper.setSelectedAddressById(((Address) pActiveAddressList.get(0)).getOidAsInt());
        wrapper.setLoadingMappingModelById(loadingMappingModelList.get(0).getId());
    }

    public AddressModel getSelectedAddressModel() {
        return wrapper.getSelectedAddressModel();
    }


    public LoadingMappingModel getSelectedLoadingMappingModel() {
        return wrapper.getSelectedLoadingMappingModel();
    }

}
