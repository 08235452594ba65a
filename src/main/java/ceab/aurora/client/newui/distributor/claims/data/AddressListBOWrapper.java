/*
 * Converts address business objects into address data models for the client, either a whole
 * AddressList or a single Address. Both public conversions use one private mapper, so a list and a
 * lone address give the same field values. Each conversion works only when the business object's
 * type and the requested model class name both match, compared without regard to case; otherwise
 * it returns null so that other wrappers can handle the request.
 */
package ceab.aurora.client.newui.distributor.claims.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;

public class AddressListBOWrapper extends GenericAuroraBOWrapper {

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // The list model takes the address list's own OID, and each element is cast to Address, so
        // a list holding any other type throws ClassCastException.
        if(boList instanceof AddressList && dataModelListClassName.equalsIgnoreCase(AddressModelList.class.getName())) {
            AddressModelList addressModelList = new AddressModelList(boList.getOidAsInt());
            for(Object object : boList) {
                addressModelList.add(convertAddressBOToAddressModel((Address) object));
            }
            return addressModelList;
        }
        return null;
    }

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if(bo instanceof Address && dataModelClassName.equalsIgnoreCase(AddressModel.class.getName())) {
            return convertAddressBOToAddressModel((Address) bo);
        }
        return null;
    }

    /**
     * Copies name, SAP code and active flag as they are; a missing distributor id leaves the
     * model's distributor id at its default instead of failing.
     */
    private AddressModel convertAddressBOToAddressModel(Address address) {
        AddressModel model = new AddressModel(address.getOidAsInt());
        model.setName(address.getName());
        OID distId = address.getDistributorId();
        if(distId != null) {
            model.setDistributorId(distId.toInt());
        }
        model.setSapCode(address.getSapCode());
        model.setActive(address.isActive());
        return model;
    }

}
