/*
 * Converts a list of inquiry item groups into the display rows of an inquiry, including each
 * line's remark and reject reason. convertToDataModelList acts only when InquiryItemModelList is
 * requested. It then emits, for each non-empty group, a header row, one row per InquiryItem and a
 * group total row, and it ends with a document total row. Cases, cost and weights are summed per
 * group and folded into document sums. Pallets are summed the same way with two-decimal counters,
 * but only the document total row receives a pallet figure.
 */
package compass.aurora.client.newui.compass.fulfillment.data;

import compass.aurora.business.InquiryItem;
import compass.aurora.business.InquiryItemRejectReason;
import compass.aurora.client.newui.compass.fulfillment.data.model.InquiryGroupItemModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.InquiryItemModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.InquiryItemModelList;
import compass.aurora.client.newui.compass.fulfillment.data.model.InquiryItemTotal;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

import java.lang.reflect.InvocationTargetException;

public class InquiryItemBOWrapper extends GenericAuroraBOWrapper
{
    /**
     * The requested name is compared case-insensitively with InquiryItemModelList's fully
     * qualified class name, and any other name gives null.
     */
    @Override
    public DataModelList convertToDataModelList(
            final BusinessObjectList boList,
            final String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelListClassName.equalsIgnoreCase(InquiryItemModelList.class.getName())) {
            final InquiryItemModelList inquiryItems = new InquiryItemModelList(OID.POSITIVE.toInt());
            // Pallets accumulate in AuDoubleCounter with precision 2 rather than in a plain
            // double; finalPallets takes each group's counter after that group's loop.
            AuDoubleCounter finalPallets = new AuDoubleCounter(0d);
            finalPallets.setPrecision(2);
            int finalCases = 0;
            double finalCost = 0;
            double finalWeightBrutto = 0;
            double finalWeightNetto = 0;
            for (final Object o : boList) {
                // Every element of boList must be a Group and every element of a group an
                // InquiryItem, or the casts throw ClassCastException.
                final Group group = (Group) o;
                // Skipping empty groups means they add no header or total row and leave all sums
                // unchanged.
                if (group.isEmpty()) {
                    continue;
                }
                final InquiryGroupItemModel inquiryGroupItemModel = new InquiryGroupItemModel(0);
                inquiryGroupItemModel.setGroupName(group.getName());
                inquiryGroupItemModel.setId(group.getOidAsInt());
                inquiryItems.add(inquiryGroupItemModel);
                AuDoubleCounter pallets = new AuDoubleCounter(0d);
                pallets.setPrecision(2);
                int cases = 0;
                double cost = 0;
                double weightBrutto = 0;
                double weightNetto = 0;
                for (final Object object : group) {
                    final InquiryItem inquiryItem = (InquiryItem) object;
                    // Item rows take the business object's oid, while header and total rows are
                    // created with 0.
                    final InquiryItemModel inquiryItemModel = new InquiryItemModel(inquiryItem.getOidAsInt());
                    inquiryItemModel.setSapCode(inquiryItem.getSapCode());
                    inquiryItemModel.setName(inquiryItem.getName());
                    inquiryItemModel.setPrice(inquiryItem.getPrice());
                    inquiryItemModel.setVat(inquiryItem.getVat());
                    inquiryItemModel.setSurcharge(inquiryItem.getSurcharge());
                    inquiryItemModel.setWeightBrutto(inquiryItem.getWeightBrutto());
                    inquiryItemModel.setCasePerPallet(inquiryItem.getCasePerPallet());
                    inquiryItemModel.setLayerPerPallet(inquiryItem.getLayerPerPallet());
                    inquiryItemModel.setCasePerLayer(inquiryItem.getCasePerLayer());
                    inquiryItemModel.setPallet(inquiryItem.getPallet());
                    inquiryItemModel.setLayer(inquiryItem.getLayer());
                    inquiryItemModel.setCases(inquiryItem.getCases());
                    inquiryItemModel.setTotalCases(inquiryItem.getTotalCases());
                    inquiryItemModel.setTotalWeightBrutto(inquiryItem.getTotalWeightBrutto());
                    inquiryItemModel.setTotalWeightNetto(inquiryItem.getTotalWeightNetto());
                    inquiryItemModel.setTotalLowCost(inquiryItem.getTotalLowCost());
                    inquiryItemModel.setRemark(inquiryItem.getRemark());
                    // An item without a reject reason gets a null reason on its row instead of a
                    // call to getReason.
                    final InquiryItemRejectReason rejectReason = inquiryItem.getRejectReason();
                    inquiryItemModel.setRejectReason(rejectReason == null ? null : rejectReason.getReason());
                    inquiryItems.add(inquiryItemModel);
                    // Example: two items with total cases 4 and 6 and total low cost 10.5 and 2.0
                    // give a group total row of 10 cases and 12.5 cost.
                    cases += inquiryItem.getTotalCases().intValue();
                    cost += inquiryItem.getTotalLowCost().doubleValue();
                    weightBrutto += inquiryItem.getTotalWeightBrutto().doubleValue();
                    weightNetto += inquiryItem.getTotalWeightNetto().doubleValue();
                    pallets.plus(inquiryItem.getTotalPallet());
                }
                // The group total row gets cost, cases and both weights but no pallet total.
                final InquiryItemTotal inquiryTotalItem = new InquiryItemTotal(0);
                inquiryTotalItem.setGroup(true);
                inquiryTotalItem.setTotalLowCost(new AuMoney(cost));
                inquiryTotalItem.setTotalCases(new AuInteger(cases));
                inquiryTotalItem.setTotalWeightBrutto(new AuWeight(weightBrutto));
                inquiryTotalItem.setTotalWeightNetto(new AuWeight(weightNetto));
                inquiryItems.add(inquiryTotalItem);
                finalPallets.plus(pallets);
                finalCost += cost;
                finalCases += cases;
                finalWeightBrutto += weightBrutto;
                finalWeightNetto += weightNetto;
            }
            // Any non-empty group has already added a header, so the document total is appended
            // only when at least one item was seen.
            if (!inquiryItems.isEmpty()) {
                final InquiryItemTotal documentTotal = new InquiryItemTotal(0);
                documentTotal.setDocument(true);
                documentTotal.setTotalPallets(new AuDoubleCounter(finalPallets));
                documentTotal.setTotalLowCost(new AuMoney(finalCost));
                documentTotal.setTotalCases(new AuInteger(finalCases));
                documentTotal.setTotalWeightBrutto(new AuWeight(finalWeightBrutto));
                documentTotal.setTotalWeightNetto(new AuWeight(finalWeightNetto));
                inquiryItems.add(documentTotal);
            }
            return inquiryItems;
        }
        return null;
    }
}
