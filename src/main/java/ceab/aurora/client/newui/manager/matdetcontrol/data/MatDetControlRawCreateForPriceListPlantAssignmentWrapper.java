/*
 * Turns a material-determination item into a price-list-plant row, filled partly from the item and
 * partly from filter values stored on this wrapper. Callers set the fields through the setters,
 * then convert. The channel always comes from the item. Then the first non-null of grdCode,
 * priceListSapCode or plantSapCode picks a branch that keeps the item's dates and counts. With all
 * three null, the row is built as a new assignment from the item, the PriceListType and Plant
 * fallbacks, the BlockTemplate and finishDate.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Plant;
import ceab.aurora.business.PriceListType;
import ceab.aurora.business.block.BlockTemplate;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlRawCreateForPriceListPlantAssignmentWrapper extends GenericAuroraBOWrapper {
	private String salesOrgSapCode;
	private String repItemCode;
	private String grdCode;
	private String materialName;
	private String priceListSapCode;
	private String plantSapCode;
	private BlockTemplate blockTemplate;
	private AuDate finishDate;
	/**
	 * Used only as the fallback plant code, when the item's plant string is empty on the
	 * new-assignment path.
	 */
	private Plant plant;
	private PriceListType priceListType;

	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
	NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		// The match ignores case; an unmatched class name yields null.
		if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel.class.getName())) {
			MDItem mdItem = (MDItem) bo;
			ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel model = new ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel(
					bo.getOidAsInt());
			model.setSalesOrg(salesOrgSapCode);
			model.setRepCode(repItemCode);
			model.setLevel(MatDetLevel.PRICE_LIST_PLANT.toString());
			// This is set before any branching, so the distribution channel always comes from the
			// item, whatever the filters hold.
			model.setDistributionChannel(mdItem.getDistrChannel());
			// Priority is grdCode, then priceListSapCode, then plantSapCode. The later codes are
			// copied only when non-null.
			if(grdCode != null) {
				model.setGrdCode(grdCode);
				model.setMaterialName(materialName);
				model.setStartDate(mdItem.getStartDate());
				model.setFinishDate(mdItem.getFinishDate());
				// A count is reduced to a flag: 0 gives false, and any other value, for example 2,
				// gives true.
				model.setPallets(mdItem.getPallets() != 0);
				model.setLayers(mdItem.getLayers() != 0);
				model.setCases(mdItem.getCases() != 0);
				if (priceListSapCode != null) {
					model.setPriceList(priceListSapCode);
				}
				if (plantSapCode != null) {
					model.setPlant(plantSapCode);
				}
			} else if (priceListSapCode != null) {
				model.setPriceList(priceListSapCode);
				model.setStartDate(mdItem.getStartDate());
				model.setFinishDate(mdItem.getFinishDate());
				model.setPallets(mdItem.getPallets() != 0);
				model.setLayers(mdItem.getLayers() != 0);
				model.setCases(mdItem.getCases() != 0);
				if (grdCode != null) {
					model.setGrdCode(grdCode);
				}
				if (materialName != null) {
					model.setMaterialName(materialName);
				}
				if (plantSapCode != null) {
					model.setPlant(plantSapCode);
				}
			} else if (plantSapCode != null) {
				model.setPlant(plantSapCode);
				model.setStartDate(mdItem.getStartDate());
				model.setFinishDate(mdItem.getFinishDate());
				model.setPallets(mdItem.getPallets() != 0);
				model.setLayers(mdItem.getLayers() != 0);
				model.setCases(mdItem.getCases() != 0);
				if (grdCode != null) {
					model.setGrdCode(grdCode);
				}
				if (materialName != null) {
					model.setMaterialName(materialName);
				}
				if (priceListSapCode != null) {
					model.setPriceList(priceListSapCode);
				}

				// other cases
			} else {
				// New-assignment path: an empty price list string on the item falls back to
				// priceListType, which must be non-null in that case.
				if (mdItem.getPriceList().isEmpty()) {
					model.setPriceList(priceListType.getSapCode());
				} else {
					model.setPriceList(mdItem.getPriceList());
				}
				model.setGrdCode(mdItem.getSapCode());
				model.setMaterialName(mdItem.getNationalName());
				// An empty plant string on the item is replaced by the caller's Plant object.
				if (mdItem.getPlant().isEmpty()) {
					model.setPlant(plant.getSapCode());
				} else {
					model.setPlant(mdItem.getPlant());
				}
				// The dates become today and the stored finishDate, not the item's own dates.
				model.setStartDate(AuDate.getCurrentDate());
				model.setFinishDate(finishDate);
				// The flags come from blockTemplate, so it must be set before this branch is
				// reached.
				model.setPallets(blockTemplate.getPallets() != 0);
				model.setLayers(blockTemplate.getLayers() != 0);
				model.setCases(blockTemplate.getCases() != 0);
			}
			return model;
		}
		return null;
	}

	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		return null;
	}

	/**
	 * Stored values stay across calls; a filter must be set back to null to get back to the
	 * new-assignment path.
	 */
	public void SetSalesOrgSapCode(String salesOrgSapCode) {
		this.salesOrgSapCode = salesOrgSapCode;
	}

	public void SetRepItemCode(String repItemCode) {
		this.repItemCode = repItemCode;
	}

	public void SetGrdCode(String grdCode) {
		this.grdCode = grdCode;
	}

	public void SetMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public void SetPriceListSapCode(String priceListSapCode) {
		this.priceListSapCode = priceListSapCode;
	}

	public void setPlantSapCode(String plantSapCode) {
		this.plantSapCode = plantSapCode;
	}

	public void SetBlockTemplate(BlockTemplate blockTemplate) {
		this.blockTemplate = blockTemplate;
	}

	public void SetFinishDate(AuDate finishDate) {
		this.finishDate = finishDate;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public void SetPriceListType(PriceListType priceListType) {
		this.priceListType = priceListType;
	}
}
