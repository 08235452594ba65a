/*
 * Converts material-determination data into UI data models for a plant-assignment screen: one
 * header model filled from values set on the wrapper, and a flat list of group and item rows built
 * from an MDListBulkBO. setSoSapCode, setRepItemCode and setLevel fill the fields that the header
 * conversion reads, so they must run before convertToDataModel; the list conversion reads only its
 * argument.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPlantAssignmentHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPlantAssignmentMatDetGroupModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPlantAssignmentMatDetModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPlantAssignmentMatDetModelList;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class MatDetControlForPlantAssignmentBOWrapper extends GenericAuroraBOWrapper {

   
	private String soSapCode;
	private String repItemCode;
	private MatDetLevel level;

	
	@Override
	public DataModel convertToDataModel(BusinessObject bo,
			String dataModelClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, InstantiationException {

		 // The model class is matched by fully qualified name, ignoring case; any other name
		 // returns null, and bo is never read here.
		 if (dataModelClassName.equalsIgnoreCase(ManagerMatDetControlForPlantAssignmentHeaderModel.class.getName())){
			 ManagerMatDetControlForPlantAssignmentHeaderModel model =  new ManagerMatDetControlForPlantAssignmentHeaderModel(OID.POSITIVE.toInt());
			 model.setSalesOrganization(soSapCode);
			 model.setRepItemCode(repItemCode);
			 // level must have been set to a non-null value, since both its toString and
			 // getDescription are called.
			 model.setMatDetLevelCode(level.toString());
			 model.setMatDetLevel(level.getDescription());
			 return model;
		 }
		
		return null;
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
	
	
	/**
	 * Each non-empty group adds one group row followed by its item rows, in iteration order;
	 * groups A with two items and B with none give three rows: A and A's two items.
	 */
	public DataModelList convertGroupsToDataModelList(MDListBulkBO matDetList) {
		Collection<Group> itemGroups = matDetList.getGroups();
		

		ManagerMatDetControlForPlantAssignmentMatDetModelList dataModelList = new ManagerMatDetControlForPlantAssignmentMatDetModelList(
				OID.POSITIVE.toInt());
		
		for (Group group : itemGroups) {
			if (group.isEmpty()) {
				continue;
			}
		
			ManagerMatDetControlForPlantAssignmentMatDetGroupModel groupItemModel = new ManagerMatDetControlForPlantAssignmentMatDetGroupModel(
					0);
			groupItemModel.setGroupName(group.getName());
			groupItemModel.setId(group.getOidAsInt());
			dataModelList.add(groupItemModel);
			for (Object object : group) {
				// Group elements must be MDItem instances, or this cast throws ClassCastException.
				MDItem matDet = (MDItem) object;
				ManagerMatDetControlForPlantAssignmentMatDetModel itemModel = new ManagerMatDetControlForPlantAssignmentMatDetModel(
						matDet.getOid().toInt());
				
				itemModel.setUserName(matDet.getUserName());
				
				// The raw integer is looked up as decimal text, so a raw value of 3 is passed as
				// "3", and the enum's toString is what gets shown.
				itemModel.setActivitylevel(MDItemType.getEnum(
						Integer.toString(matDet.getNewRaw())).toString());
				
				// Levels are mapped between the two enums by constant name, so MatDetLevel needs a
				// constant named like the item's level.
				MatDetLevel level = MatDetLevel.getEnum(matDet.getLevel().name());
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
				
				// Counts become flags: any non-zero value, negative included, gives true, so 12
				// cases shows as true and 0 cases as false.
				itemModel.setCases(matDet.getCases() != 0);
						
				itemModel.setLayers(matDet.getLayers() != 0);
						
				itemModel.setPallets(matDet.getPallets() != 0);

				dataModelList.add(itemModel);
			}
		}

		return dataModelList;
	}
}
