/*
 * Converts a list of Inquiry objects into an InquiryListItemModelList keyed by the incoming list's
 * oid, with one InquiryListItemModel per inquiry in iteration order. Each model copies dates,
 * number, address name, weights, low cost, remark, flags and country from its inquiry. The
 * inquiry's order date is stored as the send date, and its SAP code is stored as the order number.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListItemModelList;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModelList;

import java.lang.reflect.InvocationTargetException;

public class InquiryListItemBOWrapper extends GenericAuroraBOWrapper {

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // The requested class name is matched ignoring case, and any other name returns null.
        // boList's own type is not checked, so every element must be an Inquiry or the cast throws
        // ClassCastException.
        if (dataModelListClassName.equalsIgnoreCase(InquiryListItemModelList.class.getName())) {
            InquiryListItemModelList modelsList = new InquiryListItemModelList(boList.getOidAsInt());
            for(Object object:boList){
                Inquiry inquiry = (Inquiry)object;
                InquiryListItemModel itemModel = new InquiryListItemModel(inquiry.getOidAsInt());
                itemModel.setCreatingDate(inquiry.getCreatingDate());
                itemModel.setSendDate(inquiry.getOrderDate());
                itemModel.setNumber(inquiry.getNumber());
                itemModel.setOrderNumber(inquiry.getSapCode());
                itemModel.setAddressName(inquiry.getAddressName());                
                itemModel.setTotalWeightBrutto(inquiry.getTotalWeightBrutto());
                itemModel.setTotalWeightNetto(inquiry.getTotalWeightNetto());
                itemModel.setTotalLowCost(inquiry.getTotalLowCost());
                itemModel.setRemark(inquiry.getRemark());
                itemModel.setIsDD(inquiry.isDD());
                itemModel.setEditable(inquiry.isEditable());
                // The currency is shown by its SAP code, so getCurrency() must be non-null for
                // every inquiry or this line throws NullPointerException.
                itemModel.setCurrencyName(inquiry.getCurrency().getSapCode());
                itemModel.setCountryName(inquiry.getCountryName());
                modelsList.add(itemModel);
            }
            return modelsList;
        }
        return null;
    }

}
