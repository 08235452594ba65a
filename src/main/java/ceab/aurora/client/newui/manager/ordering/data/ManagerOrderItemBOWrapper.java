/*
 * Flattens an order's item groups into a single display list for the manager's order items table.
 * For each non-empty group it emits a group header row, one row per item with both ordered and
 * inquired quantities, then a group total row. After all groups it appends a document total row,
 * so the list's order is what the table shows. Quantities are matched to the inquiry by product
 * SAP code.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderBOItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderGroupItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderItemModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderTotalItemModel;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class ManagerOrderItemBOWrapper extends GenericAuroraBOWrapper {

    /**
     * Always returns null; item lists are built through convertGroupsToDataModelList instead.
     */
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException,
	    NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
	return null;
    }

    /**
     * Row order in the result is header, items and group total for each group, followed by one
     * document total at the end.
     */
    public DataModelList convertGroupsToDataModelList(Order order) {
	Collection<Group> itemGroups = order.getGroups();

	DataModelList dataModelList = new OrderItemModelList(OID.POSITIVE.toInt());

	// The inquiry is read for every item, so it must be non-null and hold an item for each SAP
	// code in the order.
	Inquiry inquiry = order.getInquiry();
	// Document-wide accumulators, increased from each group's totals once that group finishes.
	int finalTotalCases = 0;
	int finalTotalInquiryCases = 0;
	double finalLcost = 0.0;
	double finalWeightBrutto = 0.0;
	double finalWeightNetto = 0.0;

	for (Group group : itemGroups) {
	    // Empty groups produce no rows at all, not even a header or a total.
	    if (group.isEmpty()) {
		continue;
	    }
	    // The row is constructed with id 0 and then given the group's oid via setId.
	    OrderGroupItemModel groupItemModel = new OrderGroupItemModel(0);
	    groupItemModel.setGroupName(group.getName());
	    groupItemModel.setId(group.getOidAsInt());
	    dataModelList.add(groupItemModel);

	    // Per-group accumulators, reset for each group.
	    int totalCases = 0;
	    int totalInquiryCases = 0;
	    double lcost = 0.0;
	    double weightBrutto = 0.0;
	    double weightNetto = 0.0;

	    for (Object object : group) {
		OrderBOItem orderBOItem = (OrderBOItem) object;

		OrderItemModel itemModel = new OrderItemModel(orderBOItem.getOidAsInt());

		itemModel.setSapCode(orderBOItem.getSapCode());
		itemModel.setName(orderBOItem.getName());
		itemModel.setPrice(orderBOItem.getPrice().toString());
		itemModel.setVat(orderBOItem.getVat().toString());
		itemModel.setSurcharge(orderBOItem.getSurcharge().toString());
		itemModel.setWeightBrutto(orderBOItem.getWeightBrutto());
		itemModel.setCasePerPallet(orderBOItem.getCasePerPallet());
		itemModel.setLayerPerPallet(orderBOItem.getLayerPerPallet());
		itemModel.setCasePerLayer(orderBOItem.getCasePerLayer());

		// Inquiry quantities are looked up by SAP code, not by item id.
		OrderBOItem inquiryItem = inquiry.getItemBySapCode(orderBOItem.getSapCode());
		itemModel.setInquiryPallet(inquiryItem.getPallet());
		itemModel.setInquiryLayer(inquiryItem.getLayer());
		itemModel.setInquiryCases(inquiryItem.getCases());
		itemModel.setInquiryTotalCases(inquiryItem.getTotalCases());

		itemModel.setPallet(orderBOItem.getPallet());
		itemModel.setLayer(orderBOItem.getLayer());
		itemModel.setCases(orderBOItem.getCases());
		itemModel.setTotalCases(orderBOItem.getTotalCases());

		itemModel.setTotalWeightBrutto(orderBOItem.getTotalWeightBrutto());
		itemModel.setTotalWeightNetto(orderBOItem.getTotalWeightNetto());
		itemModel.setTotalLowCost(orderBOItem.getTotalLowCost());

		dataModelList.add(itemModel);

		// Money and weights are summed as doubles and wrapped in AuMoney or AuWeight only for
		// display, while case counts are summed as ints.
		totalCases += orderBOItem.getTotalCases().intValue();
		totalInquiryCases += inquiryItem.getTotalCases().intValue();
		lcost += orderBOItem.getTotalLowCost().doubleValue();
		weightBrutto += orderBOItem.getTotalWeightBrutto().doubleValue();
		weightNetto += orderBOItem.getTotalWeightNetto().doubleValue();
	    }

	    // Marked as a group total so it can be told apart from the document total, which uses
	    // setDocument instead.
	    OrderTotalItemModel orderTotalItemModel = new OrderTotalItemModel(0);
	    orderTotalItemModel.setGroup(true);

	    orderTotalItemModel.setTotalLowCost(new AuMoney(lcost).toString());
	    orderTotalItemModel.setTotalCases(Integer.toString(totalCases));
	    orderTotalItemModel.setInquiryTotalCases(Integer.toString(totalInquiryCases));
	    orderTotalItemModel.setTotalWeightBrutto(new AuWeight(weightBrutto).toString());
	    orderTotalItemModel.setTotalWeightNetto(new AuWeight(weightNetto).toString());

	    dataModelList.add(orderTotalItemModel);

	    // For example, groups with 10 and 5 total cases give a document total of 15.
	    finalLcost += lcost;
	    finalTotalCases += totalCases;
	    finalTotalInquiryCases += totalInquiryCases;
	    finalWeightBrutto += weightBrutto;
	    finalWeightNetto += weightNetto;
	}

	// The list is non-empty only when at least one group had items, so an order with no items
	// returns an empty list with no total row.
	if (!dataModelList.isEmpty()) {
	    OrderTotalItemModel documentTotal = new OrderTotalItemModel(0);
	    documentTotal.setDocument(true);
	    documentTotal.setTotalLowCost(new AuMoney(finalLcost).toString());
	    documentTotal.setInquiryTotalCases(Integer.toString(finalTotalInquiryCases));
	    documentTotal.setTotalCases(Integer.toString(finalTotalCases));
	    documentTotal.setTotalWeightBrutto(new AuWeight(finalWeightBrutto).toString());
	    documentTotal.setTotalWeightNetto(new AuWeight(finalWeightNetto).toString());

	    dataModelList.add(documentTotal);
	}

	return dataModelList;
    }

}
