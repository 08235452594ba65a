/*
 * Converts material determination history into display models for the history list screen. The
 * header model is built from a SalesOrganization. History items arrive either as a flat business
 * object list or as a grouped bulk object. Both list paths produce the same row model, including
 * the change date, but the flat path shows the level's enum name, while the grouped path maps it
 * to its MatDetLevel description and inserts a group row ahead of each non-empty group's items.
 * Any class name other than the supported ones yields null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.matdet.HistMDItem;
import ceab.aurora.business.matdet.HistMDListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListDetListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListDetListModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListDetListModelGroupModel;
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

public class MatDetControlHistoryListWrapper extends GenericAuroraBOWrapper {

	@Override
	public DataModel convertToDataModel(BusinessObject bo,
			String dataModelClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, InstantiationException {
		// The match ignores case; once the name matches, a bo that is not a SalesOrganization
		// raises ClassCastException.
		if(dataModelClassName.equalsIgnoreCase(
				ManagerMatDetControlListHeaderModel.class.getName())){
			SalesOrganization salesOrganization = (SalesOrganization)bo;
			
			ManagerMatDetControlListHeaderModel model = new ManagerMatDetControlListHeaderModel(bo.getOidAsInt());
			// The display name is the SAP code, then " - ", then the name, so code "A1" with name
			// "Main" reads "A1 - Main"; a null code or name makes concat throw.
			model.setName(salesOrganization.getSapCode().concat(" - ").concat(salesOrganization.getName()));
			model.setSapCode(salesOrganization.getSapCode());
			
			return model;
		}
		
		return null;
	}
	
	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList,
			String dataModelListClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, InstantiationException {
		if(dataModelListClassName.equalsIgnoreCase(ManagerMatDetControlHistoryListDetListModelList.class.getName())){
			// The list takes the OID of the incoming business object list, unlike the grouped
			// path, which uses OID.POSITIVE.
			ManagerMatDetControlHistoryListDetListModelList list = new ManagerMatDetControlHistoryListDetListModelList(boList.getOidAsInt());
			
			for (Object o : boList) {
				// Every element is cast to HistMDItem; any other element type ends the conversion
				// with ClassCastException.
				HistMDItem matDet = (HistMDItem)o;
				
				ManagerMatDetControlHistoryListDetListModel itemModel = new ManagerMatDetControlHistoryListDetListModel(matDet.getOidAsInt());
				// The level enum's name is stored as it is here, not its description.
				itemModel.setLevel(matDet.getLevel().name());
				itemModel.setSapCode(matDet.getSapCode());
				itemModel.setRepItemCode(matDet.getRepItemCode());
				itemModel.setMaterialName(matDet.getNationalName());
				itemModel.setDistrChannel(matDet.getDistrChannel());
				itemModel.setPlant(matDet.getPlant());
				itemModel.setPriceList(matDet.getPriceList());
				itemModel.setSoldTo(matDet.getSoldTo());
				itemModel.setShipTo(matDet.getShipTo());
				itemModel.setStartDate(matDet.getStartDate());
				itemModel.setFinishDate(matDet.getFinishDate());
				// A non-zero count becomes true and 0 becomes false, so 3 layers gives true.
				itemModel.setCases(matDet.getCases() != 0);
				itemModel.setLayers(matDet.getLayers() !=0 );
				itemModel.setPallets(matDet.getPallets() != 0);
				itemModel.setChangeDate(matDet.getChangeDate());
				
				list.add(itemModel);
			}
			
			return list;
		}
		
		return null;
	}

	/**
	 * Empty groups are skipped, so a group row never appears without at least one item row after
	 * it.
	 */
	public DataModelList convertGroupsToDataModelList(HistMDListBulkBO matDetList){
		//comportamiento: convierte de HistMDListBulkBO a  del tipo  ManagerMatDetControlHistoryListDetListModelList

		Collection<Group> itemGroups = matDetList.getGroups();

		ManagerMatDetControlHistoryListDetListModelList dataModelList = new ManagerMatDetControlHistoryListDetListModelList(OID.POSITIVE.toInt());
		
		for (Group group : itemGroups) {
			if(group.isEmpty()) //Si el grupo de items esta vacio, no hay que hacer gestion de dicho grupo
				continue;

			// The group row model comes from the list screen's model package; it is built with id
			// 0 and then given the group's OID.
			ManagerMatDetControlListDetListModelGroupModel groupItemModel = new ManagerMatDetControlListDetListModelGroupModel(0);
			groupItemModel.setGroupName(group.getName());
			groupItemModel.setId(group.getOidAsInt());
	
			// Added before its items so each group row precedes the rows it heads in the flat
			// list.
			dataModelList.add(groupItemModel);
	
			for (Object object : group) {
				HistMDItem matDet = (HistMDItem)object;
	
				ManagerMatDetControlHistoryListDetListModel itemModel = new ManagerMatDetControlHistoryListDetListModel(matDet.getOid().toInt());
				
				// The enum name is mapped to MatDetLevel to show the description, which differs
				// from the flat conversion above.
				MatDetLevel level = MatDetLevel.getEnum(matDet.getLevel().name());
				itemModel.setLevel(level.getDescription());
				itemModel.setSapCode(matDet.getSapCode());
				itemModel.setRepItemCode(matDet.getRepItemCode());
				itemModel.setMaterialName(matDet.getNationalName());
				itemModel.setDistrChannel(matDet.getDistrChannel());
				itemModel.setPlant(matDet.getPlant());
				itemModel.setPriceList(matDet.getPriceList());
				itemModel.setSoldTo(matDet.getSoldTo());
				itemModel.setShipTo(matDet.getShipTo());
				itemModel.setStartDate(matDet.getStartDate());
				itemModel.setFinishDate(matDet.getFinishDate());
				
				itemModel.setCases(matDet.getCases() != 0);
				itemModel.setLayers(matDet.getLayers() !=0);
				itemModel.setPallets(matDet.getPallets() != 0);
				itemModel.setChangeDate(matDet.getChangeDate());
				
				dataModelList.add(itemModel);
			}
		}
		
		return dataModelList;
	}
}
