/*
 * Flattens an order's item groups into one display list, pairing each order item with the inquiry
 * item of the same SAP code so ordered and inquired quantities sit side by side. Each non-empty
 * group yields a header row, one row per item and a group total row. The group sums then feed
 * order-wide sums, which become a final document total row. The generic list conversion builds
 * nothing here and returns null.
 */
package ceab.aurora.client.newui.distributor.claims.data;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderBOItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderGroupItemModel;
import ceab.aurora.client.newui.distributor.claims.data.model.OrderItemModel;
import ceab.aurora.client.newui.distributor.claims.data.model.OrderItemModelList;
import ceab.aurora.client.newui.distributor.claims.data.model.OrderTotalItemModel;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class DistributorOrderItemBOWrapper extends GenericAuroraBOWrapper
{
	/**
	 * Returns null for every input; grouped order rows come only from
	 * convertGroupsToDataModelList.
	 */
	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
			InstantiationException
	{
		return null;
	}

	@SuppressWarnings("rawtypes")
	public DataModelList convertGroupsToDataModelList(Order order)
	{
		final Collection<Group> itemGroups = order.getGroups();
		// The list is keyed by OID.POSITIVE rather than by the order's own OID.
		final DataModelList dataModelList = new OrderItemModelList(OID.POSITIVE.toInt());
		
		final Inquiry inquiry = order.getInquiry();
		
		// Order-wide sums, each increased by a group's sums after that group's rows are written.
		int finalTotalCases = 0;
		int finalTotalInquiryCases = 0;
		double finalLcost = 0;
		double finalWeightBrutto = 0;
		double finalWeightNetto = 0;
		
		for (Group group: itemGroups)
		{
			// Empty groups produce neither a header row nor a total row.
			if (group.isEmpty())
				continue;
			
			// The header row gets OID 0 and carries the group's OID in its id field instead.
			OrderGroupItemModel groupItemModel = new OrderGroupItemModel(0);
			groupItemModel.setGroupName(group.getName());
			groupItemModel.setId(group.getOidAsInt());
			
			dataModelList.add(groupItemModel);
						
			int totalCases = 0;
			int totalInquiryCases = 0;
			double lcost = 0;
			double weightBrutto = 0;
			double weightNetto = 0;
			
			for (Object object : group)
			{
				final OrderBOItem orderBOItem = (OrderBOItem) object;
				
				final OrderItemModel itemModel = new OrderItemModel(orderBOItem.getOidAsInt());
				itemModel.setSapCode(orderBOItem.getSapCode());
				itemModel.setName(orderBOItem.getName());
				itemModel.setPrice(orderBOItem.getPrice());
				itemModel.setVat(orderBOItem.getVat());
				itemModel.setSurcharge(orderBOItem.getSurcharge());
				itemModel.setWeightBrutto(orderBOItem.getWeightBrutto());
				itemModel.setCasePerPallet(orderBOItem.getCasePerPallet());
				itemModel.setLayerPerPallet(orderBOItem.getLayerPerPallet());
				itemModel.setCasePerLayer(orderBOItem.getCasePerLayer());
				
				// The inquiry must hold an item with the same SAP code, because its pallet, layer
				// and case values are read without a check.
				OrderBOItem inquiryItem = inquiry.getItemBySapCode(orderBOItem.getSapCode());
				itemModel.setInquiryPallet(inquiryItem.getPallet());
				itemModel.setInquiryLayer(inquiryItem.getLayer());
				itemModel.setInquiryCases(inquiryItem.getCases());
				itemModel.setInquiryTotalCases(inquiryItem.getTotalCases());
				
				itemModel.setPallet(orderBOItem.getPallet());
				itemModel.setLayer(orderBOItem.getLayer());
				itemModel.setCases(orderBOItem.getCases());
				itemModel.setTotalCases(orderBOItem.getTotalCases().intValue());
				itemModel.setTotalWeightBrutto(orderBOItem.getTotalWeightBrutto());
				itemModel.setTotalWeightNetto(orderBOItem.getTotalWeightNetto());
				itemModel.setTotalLowCost(orderBOItem.getTotalLowCost());
				
				dataModelList.add(itemModel);
				
				// Total case counts are truncated to int before summing. For example, items with 5
				// and 3 total cases give a group total of 8.
				totalCases += orderBOItem.getTotalCases().intValue();
				totalInquiryCases += inquiryItem.getTotalCases().intValue();
				lcost += orderBOItem.getTotalLowCost().doubleValue();
				weightBrutto += orderBOItem.getTotalWeightBrutto().doubleValue();
				weightNetto += orderBOItem.getTotalWeightNetto().doubleValue();
			}
			
			// The group total row uses OID 0 and is added right after that group's item rows.
			final OrderTotalItemModel orderTotalItemModel = new OrderTotalItemModel(0);
			orderTotalItemModel.setTotalLowCost(new AuMoney(lcost));
			orderTotalItemModel.setTotalCases(totalCases);
			orderTotalItemModel.setInquiryTotalCases(totalInquiryCases);
			orderTotalItemModel.setTotalWeightBrutto(new AuWeight(weightBrutto));
			orderTotalItemModel.setTotalWeightNetto(new AuWeight(weightNetto));
			
			dataModelList.add(orderTotalItemModel);
			
			finalLcost += lcost;
			finalTotalCases += totalCases;
			finalTotalInquiryCases += totalInquiryCases;
			finalWeightBrutto += weightBrutto;
			finalWeightNetto += weightNetto;
		}
		
		// The list is non-empty only when at least one group had items, so only then is the
		// document total added. For example, groups totalling 8 and 4 cases give 12.
		if (!dataModelList.isEmpty())
		{
			OrderTotalItemModel documentTotal = new OrderTotalItemModel(0);
			// Unlike the group total rows of the same class, this one is flagged as a document
			// total.
			documentTotal.setDocument(true);
			documentTotal.setTotalLowCost(new AuMoney(finalLcost));
			documentTotal.setInquiryTotalCases(finalTotalInquiryCases);
			documentTotal.setTotalCases(finalTotalCases);
			documentTotal.setTotalWeightBrutto(new AuWeight(finalWeightBrutto));
			documentTotal.setTotalWeightNetto(new AuWeight(finalWeightNetto));
			dataModelList.add(documentTotal);
		}

		return dataModelList;
	}
}
