/*
 * Builds the header model for an inquiry view, including send date and order SAP code, plus the
 * loading-mapping list model the header depends on. Both convert methods dispatch on the class
 * name compared case-insensitively and return null for any other name. The loading-mapping list
 * conversion stores its result in a field. Header conversion reads that field for inquiries whose
 * isDD() is not 1, so the list must be converted first. Header conversion also rebuilds the
 * address fields.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.LoadingMapping;
import ceab.aurora.business.LoadingMappingList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModelList;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class DistributorInquiryHeaderBOWrapper extends GenericAuroraBOWrapper {

    /**
     * Keyed by "sapCode - name", rebuilt on every header conversion.
     */
    private Map<String, Address> addressBOMap;
    /**
     * Set only by convertToDataModelList; header conversion looks loading mappings up here.
     */
    private LoadingMappingModelList loadingMappingModelList;
    /**
     * Replaced, not appended to, on each convertToAddressModel call.
     */
    private List<AddressModel> addressModelList;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {

        //Inquiry Header
        if (dataModelClassName.equalsIgnoreCase(InquiryHeaderModel.class.getName())) {
            Inquiry inquiry = (Inquiry) bo;
            InquiryHeaderModel inquiryHeaderModel = new InquiryHeaderModel(bo.getOid().toInt());
            inquiryHeaderModel.setCreationDate(inquiry.getCreatingDate());
            inquiryHeaderModel.setCurrencyName(inquiry.getCurrencyName());
            inquiryHeaderModel.setDistributorName(inquiry.getDistributorName());
            inquiryHeaderModel.setDistributorSapCode(inquiry.getDistributorSapCode());
            inquiryHeaderModel.setDistrChannelShort(inquiry.getDistributor().getDistrChannelShort());
            inquiryHeaderModel.setNumber(inquiry.getNumber());
            inquiryHeaderModel.setPlannedDeliveryDate(inquiry.getRequestDeliveryDate());
            inquiryHeaderModel.setSendDate(inquiry.getOrderDate());
            inquiryHeaderModel.setOrderSapcode(inquiry.getSapCode());
            inquiryHeaderModel.setRemark(inquiry.getRemark());
            inquiryHeaderModel.setUser(inquiry.getUser());
            inquiryHeaderModel.setAddressName(inquiry.getAddressName());
            
            // When isDD() returns 1, the loading mapping is not looked up at all. The id is set to
            // OID.NEGATIVE's int value and the SAP codes and country are blanked. Plant name is
            // left unset.
            if (inquiry.isDD()==1) {
                inquiryHeaderModel.setLoadingMappingId(OID.NEGATIVE.toInt());
                inquiryHeaderModel.setLoadingMappingSapCode("");
                inquiryHeaderModel.setPlantSapCode("");
                inquiryHeaderModel.setCountryName("");
            }else {
                OID loadingMappingId=inquiry.getLoadingMappingId();

                // A non-negative id must be present in loadingMappingModelList. Unlike the edit
                // wrapper, there is no fallback to the first entry.
                if (loadingMappingId.toInt()>=0) {
                    LoadingMappingModel loadingMappingModel = getLoadingMappingModelById(loadingMappingId.toInt());
                    inquiryHeaderModel.setLoadingMappingId(loadingMappingModel.getId());
                    inquiryHeaderModel.setLoadingMappingSapCode(loadingMappingModel.getSapCode());
                    inquiryHeaderModel.setPlantSapCode(loadingMappingModel.getPlantSapCode());
                    inquiryHeaderModel.setCountryName(loadingMappingModel.getCountryName());
                    inquiryHeaderModel.setPlantName(loadingMappingModel.getPlantName());

                }else {
                    // A negative id only sets the header's id to OID.NEGATIVE's value. The codes,
                    // country and plant name stay unset.
                    inquiryHeaderModel.setLoadingMappingId(OID.NEGATIVE.toInt());

                }
            }

            // Rebuilds addressModelList and addressBOMap from the distributor's active addresses;
            // the returned list is discarded.
            convertToAddressModel(inquiry.getDistributor().getActiveAddressList());
            return inquiryHeaderModel;
        }

        return null;
    }

    /**
     * Only the LoadingMappingModelList name with a LoadingMappingList argument is handled; every
     * other request returns null.
     */
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        //Loading Mapping
        if (dataModelListClassName.equalsIgnoreCase(LoadingMappingModelList.class.getName()) && boList instanceof LoadingMappingList) {
            loadingMappingModelList = new LoadingMappingModelList(OID.POSITIVE.toInt());
            for (Object o : boList) {
                LoadingMapping bo = (LoadingMapping) o;
                LoadingMappingModel loadingMappingModel = new LoadingMappingModel(bo.getOidAsInt());
                loadingMappingModel.setSapCode(bo.getSapCode());
                loadingMappingModel.setPlantId(bo.getPlant().getOidAsInt());
                loadingMappingModel.setPlantSapCode(bo.getPlant().getSapCode());
                loadingMappingModel.setCountryCode(bo.getCountryCode());
                loadingMappingModel.setCountryName(bo.getCountryName());
                loadingMappingModel.setPlantName(bo.getPlant().getInternationalName());
                loadingMappingModelList.add(loadingMappingModel);
            }
            return loadingMappingModelList;
        }

        return null;
    }

    /**
     * Linear search by id over loadingMappingModelList, returning null when no entry matches.
     */
    private LoadingMappingModel getLoadingMappingModelById(int id) {
        for (Object o : loadingMappingModelList) {
            LoadingMappingModel model = (LoadingMappingModel) o;
            if (model.getId() == id) {
                return model;
            }
        }
        return null;
    }

    /**
     * Same conversion as the edit wrapper. The key is "sapCode - name", later duplicates overwrite
     * earlier ones, and distributorId is position number minus one.
     */
    private List<AddressModel> convertToAddressModel(AddressList addressList) {
        addressModelList = new ArrayList<AddressModel>();
        addressBOMap = new HashMap<String, Address>();

        addressList.forEach(new Consumer<Address>() {
            @Override
            public void accept(Address address) {
               
                addressBOMap.put(address.getSapCode() + " - " + address.getName(), address);
                AddressModel addressModel = new AddressModel(address.getOid().toInt());
                addressModel.setName(address.getName());
                addressModel.setSapCode(address.getSapCode());
                addressModel.setDistributorId(address.getPositionNumber().intValue() - 1);
                addressModelList.add(addressModel);
            }
        });
        return addressModelList;
    }
}
