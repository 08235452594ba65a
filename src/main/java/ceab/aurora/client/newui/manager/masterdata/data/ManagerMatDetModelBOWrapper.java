/*
 * Converts in both directions between a MatDetList business object and a flat MatDetModelList.
 * convertGroupsToDataModelList builds a header row per non-empty group followed by its item rows,
 * and maps each item's three order blocks to allow flags. convertToAuroraBusinessObject goes the
 * other way: it keeps only selected item rows, rebuilds the three blocks from the flags and gives
 * each item the level held by the header. setMatDetListHeader must be called before converting
 * back, because every selected row reads that header.
 */
package ceab.aurora.client.newui.manager.masterdata.data;

import ceab.aurora.business.MatDet;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.MatDetListHeader;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.block.Block;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.model.SelectionElement;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetProductGroupModel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuWarningException;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class ManagerMatDetModelBOWrapper extends GenericAuroraBOWrapper {

	/**
	 * Supplies the matdet level for items rebuilt by convertToAuroraBusinessObject; if it is null,
	 * the first selected row throws NullPointerException.
	 */
	private MatDetListHeader matDetListHeader;

	@Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        return null;
    }

	public void setMatDetListHeader(MatDetListHeader header) {
		matDetListHeader = header;
	}
	
	public DataModelList convertGroupsToDataModelList(MatDetList matDetList) {
		Collection<Group> itemGroups = matDetList.getGroups();
        DataModelList dataModelList = new MatDetModelList(OID.POSITIVE.toInt());
        for (Group group : itemGroups) {
            if (group.isEmpty()) {
                continue;
            }
            MatDetProductGroupModel groupItemModel = new MatDetProductGroupModel(0);
            groupItemModel.setGroupName(group.getName());
            groupItemModel.setId(group.getOidAsInt());
            dataModelList.add(groupItemModel);
            for (Object object : group) {
                MatDet matDet = (MatDet) object;
                // The row id comes from getMatDetId, not from the item's OID.
                MatDetModel itemModel = new MatDetModel(matDet.getMatDetId());
				
                itemModel.setSapCode(matDet.getSapCode());
                itemModel.setName(matDet.getName());
                itemModel.setProductName(matDet.getProductName());
                itemModel.setRepItemCode(matDet.getRepItemCode());
                itemModel.setConditionRecordNumber(matDet.getConditionRecordNumber());
                // Each allow flag receives the block's isBlocked result.
                // convertToAuroraBusinessObject writes the same flag back with setBlocked, so a
                // round trip leaves the blocked state unchanged.
                itemModel.setAllowCases(matDet.getOrderCase().isBlocked());
                itemModel.setAllowLayers(matDet.getOrderLayer().isBlocked());
                itemModel.setAllowPallets(matDet.getOrderPallet().isBlocked());
                // The handle date is unwrapped with getDate(), so an item without a handle date
                // throws NullPointerException.
                itemModel.setHandleDate(matDet.getHandleDate().getDate());
                dataModelList.add(itemModel);
            }
        }

        return dataModelList;
    }

	/**
	 * Returns null when no row is selected, which lets the caller tell that there is nothing to
	 * send. Otherwise it returns a new MatDetList with a single ProductGroup, and every selected
	 * item is added with group id 1.
	 */
	public BusinessObject convertToAuroraBusinessObject(DataModelList list) throws CloneNotSupportedException,AuWarningException {
		BusinessObject businessObject = null;
        boolean isWasChanged = false;
        MatDetList matDetList = new MatDetList(new OID(OID.POSITIVE));
        ProductGroup group = new ProductGroup(new OID(OID.POSITIVE));
        matDetList.addGroup(group);
        for (DataModel model : list) {
            // Group header rows are skipped. Of the remaining rows, only SelectionElements whose
            // selection is set are converted, and each one is cast to MatDetModel.
            if (!(model instanceof MatDetProductGroupModel)) {
                if (model instanceof SelectionElement && ((SelectionElement) model).isSelection()) {
                    MatDetModel matDetModel = (MatDetModel) model;
                    MatDet matDet = new MatDet(new Integer(matDetModel.getId()));
                    matDet.setGroupId(1);
                    matDet.setMatDetLevel(matDetListHeader.getMatdetLevel());
                    
                    // At least one flag must be true. Flags (false, true, false) pass, but (false,
                    // false, false) throw AuWarningException naming the SAP code and product name.
                    // That aborts the whole conversion, so items already built are discarded.
                    if (matDetModel.getAllowCases() || matDetModel.getAllowLayers() || matDetModel.getAllowPallets()) {
						// One template block is configured once and cloned with cloneFull for each
						// order type, so case, layer and pallet get separate instances that differ
						// only in their blocked flag.
						Block block = new Block(-1, 4);
						block.setState(1);
						block.setChanged(false);
						Block caseBlock = (Block) block.cloneFull();
						caseBlock.setBlocked(matDetModel.getAllowCases());
						Block layerBlock = (Block) block.cloneFull();
						layerBlock.setBlocked(matDetModel.getAllowLayers());
						Block palletBlock = (Block) block.cloneFull();
						palletBlock.setBlocked(matDetModel.getAllowPallets());
						
						matDet.setOrderCase(caseBlock);
						matDet.setOrderLayer(layerBlock);
						matDet.setOrderPallet(palletBlock); 
                        
                    }
                    else
                    	throw new AuWarningException(matDetModel.getSapCode()+" '"+matDetModel.getProductName()+"' не может быть заблокирован полностью");
                    
					// Set only after an item has passed the flag check, so a non-null result
					// always holds at least one item.
					isWasChanged = true;
                    matDetList.addItem(matDet);
                }
            }
        }
        if (isWasChanged)
            businessObject = matDetList;

        return businessObject;
    }
	
}
