/*
 * Converts a discount request into models for the client. One is a header model, filled from the
 * request's identifying and reason fields. The other is an item list with one row per request
 * item, followed by a total row that sums the items' discount values. Each conversion checks the
 * requested model class name, and the header also checks the object's type. Each returns null when
 * a check fails.
 */
package ceab.aurora.client.newui.distributor.claims.data;

import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.business.claims.DiscountRequestItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestHeaderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.DiscountRequestItemModel;
import ceab.aurora.client.newui.distributor.claims.data.model.DiscountRequestItemModelList;
import ceab.aurora.client.newui.distributor.claims.data.model.DiscountRequestTotalItemModel;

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
        // The area sales manager is dereferenced to get its name, so the request must carry one
        // for this conversion to succeed.
        if(bo instanceof DiscountRequest && dataModelClassName.equalsIgnoreCase(DiscountRequestHeaderModel.class.getName())) {
            DiscountRequest discountRequest = (DiscountRequest) bo;
            DiscountRequestHeaderModel requestHeaderModel = new DiscountRequestHeaderModel(discountRequest.getOidAsInt());
            requestHeaderModel.setClaimNumber(discountRequest.getClaimNumber());
            requestHeaderModel.setCreationDate(discountRequest.getCreationDate());
            requestHeaderModel.setCurrency(discountRequest.getCurrency());
            requestHeaderModel.setAreaSalesManager(discountRequest.getAreaSalesManager().getName());
            requestHeaderModel.setDistributorCode(discountRequest.getDistributorCode());
            requestHeaderModel.setDistributorName(discountRequest.getDistributorName());
            requestHeaderModel.setInvoice(discountRequest.getInvoice());
            requestHeaderModel.setPackageDamageReason(discountRequest.getPackageDamageClaim());
            requestHeaderModel.setFreshnessClaim(discountRequest.getFreshnessClaim());
            requestHeaderModel.setUserReason(discountRequest.getRequestReason());
            return requestHeaderModel;
        }
        return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException,
                                                                                                                NoSuchMethodException,
                                                                                                                IllegalAccessException,
                                                                                                                InvocationTargetException,
                                                                                                                InstantiationException {
        // Only the class name is checked; each element is cast to DiscountRequestItem, and the
        // result list takes the business list's OID.
        if(dataModelListClassName.equalsIgnoreCase(DiscountRequestItemModelList.class.getName())) {
            DiscountRequestItemModelList discountRequestItemModelList = new DiscountRequestItemModelList(boList.getOidAsInt());
            // The running total is kept in a counter set to two-digit precision, so the sum is
            // kept at that precision rather than as a raw double.
            AuDoubleCounter discountTotalValue = new AuDoubleCounter(0.0);
            discountTotalValue.setPrecision(2);
            for(Object object : boList) {
                DiscountRequestItem discountRequestItem = (DiscountRequestItem) object;
                DiscountRequestItemModel discountRequestItemModel = new DiscountRequestItemModel(discountRequestItem.getOidAsInt());
                discountRequestItemModel.setSapCode(discountRequestItem.getSapCode());
                discountRequestItemModel.setName(discountRequestItem.getName());
                discountRequestItemModel.setQuantity(discountRequestItem.getQuantity());
                discountRequestItemModel.setPrice(discountRequestItem.getPrice());
                discountRequestItemModel.setCost(discountRequestItem.getCost());
                discountRequestItemModel.setRateOfDiscount(discountRequestItem.getRateOfDiscount());
                AuDouble discountValue = discountRequestItem.getDiscountValue();
                // Each item's discount value is added before it is copied to its row, so the total
                // covers exactly the rows in the list.
                discountTotalValue.plus(discountValue);
                discountRequestItemModel.setDiscountValue(discountValue);
                discountRequestItemModelList.add(discountRequestItemModel);
            }
            // The total row goes last, uses OID.POSITIVE and is marked as a document row rather
            // than a group row. Items with discounts 5.00, 2.50 and 1.25 give four rows, the last
            // showing 8.75. An empty list gives only the total row, at zero.
            DiscountRequestTotalItemModel totalItemModel = new DiscountRequestTotalItemModel(OID.POSITIVE.toInt());
            totalItemModel.setDiscountValue(new AuDouble(discountTotalValue.doubleValue(true)));
            totalItemModel.setGroup(false);
            totalItemModel.setDocument(true);
            discountRequestItemModelList.add(totalItemModel);

            return discountRequestItemModelList;
        }
        return null;
    }
}
