/*
 * Maps a claim onto the models of the distributor's claim screen: a header model from the claim's
 * own fields, and an item list of per-item rows closed by one total row. A per-instance flag
 * chooses between listing all items and listing only those isItemClaimed marks as discrepant, and
 * the totals follow that choice. hasClaimed runs the same item test over a whole claim without
 * converting it. Each conversion returns null for an object type or class name it does not handle.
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

public class DistributorEditClaimBOWrapper extends GenericAuroraBOWrapper
{
	/**
	 * Displaying items with not claimed items parameter
	 */
	private boolean showFullItemsList = true;
	
	/**
	 * Converts only when the object is a Claim and the requested name matches ClaimHeaderModel's
	 * fully qualified class name, ignoring case. Otherwise it returns null.
	 */
	@Override
	public DataModel convertToDataModel(final BusinessObject bo, final String dataModelClassName) throws Exception
	{
		if (bo instanceof Claim && dataModelClassName.equalsIgnoreCase(ClaimHeaderModel.class.getName()))
		{
			final Claim claim = (Claim) bo;
			ClaimHeaderModel headerModel = new ClaimHeaderModel(claim.getOidAsInt());
			headerModel.setClaimNumber(claim.getClaimNumber());
			headerModel.setStateAsString(claim.getStateAsString());
			headerModel.setCurrency(claim.getCurrency());
			headerModel.setDate(claim.getDate());
			headerModel.setOrderNumber(claim.getOrderNumber());
			headerModel.setDistributorCode(claim.getDistributorCode());
			headerModel.setDistributorName(claim.getDistributorName());
			// getOrder and getAreaSalesManager are used without checks, so both must be present on
			// the claim.
			headerModel.setOrderDeliveryAddress(claim.getOrder().getAddressName());
			headerModel.setAreaSalesManager(claim.getAreaSalesManager().getName());
			headerModel.setBranding(claim.getBranding());
			headerModel.setSealNumber(claim.getSealNumber());
			headerModel.setSealNumberDoc(claim.getSealNumberDoc());
			headerModel.setSealState(claim.getSealState());
			headerModel.setTemperatureCondition(claim.getTemperatureCondition());
			headerModel.setLoadingGoodsRemark(claim.getLoadingGoodsRemark());
			headerModel.setBalingTapeState(claim.getBalingTapeState());
			headerModel.setContainerState(claim.getContainerState());
			headerModel.setOtherRemark(claim.getOtherRemark());
			headerModel.setDistributorWHContacts(claim.getDistributorWHContacts());
			headerModel.setDistributorResponsiblePerson(claim.getDistributorResponsiblePerson());
			// Zero page counts are not copied, so the field stays as the model left it instead of
			// showing "0". For example, a waybill count of 2 becomes "2", while 0 sets nothing.
			if (claim.getDeliveryNotePageCount().intValue() != 0)
				headerModel.setDeliveryNotePageCount(claim.getDeliveryNotePageCount().toString());
			if (claim.getWaybillPageCount().intValue() != 0)
				headerModel.setWaybillPageCount(claim.getWaybillPageCount().toString());
			if (claim.getPhotoCount().intValue() != 0)
				headerModel.setPhotoCount(claim.getPhotoCount().toString());
			if (claim.getAcceptanceDocumentPageCount().intValue() != 0)
				headerModel.setAcceptanceDocumentPageCount(claim.getAcceptanceDocumentPageCount().toString());
			if (claim.getDamageSortingListPageCount().intValue() != 0)
				headerModel.setDamageSortingListPageCount(claim.getDamageSortingListPageCount().toString());
			if (claim.getOtherDocsPageCount().intValue() != 0)
				headerModel.setOtherDocsPageCount(claim.getOtherDocsPageCount().toString());
			
			return headerModel;
		}
		
		return null;
	}
	
	/**
	 * Stops at the first discrepant item and returns true. An empty claim, or one with no flagged
	 * item, returns false. Each element must be a ClaimItem.
	 */
	public static boolean hasClaimed(Claim claim)
	{
		for (Object obj : claim)
		{
			ClaimItem item = (ClaimItem) obj;
			if (isItemClaimed((item)))
				return true;
		}
		
		return false;
	}

	/**
	 * True if any of the missing, superfluous or damaged blocks has more than zero cases, or if
	 * the documented and for-sale case counts differ. For example, documented 6 against for-sale 6
	 * with empty blocks gives false, and documented 6 against for-sale 5 gives true.
	 */
	private static boolean isItemClaimed(ClaimItem item)
	{
		return item.getMissing().getCasesCount().doubleValue() > 0
				|| item.getSuperfluous().getCasesCount().doubleValue() > 0
				|| item.getDamaged().getCasesCount().doubleValue() > 0
				|| item.getDocumentationCasesCount().intValue() != item.getForSaleCasesCount().doubleValue();
	}

	@Override
	public DataModelList convertToDataModelList(final BusinessObjectList boList, final String dataModelListClassName)
			throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException
	{
		// Only a Claim requested as ClaimItemModelList, with the name compared ignoring case, is
		// converted; every other case returns null.
		if (boList instanceof Claim && dataModelListClassName.equalsIgnoreCase(ClaimItemModelList.class.getName()))
		{
			final Claim claim = (Claim) boList;
			
			ClaimItemModelList claimItemList = new ClaimItemModelList(claim.getOidAsInt());
			
			// Sums across the rows that survive filtering. The documented count accumulates as an
			// int from each item's integer value.
			int documentationCasesCount = 0;
			AuDoubleCounter forSaleCasesCount = new AuDoubleCounter(0.0);
			AuDoubleCounter damagedBoxesCount = new AuDoubleCounter(0.0);
			AuDoubleCounter missingBoxesCount = new AuDoubleCounter(0.0);
			AuDoubleCounter superfluousBoxesCount = new AuDoubleCounter(0.0);
			AuDoubleCounter totalCases = new AuDoubleCounter(0.0);
			
			double totalCost = 0;
			
			for (Object obj : claim)
			{
				ClaimItem item = (ClaimItem) obj;
				// When only claimed items are wanted, non-discrepant items are dropped before any
				// field or total is touched.
				if (!showFullItemsList && !isItemClaimed((item)))
					continue;
				
				ClaimItemModel claimItemModel = new ClaimItemModel(item.getOidAsInt());
				claimItemModel.setSapCode(item.getSapCode());
				claimItemModel.setName(item.getName());
				
				claimItemModel.setDocumentationCasesCount(item.getDocumentationCasesCount());
				documentationCasesCount += item.getDocumentationCasesCount().intValue();
				
				claimItemModel.setForSaleCasesCount(item.getForSaleCasesCount());
				forSaleCasesCount.plus(item.getForSaleCasesCount());
				
				// The row shows each block's boxes and pieces counts, while the matching total
				// accumulates the block's cases count.
				ClaimItemBlock itemBlock = item.getDamaged();
				claimItemModel.setDamagedBoxesCount(itemBlock.getBoxesCount());
				claimItemModel.setDamagedPiecesCount(itemBlock.getPiecesCount());
				claimItemModel.setDamagedMisfitCode(itemBlock.getMisfitCode());
				damagedBoxesCount.plus(itemBlock.getCasesCount());
				
				itemBlock = item.getMissing();
				claimItemModel.setMissingBoxesCount(itemBlock.getBoxesCount());
				claimItemModel.setMissingPiecesCount(itemBlock.getPiecesCount());
				claimItemModel.setMissingMisfitCode(itemBlock.getMisfitCode());
				missingBoxesCount.plus(itemBlock.getCasesCount());
				
				itemBlock = item.getSuperfluous();
				claimItemModel.setSuperfluousBoxesCount(itemBlock.getBoxesCount());
				claimItemModel.setSuperfluousPiecesCount(itemBlock.getPiecesCount());
				claimItemModel.setSuperfluousMisfitCode(itemBlock.getMisfitCode());
				superfluousBoxesCount.plus(itemBlock.getCasesCount());
				
				claimItemModel.setComment(item.getComment());
				
				claimItemModel.setTotalCases(item.getTotalCases());
				totalCases.plus(item.getTotalCases());
				
				claimItemModel.setTotalCost(item.getTotalPrice());
				// Item prices add up as a double that becomes AuMoney after the loop. For example,
				// 4.0 plus 6.0 gives a total cost of 10.0.
				totalCost += item.getTotalPrice().doubleValue();
				
				claimItemModel.setCorrect(item.isCorrect());
				
				claimItemList.add(claimItemModel);
			}
			
			// Appended after all item rows and carrying the claim's OID, this row is marked as a
			// document total rather than a group total. When no item row was added, it is the only
			// element and holds zeros.
			ClaimTotalItem claimTotalItem = new ClaimTotalItem(claim.getOidAsInt());
			claimTotalItem.setGroup(false);
			claimTotalItem.setDocument(true);
			
			claimTotalItem.setDocumentationCasesCount(documentationCasesCount);
			claimTotalItem.setForSaleCasesCount(forSaleCasesCount);
			claimTotalItem.setDamagedBoxesCount(damagedBoxesCount);
			claimTotalItem.setMissingBoxesCount(missingBoxesCount);
			claimTotalItem.setSuperfluousBoxesCount(superfluousBoxesCount);
			claimTotalItem.setTotalCases(totalCases);
			claimTotalItem.setTotalCost(new AuMoney(totalCost));
			
			claimItemList.add(claimTotalItem);
			
			return claimItemList;
		}
		
		return null;
	}

	public boolean isShowFullItemsList()
	{
		return showFullItemsList;
	}

	public void setShowFullItemsList(boolean showFullItemsList)
	{
		this.showFullItemsList = showFullItemsList;
	}
}
