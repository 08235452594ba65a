/*
 * Builds the row list for the order items table on the distributor order details page. Each
 * ordered item is paired with the inquiry item of the same SAP code, so ordered and inquired
 * quantities appear side by side. Each non-empty group adds a header row, one row per item and a
 * group total row, and a single document total follows all groups. Group sums of ordered cases,
 * inquired cases, low cost and weights are added into document sums after each group.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderBOItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderGroupItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderItemModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderTotalItemModel;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

/**
 * Wrapper obslugujący tabele orderItems na stronie DistributorOrderDetails
 */
public class DistributorOrderItemBOWrapper extends GenericAuroraBOWrapper{

    /**
     * Returns null for every list and class name; order rows come only from
     * convertGroupsToDataModelList.
     */
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
            InstantiationException {
        return null;
    }

    /**
     * Metoda dodający aktualne dane o grupach produktowych do modelu listy
     * @param order - obecny order
     * @return model listy
     */
    public DataModelList convertGroupsToDataModelList(Order order) {
        Collection<Group> itemGroups = order.getGroups();
        DataModelList dataModelList = new OrderItemModelList(OID.POSITIVE.toInt());
        // The inquiry is read once and queried for every item below, so it must not be null once
        // any non-empty group is reached.
        Inquiry inquiry = order.getInquiry();

        // zmienne pomocnicze do sumowania
        int finalTotalCases = 0;
        int finalTotalInquiryCases = 0;
        double finalLcost = 0.0;
        double finalWeightBrutto = 0;
        double finalWeightNetto = 0;

        for (Group group : itemGroups){
            // Empty groups are skipped entirely and produce no header or total row.
            if (!group.isEmpty()) {
                OrderGroupItemModel groupItemModel = new OrderGroupItemModel(0);
                groupItemModel.setGroupName(group.getName());
                groupItemModel.setId(group.getOidAsInt());
                dataModelList.add(groupItemModel);

                int totalCases = 0;
                int totalInquiryCases = 0;
                double lcost = 0;
                double weightBrutto = 0;
                double weightNetto = 0;

                for (Object object : group){
                    // Each group member is cast to OrderBOItem; any other type raises
                    // ClassCastException.
                    OrderBOItem orderBOItem = (OrderBOItem)object;

                    OrderItemModel itemModel = new OrderItemModel(orderBOItem.getOidAsInt());
                    itemModel.setSapCode(orderBOItem.getSapCode());
                    itemModel.setName(orderBOItem.getName());
                    itemModel.setPrice(orderBOItem.getPrice());
                    itemModel.setVat(orderBOItem.getVat());
                    itemModel.setSurcharge(orderBOItem.getSurcharge());
                    itemModel.setWeightBrutto(orderBOItem.getWeightBrutto());
                    itemModel.setCasePerPallet(orderBOItem.getCasePerPallet());
                    itemModel.setLayerPerPallet(orderBOItem.getLayerPerPallet());
                    itemModel.setCasePerLayer(orderBOItem.getCasePerLayer());

                    // Inquiry figures come from the inquiry item with the ordered item's SAP code,
                    // and the result is used directly, so the lookup must return an item for every
                    // ordered code.
                    OrderBOItem inquiryItem = inquiry.getItemBySapCode(orderBOItem.getSapCode());
                    itemModel.setInquiryPallet(inquiryItem.getPallet());
                    itemModel.setInquiryLayer(inquiryItem.getLayer());
                    itemModel.setInquiryCases(inquiryItem.getCases());
                    itemModel.setInquiryTotalCases(inquiryItem.getTotalCases());

                    itemModel.setPallet(orderBOItem.getPallet());
                    itemModel.setLayer(orderBOItem.getLayer());
                    itemModel.setCases(orderBOItem.getCases());
                    // The ordered total cases are stored as a plain int, while the inquiry total
                    // cases above are passed as the item returns them.
                    itemModel.setTotalCases(orderBOItem.getTotalCases().intValue());
                    itemModel.setTotalWeightBrutto(orderBOItem.getTotalWeightBrutto());
                    itemModel.setTotalWeightNetto(orderBOItem.getTotalWeightNetto());
                    itemModel.setTotalLowCost(orderBOItem.getTotalLowCost());
                    dataModelList.add(itemModel);

                    // Example: ordered totals 8 and 12 against inquired totals 10 and 10 give the
                    // group totalCases 20 and totalInquiryCases 20.
                    totalCases += orderBOItem.getTotalCases().intValue();
                    totalInquiryCases += inquiryItem.getTotalCases().intValue();
                    lcost += orderBOItem.getTotalLowCost().doubleValue();
                    weightBrutto += orderBOItem.getTotalWeightBrutto().doubleValue();
                    weightNetto += orderBOItem.getTotalWeightNetto().doubleValue();
                }

                // This group subtotal has no document flag set, while the document total below
                // sets it to true.
                OrderTotalItemModel orderTotalItemModel = new OrderTotalItemModel(0);
                orderTotalItemModel.setTotalLowCost(new AuMoney(lcost));
                orderTotalItemModel.setTotalCases(totalCases);
                orderTotalItemModel.setInquiryTotalCases(totalInquiryCases);
                orderTotalItemModel.setTotalWeightBrutto(new AuWeight(weightBrutto));
                orderTotalItemModel.setTotalWeightNetto(new AuWeight(weightNetto));
                dataModelList.add(orderTotalItemModel);

                finalLcost += lcost;
                finalTotalCases += totalCases;
                finalTotalInquiryCases +=totalInquiryCases;
                finalWeightBrutto += weightBrutto;
                finalWeightNetto += weightNetto;

            }
        }

        // The list is non-empty only if some group had items, so an order without items returns an
        // empty list with no document total.
        if (!dataModelList.isEmpty()){
            OrderTotalItemModel documentTotal = new OrderTotalItemModel(0);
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
