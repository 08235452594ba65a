/*
 * Converts an AddressList into an AddressModelList for the client UI. Each Address becomes an
 * AddressModel keyed by the same oid, carrying its name, distributor id as an int, SAP code and
 * active flag, in iteration order.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

public class AddressListBOWrapper extends GenericAuroraBOWrapper{

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Converts only when the input really is an AddressList and the requested class name
        // equals AddressModelList's name, ignoring case. Any other combination returns null.
        if(boList instanceof AddressList && dataModelListClassName.equalsIgnoreCase(AddressModelList.class.getName())){
            AddressModelList list = new AddressModelList(boList.getOidAsInt());
            for(Object o:boList) {
                // Every element must be an Address, or this cast throws ClassCastException.
                Address bo = (Address)o;
                AddressModel model = new AddressModel(bo.getOidAsInt());
                model.setName(bo.getName());
                model.setDistributorId(bo.getDistributorId().toInt());
                model.setSapCode(bo.getSapCode());
                model.setActive(bo.isActive());
                list.add(model);
            }
            return list;
        }
        return null;
    }
    
}
