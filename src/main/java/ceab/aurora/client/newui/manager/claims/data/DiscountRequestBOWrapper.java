/*
 * Builds the display models for a discount request. The request itself becomes a header model, and
 * its item list becomes one row per item followed by a single document-level total row. Item
 * discount values are summed into a counter while the rows are built, so the total sits last and
 * reflects exactly the rows above it. Unmatched types or class names return null.
 */
package ceab.aurora.client.newui.manager.claims.data;

import ceab.aurora.business.SalesMan;
import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.business.claims.DiscountRequestItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestHeaderModel;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestItemModelList;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestTotalItemModel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;

import java.lang.reflect.InvocationTargetException;

public class DiscountRequestBOWrapper extends GenericAuroraBOWrapper {
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
        if (bo instanceof DiscountRequest) {
            if (dataModelClassName.equalsIgnoreCase(DiscountRequestHeaderModel.class.getName())) {
                DiscountRequest request = (DiscountRequest) bo;
                DiscountRequestHeaderModel model = new DiscountRequestHeaderModel(request.getOidAsInt());
                model.setClaimNumber(request.getClaimNumber());
                model.setCreationDate(request.getCreationDate());
                model.setCurrency(request.getCurrency());
                SalesMan asm = request.getAreaSalesManager();
                // A request without an area sales manager shows an empty string, so the header
                // field is always set to something.
                model.setAreaSalesManager(asm == null ? "" : asm.getName());
                model.setDistributorCode(request.getDistributorCode());
                model.setDistributorName(request.getDistributorName());
                model.setInvoice(request.getInvoice());
                model.setPackageDamageReason(request.getPackageDamageClaim());
                model.setFreshnessClaim(request.getFreshnessClaim());
                model.setUserReason(request.getRequestReason());
                return model;
            }
        }
        return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelListClassName.equalsIgnoreCase(DiscountRequestItemModelList.class.getName())) {
            DiscountRequestItemModelList list = new DiscountRequestItemModelList(boList.getOidAsInt());
            // The counter starts at zero with precision 2, so an empty item list still produces a
            // total row holding zero.
            AuDoubleCounter totalDiscountValue = new AuDoubleCounter(0.0);
            totalDiscountValue.setPrecision(2);
            for (Object o : boList) {
                // Each element must be a DiscountRequestItem, or the cast throws
                // ClassCastException.
                DiscountRequestItem item = (DiscountRequestItem) o;
                DiscountRequestItemModel model = new DiscountRequestItemModel(item.getOidAsInt());
                model.setSapCode(item.getSapCode());
                model.setName(item.getName());
                model.setQuantity(item.getQuantity());
                model.setPrice(item.getPrice());
                model.setCost(item.getCost());
                model.setRateOfDiscount(item.getRateOfDiscount());
                AuDouble discountValue = item.getDiscountValue();
                // The value is summed before the row is added. For example, items with discounts
                // 10.50 and 4.25 bring the counter to 14.75 for the total row.
                totalDiscountValue.plus(discountValue);
                model.setDiscountValue(discountValue);
                list.add(model);
            }
            // The total row carries OID.POSITIVE's integer as its id. With group false and
            // document true, it is flagged as a document total rather than a group total.
            DiscountRequestTotalItemModel total = new DiscountRequestTotalItemModel(OID.POSITIVE.toInt());
            total.setDiscountValue(totalDiscountValue);
            // The value stored last is a new AuDouble built from the counter's doubleValue(true),
            // and it replaces the value set on the previous line.
            total.setDiscountValue(new AuDouble(totalDiscountValue.doubleValue(true)));
            total.setGroup(false);
            total.setDocument(true);
            list.add(total);
            return list;
        }
        return null;
    }
}
