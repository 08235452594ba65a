/*
 * Converts delivery note business objects into view models for a delivery screen: one DeliveryNote
 * becomes a header model, and a list of DeliveryNoteItem becomes an item model list. The inquiry
 * number is not read from the note. It is held on the wrapper, so callers set it through
 * setInquiryNumber before converting a header, or the header gets null. Both conversions return
 * null when the requested class name does not match, compared case-insensitively with the fully
 * qualified name.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.orders.DeliveryNote;
import ceab.aurora.business.orders.DeliveryNoteItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.ManagerZLFDeliveryHeaderModel;
import ceab.aurora.client.newui.manager.ordering.data.model.ManagerZLFDeliveryItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.ManagerZLFDeliveryItemModelList;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;

import java.lang.reflect.InvocationTargetException;

public class ZLFDeliveryBOWrapper extends GenericAuroraBOWrapper {
    /**
     * Copied into every header model built after it is set. It stays null until the setter is
     * called and is shared by all later conversions on this instance.
     */
    private String inquiryNumber; // номер заявки

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
            InvocationTargetException, InstantiationException {
        // Only a DeliveryNote asked for as ManagerZLFDeliveryHeaderModel is handled. Any other
        // object or class name falls through to null instead of being passed on to the superclass.
        if (bo instanceof DeliveryNote
                && dataModelClassName.equalsIgnoreCase(ManagerZLFDeliveryHeaderModel.class.getName())) {
            DeliveryNote deliveryNote = (DeliveryNote) bo;
            // The model is keyed by the business object's oid as an int, so the header and the
            // note share one id.
            ManagerZLFDeliveryHeaderModel model = new ManagerZLFDeliveryHeaderModel(bo.getOidAsInt());
            model.setDistributorCode(deliveryNote.getDistributorSapCode());
            model.setDistributorName(deliveryNote.getDistrName());
            model.setDeliveryNumber(deliveryNote.getSapCode());
            model.setDeliveryDate(deliveryNote.getCreateDate());
            model.setDeliveryAddress(deliveryNote.getAddressName());
            model.setOrderCode(deliveryNote.getOrderSapCode());
            // Taken from wrapper state rather than from the note, so two headers converted between
            // setter calls carry the same number.
            model.setInquiryNumber(inquiryNumber);
            return model;
        }
        return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
            InvocationTargetException, InstantiationException {
        // The list itself is not type-checked: each element is cast to DeliveryNoteItem, so a list
        // holding any other type throws ClassCastException partway through the loop.
        if (dataModelListClassName.equalsIgnoreCase(ManagerZLFDeliveryItemModelList.class.getName())) {
            ManagerZLFDeliveryItemModelList list = new ManagerZLFDeliveryItemModelList(boList.getOidAsInt());
            for (Object o : boList) {
                DeliveryNoteItem bo = (DeliveryNoteItem) o;
                ManagerZLFDeliveryItemModel model = new ManagerZLFDeliveryItemModel(bo.getOidAsInt());
                model.setProductCode(bo.getSapCode());
                model.setProductName(bo.getName());
                // Every item gets a zero money value; no price is read from the item.
                model.setPrice(new AuMoney("0"));
                // Pieces per case is wrapped in an AuInteger, while pieces and cases are passed on
                // as the item returns them.
                model.setAmountInCase(new AuInteger(bo.getPiecePerCase()));
                model.setAmountPieces(bo.getPieces());
                model.setAmountCases(bo.getCases());
                list.add(model);
            }
            return list;
        }
        return null;
    }

    public void setInquiryNumber(String inquiryNumber) {
        this.inquiryNumber = inquiryNumber;
    }
}
