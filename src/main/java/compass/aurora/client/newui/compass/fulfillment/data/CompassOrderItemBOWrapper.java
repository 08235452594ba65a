/*
 * Builds the display rows for an order's grouped items, pairing each order line with the inquiry
 * line that has the same SAP code. convertGroupsToDataModelList walks the order's groups in
 * collection order. For every non-empty group it emits a header row, one row per item and a group
 * total row, then it closes with one document total row. Sums are kept at two levels: per-group
 * sums restart for each group and are folded into the document sums once that group is finished.
 */
package compass.aurora.client.newui.compass.fulfillment.data;

import compass.aurora.business.Inquiry;
import compass.aurora.business.Order;
import compass.aurora.business.OrderBOItem;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderGroupItemModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderItemModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderItemModelList;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderTotalItemModel;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class CompassOrderItemBOWrapper extends GenericAuroraBOWrapper
{

    /**
     * Ignores both arguments and returns null, so order rows come only from
     * convertGroupsToDataModelList.
     */
    @Override
    public DataModelList convertToDataModelList(
            final BusinessObjectList boList,
            final String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        return null;
    }

    /**
     * Rows are appended in display order: group header, its item rows, group total, and after the
     * last group the document total. For example, group A with items of 10 and 5 total cases and
     * group B with one item of 3 give group totals of 15 and 3 and a document total of 18.
     */
    public DataModelList convertGroupsToDataModelList(final Order order) {
        final Collection<Group> itemGroups = order.getGroups();
        final OrderItemModelList orderItemsModelList = new OrderItemModelList(OID.POSITIVE.toInt());
        final Inquiry inquiry = order.getInquiry();
        // Document-wide sums; each one receives a group's sum only after that group's item loop
        // ends.
        int finalTotalCases = 0;
        int finalTotalInquiryCases = 0;
        double finalLcost = 0;
        double finalWeightBrutto = 0;
        double finalWeightNetto = 0;
        for (final Group group : itemGroups) {
            // An empty group adds no header or total row and leaves every document sum unchanged.
            if(group.isEmpty()) {
                continue;
            }
            // Header and total rows are created with id 0, while item rows carry the business
            // object's oid.
            final OrderGroupItemModel orderGroupItemModel = new OrderGroupItemModel(0);
            orderGroupItemModel.setGroupName(group.getName());
            orderGroupItemModel.setId(group.getOidAsInt());
            orderItemsModelList.add(orderGroupItemModel);
            int totalCases = 0;
            int totalInquiryCases = 0;
            double lcost = 0;
            double weightBrutto = 0;
            double weightNetto = 0;
            // Elements are cast to OrderBOItem, so a group holding any other type throws
            // ClassCastException.
            for (final Object object : group) {
                final OrderBOItem orderBOItem = (OrderBOItem) object;
                final OrderItemModel orderItemModel = new OrderItemModel(orderBOItem.getOidAsInt());
                orderItemModel.setSapCode(orderBOItem.getSapCode());
                orderItemModel.setName(orderBOItem.getName());
                orderItemModel.setPrice(orderBOItem.getPrice().toString());
                orderItemModel.setVat(orderBOItem.getVat().toString());
                orderItemModel.setSurcharge(orderBOItem.getSurcharge().toString());
                orderItemModel.setWeightBrutto(orderBOItem.getWeightBrutto());
                orderItemModel.setCasePerPallet(orderBOItem.getCasePerPallet());
                orderItemModel.setLayerPerPallet(orderBOItem.getLayerPerPallet());
                orderItemModel.setCasePerLayer(orderBOItem.getCasePerLayer());
                // The inquiry line found by this SAP code is read directly, so every order item is
                // expected to have a matching inquiry item.
                final OrderBOItem inquiryItem = inquiry.getItemBySapCode(orderBOItem.getSapCode());
                orderItemModel.setInquiryPallet(inquiryItem.getPallet());
                orderItemModel.setInquiryLayer(inquiryItem.getLayer());
                orderItemModel.setInquiryCases(inquiryItem.getCases());
                orderItemModel.setInquiryTotalCases(inquiryItem.getTotalCases());
                orderItemModel.setPallet(orderBOItem.getPallet());
                orderItemModel.setLayer(orderBOItem.getLayer());
                orderItemModel.setCases(orderBOItem.getCases());
                orderItemModel.setTotalCases(orderBOItem.getTotalCases());
                orderItemModel.setTotalWeightBrutto(orderBOItem.getTotalWeightBrutto());
                orderItemModel.setTotalWeightNetto(orderBOItem.getTotalWeightNetto());
                orderItemModel.setTotalLowCost(orderBOItem.getTotalLowCost());
                orderItemsModelList.add(orderItemModel);
                // Sums use the plain numeric values, cases as int and cost and weights as double,
                // while the item row keeps the original typed values.
                totalCases += orderBOItem.getTotalCases().intValue();
                totalInquiryCases += inquiryItem.getTotalCases().intValue();
                lcost += orderBOItem.getTotalLowCost().doubleValue();
                weightBrutto += orderBOItem.getTotalWeightBrutto().doubleValue();
                weightNetto += orderBOItem.getTotalWeightNetto().doubleValue();
            }
            final OrderTotalItemModel orderTotalItemModel = new OrderTotalItemModel(0);
            orderTotalItemModel.setGroup(true);
            // Group sums are formatted as strings through AuMoney and AuWeight, the same form the
            // document total uses.
            orderTotalItemModel.setTotalLowCost(new AuMoney(lcost).toString());
            orderTotalItemModel.setTotalCases(Integer.toString(totalCases));
            orderTotalItemModel.setInquiryTotalCases(Integer.toString(totalInquiryCases));
            orderTotalItemModel.setTotalWeightBrutto(new AuWeight(weightBrutto).toString());
            orderTotalItemModel.setTotalWeightNetto(new AuWeight(weightNetto).toString());
            orderItemsModelList.add(orderTotalItemModel);
            finalLcost += lcost;
            finalTotalCases += totalCases;
            finalTotalInquiryCases += totalInquiryCases;
            finalWeightBrutto += weightBrutto;
            finalWeightNetto += weightNetto;
        }
        // The list is non-empty only when at least one group had items, because each such group
        // adds its header; with no items an empty list is returned and no document total is added.
        if (!orderItemsModelList.isEmpty()) {
            final OrderTotalItemModel documentTotal = new OrderTotalItemModel(0);
            documentTotal.setDocument(true);
            documentTotal.setTotalLowCost(new AuMoney(finalLcost).toString());
            documentTotal.setInquiryTotalCases(Integer.toString(finalTotalInquiryCases));
            documentTotal.setTotalCases(Integer.toString(finalTotalCases));
            documentTotal.setTotalWeightBrutto(new AuWeight(finalWeightBrutto).toString());
            documentTotal.setTotalWeightNetto(new AuWeight(finalWeightNetto).toString());
            orderItemsModelList.add(documentTotal);
        }
        return orderItemsModelList;
    }
}
