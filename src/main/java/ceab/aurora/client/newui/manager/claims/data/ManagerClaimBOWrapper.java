/*
 * Turns a claim into the manager's header model and into a grouped item table. For the table, each
 * claimed item can contribute one row to each of three groups, built from its superfluous, damaged
 * and missing blocks. addGroup then writes every non-empty group as a header row, its item rows
 * and a subtotal row, and adds the subtotal into the document total row, which is appended last.
 * The helpers run in a fixed order: isItemClaimed filters items, checkModelAndAddToGroup fills the
 * group lists, and addGroup writes them out. Unmatched types or class names return null.
 */
package ceab.aurora.client.newui.manager.claims.data;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimItem;
import ceab.aurora.business.claims.ClaimItemBlock;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimHeaderModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemGroupModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemModelList;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimTotalItem;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ManagerClaimBOWrapper extends GenericAuroraBOWrapper {
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
        if (bo instanceof Claim) {
            if (dataModelClassName.equalsIgnoreCase(ClaimHeaderModel.class.getName())) {
                Claim claim = (Claim) bo;
                // Values are copied straight from the claim. The order, the area sales manager and
                // each page or photo count are dereferenced without null checks, so the claim must
                // have all of them set.
                ClaimHeaderModel model = new ClaimHeaderModel(claim.getOidAsInt());
                model.setClaimNumber(claim.getClaimNumber());
                model.setStateAsString(claim.getStateAsString());
                model.setCurrency(claim.getCurrency());
                model.setDate(claim.getDate());
                model.setOrderNumber(claim.getOrderNumber());
                model.setDistributorCode(claim.getDistributorCode());
                model.setDistributorName(claim.getDistributorName());
                model.setOrderDeliveryAddress(claim.getOrder().getAddressName());
                model.setAreaSalesManager(claim.getAreaSalesManager().getName());
                model.setBranding(claim.getBranding());
                model.setSealNumber(claim.getSealNumber());
                model.setSealNumberDoc(claim.getSealNumberDoc());
                model.setSealState(claim.getSealState());
                model.setTemperatureCondition(claim.getTemperatureCondition());
                model.setLoadingGoodsRemark(claim.getLoadingGoodsRemark());
                model.setBalingTapeState(claim.getBalingTapeState());
                model.setContainerState(claim.getContainerState());
                model.setOtherRemark(claim.getOtherRemark());
                model.setDistributorWHContacts(claim.getDistributorWHContacts());
                model.setDistributorResponsiblePerson(claim.getDistributorResponsiblePerson());
                model.setDistributorRegion(claim.getDistributorRegion());
                model.setVendorName(claim.getVendorName());
                model.setDriverName(claim.getDriverName());
                model.setPlantCode(claim.getPlantCode());
                model.setLoadingDate(claim.getLoadingDate());
                model.setShipmentDate(claim.getShipmentDate());
                model.setDeliveryNotePageCount(claim.getDeliveryNotePageCount().toString());
                model.setWaybillPageCount(claim.getWaybillPageCount().toString());
                model.setPhotoCount(claim.getPhotoCount().toString());
                model.setAcceptanceDocumentPageCount(claim.getAcceptanceDocumentPageCount().toString());
                model.setDamageSortingListPageCount(claim.getDamageSortingListPageCount().toString());
                model.setOtherDocsPageCount(claim.getOtherDocsPageCount().toString());
                return model;
            }
        }
        return null;
    }

    /**
     * An item counts as claimed if any of its missing, superfluous or damaged blocks has a
     * positive case count, or if its documented case count differs from its for-sale case count.
     * For example, 0 missing, 0 superfluous, 0 damaged, 10 documented and 8 for sale makes the
     * item claimed.
     */
    private static boolean isItemClaimed(ClaimItem item) {
        return item.getMissing().getCasesCount().doubleValue() > 0 || 
            item.getSuperfluous().getCasesCount().doubleValue() > 0 ||
            item.getDamaged().getCasesCount().doubleValue() > 0 || 
            item.getDocumentationCasesCount().intValue() != item.getForSaleCasesCount().doubleValue();
    }

    /**
     * Adds one row for this item built from the given block; the row shares the item's code, name,
     * price and comment.
     */
    private void checkModelAndAddToGroup(List<ClaimItemModel> modelsList, ClaimItemBlock block, ClaimItem item) {
        // A block is skipped when it has zero boxes, zero pieces and a misfit code that is null,
        // empty or "?" after trimming. Any non-zero count, or any other misfit code, keeps the
        // block.
        if (block.getBoxesCount().intValue() == 0 && block.getPiecesCount().intValue() == 0 && (block.getMisfitCode() == null || block.getMisfitCode().isEmpty() || block.getMisfitCode().trim().equalsIgnoreCase("?"))) return;
        ClaimItemModel model = new ClaimItemModel(item.getOidAsInt());
        model.setSapCode(item.getSapCode());
        model.setName(item.getName());
        model.setPrice(item.getPrice());
        model.setComment(item.getComment());
        // Compensation cases normally come from the block's own case count. For block type id 3
        // they are the item's total cases minus the block's return cases, so 12 total and 2
        // returned give 10.
        double compensationTotalCases = block.getCasesCount().doubleValue(true);
        if (block.getBlockTypeId().intValue() == 3) compensationTotalCases = item.getTotalCases().doubleValue() - block.getReturnCasesCount().doubleValue();
        model.setCompensationTotalCases(new AuDoubleCounter(compensationTotalCases));
        // Cost is compensation cases times the item price, so 10 cases at 3.50 give 35.00.
        model.setCompensationTotalCost(new AuMoney(compensationTotalCases * item.getPrice().doubleValue()));
        model.setMisfitBoxesCount(block.getBoxesCount());
        model.setMisfitPiecesCount(block.getPiecesCount());
        model.setMisfitCode(block.getMisfitCode());
        model.setForSaleCasesCount(block.getForSaleCasesCount());
        model.setReturnCasesCount(block.getReturnCasesCount());
        model.setDesctructCasesCount(block.getDesctructCasesCount());
        model.setSamplesCasesCount(block.getSamplesCasesCount());
        model.setAccepted(block.getAccepted());
        modelsList.add(model);
    }

    /**
     * Writes one group into the list in display order and folds its subtotals into the document
     * totals. An empty group adds nothing, not even a header row.
     */
    private void addGroup(ClaimItemModelList modelsList, String groupName, List<ClaimItemModel> groupItemsList, ClaimTotalItem total, AuDoubleCounter totalCompensationTotalCases) {
        if (groupItemsList.isEmpty()) return;
        ClaimItemGroupModel groupModel = new ClaimItemGroupModel(OID.POSITIVE.toInt());
        groupModel.setGroupName(groupName);
        modelsList.add(groupModel);
        // These counters are created fresh for each group, so each subtotal covers only this
        // group's rows.
        AuDoubleCounter compensationTotalCases = new AuDoubleCounter(0.0);
        AuMoney compensationTotalCost = new AuMoney(0.0);
        for (ClaimItemModel itemModel : groupItemsList) {
            compensationTotalCases.plus(itemModel.getCompensationTotalCases());
            compensationTotalCost.plus(itemModel.getCompensationTotalCost());
            itemModel.setGroupName(groupName);
            modelsList.add(itemModel);
        }
        ClaimTotalItem groupTotalsModel = new ClaimTotalItem(OID.POSITIVE.toInt());
        groupTotalsModel.setGroup(true);
        groupTotalsModel.setDocument(false);
        groupTotalsModel.setCompensationTotalCases(compensationTotalCases);
        groupTotalsModel.setCompensationTotalCost(compensationTotalCost);
        // Cases go into the caller's counter, which the caller sets on the total row after all
        // groups are written. The cost is written straight onto the total row here, which is why
        // the caller starts that cost at zero.
        totalCompensationTotalCases.plus(compensationTotalCases);
        total.setCompensationTotalCost(new AuMoney(total.getCompensationTotalCost().plus(groupTotalsModel.getCompensationTotalCost())));
        modelsList.add(groupTotalsModel);
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // A Claim is itself a business object list, so the same object is type-checked here and
        // then iterated as its items.
        if (boList instanceof Claim) {
            if (dataModelListClassName.equalsIgnoreCase(ClaimItemModelList.class.getName())) {
                Claim claim = (Claim) boList;
                List<ClaimItemModel> superfluousProductsGroup = new ArrayList<ClaimItemModel>();
                List<ClaimItemModel> damagedProductsGroup = new ArrayList<ClaimItemModel>();
                List<ClaimItemModel> missedProductsGroup = new ArrayList<ClaimItemModel>();
                for (Object o : (BusinessObjectList)claim) {
                    ClaimItem item = (ClaimItem) o;
                    // Unclaimed items are dropped before any block is examined, so they never
                    // appear in any group.
                    if (!isItemClaimed(item)) continue;
                    checkModelAndAddToGroup(superfluousProductsGroup, item.getSuperfluous(), item);
                    checkModelAndAddToGroup(damagedProductsGroup, item.getDamaged(), item);
                    checkModelAndAddToGroup(missedProductsGroup, item.getMissing(), item);
                }
                ClaimItemModelList list = new ClaimItemModelList(claim.getOidAsInt());
                ClaimTotalItem total = new ClaimTotalItem(OID.POSITIVE.toInt());
                AuDoubleCounter compensationTotalCases = new AuDoubleCounter(0.0);
                total.setGroup(false);
                total.setDocument(true);
                // The cost must start at zero because each addGroup call adds its group cost onto
                // this value.
                total.setCompensationTotalCost(new AuMoney(0.0));
                // Groups are written in the fixed order superfluous, damaged, missing, each under
                // its own label. The document total row is appended after all of them.
                addGroup(list, "Лишние", superfluousProductsGroup, total, compensationTotalCases);
                addGroup(list, "Повреждено", damagedProductsGroup, total, compensationTotalCases);
                addGroup(list, "Отсутствуют", missedProductsGroup, total, compensationTotalCases);
                total.setCompensationTotalCases(compensationTotalCases);
                list.add(total);
                return list;
            }
        }
        return null;
    }
}
