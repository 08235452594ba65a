/*
 * Flattens a list of Groups of InquiryItems into one InquiryItemModelList for display. Each
 * non-empty group contributes a header row, one InquiryItemModel per item and a subtotal row. A
 * single document-total row follows all the groups. Per-group sums of cases, pieces, low cost,
 * gross and net weight and pallets are kept in local accumulators, then rolled into document-wide
 * sums after each group. Piece counts are computed here from piece-per-case and total cases rather
 * than read from the item.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.InquiryItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryGroupItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryItemModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryItemTotal;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

import java.lang.reflect.InvocationTargetException;

public class InquiryItemBOWrapper extends GenericAuroraBOWrapper{
    
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Only the requested class name is checked, ignoring case, and other names return null.
        // Every element of boList must be a Group holding InquiryItems, or a cast throws
        // ClassCastException.
        if(dataModelListClassName.equalsIgnoreCase(InquiryItemModelList.class.getName())){
            // The combined list is keyed by OID.POSITIVE, not by the incoming list's oid.
            InquiryItemModelList inquiryItems = new InquiryItemModelList(OID.POSITIVE.toInt());
            // Pallets are summed in an AuDoubleCounter with precision 2. The other totals are
            // plain ints and doubles, wrapped in Au types only when the total rows are built.
            AuDoubleCounter finalPallets = new AuDoubleCounter(0d);
            finalPallets.setPrecision(2);
            int finalCases = 0;
            int finalPieces = 0;
            double finalCost = 0d;
            double finalWeightBrutto = 0d;
            double finalWeightNetto = 0d;
            for(Object o:boList){
                Group group = (Group)o;
                // Empty groups are skipped entirely, so they get neither a header row nor a
                // subtotal row.
                if(group.isEmpty()){
                    continue;
                }
                // The header row is created with 0 and then given the group's oid and name, and it
                // precedes the group's items.
                InquiryGroupItemModel groupItemModel = new InquiryGroupItemModel(0);
                groupItemModel.setGroupName(group.getName());
                groupItemModel.setId(group.getOidAsInt());
                inquiryItems.add(groupItemModel);
                AuDoubleCounter pallets = new AuDoubleCounter(0d);
                pallets.setPrecision(2);
                int cases = 0;
                int pieces = 0;
                double cost = 0d;
                double weightBrutto = 0d;
                double weightNetto = 0d;
                for(Object object:group){                    
                    InquiryItem inquiryItem = (InquiryItem)object;
                    
                    
                    InquiryItemModel itemModel = new InquiryItemModel(inquiryItem.getOidAsInt());
                    itemModel.setSapCode(inquiryItem.getSapCode());
                    itemModel.setName(inquiryItem.getName());
                    itemModel.setPrice(inquiryItem.getPrice());
                    itemModel.setVat(inquiryItem.getVat());
                    itemModel.setSurcharge(inquiryItem.getSurcharge());
                    itemModel.setWeightBrutto(inquiryItem.getWeightBrutto());
                    itemModel.setCasePerPallet(inquiryItem.getCasePerPallet());
                    itemModel.setLayerPerPallet(inquiryItem.getLayerPerPallet());
                    itemModel.setCasePerLayer(inquiryItem.getCasePerLayer());
                    itemModel.setPallet(inquiryItem.getPallet());
                    itemModel.setLayer(inquiryItem.getLayer());
                    itemModel.setCases(inquiryItem.getCases());
                    itemModel.setTotalCases(inquiryItem.getTotalCases());
                    // Example: piecePerCase 12 and totalCases 5 give 60. The same AuInteger is
                    // stored on the row and added to the group's piece sum.
                    AuInteger totalPieces = calculateTotalPieces(inquiryItem.getPiecePerCase(), inquiryItem.getTotalCases());
                    itemModel.setTotalPieces(totalPieces);
                    itemModel.setTotalWeightBrutto(inquiryItem.getTotalWeightBrutto());
                    itemModel.setTotalWeightNetto(inquiryItem.getTotalWeightNetto());
                    itemModel.setTotalLowCost(inquiryItem.getTotalLowCost());
                    itemModel.setRemark(inquiryItem.getRemark());
                    inquiryItems.add(itemModel);
                    // These sums read the same total getters that were copied onto the item row,
                    // so each subtotal matches the item rows above it.
                    cases += inquiryItem.getTotalCases().intValue();
                    pieces += totalPieces.intValue();
                    cost += inquiryItem.getTotalLowCost().doubleValue();
                    weightBrutto += inquiryItem.getTotalWeightBrutto().doubleValue();
                    weightNetto += inquiryItem.getTotalWeightNetto().doubleValue();
                    // Pallets are accumulated per group, but only the document-total row below
                    // receives a pallet value.
                    pallets.plus(inquiryItem.getTotalPallet());
                    
                }
                // The subtotal is flagged with setGroup(true) and appended after the items, so
                // each group reads header, items, subtotal.
                InquiryItemTotal inquiryTotalItem = new InquiryItemTotal(0);
                inquiryTotalItem.setGroup(true);
                inquiryTotalItem.setTotalLowCost(new AuMoney(cost));
                inquiryTotalItem.setTotalCases(new AuInteger(cases));
                inquiryTotalItem.setTotalPieces(new AuInteger(pieces));
                inquiryTotalItem.setTotalWeightBrutto(new AuWeight(weightBrutto));
                inquiryTotalItem.setTotalWeightNetto(new AuWeight(weightNetto));
                inquiryItems.add(inquiryTotalItem);
                // This folds the group's sums into the document totals. For example, groups with
                // 10 and 4 cases give a document total of 14.
                finalPallets.plus(pallets);
                finalCost += cost;
                finalCases += cases;
                finalPieces += pieces;
                finalWeightBrutto += weightBrutto;
                finalWeightNetto += weightNetto;
            }
            // The list is non-empty only if at least one group had items. Input with no groups, or
            // only empty ones, returns an empty list with no document-total row.
            if(!inquiryItems.isEmpty()){
                InquiryItemTotal documentTotal = new InquiryItemTotal(0);
                documentTotal.setDocument(true);
                documentTotal.setTotalPallets(new AuDoubleCounter(finalPallets));
                documentTotal.setTotalLowCost(new AuMoney(finalCost));
                documentTotal.setTotalCases(new AuInteger(finalCases));
                documentTotal.setTotalPieces(new AuInteger(finalPieces));
                documentTotal.setTotalWeightBrutto(new AuWeight(finalWeightBrutto));
                documentTotal.setTotalWeightNetto(new AuWeight(finalWeightNetto));
                inquiryItems.add(documentTotal);                
            }
            return inquiryItems;
        }
        return null;
    } 
    
    /**
     * Multiplies pieces per case by the case count. A null pieces value throws
     * NullPointerException on unboxing, and very large inputs overflow the int product.
     */
    private AuInteger calculateTotalPieces(Integer pieces, AuInteger cases){
        return new AuInteger(pieces * cases.intValue());
    }
}
