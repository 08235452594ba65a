/*
 * Converts a list of rejected inquiry items into a BadItemModelList for display. Each item gives
 * one model row, keyed by the item's oid, that holds the product SAP code, national name, total
 * cases and the item's message.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import ceab.aurora.business.BadInquiryItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.BadItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.BadItemModelList;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;

public class BadItemsBOWrapper extends GenericAuroraBOWrapper {

	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
			throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
			InstantiationException {
		// The class name is matched ignoring case, and any other requested list class returns
		// null, so callers must handle a null result.
		if (dataModelListClassName.equalsIgnoreCase(BadItemModelList.class.getName())) {
			BadItemModelList badItemModelList = new BadItemModelList(OID.POSITIVE.toInt());
			for (Object object : boList) {
				// Every element is cast to BadInquiryItem, so a list holding any other type throws
				// ClassCastException.
				BadInquiryItem item = (BadInquiryItem)object;
				BadItemModel badItemModel = new BadItemModel(item.getOidAsInt());
				badItemModel.setSapCode(item.getProduct().getSapCode());
				badItemModel.setName(item.getProduct().getNationalName());
				badItemModel.setTotalCases(item.getTotalCases());
				badItemModel.setReason(item.getMsg());
				badItemModelList.add(badItemModel);
			}
			return badItemModelList;
		} else {
			return null;
		}
	}

}
