/*
 * Turns an ArchiveQuotaList of PersonalQuotaItems into a PersonalQuotaModelList: one
 * archived-quota row per item, then one total row. Each row copies dates, delivery address,
 * region, distributor, quantities, type, SAP code and status. Several of these values are read
 * through the item class's static attribute accessors. Quantity differences are summed into a
 * counter that fills the total row, and an item whose conversion throws is logged and skipped.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.Region;
import ceab.aurora.business.quota.ArchiveQuotaList;
import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModel;
import ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaTotal;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.log.LoggerContainer;

import java.lang.reflect.InvocationTargetException;

public class ManagerArchiveQuotaBOWrapper extends GenericAuroraBOWrapper {

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // The requested class name is not consulted. A boList that is not an ArchiveQuotaList
        // fails the cast below, outside the per-item try, and the exception propagates.
        return customConvertToDataModelList(boList);
    }

    private DataModelList customConvertToDataModelList(BusinessObjectList boList) {
        PersonalQuotaModelList modelList = new PersonalQuotaModelList(OID.POSITIVE.toInt());

        ArchiveQuotaList quota = (ArchiveQuotaList) boList;
        AuDoubleCounter totalQuantityDiff = new AuDoubleCounter(0.0);
        // The total difference is kept with precision 1.
        totalQuantityDiff.setPrecision(1);

        // Iterates by index, taking the size from the cast list and the elements from boList,
        // which is the same object.
        for (int i = 0; i < quota.size(); i++) {
            try {
                PersonalQuotaItem item = (PersonalQuotaItem) boList.get(i);

                PersonalQuotaModel model = new PersonalQuotaModel(item.getOid().toInt());
                model.setCreationDate(new AuDate(item.getCreationDate()));
                model.setDeliveryAddressName(item.getDeliveryAddressName());
                Region region = item.getDistributor().getRegion();
                // The region label is the SAP code, a hyphen, then the name. For example, 7 and
                // West give "7-West".
                model.setRegion(region.getSapCode() + "-" + region.getName());
                model.setDistributorSapCode(item.getDistributor().getDistributorCode());
                model.setDistributorName(item.getDistributor().getName());
                // The initial quantity becomes decimal text of its int value, so 80 becomes "80".
                model.setInitialQuantity(Integer.toString(item.getInitialQuantity().intValue()));
                model.setName(item.getName());
                model.setQuantity(PersonalQuotaItem.Quantity_OA.getValue(item).toString());
                // The total is updated before the quantity-difference cast and the remaining
                // setters. An item that throws after this point is counted in the total but has no
                // row.
                totalQuantityDiff.plus(PersonalQuotaItem.QuantityDiff_OA.getValue(item));
                // The row is added only when the accessor returns an Integer. Any other type
                // throws ClassCastException, which the catch below handles.
                model.setQuantityDiff((Integer) PersonalQuotaItem.QuantityDiff_OA.getValue(item));
                model.setQuotaType(PersonalQuotaItem.QuotaType_OA.getValue(item).toString());
                model.setSapCode(item.getSapCode());
                model.setQuotaStartDate(new AuDate(item.getQuotaStartDate()));
                model.setQuotaFinishDate(new AuDate(item.getQuotaFinishDate()));
                model.setQuotaStatus(PersonalQuotaItem.IsActive_OA.getValue(item).toString());

                modelList.add(model);

            } catch (Exception ex) {
                LoggerContainer.error(ex.getMessage());
                ex.printStackTrace();
            }
        }

        // The total row is always appended, with a zero difference for an empty list. It is marked
        // as a document total and not as a group total.
        PersonalQuotaTotal totalModel = new PersonalQuotaTotal(OID.POSITIVE.toInt());
        totalModel.setDocument(true);
        totalModel.setGroup(false);
        totalModel.setQuantityDiff(totalQuantityDiff);

        modelList.add(totalModel);

        return modelList;

    }

}
