/*
 * Converts material determination level business objects into level models, one at a time or as a
 * list. Each model keeps the raw level code and adds the description that MatDetLevel gives for
 * that code. The list conversion hands each item to the single-object conversion, so both fill
 * rows the same way.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.MatDetLevelBO;
import ceab.aurora.business.MatDetLevelBOList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLevelModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLevelModelList;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlLevelBOWrapper extends GenericAuroraBOWrapper {

	/**
	 * Returns null unless the class name matches, ignoring case, and bo is a MatDetLevelBO; the
	 * type test keeps the cast below from failing.
	 */
	public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		//si el DataModel es el LevelModel...-----------------------------------
		if(dataModelClassName.equalsIgnoreCase(ManagerMatDetControlLevelModel.class.getName()) && bo instanceof MatDetLevelBO  ){
			MatDetLevelBO matDetLevelBO = (MatDetLevelBO) bo; 
			ManagerMatDetControlLevelModel model = new ManagerMatDetControlLevelModel(bo.getOidAsInt());
			
			String levelCode = matDetLevelBO.getLevel();
			model.setLevel(levelCode);
			
			// The code is stored unchanged and is also looked up in MatDetLevel for the
			// description shown beside it.
			MatDetLevel matDetLevel = MatDetLevel.getEnum(levelCode);
			model.setLevelDescription(matDetLevel.getDescription());
			
			return model;
		}
		
		return null;
	}
	
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		
		// Both the list class name, compared ignoring case, and the MatDetLevelBOList type must
		// match; otherwise the result is null.
		if(dataModelListClassName.equalsIgnoreCase(ManagerMatDetControlLevelModelList.class.getName()) && boList instanceof MatDetLevelBOList){
			MatDetLevelBOList matDetLevelBOList = (MatDetLevelBOList)boList;
			ManagerMatDetControlLevelModelList list = new ManagerMatDetControlLevelModelList(matDetLevelBOList.getOidAsInt());
			
			for (BusinessObject bo : boList.getItems()) {
				MatDetLevelBO matDetLevelBO = (MatDetLevelBO) bo;
				
				// Reusing convertToDataModel keeps one place for how a level row is filled. Each
				// item is cast to MatDetLevelBO first, so any other item type raises
				// ClassCastException.
				ManagerMatDetControlLevelModel model = (ManagerMatDetControlLevelModel) this.convertToDataModel(matDetLevelBO, ManagerMatDetControlLevelModel.class.getName()); 
				list.add(model);
			}
			
			return list;
		}
		
		return null;
	}
	
	
}
