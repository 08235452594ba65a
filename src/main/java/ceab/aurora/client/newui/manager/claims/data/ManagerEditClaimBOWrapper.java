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

/**
 * Builds the header and item models for the claim edit screen. It keeps the item models from the
 * last list conversion in a field, so one instance holds state between calls.
 */
public class ManagerEditClaimBOWrapper extends GenericAuroraBOWrapper {

	private List<ClaimItemModel> models = new ArrayList<>();

	/**
	 * Set once per list conversion, before any item model is built, and copied onto every item
	 * model.
	 */
	private boolean damageSortingListNotCreated;

	@Override
	/**
	 * This method will be called during converting a Claim business object to ClaimHeaderModel.
	 */
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
		// Returns null unless the object is a Claim and the header model class is the one
		// requested.
		if (bo instanceof Claim && dataModelClassName.equalsIgnoreCase(ClaimHeaderModel.class.getName())) {
			Claim claim = (Claim) bo;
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

			// Each page count is turned into a string with toString(), so a null count throws
			// NullPointerException here.
			model.setDeliveryNotePageCount(claim.getDeliveryNotePageCount().toString());
			model.setWaybillPageCount(claim.getWaybillPageCount().toString());
			model.setPhotoCount(claim.getPhotoCount().toString());
			model.setAcceptanceDocumentPageCount(claim.getAcceptanceDocumentPageCount().toString());
			model.setDamageSortingListPageCount(claim.getDamageSortingListPageCount().toString());
			model.setOtherDocsPageCount(claim.getOtherDocsPageCount().toString());
			return model;
		}
		return null;
	}

	/**
	 * This method check specified input item for having any claim at all.
	 * 
	 * @param item
	 *            - input item, which we want to check
	 * @return - return true if item has any claim, false - otherwise
	 */
	private static boolean isItemClaimed(ClaimItem item) {
		// An item counts as claimed if any missing, superfluous or damaged cases are above zero.
		// It also counts if the documented and for-sale case counts differ, even when all three
		// blocks are zero.
		return item.getMissing().getCasesCount().doubleValue() > 0
				|| item.getSuperfluous().getCasesCount().doubleValue() > 0
				|| item.getDamaged().getCasesCount().doubleValue() > 0
				|| item.getDocumentationCasesCount().intValue() != item.getForSaleCasesCount().doubleValue();
	}

	/**
	 * This method checks the input claim item block for any non-empty values. If the block has
	 * passed the check, a model of the claim item will be added to claim items list.
	 * 
	 * @param modelsList
	 *            - claims item list, where correctly parsed item will be added
	 */
	private void checkModelAndAddToGroup(List<ClaimItemModel> modelsList, ClaimItemBlock block,
			ClaimItem item) {
		// A block is skipped when it has no boxes, no pieces, and a misfit code that is null,
		// empty or just "?" once trimmed. If it has boxes or pieces, or any other code, it is
		// kept.
		if (block.getBoxesCount().intValue() == 0 && block.getPiecesCount().intValue() == 0
				&& (block.getMisfitCode() == null || block.getMisfitCode().isEmpty()
						|| block.getMisfitCode().trim().equalsIgnoreCase("?"))) {
			return;
		}

		ClaimItemModel model = new ClaimItemModel(item.getOidAsInt());

		model.setSapCode(item.getSapCode());
		model.setName(item.getName());
		model.setPrice(item.getPrice());
		model.setComment(item.getComment());

		// The true argument is passed to the counter as is. Its meaning comes from
		// AuDoubleCounter.
		double compensationTotalCases = block.getCasesCount().doubleValue(true);

		// For blocks of type 3, compensation is the item's total cases plus the block's return
		// cases, not the block's own case count. For example, 10 total cases plus 2 returned gives
		// 12.
		if (block.getBlockTypeId().intValue() == 3) {
			compensationTotalCases = item.getTotalCases().doubleValue() + block.getReturnCasesCount().doubleValue();
		}

		model.setCompensationTotalCases(new AuDoubleCounter(compensationTotalCases));
		// Cost is cases times unit price. For example, 12 cases at a price of 5.5 gives 66.0.
		model.setCompensationTotalCost(new AuMoney(compensationTotalCases * item.getPrice().doubleValue()));

		model.setMisfitBoxesCount(block.getBoxesCount());
		model.setMisfitPiecesCount(block.getPiecesCount());
		model.setMisfitCode(block.getMisfitCode());

		model.setForSaleCasesCount(block.getForSaleCasesCount());
		model.setReturnCasesCount(block.getReturnCasesCount());
		model.setDesctructCasesCount(block.getDesctructCasesCount());
		model.setSamplesCasesCount(block.getSamplesCasesCount());

		model.setAccepted(block.getAccepted());
		model.setDamageSortingListNotCreated(damageSortingListNotCreated);

		modelsList.add(model);
	}

	/**
	 * Method for copying all items from 'groupItemsList' to 'modelsList' and adding one DataModel to
	 * 'modelsList', which holds group-cumulative cost.
	 * 
	 * @param modelsList
	 *            - list of model which we have filled
	 * @param groupName
	 *            - name of the group of models, displayed instead of first row with items
	 *            properties
	 * @param groupItemsList
	 *            - list of group items (belongs to group)
	 * @param total
	 *            - performs sum of total cumulative cost (of all groups)
	 * @param totalCompensationTotalCases
	 *            - reference to total compensation cases count (for all groups) holder
	 */
	private void addGroup(ClaimItemModelList modelsList, String groupName, List<ClaimItemModel> groupItemsList,
			ClaimTotalItem total, AuDoubleCounter totalCompensationTotalCases) {
		// An empty group adds no header, no totals row and nothing to the grand total.
		if (groupItemsList.isEmpty()) {
			return;
		}

		ClaimItemGroupModel groupModel = new ClaimItemGroupModel(OID.POSITIVE.toInt());
		groupModel.setGroupName(groupName);
		modelsList.add(groupModel);

		AuDoubleCounter compensationTotalCases = new AuDoubleCounter(0.0);
		AuMoney compensationTotalCost = new AuMoney(0.0);

		for (ClaimItemModel itemModel : groupItemsList) {
			compensationTotalCases.plus(itemModel.getCompensationTotalCases());
			compensationTotalCost.plus(itemModel.getCompensationTotalCost());
			itemModel.setGroupName(groupName);

			modelsList.add(itemModel);
		}

		// Only items from non-empty groups end up in the field read by getModels().
		models.addAll(groupItemsList);

		ClaimTotalItem groupTotalsModel = new ClaimTotalItem(OID.POSITIVE.toInt());

		groupTotalsModel.setGroup(true);
		groupTotalsModel.setDocument(false);
		groupTotalsModel.setCompensationTotalCases(compensationTotalCases);
		groupTotalsModel.setCompensationTotalCost(compensationTotalCost);

		totalCompensationTotalCases.plus(compensationTotalCases);
		// The running document total is kept as a new AuMoney built from the sum, replacing the
		// previous value on total.
		total.setCompensationTotalCost(new AuMoney(total.getCompensationTotalCost().plus(groupTotalsModel.getCompensationTotalCost())));

		modelsList.add(groupTotalsModel);
	}

	/**
	 * This method will be called during converting businessObjectList to ClaimItemModelList
	 * DataModelList.
	 */
	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		// - converter will be called only if dataModelListClassName is
		// 'ClaimItemModelList'
		if (boList instanceof Claim && dataModelListClassName.equalsIgnoreCase(ClaimItemModelList.class.getName())) {
			// Clearing here resets the field on every matching call, so getModels() reflects only
			// the latest claim converted.
			models.clear();

			Claim claim = (Claim) boList;

			List<ClaimItemModel> superfluousProductsGroup = new ArrayList<>();
			List<ClaimItemModel> damagedProductsGroup = new ArrayList<>();
			List<ClaimItemModel> missedProductsGroup = new ArrayList<>();

			// The flag is true only when the state is not 5, a damage sorting list is required,
			// and its state is not 2.
			damageSortingListNotCreated = claim.getState() != 5 && claim.isDslRequired()
					&& claim.getDamageSortingListState() != 2;

			for (Object o : claim) {
				ClaimItem item = (ClaimItem) o;

				if (!isItemClaimed(item)) {
					continue;
				}

				// One item can show up in up to three groups, once for each of its blocks that
				// passes the check.
				checkModelAndAddToGroup(superfluousProductsGroup, item.getSuperfluous(), item);
				checkModelAndAddToGroup(damagedProductsGroup, item.getDamaged(), item);
				checkModelAndAddToGroup(missedProductsGroup, item.getMissing(), item);
			}

			ClaimItemModelList list = new ClaimItemModelList(claim.getOidAsInt());
			ClaimTotalItem total = new ClaimTotalItem(OID.POSITIVE.toInt());
			AuDoubleCounter compensationTotalCases = new AuDoubleCounter(0.0);

			total.setGroup(false);
			total.setDocument(true);
			total.setCompensationTotalCost(new AuMoney(0.0));

			// Groups are added in this fixed order: superfluous, damaged, then missing. The
			// document total row always comes last, even when every group is empty.
			addGroup(list, "Лишние", superfluousProductsGroup, total, compensationTotalCases);
			addGroup(list, "Повреждено", damagedProductsGroup, total, compensationTotalCases);
			addGroup(list, "Отсутствуют", missedProductsGroup, total, compensationTotalCases);

			// Set after all groups are added, because addGroup adds each group's cases into this
			// counter.
			total.setCompensationTotalCases(compensationTotalCases);
			list.add(total);

			return list;
		}
		return null;
	}

	/**
	 * Get items from model list.
	 * 
	 * @return {@link List} of {@link ClaimItemModel} list
	 */
	public List<ClaimItemModel> getModels() {
		return models;
	}

}
