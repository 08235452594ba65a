/*
 * Converts delivery notes and their item lists into the models of the distributor delivery view. A
 * DeliveryNote becomes a header model and a list of DeliveryNoteItem objects becomes an item model
 * list, each chosen by a case-insensitive match on the requested model class name. The inquiry
 * number is not taken from the delivery note but from a field, so setInquiryNumber must be called
 * before convertToDataModel for the header to carry it. Any other object or class name yields
 * null.
 */
package ceab.aurora.client.newui.distributor.ordering.data;

import ceab.aurora.business.orders.DeliveryNote;
import ceab.aurora.business.orders.DeliveryNoteItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.DistributorZLFDeliveryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.DistributorZLFDeliveryItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.DistributorZLFDeliveryItemModelList;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;

import java.lang.reflect.InvocationTargetException;

public class ZLFDeliveryBOWrapper  extends GenericAuroraBOWrapper {

    /**
     * Copied into every header model built afterwards; it stays null until setInquiryNumber is
     * called.
     */
    private String inquiryNumber;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
            InstantiationException {
        // Both checks must pass: a non-DeliveryNote object or a different class name falls through
        // to null.
        if (bo instanceof DeliveryNote && //odbierz tylko delivery note
                dataModelClassName.equalsIgnoreCase(DistributorZLFDeliveryHeaderModel.class.getName())) {
            //podaje obrabiam
            DeliveryNote deliveryNote = (DeliveryNote) bo;
            // The header's id is the delivery note's oid.
            DistributorZLFDeliveryHeaderModel model = new DistributorZLFDeliveryHeaderModel(bo.getOidAsInt());
            model.setDistributorCode(deliveryNote.getDistributorSapCode());
            model.setDistributorName(deliveryNote.getDistrName());
            model.setDeliveryNumber(deliveryNote.getSapCode());
            model.setDeliveryDate(deliveryNote.getCreateDate());
            model.setDeliveryAddress(deliveryNote.getAddressName());
            model.setOrderCode(deliveryNote.getOrderSapCode());
            model.setInquiryNumber(inquiryNumber);
            return model;
        }

        return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
            InstantiationException {
        // Only the item list class name is accepted, and the new list takes the oid of the
        // incoming business object list.
        if(dataModelListClassName.equalsIgnoreCase(DistributorZLFDeliveryItemModelList.class.getName())){
            //odbieram pozycje zamowienia
            DistributorZLFDeliveryItemModelList list = new DistributorZLFDeliveryItemModelList(boList.getOidAsInt());
            for (Object o : boList) {
                // Every element is cast to DeliveryNoteItem, so any other element type raises
                // ClassCastException.
                DeliveryNoteItem bo = (DeliveryNoteItem) o;
                DistributorZLFDeliveryItemModel model = new DistributorZLFDeliveryItemModel(bo.getOidAsInt());
                model.setProductCode(bo.getSapCode());
                model.setProductName(bo.getName());
                // Price is always a zero money value and is not read from the item.
                model.setPrice(new AuMoney("0"));
                // Pieces per case is wrapped in AuInteger, while piece and case amounts are passed
                // as the item returns them.
                model.setAmountInCase(new AuInteger(bo.getPiecePerCase()));
                model.setAmountPieces(bo.getPieces());
                model.setAmountCases(bo.getCases());
                list.add(model);
            }
            return list;
        }

        // Any other list class name yields null without reading boList.
        return null;
    }

    public void setInquiryNumber(String inquiryNumber) {
        this.inquiryNumber = inquiryNumber;
    }
}
