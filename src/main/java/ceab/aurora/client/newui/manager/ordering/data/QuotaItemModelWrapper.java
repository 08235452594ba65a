/*
 * Converts an imported quota into a list of item models for display. Region and sold-to
 * distributor are read only when the item resolved a distributor, and the first matching existing
 * quota item, if there is one, supplies the comparison dates and quantity. Any exception during
 * the loop is printed, and the models built up to that point are still returned.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.quota.imp.ComparableQuotaItem;
import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.business.quota.imp.ImportedQuotaItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.ImportedQuotaItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.ImportedQuotaItemModelList;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class QuotaItemModelWrapper extends GenericAuroraBOWrapper {

    /**
     * The class name argument is not checked, and boList is always cast to ImportedQuota.
     */
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException,
	    NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

	ImportedQuotaItemModelList modelList = new ImportedQuotaItemModelList(0);
	ImportedQuota importedQuota = (ImportedQuota) boList;

	try {
	    for (Object o : importedQuota) {
		ImportedQuotaItem quotaItem = (ImportedQuotaItem) o;
		ImportedQuotaItemModel quotaItemModel = new ImportedQuotaItemModel(((ImportedQuotaItem) o).getOidAsInt());
		quotaItemModel.setPositionNumber(quotaItem.getPositionNumber());

		// Region and sold-to codes are read through attribute accessors only when a distributor
		// was resolved for the item; otherwise they stay unset.
		if (quotaItem.getObtainedDistributor() != null) {
		    quotaItemModel.setRegionSapCode((String) ImportedQuotaItem.RegionName_OA.getValue(quotaItem));
		    quotaItemModel.setSoldToDistributorSapCode((String) ImportedQuotaItem.Distributor_OA.getValue(quotaItem));
		}

		quotaItemModel.setShipToSapCode((String) ImportedQuotaItem.ShipToAddress_OA.getValue(quotaItem));
		quotaItemModel.setProductSapCode((String) ImportedQuotaItem.Product_OA.getValue(quotaItem));

		quotaItemModel.setQuotaStartDate(quotaItem.getQuotaStartDate());
		quotaItemModel.setQuotaFinishDate(quotaItem.getQuotaFinishDate());
		quotaItemModel.setQuantity(quotaItem.getQuantity());
		quotaItemModel.setError((String) ImportedQuotaItem.ErrorMessage_OA.getValue(quotaItem));

		// Only the first item in the list of same items is used for the comparison fields.
		if (!quotaItem.getObtainedSameItems().isEmpty()) {
		    ComparableQuotaItem comparableQuotaItem = quotaItem.getObtainedSameItems().get(0);
		    quotaItemModel.setSameQuotaStartDate((AuDate) ComparableQuotaItem.QuotaStartDate_OA.getValue(comparableQuotaItem));
		    quotaItemModel.setSameQuotaFinishDate((AuDate) ComparableQuotaItem.QuotaFinishDate_OA.getValue(comparableQuotaItem));
		    quotaItemModel.setSameQuotaQuantity((Integer) ComparableQuotaItem.Quantity_OA.getValue(comparableQuotaItem));
		}

		modelList.addDataModel(quotaItemModel);

	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}

	return modelList;
    }

}
