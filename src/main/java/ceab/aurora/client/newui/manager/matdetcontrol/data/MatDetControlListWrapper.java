/*
 * Builds the models for the material determination list screen: a header from a SalesOrganization
 * and item rows from MDItem objects. Items come either as a flat business object list, whose rows
 * keep the level's enum name, or as a grouped bulk object, whose rows show the MatDetLevel
 * description and are each preceded by a row for their group. Both paths look up the activity
 * level from the item's raw int and turn the case, layer and pallet counts into flags. Unsupported
 * class names give null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.UserAccountList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListDetListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListDetListModelGroupModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListDetListModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListHeaderModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class MatDetControlListWrapper extends GenericAuroraBOWrapper{

	private UserAccountList userAccountList;
	
	/**
	 * The name comparison ignores case; after a match, a bo that is not a SalesOrganization throws
	 * ClassCastException.
	 */
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		//si el DataModel es el HeaderModel...-----------------------------------
		if(dataModelClassName.equalsIgnoreCase(ManagerMatDetControlListHeaderModel.class.getName())){
			SalesOrganization salesOrganization = (SalesOrganization)bo;
			
			ManagerMatDetControlListHeaderModel model = new ManagerMatDetControlListHeaderModel(bo.getOidAsInt());
			// Displays the code, " - " and the name, for example "A1 - Main"; concat throws if
			// either value is null.
			model.setName(salesOrganization.getSapCode().concat(" - ").concat(salesOrganization.getName()));
			model.setSapCode(salesOrganization.getSapCode());
			
			return model;
		}
		
		return null;
	}
	
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException,
	NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		
		if(dataModelListClassName.equalsIgnoreCase(ManagerMatDetControlListDetListModelList.class.getName())){
			// The list uses the incoming list's OID; the grouped path below uses OID.POSITIVE
			// instead.
			ManagerMatDetControlListDetListModelList list = new ManagerMatDetControlListDetListModelList(boList.getOidAsInt());
			
			for (Object o : boList) {
				// Every element is cast to MDItem, so a list holding another type ends the
				// conversion with ClassCastException.
				MDItem matDet = (MDItem)o;
				
				ManagerMatDetControlListDetListModel itemModel = new ManagerMatDetControlListDetListModel(matDet.getOidAsInt());
				itemModel.setUserName(matDet.getUserName());
				
				matDet.getItemType();
				// The int from getNewRaw becomes the MDItemType key as a string, so 2 is looked up
				// as "2".
				itemModel.setActivitylevel(MDItemType.getEnum(Integer.toString(matDet.getNewRaw())).toString());
				
				// The enum name is kept raw here; only the grouped conversion swaps in the
				// description.
				itemModel.setLevel(matDet.getLevel().name());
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
				
				// Any non-zero count gives true and 0 gives false, so 5 pallets shows as true.
				itemModel.setCases(matDet.getCases() != 0);
				itemModel.setLayers(matDet.getLayers() !=0 );
				itemModel.setPallets(matDet.getPallets() != 0);
				
				list.add(itemModel);
			}
			return list;
		}
		
		return null;
	}
	
	/**
	 * Every item must be an MDItem, since each is cast. Empty groups are skipped, so every group
	 * row is followed by at least one item row.
	 */
	public DataModelList convertGroupsToDataModelList(MDListBulkBO matDetList){
		//comportamiento: convierte de MDListBulkBO a  del tipo ManagerMatDetControlListDetListModelList

		Collection<Group> itemGroups = matDetList.getGroups();

		ManagerMatDetControlListDetListModelList dataModelList = new ManagerMatDetControlListDetListModelList(OID.POSITIVE.toInt());
		
		for (Group group : itemGroups) {
			if(group.isEmpty()) //Si el grupo de items esta vacio, no hay que hacer gestion de dicho grupo
				continue;

			// Built with id 0, then given the group's OID so the row identifies its group.
			ManagerMatDetControlListDetListModelGroupModel groupItemModel = new ManagerMatDetControlListDetListModelGroupModel(0);
			groupItemModel.setGroupName(group.getName());
			groupItemModel.setId(group.getOidAsInt());
	
			// Added ahead of its items so the flat list reads as a group row, then that group's
			// rows.
			dataModelList.add(groupItemModel);
	
			for (Object object : group) {
				MDItem matDet = (MDItem)object;
	
				ManagerMatDetControlListDetListModel itemModel = new ManagerMatDetControlListDetListModel(matDet.getOid().toInt());
				itemModel.setUserName(matDet.getUserName());
				
				matDet.getItemType();
				itemModel.setActivitylevel(MDItemType.getEnum(Integer.toString(matDet.getNewRaw())).toString());
				
				// Maps the level name to MatDetLevel for its description, unlike the flat
				// conversion.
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
				
				itemModel.setCases(matDet.getCases() != 0);
				itemModel.setLayers(matDet.getLayers() !=0 );
				itemModel.setPallets(matDet.getPallets() != 0);
				
				dataModelList.add(itemModel);
			}
		}
		
		return dataModelList;
	}

	public void SetUserAccountList(UserAccountList userAccountList) {
		this.userAccountList = userAccountList;
	}
}
