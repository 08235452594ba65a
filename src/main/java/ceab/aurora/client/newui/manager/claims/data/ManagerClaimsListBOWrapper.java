/*
 * Flattens groups of claims into one display list for the claims list view: each non-empty group
 * adds a header row, followed by one row per claim copied field by field from the Claim. Header
 * and claim rows share a single list, so readers tell them apart by row type and order. Only the
 * ClaimsListItemModelList class name, matched case-insensitively, is converted.
 */
package ceab.aurora.client.newui.manager.claims.data;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsListGroupItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsListItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsListItemModelList;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class ManagerClaimsListBOWrapper extends GenericAuroraBOWrapper {

	/**
	 * This method parses claims items and divides it into groups and converts these claims to
	 * DataModels.
	 */
	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
		if (dataModelListClassName.equalsIgnoreCase(ClaimsListItemModelList.class.getName())) {
			Collection<Group> itemGroups = boList.getBusinessObjectList();
			ClaimsListItemModelList claimsItems = new ClaimsListItemModelList(OID.POSITIVE.toInt());
			for (Group group : itemGroups) {
				// filter empty groups
				if (group.isEmpty()) {
					// Skipping here keeps a header row from appearing with no claim rows beneath
					// it.
					continue;
				}
				// The header's id starts at 0 and is replaced by the group's OID just below.
				ClaimsListGroupItemModel groupItemModel = new ClaimsListGroupItemModel(0);
				groupItemModel.setGroupName(group.getName());
				groupItemModel.setId(group.getOidAsInt());
				claimsItems.add(groupItemModel);
				for (Object object : group) {
					// Every group member is cast to Claim, so a non-Claim member throws
					// ClassCastException and aborts the whole conversion.
					Claim claim = (Claim) object;
					ClaimsListItemModel itemModel = new ClaimsListItemModel(claim.getOidAsInt());
					itemModel.setDistributorSapCode(claim.getDistributorSapCode());
					itemModel.setDistributionChannel(claim.getDistributor().getDistrChannelShort());
					itemModel.setDivision(claim.getDistributor().getDistributorDivision().getCode());
					itemModel.setDistributorName(claim.getDistributorName());
					itemModel.setOrderNumber(claim.getOrderNumber());
					itemModel.setClaimNumber(claim.getClaimNumber());
					itemModel.setDate(claim.getDate());
					itemModel.setLastStatusDate(claim.getLastStatusDate());
					itemModel.setVendorName(claim.getVendorName());
					itemModel.setState(claim.getStateAsString());
					claimsItems.add(itemModel);
				}
			}
			return claimsItems;
		}
		// Any other requested class name yields null, leaving the caller to handle it.
		return null;
	}

}
