/*
 * Maps fixed descriptor names to TableModelDescriptor classes and builds a new descriptor by
 * reflection when asked for one by name. Callers pass one of the public name constants.
 * createTableDescriptor looks the name up in a static map, calls the class's public one-String
 * constructor with that same name, and returns a fresh instance on each call. An unknown name
 * throws IllegalArgumentException; reflection failures reach the caller as checked exceptions.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.CheckingErrorModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.InquiryHeaderModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.InquiryItemModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.InquiryItemTotalDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.OrderCheckModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.OrderCheckResultModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.OrderFulfillmentStatusModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.OrderHeaderModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.OrderItemModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.OrderTotalItemModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.RecCodeNameDeliveryQtyModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Фабрика для дескрипторов компонента Формирование Заказа.
 */
public class OrderFulfillmentModelDescriptorsFactory {

    /**
     * Each constant is both a map key and the argument handed to the descriptor's constructor;
     * every string equals its constant's own name.
     */
    public static final String ORDER_FULFILLMENT_ORDER_STATUS_DS = "ORDER_FULFILLMENT_ORDER_STATUS_DS";
    public static final String ORDER_CHECK_DS = "ORDER_CHECK_DS";
    public static final String ORDER_CHECK_RESULT_DS = "ORDER_CHECK_RESULT_DS";
    public static final String REC_CODE_NAME_DELIVERY_QTY_DS = "REC_CODE_NAME_DELIVERY_QTY_DS";

    public static final String INQUIRYHEADERMODEL_MODEL_DS = "INQUIRYHEADERMODEL_MODEL_DS";
    public static final String INQUIRYITEMMODEL_MODEL_DS = "INQUIRYITEMMODEL_MODEL_DS";
    public static final String INQUIRYITEMTOTAL_MODEL_DS = "INQUIRYITEMTOTAL_MODEL_DS";

    public static final String ORDERHEADERMODEL_MODEL_DS = "ORDERHEADERMODEL_MODEL_DS";
    public static final String ORDERITEMMODEL_MODEL_DS = "ORDERITEMMODEL_MODEL_DS";
    public static final String ORDERTOTALITEMMODEL_MODEL_DS = "ORDERTOTALITEMMODEL_MODEL_DS";


    public static final String CHECKING_ERROR_MODEL_DS = "CHECKING_ERROR_MODEL_DS";

    /**
     * Filled once, when the class loads, through double-brace initialization (an anonymous HashMap
     * subclass); no code here changes it afterwards, and keys match exactly and case-sensitively.
     */
    private final static Map<String, Class> descriptors = new HashMap<String, Class>() {{
            put(ORDER_FULFILLMENT_ORDER_STATUS_DS, OrderFulfillmentStatusModelDescriptor.class);
            put(ORDER_CHECK_DS, OrderCheckModelDescriptor.class);
            put(ORDER_CHECK_RESULT_DS, OrderCheckResultModelDescriptor.class);
            put(REC_CODE_NAME_DELIVERY_QTY_DS, RecCodeNameDeliveryQtyModelDescriptor.class);

            put(INQUIRYHEADERMODEL_MODEL_DS, InquiryHeaderModelDescriptor.class);
            put(INQUIRYITEMMODEL_MODEL_DS, InquiryItemModelDescriptor.class);
            put(INQUIRYITEMTOTAL_MODEL_DS, InquiryItemTotalDescriptor.class);

            put(ORDERHEADERMODEL_MODEL_DS, OrderHeaderModelDescriptor.class);
            put(ORDERITEMMODEL_MODEL_DS, OrderItemModelDescriptor.class);
            put(ORDERTOTALITEMMODEL_MODEL_DS, OrderTotalItemModelDescriptor.class);

            put(CHECKING_ERROR_MODEL_DS, CheckingErrorModelDescriptor.class);
    }};

    /**
     * Example: createTableDescriptor(ORDER_CHECK_DS) finds OrderCheckModelDescriptor.class and
     * returns new OrderCheckModelDescriptor("ORDER_CHECK_DS").
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        @SuppressWarnings("rawtypes") Class c = descriptors.get(descriptorName);
        // A null or unregistered name gets no class from the map and ends in the
        // IllegalArgumentException below.
        if (c != null) {
            // descriptors are built through their constructor taking the descriptor name
            @SuppressWarnings("unchecked") Constructor<?> konstructor = c.getConstructor(String.class);
            // An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException, and a mapped class that is not a TableModelDescriptor
            // fails this cast with ClassCastException.
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);
        } else {
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
        }
    }
}
