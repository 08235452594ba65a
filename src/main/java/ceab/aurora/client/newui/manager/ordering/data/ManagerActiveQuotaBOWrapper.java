/*
 * Turns a PersonalQuota of PersonalQuotaItems into a PersonalQuotaModelList: one row per active
 * quota item, then one total row. Fields are copied partly through direct getters and partly
 * through the item class's static attribute accessors such as Quantity_OA. Each item's quantity
 * difference is summed into a counter, which becomes the total row's only value. An item whose
 * conversion throws is logged and left out of the rows.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.Region;
import ceab.aurora.business.quota.PersonalQuota;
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

public class ManagerActiveQuotaBOWrapper extends GenericAuroraBOWrapper {

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // dataModelListClassName is ignored and conversion always happens. A boList that is not a
        // PersonalQuota fails the cast below, outside the per-item try, so the exception
        // propagates to the caller.
        return customConvertToDataModelList(boList);
    }

    private DataModelList customConvertToDataModelList(BusinessObjectList boList) {

        PersonalQuotaModelList modelList = new PersonalQuotaModelList(OID.POSITIVE.toInt());

        PersonalQuota quota = (PersonalQuota) boList;
        AuDoubleCounter totalQuantityDiff = new AuDoubleCounter(0.0);
        totalQuantityDiff.setPrecision(1);

        // Iterates by index, taking the size from the cast quota and the elements from boList.
        // Both are the same object.
        for (int i = 0; i < quota.size(); i++) {
            try {
                PersonalQuotaItem item = (PersonalQuotaItem) boList.get(i);

                PersonalQuotaModel model = new PersonalQuotaModel(item.getOid().toInt());
                model.setCreationDate(new AuDate(item.getCreationDate()));
                model.setDeliveryAddressName(item.getDeliveryAddressName());
                Region region = item.getDistributor().getRegion();
                // The region text joins SAP code and name with a hyphen. For example, code 12 and
                // name North give "12-North".
                model.setRegion(region.getSapCode() + "-" + region.getName());
                model.setDistributorSapCode(item.getDistributor().getDistributorCode());
                model.setDistributorName(item.getDistributor().getName());
                // The initial quantity is stored as decimal text of its int value, so 150 becomes
                // "150".
                model.setInitialQuantity(Integer.toString(item.getInitialQuantity().intValue()));
                model.setName(item.getName());
                model.setQuantity(PersonalQuotaItem.Quantity_OA.getValue(item).toString());
                // The difference is added to the total before the model is finished. An item that
                // throws in a later step is therefore missing from the rows but still counted in
                // the total.
                totalQuantityDiff.plus(PersonalQuotaItem.QuantityDiff_OA.getValue(item));
                // The accessor's value is cast to Integer, so it must be an Integer for the row to
                // be added.
                model.setQuantityDiff((Integer) PersonalQuotaItem.QuantityDiff_OA.getValue(item));
                model.setQuotaType(PersonalQuotaItem.QuotaType_OA.getValue(item).toString());
                model.setSapCode(item.getSapCode());
                model.setQuotaStartDate(new AuDate(item.getQuotaStartDate()));
                model.setQuotaFinishDate(new AuDate(item.getQuotaFinishDate()));
                model.setQuotaStatus(PersonalQuotaItem.IsActive_OA.getValue(item).toString());
                model.setVersion(item.getVersion());

                modelList.add(model);

            } catch (Exception ex) {
                LoggerContainer.error(ex.getMessage());
                ex.printStackTrace();
            }
        }

        // The total row is appended even when the quota is empty, and then it carries a zero
        // difference. It is flagged as a document total, not a group total.
        PersonalQuotaTotal totalModel = new PersonalQuotaTotal(OID.POSITIVE.toInt());
        totalModel.setDocument(true);
        totalModel.setGroup(false);
        totalModel.setQuantityDiff(totalQuantityDiff);

        modelList.add(totalModel);

        return modelList;

    }

}
