/*
 * Produces UI data models for a regional price-list assignment screen from material-determination
 * data. convertToDataModel builds the header from a SalesOrganization business object plus the
 * item code and level stored by the setters, so those setters must be called first.
 * convertGroupsToDataModelList turns the groups of an MDListBulkBO into one flat list in which a
 * group row precedes that group's item rows, and it depends only on its argument.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.UserAccountList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForRegionalPriceListAssignmentMatDetGroupModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForRegionalPriceListAssignmentMatDetModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForRegionalPriceListAssignmentModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class MatDetControlForRegionalPriceListAssignmentBOWrapper extends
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
		// The requested class name is compared to the header model's full name ignoring case; no
		// match means null is returned.
		if (dataModelClassName
				.equalsIgnoreCase(ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel.class
						.getName())) {
			ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel model = new ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel(
					OID.POSITIVE.toInt());
			// The business object must be a SalesOrganization; any other type fails here with
			// ClassCastException.
			SalesOrganization salesOrganization = (SalesOrganization) bo;
			// Produces "sap code - name", for example "2000 - South"; a null code or name throws
			// NullPointerException.
			model.setSalesOrganization(salesOrganization.getSapCode()
					.concat(" - ").concat(salesOrganization.getName()));
			model.setRepItemCode(repItemCode);
			// A null level at this point throws NullPointerException, so setLevel must precede
			// this conversion.
			model.setMatDetLevelCode(level.toString());
			model.setMatDetLevel(level.getDescription());
			return model;
		}

		return null;
	}

	public DataModelList convertGroupsToDataModelList(MDListBulkBO matDetList) {
		Collection<Group> itemGroups = matDetList.getGroups();

		ManagerMatDetControlForRegionalPriceListAssignmentMatDetModelList dataModelList = new ManagerMatDetControlForRegionalPriceListAssignmentMatDetModelList(
				OID.POSITIVE.toInt());

		for (Group group : itemGroups) {
			// A group with no items adds nothing, not even its group row.
			if (group.isEmpty()) {
				continue;
			}

			ManagerMatDetControlForRegionalPriceListAssignmentMatDetGroupModel groupItemModel = new ManagerMatDetControlForRegionalPriceListAssignmentMatDetGroupModel(
					0);
			groupItemModel.setGroupName(group.getName());
			groupItemModel.setId(group.getOidAsInt());
			dataModelList.add(groupItemModel);
			for (Object object : group) {
				// Every group element must be an MDItem, or the cast throws ClassCastException;
				// the row then takes the item's oid as its id.
				MDItem matDet = (MDItem) object;
				ManagerMatDetControlForRegionalPriceListAssignmentModel itemModel = new ManagerMatDetControlForRegionalPriceListAssignmentModel(
						matDet.getOid().toInt());

				itemModel.setUserName(matDet.getUserName());

				// The raw value is passed as its decimal string, so 7 is passed as "7", and the
				// matching enum's text is shown.
				itemModel.setActivitylevel(MDItemType.getEnum(
						Integer.toString(matDet.getNewRaw())).toString());

				// The conversion goes through the constant name, so both level enums must share
				// that name.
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

				// Counts are shown only as present or absent: 0 gives false and any other value
				// gives true.
				itemModel.setCases(matDet.getCases() != 0);

				itemModel.setLayers(matDet.getLayers() != 0);

				itemModel.setPallets(matDet.getPallets() != 0);

				dataModelList.add(itemModel);
			}
		}

		return dataModelList;
	}

	public void SetUserAccountList(UserAccountList userAccountList) {
		this.userAccountList = userAccountList;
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
