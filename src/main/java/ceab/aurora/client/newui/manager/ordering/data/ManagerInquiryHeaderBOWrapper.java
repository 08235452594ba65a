/*
 * Builds the manager's inquiry header view model from an Inquiry business object, filling in
 * loading-mapping details (plant, country, SAP codes) from a cached list of loading-mapping
 * models. That cache is filled by convertToDataModelList, so a LoadingMappingList must be
 * converted before any inquiry that has a loading mapping id of zero or more is converted.
 * Converting an inquiry also rebuilds per-instance address state from the distributor's active
 * addresses as a side effect. The instance therefore holds state between calls and is tied to the
 * order in which it is used.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.LoadingMapping;
import ceab.aurora.business.LoadingMappingList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModel;
import ceab.aurora.client.newui.manager.ordering.data.model.LoadingMappingModelList;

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

public class ManagerInquiryHeaderBOWrapper extends GenericAuroraBOWrapper {

	/**
	 * Keyed by "sapCode - name" and rebuilt from scratch on each convertToAddressModel call; two
	 * addresses that give the same key leave only the later one in the map.
	 */
	private Map<String, Address> addressBOMap;

	/**
	 * Set only by convertToDataModelList and read by getLoadingMappingModelById, so it reflects
	 * the most recently converted LoadingMappingList.
	 */
	private LoadingMappingModelList loadingMappingModelList;

	/**
	 * Replaced with a new list on each inquiry conversion rather than appended to.
	 */
	private List<AddressModel> addressModelList;

	/**
	 * The model class name is compared case-insensitively, and any name other than
	 * InquiryHeaderModel's gives null; bo must then be an Inquiry or the cast fails.
	 */
	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {

		if (dataModelClassName.equalsIgnoreCase(InquiryHeaderModel.class.getName())) {
			Inquiry inquiry = (Inquiry) bo;

			InquiryHeaderModel inquiryHeaderModel = new InquiryHeaderModel(bo.getOid().toInt());

			inquiryHeaderModel.setCreatingDate(inquiry.getCreatingDate());
			inquiryHeaderModel.setCurrencyName(inquiry.getCurrencyName());
			inquiryHeaderModel.setDistributorName(inquiry.getDistributorName());
			inquiryHeaderModel.setDistributorCode(inquiry.getDistributorSapCode());
			inquiryHeaderModel.setDistrChannelShort(inquiry.getDistributor().getDistrChannelShort());
			inquiryHeaderModel.setNumber(inquiry.getNumber());
			inquiryHeaderModel.setRequestDeliveryDate(inquiry.getRequestDeliveryDate());
			inquiryHeaderModel.setSendDate(inquiry.getOrderDate());
			inquiryHeaderModel.setOrderSapCode(inquiry.getSapCode());
			inquiryHeaderModel.setRemark(inquiry.getRemark());
			inquiryHeaderModel.setUser(inquiry.getUser());
			inquiryHeaderModel.setAddressName(inquiry.getAddressName());

			// When isDD() returns 1, the loading mapping id is set to the OID.NEGATIVE sentinel
			// and the SAP codes and country become empty strings; plant name is left untouched on
			// this path.
			if (inquiry.isDD() == 1) {
				inquiryHeaderModel.setLoadingMappingId(OID.NEGATIVE.toInt());
				inquiryHeaderModel.setLoadingMappingSapCode("");
				inquiryHeaderModel.setPlantSapCode("");
				inquiryHeaderModel.setCountryName("");

			} else {
				OID loadingMappingId = inquiry.getLoadingMappingId();
				// A negative loading mapping id means the inquiry has no mapping, so only the
				// sentinel id is set and the text fields keep their defaults.
				if (loadingMappingId.toInt() >= 0) {

					// Looks the id up in the cached list built by convertToDataModelList.
					LoadingMappingModel loadingMappingModel = getLoadingMappingModelById(loadingMappingId.toInt());

					inquiryHeaderModel.setLoadingMappingId(loadingMappingModel.getId());
					inquiryHeaderModel.setLoadingMappingSapCode(loadingMappingModel.getSapCode());
					inquiryHeaderModel.setPlantSapCode(loadingMappingModel.getPlantSapCode());
					inquiryHeaderModel.setCountryName(loadingMappingModel.getCountryName());
					inquiryHeaderModel.setPlantName(loadingMappingModel.getPlantName());

				} else {
					inquiryHeaderModel.setLoadingMappingId(OID.NEGATIVE.toInt());

				}

			}

			// The returned list is discarded; the call is made for its effect of refreshing
			// addressModelList and addressBOMap from the inquiry's distributor.
			convertToAddressModel(inquiry.getDistributor().getActiveAddressList());

			return inquiryHeaderModel;
		}

		return null;
	}

	/**
	 * Both the requested class name and the runtime type must match; otherwise null is returned
	 * and the cached list is left as it was.
	 */
	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
			throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
			InstantiationException {

		if (dataModelListClassName.equalsIgnoreCase(LoadingMappingModelList.class.getName())
				&& boList instanceof LoadingMappingList) {

			// Each call replaces the cached list, so later inquiry lookups see only this batch of
			// mappings.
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
	 * Linear scan that returns the first model whose id matches, or null when none does.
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

	private List<AddressModel> convertToAddressModel(AddressList addressList) {
		addressModelList = new ArrayList<>();
		addressBOMap = new HashMap<>();

		addressList.forEach(new Consumer<Address>() {

			@Override
			public void accept(Address address) {
				// For example, an address with SAP code "100" and name "Main" is stored under "100
				// - Main".
				addressBOMap.put(address.getSapCode() + " - " + address.getName(), address);

				AddressModel addressModel = new AddressModel(address.getOid().toInt());
				addressModel.setName(address.getName());
				addressModel.setSapCode(address.getSapCode());
				// The position number is shifted down by one, so position 1 becomes distributorId
				// 0.
				addressModel.setDistributorId(address.getPositionNumber().intValue() - 1);

				addressModelList.add(addressModel);

			}
		});

		return addressModelList;
	}

}
