/*
 * Flattens the groups of an MDListBulkBO into one MDItemModelList for display. Each non-empty
 * group adds a header row, a MatDetProductGroupModel, followed by one MDItemModel row per member
 * item with its fields copied across. The inherited reflective convertToDataModelList is
 * overridden to return null, so callers must use convertGroupsToDataModelList.
 */
package ceab.aurora.client.newui.manager.masterdata.data;

import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.masterdata.data.model.MDItemModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.MDItemModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetProductGroupModel;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class ManagerMDItemModelBOWrapper extends GenericAuroraBOWrapper {

	/**
	 * Returns null whatever list is passed, so the generic conversion path yields no rows for this
	 * wrapper.
	 */
	@Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        return null;
    }
	
	/**
	 * Rows are interleaved: a group's header comes first, then that group's items. For example,
	 * groups A with 2 items, B empty and C with 1 item give five rows: A, a1, a2, C, c1.
	 */
	public DataModelList convertGroupsToDataModelList(MDListBulkBO matDetList) {
		Collection<Group> itemGroups = matDetList.getGroups();
        DataModelList dataModelList = new MDItemModelList(OID.POSITIVE.toInt());
        for (Group group : itemGroups) {
            if (group.isEmpty()) {
                continue;
            }
            // The header is created with id 0, and the next lines replace the id with the group's
            // OID.
            MatDetProductGroupModel groupItemModel = new MatDetProductGroupModel(0);
            groupItemModel.setGroupName(group.getName());
            groupItemModel.setId(group.getOidAsInt());
            dataModelList.add(groupItemModel);
            for (Object object : group) {
                // The cast assumes every member of a group is an MDItem; any other object throws
                // ClassCastException.
                MDItem matDet = (MDItem) object;
                MDItemModel itemModel = new MDItemModel(matDet.getOid().toInt());
				
                itemModel.setSapCode(matDet.getSapCode());
                itemModel.setName(matDet.getName());
                itemModel.setNationalName(matDet.getNationalName());
                itemModel.setRepItemCode(matDet.getRepItemCode());
                itemModel.setConditionRecordNumber(matDet.getConditionRecordNumber());
                itemModel.setHandleDate(matDet.getHandleDate());
				// The level is stored as the string from name(); a null level throws
				// NullPointerException here.
				itemModel.setLevel(matDet.getLevel().name());
				itemModel.setDistrChannel(matDet.getDistrChannel());
				itemModel.setFinishDate(matDet.getFinishDate());
				itemModel.setStartDate(matDet.getStartDate());
				
				itemModel.setPlant(matDet.getPlant());
				itemModel.setPriceList(matDet.getPriceList());
				itemModel.setSalesOrg(matDet.getSalesOrg());
				itemModel.setSoldTo(matDet.getSoldTo());
				itemModel.setShipTo(matDet.getShipTo());
                dataModelList.add(itemModel);
            }
        }

        return dataModelList;
    }
}
