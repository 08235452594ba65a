/*
 * Flattens an inquiry's product groups into one display list for the distributor inquiry table.
 * Each non-empty group adds a header row, one row per item and a group total row, and a single
 * document total row follows all groups. Group sums of cases, cost and gross and net weight are
 * kept in local variables and added into running document sums when each group ends. The resulting
 * row order is header, items, group total for each group, then the document total. The generic
 * list conversion is overridden to return null, so rows are built from an Inquiry through
 * convertGroupsToDataModelList.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.model.InquiryGroupItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

/**
 * Klasa do obslugi modulu inquiry po stronie dystrybutora
 */
public class DistributorInquiryItemBOWrapper extends GenericAuroraBOWrapper {

    /**
     * Returns null for every list and class name; inquiry rows come only from
     * convertGroupsToDataModelList.
     */
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
            InstantiationException {
        return null;
    }

    /**
     * Metoda dodająca aktualne dane o grupach produktowych do modelu listy
     * @param inquiry - obecny inquiry
     * @return model listy
     */
    public DataModelList convertGroupsToDataModelList(Inquiry inquiry){
        // Groups are visited in this collection's iteration order, and each group is in turn
        // iterated as a collection of InquiryItem objects.
        Collection<Group> itemGroups = inquiry.getGroups();

        //model listy, ktory zwracamy na koniec
        InquiryItemModelList inquiryItems = new InquiryItemModelList(OID.POSITIVE.toInt());

        // zmienne pomocnicze do sumowania
        AuDoubleCounter finalPallets = new AuDoubleCounter(0.0);
        // Pallets are summed in a counter with two-decimal precision rather than a double, and
        // this same counter object is handed to the document total row.
        finalPallets.setPrecision(2);

        int finalCases = 0;
        double finalCost = 0;
        double finalLcost = 0;
        double finalWeightBrutto = 0;
        double finalWeightNetto = 0;

        for (Group group : itemGroups){
            // An empty group produces no rows at all, neither a header nor a zero total.
            if (!group.isEmpty()) {
                // The constructor id is 0, as for both total rows; the header's id is then set to
                // the group's oid.
                InquiryGroupItemModel groupItemModel = new InquiryGroupItemModel(0);
                groupItemModel.setGroupName(group.getName());
                groupItemModel.setId(group.getOidAsInt());
                inquiryItems.add(groupItemModel);

                //zmienne do sumowania dla grup produktowych
                AuDoubleCounter pallets = new AuDoubleCounter(0.0);
                pallets.setPrecision(2);
                int cases = 0;
                double cost = 0;
                double lcost = 0;
                double weightBrutto = 0;
                double weightNetto = 0;

                for (Object object : group) {
                    // Each group member is cast to InquiryItem, so a member of any other type
                    // raises ClassCastException.
                    InquiryItem inquiryItem = (InquiryItem)object;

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
                    inquiryItems.add(itemModel);

                    // Sums use the item's total values, not the pallet, layer and case counts
                    // shown on the row; for example, two items with total cases 10 and 5 give the
                    // group 15 cases.
                    cases += inquiryItem.getTotalCases().intValue();
                    cost += inquiryItem.getTotalCost().doubleValue();
                    weightBrutto += inquiryItem.getTotalWeightBrutto().doubleValue();
                    weightNetto += inquiryItem.getTotalWeightNetto().doubleValue();
                    // This group pallet sum feeds only the document total, because the group total
                    // row below is given no pallet value.
                    pallets.plus(inquiryItem.getTotalPallet());
                }

                InquiryTotalItem groupTotal = new InquiryTotalItem(0);
                // The document flag false and group flag true mark this row as a group subtotal,
                // in contrast to the document total built after the loop.
                groupTotal.setDocument(false);
                groupTotal.setGroup(true);
                groupTotal.setTotalCost(new AuMoney(cost));
                groupTotal.setTotalCases(new AuInteger(cases));
                groupTotal.setTotalWeightBrutto(new AuWeight(weightBrutto));
                groupTotal.setTotalWeightNetto(new AuWeight(weightNetto));
                inquiryItems.add(groupTotal);

                // Group sums roll into the document sums; for example, groups costing 100.0 and
                // 250.5 leave finalCost at 350.5.
                finalPallets.plus(pallets);
                finalCost += cost;
                finalCases += cases;
                finalWeightBrutto += weightBrutto;
                finalWeightNetto += weightNetto;
            }
        }

        // The list is non-empty only when at least one group had items, so an inquiry with no
        // groups or only empty groups returns an empty list with no document total row.
        if (!inquiryItems.isEmpty()) {
            InquiryTotalItem documentTotal = new InquiryTotalItem(0);
            documentTotal.setDocument(true);
            documentTotal.setGroup(false);
            documentTotal.setTotalPallets(finalPallets);
            documentTotal.setTotalCost(new AuMoney(finalCost));
            documentTotal.setTotalCases(new AuInteger(finalCases));
            documentTotal.setTotalWeightBrutto(new AuWeight(finalWeightBrutto));
            documentTotal.setTotalWeightNetto(new AuWeight(finalWeightNetto));
            inquiryItems.add(documentTotal);
        }
        return inquiryItems;
    }
};
