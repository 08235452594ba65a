/*
 * Turns material determination items (MDItem) into rows of a
 * ManagerMatDetControlShowErrorsModelList for an errors table. Two entry points share the same row
 * mapping. One takes a flat ArrayList of items. The other walks the groups of an MDListBulkBO and
 * flattens them in group order. Each row takes the item's user name, an activity level derived
 * from its new raw value, its level name, codes, material name, channel, plant, price list,
 * sold-to, ship-to and dates, while the single-object converters inherited from
 * GenericAuroraBOWrapper give no result here.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.UserAccountList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlShowErrorsModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlShowErrorsModelList;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class MatDetControlShowErrorsWrapper extends GenericAuroraBOWrapper{
	
	private UserAccountList userAccountList;
	
	/**
	 * Returns null for any input, so this wrapper gives no model for a single business object.
	 */
	@Override
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName)
			throws ClassNotFoundException, NoSuchMethodException,
			IllegalAccessException, InvocationTargetException,
			InstantiationException {
		return null;
	}

	/**
	 * Also returns null for any input, so lists have to go through convertArrayListToDataModelList
	 * or convertGroupsToDataModelList instead.
	 */
	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
			throws ClassNotFoundException, NoSuchMethodException,
			IllegalAccessException, InvocationTargetException,
			InstantiationException {
		return null;
	}
	
	
	/**
	 * Every element must be an MDItem, or the cast throws ClassCastException. An empty list gives
	 * an empty model list, rows keep the ArrayList order, and row ids come from getOidAsInt.
	 */
	public DataModelList convertArrayListToDataModelList(ArrayList arrList){
		
		// The result list takes the integer of OID.POSITIVE as its own id, the same as in
		// convertGroupsToDataModelList.
		ManagerMatDetControlShowErrorsModelList tableModelList=
            new ManagerMatDetControlShowErrorsModelList(OID.POSITIVE.toInt());
		
		for(Object o: arrList){
			MDItem matDet=(MDItem)o;
			ManagerMatDetControlShowErrorsModel itemModel =
                new ManagerMatDetControlShowErrorsModel(matDet.getOidAsInt());
                
                itemModel.setUserName(matDet.getUserName());
                matDet.getItemType();
                int newRawVal = matDet.getNewRaw();
                // The raw int is turned into its decimal text to look up the type, e.g. a new raw
                // value of 3 is passed as "3"; the activity level column shows that type's
                // toString.
                MDItemType itemTypeNewEnum = MDItemType.getEnum(""+newRawVal);
                itemModel.setActivitylevel(itemTypeNewEnum.toString());
                // The level is stored by its enum constant name, so getLevel has to return a value
                // here or the call throws NullPointerException.
                itemModel.setLevel(matDet.getLevel().name());
                itemModel.setSapCode(matDet.getSapCode());
                itemModel.setRepCode(matDet.getRepItemCode());
                itemModel.setMaterialName(matDet.getNationalName());
                itemModel.setDistributionChannel( matDet.getDistrChannel());
                itemModel.setPlant( matDet.getPlant());
                itemModel.setPriceList( matDet.getPriceList());
                itemModel.setClient( matDet.getSoldTo());
                itemModel.setAddress( matDet.getShipTo());
                itemModel.setStartDate( matDet.getStartDate());
                itemModel.setFinishDate( matDet.getFinishDate());
                tableModelList.add(itemModel);
                
		}
		return tableModelList;
        		
	}
	
	/**
	 * Walks groups in the order getGroups gives them and items in each group's iterator order, so
	 * a group with items A,B followed by one with C yields rows A,B,C. Row ids here come from
	 * getOid().toInt().
	 */
	public DataModelList convertGroupsToDataModelList(MDListBulkBO matDetList){
		Collection<Group> itemGroups = matDetList.getGroups();
		
		ManagerMatDetControlShowErrorsModelList dataModelList =
                new ManagerMatDetControlShowErrorsModelList(OID.POSITIVE.toInt());
		
		for (Iterator<Group> iter1 = itemGroups.iterator(); iter1.hasNext();) {
			Group group = iter1.next();
            
            // Empty groups add no rows and are passed over before an iterator is made.
            if(group.isEmpty()) continue;
            
			Iterator iter2 = group.iterator();
            
			MDItem matDet = null;
			while(iter2.hasNext()){
				matDet = (MDItem)iter2.next();				
				ManagerMatDetControlShowErrorsModel itemModel =
                    new ManagerMatDetControlShowErrorsModel(matDet.getOid().toInt());

                itemModel.setUserName(matDet.getUserName());
                matDet.getItemType();
                int newRawVal = matDet.getNewRaw();
                MDItemType itemTypeNewEnum = MDItemType.getEnum(""+newRawVal);
                itemModel.setActivitylevel(itemTypeNewEnum.toString());
                itemModel.setLevel(matDet.getLevel().name());
                itemModel.setSapCode(matDet.getSapCode());
                itemModel.setRepCode(matDet.getRepItemCode());
                itemModel.setMaterialName(matDet.getNationalName());
                itemModel.setDistributionChannel( matDet.getDistrChannel());
                itemModel.setPlant( matDet.getPlant());
                itemModel.setPriceList( matDet.getPriceList());
                itemModel.setClient( matDet.getSoldTo());
                itemModel.setAddress( matDet.getShipTo());
                itemModel.setStartDate( matDet.getStartDate());
                itemModel.setFinishDate( matDet.getFinishDate());

				dataModelList.add(itemModel);
			}
			
		}
		
		return dataModelList;
	}
	
	
	/**
	 * Replaces the stored account list; passing null clears it.
	 */
	public void SetUserAccountList(UserAccountList userAccountList){
		this.userAccountList = userAccountList;
	}
	
}
