/*
 * Builds display models for the sold-to assignment screen from material determination data. The
 * header model is filled from values the caller stores through the setters (sales organization
 * code, rep item code, level and distributor), not from the business object passed in, so those
 * setters must run before the header is requested. Grouped item data is flattened into one model
 * list. Each non-empty group adds a group row followed by one row per item, with the level shown
 * by its description and the case, layer and pallet counts reduced to flags.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForSoldToAssignmentHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForSoldToAssignmentMatDetGroupModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForSoldToAssignmentMatDetModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForSoldToAssignmentMatDetModelList;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class MatDetControlForSoldToAssignmentBOWrapper extends GenericAuroraBOWrapper {

	/**
	 * Distributor whose SAP code, name and short distribution channel fill the header; only
	 * convertToDataModel reads it.
	 */
	private Distributor distributor;
	private String soSapCode;
	private String repItemCode;
	/**
	 * Level shown in the header both as its enum string and as its description; if it is null,
	 * header conversion throws a NullPointerException.
	 */
	private MatDetLevel level;
	
	/**
	 * The class name is compared ignoring case. Any name other than the header model's returns
	 * null, and the bo argument is not read on either path.
	 */
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		//si el DataModel es el HeaderModel...-----------------------------------
		if(dataModelClassName.equalsIgnoreCase(ManagerMatDetControlForSoldToAssignmentHeaderModel.class.getName())){
			ManagerMatDetControlForSoldToAssignmentHeaderModel model = 
					new ManagerMatDetControlForSoldToAssignmentHeaderModel(OID.POSITIVE.toInt());
			model.setSalesOrganization(soSapCode);
			model.setRepItemCode(repItemCode);
			model.setMatDetLevelCode(level.toString());
			model.setMatDetLevel(level.getDescription());
			
			model.setDistributorSapCode(distributor.getSapCode());
			model.setDistributorName(distributor.getName());
			model.setDisrtChannel(distributor.getDistrChannelShort());
			
			return model;
		}
		
		return null;
	}

	/**
	 * Each element is cast to MDItem, so every group must hold only MDItem elements or a
	 * ClassCastException ends the conversion.
	 */
	public DataModelList convertGroupsToDataModelList(MDListBulkBO matDetList){
		//comportamiento: convierte de MDListBulkBO a  del tipo ManagerMatDetControlForSoldToAssignmentMatDetModelList

		Collection<Group> itemGroups = matDetList.getGroups();

		ManagerMatDetControlForSoldToAssignmentMatDetModelList dataModelList = new ManagerMatDetControlForSoldToAssignmentMatDetModelList(OID.POSITIVE.toInt());
		
		for (Group group : itemGroups) {
			if(group.isEmpty()) //Si el grupo de items esta vacio, no hay que hacer gestion de dicho grupo
				continue;

			// Created with id 0 and then given the group's own OID through setId, so the group row
			// carries the group's identity.
			ManagerMatDetControlForSoldToAssignmentMatDetGroupModel groupItemModel = new ManagerMatDetControlForSoldToAssignmentMatDetGroupModel(0);
			groupItemModel.setGroupName(group.getName());
			groupItemModel.setId(group.getOidAsInt());
	
			// The group row goes in before its items, so readers of the flat list can treat every
			// row up to the next group row as belonging to this group.
			dataModelList.add(groupItemModel);
	
			for (Object object : group) {
				MDItem matDet = (MDItem)object;
	
				ManagerMatDetControlForSoldToAssignmentMatDetModel itemModel = new ManagerMatDetControlForSoldToAssignmentMatDetModel(matDet.getOid().toInt());
				itemModel.setUserName(matDet.getUserName());
				// The raw int from getNewRaw is turned into a string key for the MDItemType
				// lookup; a value of 2, for instance, is looked up as "2".
				itemModel.setActivitylevel(MDItemType.getEnum(Integer.toString(matDet.getNewRaw())).toString());
				
				// The item's level enum name is mapped to MatDetLevel so the row shows the
				// description instead of the raw name; this local hides the header's level field.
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
				
				// Counts become yes/no flags: any non-zero count, negative included, gives true,
				// and only 0 gives false, so 12 cases shows as true.
				itemModel.setCases(matDet.getCases() != 0);
				itemModel.setLayers(matDet.getLayers() !=0);
				itemModel.setPallets(matDet.getPallets() != 0);
				
				dataModelList.add(itemModel);
			}
		}
		
		return dataModelList;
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

	public void setDistributor(Distributor distributor) {
		this.distributor = distributor;
	}
}
