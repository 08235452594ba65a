/*
 * Prepares the address choice that comes before a direct-delivery inquiry is created. It converts
 * an address list into models, keeping only addresses the DirectDeliveryFilterList accepts, and
 * stores them so one can be picked by id. setFilter must come before conversion, and conversion
 * before setSelectedAddressById, which reads the stored list. convertToDataModel then hands back
 * the picked model for AddressModel requests, ignoring the business object passed.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

public class DistributorCreateDDInquiryPrefilterBOWrapper extends GenericAuroraBOWrapper{

	private DirectDeliveryFilterList filter;
	private AddressModelList addressModelList;
	private AddressModel selectedAddressModel;
	
	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
		if (dataModelClassName.equalsIgnoreCase(AddressModel.class.getName())) {
			return selectedAddressModel;
		}
		return null;
	}

	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) {
		if (dataModelListClassName.equalsIgnoreCase(AddressModelList.class.getName())
				&& boList instanceof AddressList) {
			// Every conversion replaces the stored list, so later selections search the latest
			// one.
			addressModelList = new AddressModelList(OID.POSITIVE.toInt());
			for (Object object : boList) {
				Address address = (Address) object;
				// Rejected addresses produce no model, and a missing filter throws
				// NullPointerException.
				if(filter.getFilter(address) == null) continue;
				AddressModel addressModel = new AddressModel(address.getOid().toInt());
				addressModel.setName(address.getName());
				addressModel.setSapCode(address.getSapCode());
				// The position number is shifted down by one, so position 1 gives distributor id
				// 0.
				addressModel.setDistributorId(address.getPositionNumber().intValue() - 1);
				addressModelList.add(addressModel);
			}
			
			return addressModelList;
		}
		return null;
	}

	/**
	 * The whole list is scanned without stopping. If several models share the id the last one
	 * wins, and if none matches the earlier selection is kept.
	 */
	public void setSelectedAddressById(int addressId) {
		for (Object object : addressModelList) {
			AddressModel model = (AddressModel) object;
			if (model.getId() == addressId) {
				this.selectedAddressModel = model;
			}
		}
	}
	
	public void setFilter(DirectDeliveryFilterList filter) {
		this.filter = filter;
	}

	public AddressModel getSelectedAddressModel() {
		return selectedAddressModel;
	}
	
}
