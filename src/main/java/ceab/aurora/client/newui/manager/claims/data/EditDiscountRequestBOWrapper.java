/*
 * Produces the header and item-list models for a discount request in its edit form. The request
 * becomes a header model, and the items become one row each, with their discount values summed
 * into a trailing document total row. The class also holds a flag for showing the full item list,
 * which can be read and written through its accessors. Unmatched types or class names return null.
 */
package ceab.aurora.client.newui.manager.claims.data;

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

public class EditDiscountRequestBOWrapper extends GenericAuroraBOWrapper {
    /**
     * Defaults to true until setShowFullItemsList changes it.
     */
    private boolean showFullItemsList = true;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
        if (bo instanceof DiscountRequest) {
            if (dataModelClassName.equalsIgnoreCase(DiscountRequestHeaderModel.class.getName())) {
                DiscountRequest request = (DiscountRequest) bo;
                // The header id is the request's own oid, so the model maps back to the same
                // business object.
                DiscountRequestHeaderModel model = new DiscountRequestHeaderModel(request.getOidAsInt());
                model.setClaimNumber(request.getClaimNumber());
                model.setCreationDate(request.getCreationDate());
                model.setCurrency(request.getCurrency());
                // The area sales manager may be unset; its name is only copied when one is present.
                if (request.getAreaSalesManager() != null) {
                    model.setAreaSalesManager(request.getAreaSalesManager().getName());
                }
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
            // The list model takes the source list's oid, while the total row added below uses
            // OID.POSITIVE's integer.
            DiscountRequestItemModelList list = new DiscountRequestItemModelList(boList.getOidAsInt());
            AuDoubleCounter totalDiscountValue = new AuDoubleCounter(0.0);
            // Precision 2 is set before any value is added. With no items the loop is skipped, and
            // the total row still appears with zero.
            totalDiscountValue.setPrecision(2);
            for (Object o : boList) {
                // Elements must be DiscountRequestItem instances; anything else throws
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
                // The running sum is updated once per item. For example, discounts of 3.10, 2.00
                // and 0.40 give a total of 5.50.
                totalDiscountValue.plus(discountValue);
                model.setDiscountValue(discountValue);
                list.add(model);
            }
            DiscountRequestTotalItemModel total = new DiscountRequestTotalItemModel(OID.POSITIVE.toInt());
            // The total is built as a new AuDouble from the counter's doubleValue(true), so the
            // row holds a plain AuDouble rather than the counter itself.
            total.setDiscountValue(new AuDouble(totalDiscountValue.doubleValue(true)));
            total.setGroup(false);
            // The row is flagged as a document-level total (group false, document true). It is
            // added last, so it always follows every item row.
            total.setDocument(true);
            list.add(total);
            return list;
        }
        return null;
    }

    public boolean isShowFullItemsList() {
        return showFullItemsList;
    }

    public void setShowFullItemsList(boolean showFullItemsList) {
        this.showFullItemsList = showFullItemsList;
    }
}
