/*
 * Converts an address business-object list into an address model list that keeps the source list's
 * id, copying name, distributor id, SAP code and active flag for each address in iteration order.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

public class AddressListBOWrapper extends GenericAuroraBOWrapper {

    public AddressListBOWrapper() {
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Only an AddressList paired with the AddressModelList class name, compared ignoring case,
        // is converted; any other input returns null, so callers must check the result.
        if (boList instanceof AddressList && dataModelListClassName.equalsIgnoreCase(AddressModelList.class.getName())) {
            AddressModelList list = new AddressModelList(boList.getOidAsInt());
            for (Object o : boList) {
                Address bo = (Address) o;
                AddressModel model = new AddressModel(bo.getOidAsInt());
                model.setName(bo.getName());
                // The distributor id object is reduced to a plain int for the model.
                model.setDistributorId(bo.getDistributorId().toInt());
                model.setSapCode(bo.getSapCode());
                model.setActive(bo.isActive());
                list.add(model);
            }
            return list;
        } else {
            return null;
        }
    }
}
