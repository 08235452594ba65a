/*
 * Turns order check results and recommended-shipment lines into UI models. convertToDataModel maps
 * one CompassOrderCheckResultBO to an OrderCheckResultModel and gives a blank placeholder model
 * when the result is null. convertToDataModelList maps a CompassRecShipList to one
 * RecCodeNameDeliveryQtyModel per item. Both methods return null when the requested class name
 * does not match or the business object is of another type.
 */
package compass.aurora.client.newui.compass.fulfillment.data;

import compass.aurora.business.CompassOrderCheckResultBO;
import compass.aurora.business.CompassRecShipBO;
import compass.aurora.business.CompassRecShipList;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderCheckResultModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.RecCodeNameDeliveryQtyModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.RecCodeNameDeliveryQtyModelList;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;

import java.lang.reflect.InvocationTargetException;

public class OrderCheckResultBOWrapper extends GenericAuroraBOWrapper {

    /**
     * The requested name is matched case-insensitively against OrderCheckResultModel's fully
     * qualified class name.
     */
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        if (dataModelClassName.equalsIgnoreCase(OrderCheckResultModel.class.getName())) {
            if( bo instanceof CompassOrderCheckResultBO ) {
                CompassOrderCheckResultBO compassOrderCheckResultBO = (CompassOrderCheckResultBO)bo;
                OrderCheckResultModel model = new OrderCheckResultModel(compassOrderCheckResultBO.getOidAsInt());
                model.setRecInquiry(compassOrderCheckResultBO.getRecInquiry());
                model.setRecOrder(compassOrderCheckResultBO.getRecOrder());
                model.setStatus(compassOrderCheckResultBO.getStatus());
                // Only the count of errors reaches the model; with a null error list the errors
                // field is never set here.
                if( compassOrderCheckResultBO.getErrors() != null ) {
                    model.setErrors(new AuInteger(compassOrderCheckResultBO.getErrors().size()));
                }
                return model;
            } else {
                // A null result gives a placeholder with an id from OID.NEGATIVE and empty text
                // fields, so callers receive a model instead of null.
                if( bo == null ) {
                    OrderCheckResultModel model = new OrderCheckResultModel(OID.NEGATIVE.toInt());
                    model.setRecInquiry("");
                    model.setRecOrder("");
                    model.setStatus("");
                    model.setErrors(null);
                    return model;
                } else {
                    // A non-null object of any other type gives null.
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        if (dataModelListClassName.equalsIgnoreCase(RecCodeNameDeliveryQtyModelList.class.getName())) {
            // Any list type other than CompassRecShipList gives null; the model list reuses the
            // business list's oid.
            if( boList instanceof CompassRecShipList) {
                RecCodeNameDeliveryQtyModelList modelList = new RecCodeNameDeliveryQtyModelList(boList.getOidAsInt());
                for( BusinessObject bo : boList.getItems() ) {
                    // Each item is cast to CompassRecShipBO, so an item of another type throws
                    // ClassCastException.
                    CompassRecShipBO compassRecShipBO = (CompassRecShipBO)bo;
                    RecCodeNameDeliveryQtyModel model = new RecCodeNameDeliveryQtyModel(compassRecShipBO.getOidAsInt());
                    model.setRepcode(compassRecShipBO.getRepcode());
                    model.setName(compassRecShipBO.getName());
                    // Numeric fields are wrapped in AuInteger and the forecast day in AuDouble,
                    // while repcode, name and customer order number are passed through as they
                    // are.
                    model.setSs(new AuInteger(compassRecShipBO.getSs()));
                    model.setOh(new AuInteger(compassRecShipBO.getOh()));
                    model.setTransitQty(new AuInteger(compassRecShipBO.getTransitqty()));
                    model.setForecastDay(new AuDouble(compassRecShipBO.getForecastday()));
                    model.setRecShipQty(new AuInteger(compassRecShipBO.getRecshipqty()));
                    model.setCustOrderQty(new AuInteger(compassRecShipBO.getCustorderqty()));
                    model.setCustOrderNum(compassRecShipBO.getCustordernum());
                    model.setReqInqQty(new AuInteger(compassRecShipBO.getRecinqqty()));
                    model.setAcceptQty(new AuInteger(compassRecShipBO.getAcceptqty()));
                    model.setDelivery(new AuInteger(compassRecShipBO.getDelivery()));
                    modelList.add(model);
                }
                return modelList;
            } else {
                return null;
            }
        }
        return null;
    }
}
