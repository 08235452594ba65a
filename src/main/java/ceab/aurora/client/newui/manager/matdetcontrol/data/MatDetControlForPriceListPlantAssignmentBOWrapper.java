/*
 * Builds the UI data models for a price-list and plant assignment screen from
 * material-determination data. The header model takes its sales organization text from the
 * business object passed in, and its item code and level from fields set beforehand through
 * setRepItemCode and setLevel. The list conversion flattens the groups of an MDListBulkBO into
 * group rows, each followed by its item rows, and uses none of the wrapper's fields.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.UserAccountList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPriceListPlantAssignmentHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPriceListPlantAssignmentMatDetGroupModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPriceListPlantAssignmentMatDetModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPriceListPlantAssignmentModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class MatDetControlForPriceListPlantAssignmentBOWrapper extends
		GenericAuroraBOWrapper {

	private String soSapCode;
	private String repItemCode;
	private MatDetLevel level;
	private UserAccountList userAccountList;

	@Override
	public DataModel convertToDataModel(BusinessObject bo,
			String dataModelClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, InstantiationException {
		// Only the header model class name, compared case-insensitively, produces a model; every
		// other name returns null.
		if (dataModelClassName
				.equalsIgnoreCase(ManagerMatDetControlForPriceListPlantAssignmentHeaderModel.class
						.getName())) {
			ManagerMatDetControlForPriceListPlantAssignmentHeaderModel model = new ManagerMatDetControlForPriceListPlantAssignmentHeaderModel(
					OID.POSITIVE.toInt());
			// bo must be a SalesOrganization when the header is requested, or this cast throws
			// ClassCastException.
			SalesOrganization salesOrganization = (SalesOrganization) bo;
			// Code and name are joined with a dash, so code 1000 and name North give "1000 -
			// North"; neither may be null, because String.concat rejects null.
			model.setSalesOrganization(salesOrganization.getSapCode()
					.concat(" - ").concat(salesOrganization.getName()));
			model.setRepItemCode(repItemCode);
			// These calls on level need setLevel to have been called with a non-null value first.
			model.setMatDetLevelCode(level.toString());
			model.setMatDetLevel(level.getDescription());
			return model;
		}

		return null;
	}

	public DataModelList convertGroupsToDataModelList(MDListBulkBO matDetList) {
		Collection<Group> itemGroups = matDetList.getGroups();

		ManagerMatDetControlForPriceListPlantAssignmentMatDetModelList dataModelList = new ManagerMatDetControlForPriceListPlantAssignmentMatDetModelList(
				OID.POSITIVE.toInt());

		for (Group group : itemGroups) {
			// Empty groups are skipped, so no group row appears without items beneath it.
			if (group.isEmpty()) {
				continue;
			}

			ManagerMatDetControlForPriceListPlantAssignmentMatDetGroupModel groupItemModel = new ManagerMatDetControlForPriceListPlantAssignmentMatDetGroupModel(
					0);
			groupItemModel.setGroupName(group.getName());
			// The group row starts with id 0 and then takes the group's oid as its id.
			groupItemModel.setId(group.getOidAsInt());
			dataModelList.add(groupItemModel);
			for (Object object : group) {
				MDItem matDet = (MDItem) object;
				ManagerMatDetControlForPriceListPlantAssignmentModel itemModel = new ManagerMatDetControlForPriceListPlantAssignmentModel(
						matDet.getOid().toInt());

				itemModel.setUserName(matDet.getUserName());

				// getNewRaw is converted to decimal text before the enum lookup, so 2 becomes "2".
				itemModel.setActivitylevel(MDItemType.getEnum(
						Integer.toString(matDet.getNewRaw())).toString());

				// The item's level enum is matched to MatDetLevel by constant name.
				MatDetLevel level = MatDetLevel.getEnum(matDet.getLevel()
						.name());
				itemModel.setLevel(level.getDescription());

				itemModel.setSapCode(matDet.getSapCode());

				itemModel.setRepCode(matDet.getRepItemCode());

				itemModel.setMaterialName(matDet.getNationalName());

				itemModel.setDistributionChannel(matDet.getDistrChannel());

				itemModel.setPlant(matDet.getPlant());

				itemModel.setPriceList(matDet.getPriceList());

				itemModel.setClient(matDet.getSoldTo());

				itemModel.setAddress(matDet.getShipTo());

				itemModel.setStartDate(matDet.getStartDate());

				itemModel.setFinishDate(matDet.getFinishDate());

				// Any non-zero count, including a negative one, becomes true; only 0 becomes
				// false.
				itemModel.setCases(matDet.getCases() != 0);

				itemModel.setLayers(matDet.getLayers() != 0);

				itemModel.setPallets(matDet.getPallets() != 0);

				dataModelList.add(itemModel);
			}
		}

		return dataModelList;
	}
	public void SetUserAccountList(UserAccountList userAccountList){
		this.userAccountList=userAccountList;
	}

	public void setSoSapCode(String soSapCode) {
		this.soSapCode = soSapCode;
	}

	public void setRepItemCode(String repItemCode) {
		this.repItemCode = repItemCode;
	}

	public void setLevel(MatDetLevel level) {
		this.level = level;
	}
}
