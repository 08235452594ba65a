/*
 * Creates UI data models for a ship-to assignment screen from material-determination data. The
 * header model is assembled entirely from wrapper state: the sales organization code, item code,
 * level, distributor and address, each stored through its setter, so all five must be set before
 * convertToDataModel is asked for the header. The list conversion flattens the non-empty groups of
 * an MDListBulkBO into group rows followed by their item rows and uses none of that state.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForShipToAssignmentHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForShipToAssignmentMatDetGroupModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForShipToAssignmentMatDetModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForShipToAssignmentMatDetModelList;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class MatDetControlForShipToAssignmentBOWrapper extends
		GenericAuroraBOWrapper {
	
	
	/**
	 * Distributor and address supply the header's distributor code, name, short distribution
	 * channel and address name.
	 */
	private Distributor distributor;
	private String soSapCode;
	private String repItemCode;
	private MatDetLevel level;
	private Address address;

	@Override
	public DataModel convertToDataModel(BusinessObject bo,
			String dataModelClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, InstantiationException {

		// Only the header class name, matched ignoring case, yields a model; for any other name
		// the result is null and bo goes unused.
		if (dataModelClassName
				.equalsIgnoreCase(ManagerMatDetControlForShipToAssignmentHeaderModel.class
						.getName())) {
			ManagerMatDetControlForShipToAssignmentHeaderModel model = new ManagerMatDetControlForShipToAssignmentHeaderModel(
					OID.POSITIVE.toInt());
			model.setSalesOrganization(soSapCode);
			model.setRepItemCode(repItemCode);
			model.setMatDetLevelCode(level.toString());
			model.setMatDetLevel(level.getDescription());
			// A null distributor or address throws NullPointerException on these calls, as does a
			// null level above.
			model.setDistributorSapCode(distributor.getSapCode());
			model.setDistributorName(distributor.getName());
			model.setDisrtChannel(distributor.getDistrChannelShort());
			model.setAddressName(address.getAddressName());
			return model;
		}

		return null;
	}

	/**
	 * For groups G1 with items i1 and i2 and an empty G2, the list is G1, i1, i2; G2 is left out
	 * entirely.
	 */
	public DataModelList convertGroupsToDataModelList(MDListBulkBO matDetList) {
		Collection<Group> itemGroups = matDetList.getGroups();

		ManagerMatDetControlForShipToAssignmentMatDetModelList dataModelList = new ManagerMatDetControlForShipToAssignmentMatDetModelList(
				OID.POSITIVE.toInt());

		for (Group group : itemGroups) {
			if (group.isEmpty()) {
				continue;
			}

			// The group row is created with id 0 and given the group's oid right after.
			ManagerMatDetControlForShipToAssignmentMatDetGroupModel groupItemModel = new ManagerMatDetControlForShipToAssignmentMatDetGroupModel(
					0);
			groupItemModel.setGroupName(group.getName());
			groupItemModel.setId(group.getOidAsInt());
			dataModelList.add(groupItemModel);
			for (Object object : group) {
				// Group elements are cast to MDItem, so any other element type throws
				// ClassCastException.
				MDItem matDet = (MDItem) object;
				ManagerMatDetControlForShipToAssignmentMatDetModel itemModel = new ManagerMatDetControlForShipToAssignmentMatDetModel(
						matDet.getOid().toInt());

				itemModel.setUserName(matDet.getUserName());

				// The integer from getNewRaw is turned into decimal text before the MDItemType
				// lookup, so 4 becomes "4".
				itemModel.setActivitylevel(MDItemType.getEnum(
						Integer.toString(matDet.getNewRaw())).toString());

				// Levels are converted between the two enums through the constant name.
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

				// Cases, layers and pallets become booleans: 0 is false, and any other value, even
				// a negative one, is true.
				itemModel.setCases(matDet.getCases() != 0);

				itemModel.setLayers(matDet.getLayers() != 0);

				itemModel.setPallets(matDet.getPallets() != 0);

				dataModelList.add(itemModel);
			}
		}

		return dataModelList;
	}

	
	public void setSoSapCode(String soSapCode){
		this.soSapCode=soSapCode;
	}
	public void setRepItemCode(String repItemCode){
		this.repItemCode=repItemCode;
	}
	public void setLevel(MatDetLevel level){
		this.level=level;
	}
	public void setDistributor(Distributor distributor) {
		this.distributor=distributor;
		
	}
	public void setAddress(Address address) {
		this.address=address;
		
	}

}
