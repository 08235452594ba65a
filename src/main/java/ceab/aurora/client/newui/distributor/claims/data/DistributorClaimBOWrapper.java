/*
 * Converts a claim into models for the distributor's claim screens. One is a header model with the
 * claim's details and document counts. The other is an item list holding one row per claimed item,
 * followed by a total row. Each conversion checks the object's type and the requested model class
 * name, and returns null when either does not match. isItemClaimed decides which items reach the
 * list, so the total row sums only those rows. The two conversions share no state and may be
 * called in any order.
 */
package ceab.aurora.client.newui.distributor.claims.data;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimItem;
import ceab.aurora.business.claims.ClaimItemBlock;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimHeaderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemModelList;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimTotalItem;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;

import java.lang.reflect.InvocationTargetException;

public class DistributorClaimBOWrapper extends GenericAuroraBOWrapper {
    
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
        // The order and the area sales manager are dereferenced, so the claim must carry both for
        // the header to be built.
        if(bo instanceof Claim && dataModelClassName.equalsIgnoreCase(ClaimHeaderModel.class.getName())) {
            Claim claim = (Claim) bo;
            ClaimHeaderModel claimHeaderModel = new ClaimHeaderModel(claim.getOidAsInt());
            claimHeaderModel.setClaimNumber(claim.getClaimNumber());
            claimHeaderModel.setStateAsString(claim.getStateAsString());
            claimHeaderModel.setCurrency(claim.getCurrency());
            claimHeaderModel.setDate(claim.getDate());
            claimHeaderModel.setOrderNumber(claim.getOrderNumber());
            claimHeaderModel.setDistributorCode(claim.getDistributorCode());
            claimHeaderModel.setDistributorName(claim.getDistributorName());
            claimHeaderModel.setOrderDeliveryAddress(claim.getOrder().getAddressName());
            claimHeaderModel.setAreaSalesManager(claim.getAreaSalesManager().getName());
            claimHeaderModel.setBranding(claim.getBranding());
            claimHeaderModel.setSealNumber(claim.getSealNumber());
            claimHeaderModel.setSealNumberDoc(claim.getSealNumberDoc());
            claimHeaderModel.setSealState(claim.getSealState());
            claimHeaderModel.setTemperatureCondition(claim.getTemperatureCondition());
            claimHeaderModel.setLoadingGoodsRemark(claim.getLoadingGoodsRemark());
            claimHeaderModel.setBalingTapeState(claim.getBalingTapeState());
            claimHeaderModel.setContainerState(claim.getContainerState());
            claimHeaderModel.setOtherRemark(claim.getOtherRemark());
            claimHeaderModel.setDistributorWHContacts(claim.getDistributorWHContacts());
            claimHeaderModel.setDistributorResponsiblePerson(claim.getDistributorResponsiblePerson());
            // Each page or photo count is copied as text only when it is non-zero; a zero count
            // leaves the model's field untouched. For example, 0 photos and 3 waybill pages set
            // only the waybill page count, to "3".
            if(claim.getDeliveryNotePageCount().intValue() != 0) {
                claimHeaderModel.setDeliveryNotePageCount(claim.getDeliveryNotePageCount().toString());
            }
            if(claim.getWaybillPageCount().intValue() != 0) {
                claimHeaderModel.setWaybillPageCount(claim.getWaybillPageCount().toString());
            }
            if(claim.getPhotoCount().intValue() != 0) {
                claimHeaderModel.setPhotoCount(claim.getPhotoCount().toString());
            }
            if(claim.getAcceptanceDocumentPageCount().intValue() != 0) {
                claimHeaderModel.setAcceptanceDocumentPageCount(claim.getAcceptanceDocumentPageCount().toString());
            }
            if(claim.getDamageSortingListPageCount().intValue() != 0) {
                claimHeaderModel.setDamageSortingListPageCount(claim.getDamageSortingListPageCount().toString());
            }
            if(claim.getOtherDocsPageCount().intValue() != 0) {
                claimHeaderModel.setOtherDocsPageCount(claim.getOtherDocsPageCount().toString());
            }            
            
            return claimHeaderModel;
        }
        return null;
    }
    
    /**
     * An item counts as claimed when its missing, superfluous or damaged block has more than zero
     * cases, or when its documentation case count differs from its for-sale case count. For
     * example, 10 documented and 10 for sale with every block at 0 is not claimed, while 10
     * documented and 9 for sale is, even with no damage.
     */
    private static boolean isItemClaimed(ClaimItem claimItem) {
        return claimItem.getMissing().getCasesCount().doubleValue() > 0 ||
               claimItem.getSuperfluous().getCasesCount().doubleValue() > 0 ||
               claimItem.getDamaged().getCasesCount().doubleValue() > 0 ||
               claimItem.getDocumentationCasesCount().intValue() != claimItem.getForSaleCasesCount().doubleValue();
    }
    
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException,
                                                                                                                NoSuchMethodException,
                                                                                                                IllegalAccessException,
                                                                                                                InvocationTargetException,
                                                                                                                InstantiationException {
        // This works only when the list passed in is the Claim itself; its elements are iterated
        // as ClaimItems, and the result list takes the claim's OID.
        if(boList instanceof Claim && dataModelListClassName.equalsIgnoreCase(ClaimItemModelList.class.getName())) {
            Claim claim = (Claim) boList;
            ClaimItemModelList claimItemModelList = new ClaimItemModelList(claim.getOidAsInt());
            
            // These are the running totals for the summary row: the documentation count is kept as
            // an int, the case counts in AuDoubleCounters and the price as a plain double.
            int                ciDocumentationCasesCount = 0;
            AuDoubleCounter    ciForSaleCasesCount = new AuDoubleCounter(0.0),
                               ciDamagedBoxesCount = new AuDoubleCounter(0.0),    // Counter as AuDouble
                               ciMissingBoxesCount = new AuDoubleCounter(0.0),
                               ciSuperfluousBoxesCount = new AuDoubleCounter(0.0),
                               ciTotalCases = new AuDoubleCounter(0.0);
            double             totalPrice = 0.0;

            for(Object ci : claim) {
                ClaimItem claimItem = (ClaimItem) ci;
                // Unclaimed items are skipped before anything is added, so they appear neither as
                // rows nor in the totals.
                if(!isItemClaimed(claimItem))
                    continue;
                ClaimItemModel claimItemModel = new ClaimItemModel(claimItem.getOidAsInt());

                claimItemModel.setSapCode(claimItem.getSapCode());
                claimItemModel.setName(claimItem.getName());
                claimItemModel.setDocumentationCasesCount(claimItem.getDocumentationCasesCount());
                ciDocumentationCasesCount += claimItem.getDocumentationCasesCount().intValue();
                claimItemModel.setForSaleCasesCount(claimItem.getForSaleCasesCount());
                ciForSaleCasesCount.plus(claimItem.getForSaleCasesCount());
                // The same block variable is reused for the damaged, missing and superfluous
                // blocks in turn. Each block gives its boxes, pieces and misfit code to the row,
                // while the matching total adds the block's cases count rather than its boxes.
                ClaimItemBlock os = claimItem.getDamaged();
                claimItemModel.setDamagedBoxesCount(os.getBoxesCount());
                claimItemModel.setDamagedPiecesCount(os.getPiecesCount());
                claimItemModel.setDamagedMisfitCode(os.getMisfitCode());
                ciDamagedBoxesCount.plus(os.getCasesCount());
                os = claimItem.getMissing();
                claimItemModel.setMissingBoxesCount(os.getBoxesCount());
                claimItemModel.setMissingPiecesCount(os.getPiecesCount());
                claimItemModel.setMissingMisfitCode(os.getMisfitCode());
                ciMissingBoxesCount.plus(os.getCasesCount());
                os = claimItem.getSuperfluous();
                claimItemModel.setSuperfluousBoxesCount(os.getBoxesCount());
                claimItemModel.setSuperfluousPiecesCount(os.getPiecesCount());
                claimItemModel.setSuperfluousMisfitCode(os.getMisfitCode());
                ciSuperfluousBoxesCount.plus(os.getCasesCount());
                claimItemModel.setComment(claimItem.getComment());
                claimItemModel.setTotalCases(claimItem.getTotalCases());
                ciTotalCases.plus(claimItem.getTotalCases());
                claimItemModel.setTotalCost(claimItem.getTotalPrice());
                // Claimed items priced 100.0 and 50.5 give a total cost of 150.5 in the summary
                // row, wrapped as AuMoney.
                totalPrice += claimItem.getTotalPrice().doubleValue();
                claimItemModel.setCorrect(claimItem.isCorrect());

                claimItemModelList.add(claimItemModel);
            }

            // The summary row goes after all item rows, reuses the claim's OID and is marked as a
            // document row rather than a group row. With no claimed items the list holds only this
            // row, with every total at zero.
            ClaimTotalItem claimTotalItemModel = new ClaimTotalItem(claim.getOidAsInt());
            claimTotalItemModel.setGroup(false);
            claimTotalItemModel.setDocument(true);
            claimTotalItemModel.setDocumentationCasesCount(ciDocumentationCasesCount);
            claimTotalItemModel.setForSaleCasesCount(ciForSaleCasesCount);
            claimTotalItemModel.setDamagedBoxesCount(ciDamagedBoxesCount);
            claimTotalItemModel.setMissingBoxesCount(ciMissingBoxesCount);
            claimTotalItemModel.setSuperfluousBoxesCount(ciSuperfluousBoxesCount);
            claimTotalItemModel.setTotalCases(ciTotalCases);
            claimTotalItemModel.setTotalCost(new AuMoney(totalPrice));
            claimItemModelList.add(claimTotalItemModel);
            
            return claimItemModelList;
        }
        return null;
    }

}
