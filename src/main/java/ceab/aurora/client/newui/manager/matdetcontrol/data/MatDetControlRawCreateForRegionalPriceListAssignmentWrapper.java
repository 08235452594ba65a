/*
 * Builds a regional price-list row model from a material-determination item, adding filter values
 * the caller stored on this wrapper beforehand. The distribution channel and plant are always
 * copied from the item. A non-null grdCode or priceListSapCode then keeps the item's dates and
 * pallet, layer and case counts. When both are null, the row is filled as a new assignment from
 * the item's codes, the PriceListType fallback, the BlockTemplate and the stored finishDate. The
 * setters must run before convertToDataModel, and their values last across conversions.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.PriceListType;
import ceab.aurora.business.block.BlockTemplate;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlRawCreateForRegionalPriceListAssignmentWrapper extends GenericAuroraBOWrapper {
	private String salesOrgSapCode;
	private String repItemCode;
	private String grdCode;
	private String materialName;
	private String priceListSapCode;
	private BlockTemplate blockTemplate;
	private AuDate finishDate;
	private PriceListType priceListType;

	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
	NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		// The check ignores case; for any other model class name the method returns null.
		if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel.class.getName())) {
			// A business object that is not an MDItem throws a ClassCastException here.
			MDItem mdItem = (MDItem) bo;
			ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel model = new ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModel(
					bo.getOidAsInt());
			model.setSalesOrg(salesOrgSapCode);
			model.setRepCode(repItemCode);
			model.setLevel(MatDetLevel.PRICE_LIST_TYPE.toString());
			// Channel and plant are taken from the item before branching, so no filter field can
			// override them.
			model.setDistributionChannel(mdItem.getDistrChannel());
			model.setPlant(mdItem.getPlant());
			// grdCode is checked before priceListSapCode; the latter is copied only when set.
			if(grdCode != null) {
				model.setGrdCode(grdCode);
				model.setMaterialName(materialName);
				model.setStartDate(mdItem.getStartDate());
				model.setFinishDate(mdItem.getFinishDate());
				// A non-zero count maps to true: for example, cases 0 gives false and cases 12
				// gives true.
				model.setPallets(mdItem.getPallets() != 0);
				model.setLayers(mdItem.getLayers() != 0);
				model.setCases(mdItem.getCases() != 0);
				if (priceListSapCode != null) {
					model.setPriceList(priceListSapCode);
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
				// other cases
			} else {
				// Both filters are null: an empty price list string on the item falls back to
				// priceListType, which must be set.
				if (mdItem.getPriceList().isEmpty()) {
					model.setPriceList(priceListType.getSapCode());
				} else {
					model.setPriceList(mdItem.getPriceList());
				}
				model.setGrdCode(mdItem.getSapCode());
				model.setMaterialName(mdItem.getNationalName());
				// The start date is stamped with today's date, and finishDate must have been
				// stored by the caller.
				model.setStartDate(AuDate.getCurrentDate());
				model.setFinishDate(finishDate);
				// blockTemplate must be non-null here, or a NullPointerException follows.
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
	 * Each setter stores a value that every later conversion will read until it is replaced.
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

	public void SetBlockTemplate(BlockTemplate blockTemplate) {
		this.blockTemplate = blockTemplate;
	}

	public void SetFinishDate(AuDate finishDate) {
		this.finishDate = finishDate;
	}

	public void SetPriceListType(PriceListType priceListType) {
		this.priceListType = priceListType;
	}
}
