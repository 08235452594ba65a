/*
 * Turns a PersonalQuota business list into a PersonalQuotaModelList for a table and adds one
 * summary row at the end. convertToDataModelList ignores the requested class name and hands off to
 * the private converter. That converter copies each quota item's fields into a PersonalQuotaModel,
 * reading several of them through attribute accessors and turning them into strings. It also adds
 * each item's quantity difference to a running counter, which ends up on a document-level
 * PersonalQuotaTotal appended last.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaTotal;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.log.LoggerContainer;

import java.lang.reflect.InvocationTargetException;

public class DistributorActiveQuotaBOWrapper extends GenericAuroraBOWrapper {

	@Override
	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
			throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
			InstantiationException {
		return customConvertToDataModelList(boList);
	}

	private DataModelList customConvertToDataModelList(BusinessObjectList boList) {
		PersonalQuotaModelList modelList = new PersonalQuotaModelList(OID.POSITIVE.toInt());
		// The cast throws ClassCastException unless the list really is a PersonalQuota. Only its
		// size is read; the items themselves are fetched from boList.
		PersonalQuota quota = (PersonalQuota) boList;
		AuDoubleCounter totalQuantityDiff = new AuDoubleCounter(0.0);
		// The counter is given precision 1 before any item is added to it.
		totalQuantityDiff.setPrecision(1);
		for (int i = 0; i < quota.size(); i++) {
			// A failure while converting one item is logged and printed, that item gets no row,
			// and the loop goes on with the next index. If the failure comes after the plus call,
			// that item's difference has already been counted in the total.
			try {
				PersonalQuotaItem item = (PersonalQuotaItem) boList.get(i);
				PersonalQuotaModel model = new PersonalQuotaModel(item.getOid().toInt());
				model.setCreationDate(item.getCreationDate());
				model.setDeliveryAddressName(item.getDeliveryAddressName());
				model.setInitialQuantity(PersonalQuotaItem.InitialQuantity_OA.getValue(item).toString());
				model.setName(item.getName());
				model.setQuantity(PersonalQuotaItem.Quantity_OA.getValue(item).toString());
				totalQuantityDiff.plus(PersonalQuotaItem.QuantityDiff_OA.getValue(item));
				// The value that was just summed is cast to Integer here, so a value of another
				// type throws and drops the row.
				model.setQuantityDiff((Integer) PersonalQuotaItem.QuantityDiff_OA.getValue(item));
				model.setQuotaType(PersonalQuotaItem.QuotaType_OA.getValue(item).toString());
				model.setSapCode(item.getSapCode());
				model.setQuotaStartDate(item.getQuotaStartDate());
				model.setQuotaFinishDate(item.getQuotaFinishDate());
				model.setQuotaStatus(PersonalQuotaItem.IsActive_OA.getValue(item).toString());
				modelList.add(model);
			} catch (Exception ex) {
				LoggerContainer.error(ex.getMessage());
				ex.printStackTrace();
			}
		}
		// Create summary model item for summary row
		    		PersonalQuotaTotal totalModel = new PersonalQuotaTotal(OID.POSITIVE.toInt());
		    		// The summary row is added even when the list is empty or every item failed.
		    		// The result therefore always has at least one element, and with no items its
		    		// difference total stays at the starting 0.0.
		    		totalModel.setDocument(true);
		    		totalModel.setGroup(false);
		    		totalModel.setQuantityDiff(totalQuantityDiff);
		    		modelList.add(totalModel);
		return modelList;
	}

}
