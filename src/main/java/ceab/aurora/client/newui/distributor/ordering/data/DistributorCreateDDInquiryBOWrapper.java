/*
 * Produces the display models used when creating a direct-delivery inquiry: a header, a totals
 * block, address and delivery type lists, and an item list grouped with per-group and
 * whole-document subtotals. Addresses pass through the DirectDeliveryFilterList given to
 * setFilter. That call must come before any address conversion, including the one triggered while
 * the header is built. Each accepted address is remembered under a "sapCode - name" key, so
 * convertAddressModelToBO can map the header's chosen address name back to its business object.
 * Unknown model class names return null, and updateAuroraObject changes nothing.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.DeliveryType;
import ceab.aurora.business.DeliveryTypeList;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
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

public class DistributorCreateDDInquiryBOWrapper extends GenericAuroraBOWrapper {

	/**
	 * Filled during address conversion and read by convertAddressModelToBO. An equal key
	 * overwrites the earlier entry, and nothing here removes entries.
	 */
	private Map<String, Address> addressBOMap;
	private DirectDeliveryFilterList filter;

	{
		addressBOMap = new HashMap<>();
	}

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
			// The returned list is discarded. The call matters only because it fills addressBOMap
			// for a later convertAddressModelToBO.
			convertToAddressModel(inquiry.getDistributor().getActiveAddressList());
			return inquiryHeaderModel;
		} else if (dataModelClassName.equalsIgnoreCase(InquiryTotalsModel.class.getName())) {
			Inquiry inquiry = (Inquiry) bo;
			InquiryTotalsModel inquiryTotalsModel = new InquiryTotalsModel(bo.getOid().toInt());
			inquiryTotalsModel.setTotalCases(inquiry.getTotalCases().intValue());
			inquiryTotalsModel.setTotalPallets(inquiry.getTotalPallet());
			inquiryTotalsModel.setTotalWeight(inquiry.getTotalWeightBrutto());
			inquiryTotalsModel.setTotalCost(inquiry.getTotalCost());
			inquiryTotalsModel.setTotalVolume(inquiry.getTotalVolume().doubleValue());
			inquiryTotalsModel.setTotalEmittersVolume(inquiry.getTotalEmittersVolume());
			inquiryTotalsModel.setFlavourWarning(inquiry.getFlavourWarning());
			inquiryTotalsModel.setCreditLimit(inquiry.getSapInfo().getUnusedCreditLimit().getAmount());
			// The delivery type is picked in order. First comes the inquiry's own type, if the
			// distributor's list still holds it. Next comes the distributor's default. When
			// neither gives a non-zero oid, whatever getBO(0) returns is used. For example, an
			// inquiry type missing from the list with default 3 shows the name of type 3.
			OID deliveryTypeId = null;
			if (inquiry.getDeliveryTypeId() != null
					&& inquiry.getDistributor().getDeliveryTypeList().getBO(inquiry.getDeliveryTypeId()) != null) {
				deliveryTypeId = inquiry.getDeliveryTypeId();
			} else if (inquiry.getDistributor().getDefaultDeliveryType() != null) {
				deliveryTypeId = inquiry.getDistributor().getDefaultDeliveryType().getOid();
			}
			if (deliveryTypeId == null || deliveryTypeId.toInt() == 0) {
				inquiryTotalsModel.setDeliveryTypeName(
						((DeliveryType) inquiry.getDistributor().getDeliveryTypeList().getBO(0))
								.getName());
			} else {
				inquiryTotalsModel.setDeliveryTypeName(
						((DeliveryType) inquiry.getDistributor().getDeliveryTypeList().getBO(deliveryTypeId))
								.getName());
			}
			return inquiryTotalsModel;
		}
		return null;
	}

	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
			throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
			InstantiationException {
		// The address and delivery type branches need both a matching class name and the right
		// runtime list type. A name match with the wrong list type falls through to the following
		// checks.
		if (dataModelListClassName.equalsIgnoreCase(AddressModelList.class.getName())
				&& boList instanceof AddressList) {
			AddressModelList addressModelList = new AddressModelList(OID.POSITIVE.toInt());
			for (AddressModel addressModel : convertToAddressModel((AddressList) boList)) {
				addressModelList.add(addressModel);
			}
			return addressModelList;
		} else if (dataModelListClassName.equalsIgnoreCase(DeliveryTypeModelList.class.getName())
				&& boList instanceof DeliveryTypeList) {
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
		} else if (dataModelListClassName.equalsIgnoreCase(InquiryItemModelList.class.getName())) {
			// Groups come from the list and empty ones are skipped. Each non-empty group adds a
			// group header row, one row per item, then a subtotal row. A group with items A and B
			// gives: group, A, B, subtotal.
			Collection<Group> itemGroups = boList.getBusinessObjectList();
			InquiryItemModelList inquiryItems = new InquiryItemModelList(OID.POSITIVE.toInt());

			int finalCases = 0;
			double finalCost = 0;
			double finalLcost = 0;
			double finalWeightBrutto = 0;
			double finalWeightNetto = 0;
			double finalPallets = 0;			
			
			for (Group group : itemGroups) {
				if (group.isEmpty()) {
					continue;
				}
				// Group and subtotal rows are built with id 0. The group row then takes the
				// group's oid through setId.
				InquiryGroupItemModel groupItemModel = new InquiryGroupItemModel(0);
				groupItemModel.setGroupName(group.getName());
				groupItemModel.setId(group.getOidAsInt());
				inquiryItems.add(groupItemModel);
				int cases = 0;
				double cost = 0;
				double lcost = 0;
				double weightBrutto = 0;
				double weightNetto = 0;
				double pallets = 0;
				for (Object object : group) {
					InquiryItem inquiryItem = (InquiryItem) object;
					InquiryItemModel itemModel = new InquiryItemModel(inquiryItem.getOidAsInt());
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
					itemModel.setTotalWeightBrutto(inquiryItem.getTotalWeightBrutto());
					itemModel.setTotalWeightNetto(inquiryItem.getTotalWeightNetto());
					itemModel.setTotalCost(inquiryItem.getTotalCost());
					itemModel.setComment(inquiryItem.getRemark());
					itemModel.setQuoted(inquiryItem.isQuoted());
					// Quota flags and quota cases are copied only for quoted items. Unquoted rows
					// get false flags and 0 quota cases whatever the item holds.
					if (itemModel.isQuoted()) {
						itemModel.setQuotaOnRegion(inquiryItem.isQuotaOnRegion());
						itemModel.setQuotaOnShipTo(inquiryItem.isQuotaOnShipTo());
						itemModel.setQuotaOnSoldTo(inquiryItem.isQuotaOnSoldTo());
						itemModel.setQuotaCases(inquiryItem.getQuotaCases());
					} else {
						itemModel.setQuotaOnRegion(false);
						itemModel.setQuotaOnShipTo(false);
						itemModel.setQuotaOnSoldTo(false);
						itemModel.setQuotaCases(0);
					}
					// The model keeps permissions, so each one is the negation of the item's
					// matching blocked flag.
					itemModel.setCanOrderByPallets(!inquiryItem.isBlockedOrderPallets());
					itemModel.setCanOrderByLayers(!inquiryItem.isBlockedOrderLayers());
					itemModel.setCanOrderByCases(!inquiryItem.isBlockedOrderCases());
					itemModel.setNewProduct(inquiryItem.isNewProduct());
					inquiryItems.add(itemModel);
					// Subtotals sum each item's total values. For example, items with 10 and 5
					// total cases give a subtotal of 15 cases.
					cases += inquiryItem.getTotalCases().intValue();
					cost += inquiryItem.getTotalCost().doubleValue();
					weightBrutto += inquiryItem.getTotalWeightBrutto().doubleValue();
					weightNetto += inquiryItem.getTotalWeightNetto().doubleValue();
					pallets += inquiryItem.getTotalPallet().doubleValue();
				}
				InquiryTotalItem inquiryTotalItem = new InquiryTotalItem(0);
				inquiryTotalItem.setTotalCost(new AuMoney(cost));
				inquiryTotalItem.setTotalCases(new AuInteger(cases));
				inquiryTotalItem.setTotalWeightBrutto(new AuWeight(weightBrutto));
				inquiryTotalItem.setTotalWeightNetto(new AuWeight(weightNetto));
				inquiryItems.add(inquiryTotalItem);
				// Group sums are rolled into the document totals only after the group's subtotal
				// row has been added.
				finalCost += cost;
				finalCases += cases;
				finalWeightBrutto += weightBrutto;
				finalWeightNetto += weightNetto;
			}
			// The list is non-empty only when at least one group had items. A list made only of
			// empty groups returns an empty model list with no document total.
			if (!inquiryItems.isEmpty()) {
				InquiryTotalItem documentTotal = new InquiryTotalItem(0);
				documentTotal.setDocument(true);
				documentTotal.setTotalCost(new AuMoney(finalCost));
				documentTotal.setTotalCases(new AuInteger(finalCases));
				documentTotal.setTotalWeightBrutto(new AuWeight(finalWeightBrutto));
				documentTotal.setTotalWeightNetto(new AuWeight(finalWeightNetto));
				inquiryItems.add(documentTotal);				
			}
			return inquiryItems;
		}
		return null;
	}

	@Override
	public void updateAuroraObject(DataModel dataModel) {

	}

	/**
	 * Addresses for which the filter returns null are skipped, and calling this before setFilter
	 * throws NullPointerException. Each kept address is stored in addressBOMap, so an address with
	 * SAP code 100 and name Main is keyed "100 - Main".
	 */
	private List<AddressModel> convertToAddressModel(AddressList addressList) {
		List<AddressModel> addressModelList = new ArrayList<>();
		addressList.forEach(new Consumer<Address>() {
			@Override
			public void accept(Address address) {
				if(filter.getFilter(address) == null) return;
				addressBOMap.put(address.getSapCode() + " - " + address.getName(), address);
				AddressModel addressModel = new AddressModel(address.getOid().toInt());
				addressModel.setName(address.getName());
				addressModel.setSapCode(address.getSapCode());
				// The distributor id is the position number minus one, so position 1 becomes 0.
				addressModel.setDistributorId(address.getPositionNumber().intValue() - 1);
				addressModelList.add(addressModel);
			}
		});
		return addressModelList;
	}
	
	public void setFilter(DirectDeliveryFilterList filter) {
		this.filter = filter;
	}

	/**
	 * Returns null when the header's address name was not produced by an earlier address
	 * conversion, for example because the filter rejected that address.
	 */
	public Address convertAddressModelToBO(InquiryHeaderModel model) {
		return addressBOMap.get(model.getAddressName());
	}

}
