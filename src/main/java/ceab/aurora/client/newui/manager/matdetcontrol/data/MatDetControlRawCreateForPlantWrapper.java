/*
 * Builds a plant-level row model from a material-determination item, using codes the caller stored
 * in this wrapper first. The setters must run before convertToDataModel, because the conversion
 * reads the stored fields directly. A non-null grdCode or plantSapCode means existing values are
 * shown, taken from the item's dates and counts. When both are null, a new assignment is built
 * from the item's codes, the Plant fallback and the BlockTemplate, with today as the start date.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Plant;
import ceab.aurora.business.block.BlockTemplate;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForPlantModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlRawCreateForPlantWrapper extends GenericAuroraBOWrapper {
	private String salesOrgSapCode;
	private String repItemCode;
	private String plantSapCode;
	private String grdCode;
	private String materialName;
	private BlockTemplate blockTemplate;
	private AuDate finishDate;
	private Plant plant;

	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		// This only works when the requested class name matches the plant model, ignoring case;
		// otherwise null is returned.
		if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlRawCreateForPlantModel.class.getName())) {
			MDItem mdItem = (MDItem) bo;
			ManagerMatDetControlRawCreateForPlantModel model = new ManagerMatDetControlRawCreateForPlantModel(
					bo.getOidAsInt());
			model.setSalesOrg(salesOrgSapCode);
			model.setRepCode(repItemCode);
			model.setLevel(MatDetLevel.PLANT.toString());
			// grdCode takes priority over plantSapCode; plantSapCode is applied inside this branch
			// only when set.
			if (grdCode != null) {
				model.setGrdCode(grdCode);
				model.setMaterialName(materialName);
				model.setStartDate(mdItem.getStartDate());
				model.setFinishDate(mdItem.getFinishDate());
				// A non-zero count becomes true: for example, layers 0 gives false and layers 5
				// gives true.
				model.setPallets(mdItem.getPallets() != 0);
				model.setLayers(mdItem.getLayers() != 0);
				model.setCases(mdItem.getCases() != 0);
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

				// other cases
			} else {
				// Both filters are null here, so blockTemplate, finishDate and possibly plant must
				// have been set, or a NullPointerException follows.
				model.setGrdCode(mdItem.getSapCode());
				model.setMaterialName(mdItem.getNationalName());
				// An empty plant string on the item switches to the caller's Plant object.
				if (mdItem.getPlant().isEmpty()) {
					model.setPlant(plant.getSapCode());
				} else {
					model.setPlant(mdItem.getPlant());
				}
				// The start date is stamped with today's date each time this branch runs.
				model.setStartDate(AuDate.getCurrentDate());
				model.setFinishDate(finishDate);
				model.setPallets(blockTemplate.getPallets() != 0);
				model.setLayers(blockTemplate.getLayers() != 0);
				model.setCases(blockTemplate.getCases() != 0);
			}
			return model;
		}
		return null;
	}

	/**
	 * The values set here persist across conversions until replaced.
	 */
	public void setSalesOrgSapCode(String salesOrgSapCode) {
		this.salesOrgSapCode = salesOrgSapCode;
	}

	public void setRepItemCode(String repItemCode) {
		this.repItemCode = repItemCode;
	}

	public void setPlantSapCode(String plantSapCode) {
		this.plantSapCode = plantSapCode;
	}

	public void SetBlockTemplate(BlockTemplate blockTemplate) {
		this.blockTemplate = blockTemplate;
	}

	public void setGrdCode(String grdCode) {
		this.grdCode = grdCode;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public void SetFinishDate(AuDate finishDate) {
		this.finishDate = finishDate;
	}

	public void SetPlant(Plant plant) {
		this.plant = plant;
	}

}
