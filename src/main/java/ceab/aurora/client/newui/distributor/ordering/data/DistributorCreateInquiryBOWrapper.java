/*
 * Converts inquiry business objects into the data models of the distributor inquiry creation
 * screen: an inquiry header, its totals, and flat lists of addresses, loading mappings, delivery
 * types and inquiry item rows. The wrapper keeps state between calls. Converting a loading mapping
 * list stores the models that the header conversion later uses to resolve its loading mapping.
 * Converting the header or an address list rebuilds the address models and the lookup map that
 * convertAddressModelToBO reads. So callers convert the loading mapping list before the header,
 * and the header or an address list before resolving an address; unrecognised model class names
 * yield null.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.DeliveryType;
import ceab.aurora.business.DeliveryTypeList;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.LoadingMapping;
import ceab.aurora.business.LoadingMappingList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.data.model.DeliveryTypeModel;
import ceab.aurora.client.newui.data.model.InquiryGroupItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.DeliveryTypeModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalsModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModelList;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Dispatches on the requested model class name, compared case-insensitively with fully qualified
 * class names, and fills each model by copying values from the business objects.
 */
public class DistributorCreateInquiryBOWrapper extends GenericAuroraBOWrapper {

	/**
	 * Addresses keyed by sap code, a space-hyphen-space and name, e.g. sap code 100 and name Depot
	 * give the key "100 - Depot"; each convertToAddressModel call replaces the whole map, and a
	 * repeated key keeps only the last address.
	 */
	private Map<String, Address> addressBOMap;

	/**
	 * Set only by converting a LoadingMappingList; the header conversion reads it, so it is null
	 * until that conversion has run.
	 */
	private LoadingMappingModelList loadingMappingModelList;

	/**
	 * Address models from the most recent address conversion, rebuilt on every call.
	 */
	private List<AddressModel> addressModelList;

	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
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
			inquiryHeaderModel.setRemark(inquiry.getRemark());
			inquiryHeaderModel.setUser(inquiry.getUser());
			inquiryHeaderModel.setAddressName(inquiry.getAddressName());

			LoadingMappingModel loadingMappingModel;
			// The loading mapping falls back to the first stored model both when the inquiry has
			// no id and when its id matches no stored model, so an unknown id still yields a
			// mapping.
			OID loadingMappingId = inquiry.getLoadingMappingId();
			if (loadingMappingId == null) {
				loadingMappingModel = (LoadingMappingModel) loadingMappingModelList.get(0);
			}
			else {
				loadingMappingModel = getLoadingMappingModelById(loadingMappingId.toInt());
			}

			if (loadingMappingModel == null) {
				loadingMappingModel = (LoadingMappingModel) loadingMappingModelList.get(0);
			}
			inquiryHeaderModel.setLoadingMappingId(loadingMappingModel.getId());
			inquiryHeaderModel.setLoadingMappingSapCode(loadingMappingModel.getSapCode());
			inquiryHeaderModel.setPlantSapCode(loadingMappingModel.getPlantSapCode());
			inquiryHeaderModel.setCountryName(loadingMappingModel.getCountryName());
			inquiryHeaderModel.setPlantName(loadingMappingModel.getPlantName());

			// Called for its side effect of refreshing addressModelList and addressBOMap from the
			// distributor's active addresses; the returned list is not used here.
			convertToAddressModel(inquiry.getDistributor().getActiveAddressList());

			return inquiryHeaderModel;
		}
		else if (dataModelClassName.equalsIgnoreCase(InquiryTotalsModel.class.getName())) {
			Inquiry inquiry = (Inquiry) bo;
			InquiryTotalsModel inquiryTotalsModel = new InquiryTotalsModel(bo.getOid().toInt());

			inquiryTotalsModel.setTotalCases(inquiry.getTotalCases().intValue());
			inquiryTotalsModel.setTotalPallets(inquiry.getTotalPallet());
			inquiryTotalsModel.setTotalWeight(inquiry.getTotalWeightBrutto());
			inquiryTotalsModel.setTotalCost(inquiry.getTotalCost());
			inquiryTotalsModel.setTotalVolume(inquiry.getTotalVolume().doubleValue());

			inquiryTotalsModel.setTotalEmittersVolume(inquiry.getTotalEmittersVolume());
			inquiryTotalsModel.setFlavourWarning(inquiry.getFlavourWarning());
			// The credit limit is the unused part of the limit from the inquiry's SAP info, stored
			// as a plain amount.
			inquiryTotalsModel.setCreditLimit(inquiry.getSapInfo().getUnusedCreditLimit().getAmount());

			// The delivery type is chosen in order: the inquiry's own id if the distributor's list
			// contains it, otherwise the distributor's default, otherwise the entry returned by
			// getBO(0) below.
			OID deliveryTypeId = null;
			if (inquiry.getDeliveryTypeId() != null && inquiry.getDistributor().getDeliveryTypeList().getBO(inquiry.getDeliveryTypeId()) != null) {
				deliveryTypeId = inquiry.getDeliveryTypeId();
			}
			else if (inquiry.getDistributor().getDefaultDeliveryType() != null) {
				deliveryTypeId = inquiry.getDistributor().getDefaultDeliveryType().getOid();
			}

			// A null id or one whose int value is zero falls back to getBO(0); any other id is
			// looked up in the distributor's list, e.g. an inquiry id missing from that list plus
			// a default type with id 7 gives the name of type 7.
			if (deliveryTypeId == null || deliveryTypeId.toInt() == 0) {
				inquiryTotalsModel.setDeliveryTypeName(((DeliveryType) inquiry.getDistributor().getDeliveryTypeList().getBO(0)).getName());
			}
			else {
				inquiryTotalsModel.setDeliveryTypeName(((DeliveryType) inquiry.getDistributor().getDeliveryTypeList().getBO(deliveryTypeId)).getName());
			}

			return inquiryTotalsModel;
		}
		return null;
	}

	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, InstantiationException {
		if (dataModelListClassName.equalsIgnoreCase(AddressModelList.class.getName()) && boList instanceof AddressList) {
			AddressModelList addressModelList = new AddressModelList(OID.POSITIVE.toInt());
			// This also replaces the stored addresses and lookup map, so a later
			// convertAddressModelToBO sees these addresses.
			for (AddressModel addressModel : convertToAddressModel((AddressList) boList)) {
				addressModelList.add(addressModel);
			}
			return addressModelList;
		}
		else if (dataModelListClassName.equalsIgnoreCase(LoadingMappingModelList.class.getName()) && boList instanceof LoadingMappingList) {
			// Stored in the field as well as returned, and the header conversion's loading mapping
			// lookup depends on that.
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
		else if (dataModelListClassName.equalsIgnoreCase(DeliveryTypeModelList.class.getName()) && boList instanceof DeliveryTypeList) {
			DeliveryTypeModelList deliveryTypeModelList = new DeliveryTypeModelList(OID.POSITIVE.toInt());
			for (Object object : boList) {
				DeliveryType bo = (DeliveryType) object;
				DeliveryTypeModel deliveryTypeModel = new DeliveryTypeModel(bo.getOid().toInt());
				deliveryTypeModel.setName(bo.getName());
				deliveryTypeModel.setMaxWeight(bo.getMaxWeight());
				deliveryTypeModel.setPallets(bo.getPallets());
				deliveryTypeModelList.add(deliveryTypeModel);
			}
			return deliveryTypeModelList;
		}
		else if (dataModelListClassName.equalsIgnoreCase(InquiryItemModelList.class.getName())) {
			// Flattens grouped items into one row list: for each non-empty group a group header
			// row, one row per item, then a group total row, and after all groups one document
			// total row.
			Collection<Group> itemGroups = boList.getBusinessObjectList();
			InquiryItemModelList inquiryItems = new InquiryItemModelList(OID.POSITIVE.toInt());
			InquiryItemModel itemModel;
			InquiryItem inquiryItem;
			InquiryTotalItem inquiryTotalItem;
			int finalCases = 0;
			int finalPieces = 0;
			double finalCost = 0;
			double finalLcost = 0;
			double finalWeightBrutto = 0;
			double finalWeightNetto = 0;
			double finalPallets = 0;
			for (Group group : itemGroups) {
				// Empty groups produce no rows and add nothing to the totals.
				if (!group.isEmpty()) {
					InquiryGroupItemModel groupItemModel = new InquiryGroupItemModel(0);
					groupItemModel.setGroupName(group.getName());
					groupItemModel.setId(group.getOidAsInt());

					inquiryItems.add(groupItemModel);
					int cases = 0;
					int pieces = 0;
					double cost = 0;
					double lcost = 0;
					double weightBrutto = 0;
					double weightNetto = 0;
					double pallets = 0;
					for (Object object : group) {
						inquiryItem = (InquiryItem) object;
						itemModel = new InquiryItemModel(inquiryItem.getOidAsInt());
						itemModel.setSapcode(inquiryItem.getSapCode());
						itemModel.setProductName(inquiryItem.getName());
						itemModel.setPrice(inquiryItem.getPrice());
						itemModel.setVat(inquiryItem.getVat());
						itemModel.setSurcharge(inquiryItem.getSurcharge());
						itemModel.setWeight(inquiryItem.getWeightBrutto());
						itemModel.setCasePerPallet(inquiryItem.getCasePerPallet());
						itemModel.setLayerPerPallet(inquiryItem.getLayerPerPallet());
						itemModel.setCasePerLayer(inquiryItem.getCasePerLayer());
						itemModel.setPallets(inquiryItem.getPallet());
						itemModel.setLayers(inquiryItem.getLayer());
						itemModel.setCases(inquiryItem.getCases());

						itemModel.setTotalCases(inquiryItem.getTotalCases());
						// Total pieces are pieces per case times total cases, e.g. 12 pieces per
						// case and 5 cases give 60.
						AuInteger totalPieces = calculateTotalPieces(inquiryItem.getPiecePerCase(), inquiryItem.getTotalCases());
						itemModel.setTotalPieces(totalPieces);
						itemModel.setTotalWeightBrutto(inquiryItem.getTotalWeightBrutto());
						itemModel.setTotalWeightNetto(inquiryItem.getTotalWeightNetto());
						itemModel.setTotalCost(inquiryItem.getTotalCost());

						itemModel.setComment(inquiryItem.getRemark());
						itemModel.setQuoted(inquiryItem.isQuoted());

						// Quota details are copied only for quoted items; other items get all
						// quota flags false and zero quota cases, whatever the business object
						// holds.
						if (itemModel.isQuoted()) {
							itemModel.setQuotaOnRegion(inquiryItem.isQuotaOnRegion());
							itemModel.setQuotaOnShipTo(inquiryItem.isQuotaOnShipTo());
							itemModel.setQuotaOnSoldTo(inquiryItem.isQuotaOnSoldTo());
							itemModel.setQuotaCases(inquiryItem.getQuotaCases());
						}
						else {
							itemModel.setQuotaOnRegion(false);
							itemModel.setQuotaOnShipTo(false);
							itemModel.setQuotaOnSoldTo(false);
							itemModel.setQuotaCases(0);

						}

						// The model stores permissions, so each blocked flag is negated.
						itemModel.setCanOrderByPallets(!inquiryItem.isBlockedOrderPallets());
						itemModel.setCanOrderByLayers(!inquiryItem.isBlockedOrderLayers());
						itemModel.setCanOrderByCases(!inquiryItem.isBlockedOrderCases());
						itemModel.setNewProduct(inquiryItem.isNewProduct());

						inquiryItems.add(itemModel);
						// Group sums use the same item totals that were set on the row, e.g. items
						// of 3 and 5 cases give a group total of 8 cases.
						cases += inquiryItem.getTotalCases().intValue();
						pieces += totalPieces.intValue();
						cost += inquiryItem.getTotalCost().doubleValue();
						weightBrutto += inquiryItem.getTotalWeightBrutto().doubleValue();
						weightNetto += inquiryItem.getTotalWeightNetto().doubleValue();
						pallets += inquiryItem.getTotalPallet().doubleValue();
					}
					// The group total row carries cost, cases, pieces and both weights, and these
					// group sums are then added to the document sums.
					inquiryTotalItem = new InquiryTotalItem(0);
					inquiryTotalItem.setTotalCost(new AuMoney(cost));
					inquiryTotalItem.setTotalCases(new AuInteger(cases));
					inquiryTotalItem.setTotalPieces(new AuInteger(pieces));
					inquiryTotalItem.setTotalWeightBrutto(new AuWeight(weightBrutto));
					inquiryTotalItem.setTotalWeightNetto(new AuWeight(weightNetto));
					inquiryItems.add(inquiryTotalItem);
					finalCost += cost;
					finalCases += cases;
					finalPieces += pieces;
					finalWeightBrutto += weightBrutto;
					finalWeightNetto += weightNetto;
				}

			}
			// The list is non-empty exactly when at least one group had items, because each such
			// group adds a header row; e.g. groups of 8 and 4 cases give a document row of 12
			// cases, marked by setDocument(true).
			if (!inquiryItems.isEmpty()) {
				inquiryTotalItem = new InquiryTotalItem(0);
				inquiryTotalItem.setDocument(true);
				inquiryTotalItem.setTotalCost(new AuMoney(finalCost));
				inquiryTotalItem.setTotalCases(new AuInteger(finalCases));
				inquiryTotalItem.setTotalPieces(new AuInteger(finalPieces));
				inquiryTotalItem.setTotalWeightBrutto(new AuWeight(finalWeightBrutto));
				inquiryTotalItem.setTotalWeightNetto(new AuWeight(finalWeightNetto));
				inquiryItems.add(inquiryTotalItem);
			}
			return inquiryItems;
		}
		return null;
	}

	@Override
	public void updateAuroraObject(DataModel dataModel) {

	}

	/**
	 * Linear search by model id that returns null when no stored model matches, which the header
	 * conversion then replaces with the first model; loadingMappingModelList must already be set.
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
	 * Rebuilds both shared address fields from scratch, so only the addresses from the latest call
	 * are kept.
	 */
	private List<AddressModel> convertToAddressModel(final AddressList addressList) {
		addressModelList = new ArrayList<AddressModel>();
		addressBOMap = new HashMap<String, Address>();
		addressList.forEach(new Consumer<Address>() {

			@Override
			public void accept(Address address) {
				addressBOMap.put(address.getSapCode() + " - " + address.getName(), address);
				AddressModel addressModel = new AddressModel(address.getOid().toInt());
				addressModel.setName(address.getName());
				addressModel.setSapCode(address.getSapCode());
				// The distributor id is the address position number minus one, e.g. position 1
				// becomes 0.
				addressModel.setDistributorId(address.getPositionNumber().intValue() - 1);
				addressModelList.add(addressModel);
			}
		});
		return addressModelList;
	}

	/**
	 * Looks up the header's address name in the map built by the last address conversion; returns
	 * null when the name does not exactly match a stored "sapCode - name" key.
	 */
	public Address convertAddressModelToBO(InquiryHeaderModel model) {
		return addressBOMap.get(model.getAddressName());
	}

	/**
	 * Multiplies the int values of both arguments, so neither may be null.
	 */
	private AuInteger calculateTotalPieces(Integer pieces, AuInteger cases) {
		return new AuInteger(pieces.intValue() * cases.intValue());
	}

}
