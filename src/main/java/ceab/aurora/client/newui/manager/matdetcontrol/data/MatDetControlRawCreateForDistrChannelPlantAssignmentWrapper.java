/*
 * Turns one material-determination item into a table row for the distribution-channel-plant level,
 * mixing values from the item with values the caller set on this wrapper beforehand. Callers fill
 * the fields through the setters, then call convertToDataModel, which reads them. Which filter
 * field is non-null decides where the dates and pallet, layer and case flags come from. If
 * grdCode, distributionChannelSapCode and plantSapcode are all null, the row is treated as a new
 * assignment and is built from the item, the Plant and DistributionChannel objects and the
 * BlockTemplate. The fields keep their values across calls, so every conversion sees the most
 * recent settings.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.Plant;
import ceab.aurora.business.block.BlockTemplate;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlRawCreateForDistrChannelPlantAssignmentWrapper extends GenericAuroraBOWrapper {

	private String salesOrgSapCode;
	private String repItemCode;
	private String distributionChannelSapCode;
	private String grdCode;
	private String materialName;
	private String plantSapcode;
	/**
	 * Read only by the last branch of convertToDataModel, so it must be set whenever all three
	 * code filters are null, or that branch throws a NullPointerException.
	 */
	private BlockTemplate blockTemplate;
	private AuDate finishDate;
	/**
	 * Used as the fallback source for the plant and channel codes when the item holds an empty
	 * string.
	 */
	private Plant plant;
	private DistributionChannel distributionChannel;

	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		// The name is compared ignoring case; any other model class name gets null, not an
		// exception.
		if (dataModelClassName
				.equalsIgnoreCase(ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel.class.getName())) {
			// A business object that is not an MDItem fails here with a ClassCastException.
			MDItem mdItem = (MDItem) bo;
			ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel model = new ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModel(
					bo.getOidAsInt());
			model.setSalesOrg(salesOrgSapCode);
			model.setRepCode(repItemCode);
			model.setLevel(MatDetLevel.DISTR_CHANNEL_PLANT.toString());
			// Checked in a fixed order: grdCode first, then distributionChannelSapCode, then
			// plantSapcode. The first non-null one picks the branch, and the others are copied
			// afterwards only if they are set.
			if (grdCode != null) {
				model.setGrdCode(grdCode);
				// Unlike the later branches, materialName is copied without a null check, so a
				// null here reaches the model as null.
				model.setMaterialName(materialName);
				model.setStartDate(mdItem.getStartDate());
				model.setFinishDate(mdItem.getFinishDate());
				// A count becomes a presence flag: 0 pallets gives false, while 3 or -1 give true.
				model.setPallets(mdItem.getPallets() != 0);
				model.setLayers(mdItem.getLayers() != 0);
				model.setCases(mdItem.getCases() != 0);
				if (distributionChannelSapCode != null) {
					model.setDistributionChannel(distributionChannelSapCode);
				}
				if (plantSapcode != null) {
					model.setPlant(plantSapcode);
				}
			} else if (distributionChannelSapCode != null) {
				model.setDistributionChannel(distributionChannelSapCode);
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
				if (plantSapcode != null) {
					model.setPlant(plantSapcode);
				}
			} else if (plantSapcode != null) {
				model.setPlant(plantSapcode);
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
				if (distributionChannelSapCode != null) {
					model.setDistributionChannel(distributionChannelSapCode);
				}
				// other cases
			} else {
				// New-assignment path: the codes and name come from the item itself, and the
				// caller's Plant, DistributionChannel, BlockTemplate and finishDate fill the rest.
				model.setGrdCode(mdItem.getSapCode());
				model.setMaterialName(mdItem.getNationalName());
				// An empty channel string on the item falls back to the caller's
				// DistributionChannel, which must then be non-null.
				if (mdItem.getDistrChannel().isEmpty()) {
					model.setDistributionChannel(distributionChannel.getSapCode());
				} else {
					model.setDistributionChannel(mdItem.getDistrChannel());
				}
				if (mdItem.getPlant().isEmpty()) {
					model.setPlant(plant.getSapCode());
				} else {
					model.setPlant(mdItem.getPlant());
				}
				// The start date is always the current date at conversion time, not the item's
				// stored start date.
				model.setStartDate(AuDate.getCurrentDate());
				model.setFinishDate(finishDate);
				// The flags come from the template here, so the item's own counts are ignored on
				// this path.
				model.setPallets(blockTemplate.getPallets() != 0);
				model.setLayers(blockTemplate.getLayers() != 0);
				model.setCases(blockTemplate.getCases() != 0);
			}
			return model;
		}
		return null;
	}

	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
			throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
			InstantiationException {
		return null;
	}

	/**
	 * Each setter only stores its value. A value stays in place until it is overwritten, so a
	 * filter left from an earlier use still steers the next conversion.
	 */
	public void SetSalesOrgSapCode(String salesOrgSapCode) {
		this.salesOrgSapCode = salesOrgSapCode;
	}

	public void SetRepItemCode(String repItemCode) {
		this.repItemCode = repItemCode;
	}

	public void SetDistributionChannelSapCode(String distributionChannelSapCode) {
		this.distributionChannelSapCode = distributionChannelSapCode;
	}

	public void SetGrdCode(String grdCode) {
		this.grdCode = grdCode;
	}

	public void SetMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public void setPlantSapCode(String plantSapCode) {
		this.plantSapcode = plantSapCode;
	}

	public void SetBlockTemplate(BlockTemplate blockTemplate) {
		this.blockTemplate = blockTemplate;
	}

	public void SetFinishDate(AuDate finishDate) {
		this.finishDate = finishDate;
	}

	public void SetPlant(Plant plant) {
		this.plant = plant;
	}

	public void SetDistributionChannel(DistributionChannel distributionChannel) {
		this.distributionChannel = distributionChannel;
	}

}
