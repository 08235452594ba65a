/*
 * Builds the models behind the prefilter step of creating an inquiry: address and loading mapping
 * lists to choose from, and a prefilter model describing the chosen pair. The lists are stored
 * when converted, and the two setters pick entries from them by id. convertToDataModel then copies
 * the picked entries into a new InquiryPrefilterModel. So the required order is both list
 * conversions, then both selections, then the prefilter conversion; until then the stored fields
 * are null.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.LoadingMapping;
import ceab.aurora.business.LoadingMappingList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryPrefilterModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModelList;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

public class DistributorCreateInquiryPrefilterBOWrapper extends GenericAuroraBOWrapper {

	/**
	 * Filled only by converting an AddressList, and searched by the address selection setter.
	 */
	private AddressModelList addressModelList;
	/**
	 * Stays null until setSelectedAddressById finds a match, and keeps its previous value when a
	 * later search finds none.
	 */
	private AddressModel selectedAddressModel;

	private LoadingMappingModelList loadingMappingModelList;
	private LoadingMappingModel selectedLoadingMappingModel;

	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
		if (dataModelClassName.equalsIgnoreCase(InquiryPrefilterModel.class.getName())) {
			InquiryPrefilterModel inquiryPrefilterModel = new InquiryPrefilterModel(OID.POSITIVE.toInt());
			inquiryPrefilterModel.setAddressName(selectedAddressModel.getName());
			inquiryPrefilterModel.setAddressSapCode(selectedAddressModel.getSapCode());
			inquiryPrefilterModel.setDistributorId(selectedAddressModel.getDistributorId());

			inquiryPrefilterModel.setSapCode(selectedLoadingMappingModel.getSapCode());
			inquiryPrefilterModel.setPlantSapCode(selectedLoadingMappingModel.getPlantSapCode());
			inquiryPrefilterModel.setCountryName(selectedLoadingMappingModel.getCountryName());
			inquiryPrefilterModel.setPlantName(selectedLoadingMappingModel.getPlantName());

			return inquiryPrefilterModel;
		}
		return null;
	}

	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) {

		if (dataModelListClassName.equalsIgnoreCase(AddressModelList.class.getName()) && boList instanceof AddressList) {

			addressModelList = new AddressModelList(OID.POSITIVE.toInt());
			for (Object o : boList) {
				Address address = (Address) o;
				AddressModel addressModel = new AddressModel(address.getOid().toInt());
				addressModel.setName(address.getName());
				addressModel.setSapCode(address.getSapCode());
				// The distributor id is the position number minus one, e.g. position 3 gives 2.
				addressModel.setDistributorId(address.getPositionNumber().intValue() - 1);

				addressModelList.add(addressModel);
			}
			return addressModelList;
		}
		else if (dataModelListClassName.equalsIgnoreCase(LoadingMappingModelList.class.getName()) && boList instanceof LoadingMappingList) {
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
	 * Selects the first address model whose id equals the argument; with no match the selection is
	 * left unchanged.
	 */
	public void setSelectedAddressById(int addressId) {
		for (Object o : addressModelList) {
			AddressModel model = (AddressModel) o;
			if (model.getId() == addressId) {
				selectedAddressModel = model;
				break;
			}
		}
	}

	/**
	 * Matches the argument against each loading mapping model's id and selects the first hit; with
	 * no match the previous selection stays.
	 */
	public void setLoadingMappingModelById(int countryId) {
		for (Object o : loadingMappingModelList) {
			LoadingMappingModel model = (LoadingMappingModel) o;
			if (model.getId() == countryId) {
				selectedLoadingMappingModel = model;
				break;
			}
		}
	}

	public AddressModel getSelectedAddressModel() {
		return selectedAddressModel;
	}

	public LoadingMappingModel getSelectedLoadingMappingModel() {
		return selectedLoadingMappingModel;
	}

}
