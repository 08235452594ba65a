/*
 * Maps fixed descriptor names to table descriptor classes and builds a fresh descriptor by
 * reflection on request. The static map is filled once when the class loads. createTableDescriptor
 * looks a name up, calls that class's public constructor taking a String, and passes the same name
 * in. Callers should use the constants declared here, since the key string must match exactly.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.AddressListDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.AddressSearchFilterDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.CreateInquiryPrefilterDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DeliveryConfirmStatusModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorZLFDeliveryHeaderModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorZLFDeliveryItemModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.LoadingMappingListDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.OrderDetailsHeaderModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.OrderHeaderModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.OrderItemModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.OrderStatusModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.OrderTotalItemModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class OrderingModelDescriptorsFactory {
    /**
     * Each constant's value equals its own identifier text, and all twelve constants are keys of
     * the map below.
     */
    public final static String CRETE_INQUIRY_PREFILTER_MODEL_DS = "CRETE_INQUIRY_PREFILTER_MODEL_DS";
    public final static String ADDRESS_SEARCH_FILTER_DS = "ADDRESS_SEARCH_FILTER_DS";
    public final static String ADDRESS_SEARCH_FILTER_LIST_DS = "ADDRESS_SEARCH_FILTER_LIST_DS";
    public final static String SHIPMENT_COUNTRY_LIST_DS = "SHIPMENT_COUNTRY_LIST_DS";
    public final static String ORDERHEADERMODEL_MODEL_DS = "ORDERHEADERMODEL_MODEL_DS";
    public final static String ORDERITEMMODEL_MODEL_DS = "ORDERITEMMODEL_MODEL_DS";
    public final static String ORDERTOTALITEMMODEL_MODEL_DS = "ORDERTOTALITEMMODEL_MODEL_DS";
    public final static String ORDERSTATUSMODEL_MODEL_DS = "ORDERSTATUSMODEL_MODEL_DS";
    public final static String ORDERDETAILSHEADERMODEL_MODEL_DS = "ORDERDETAILSHEADERMODEL_MODEL_DS";
    public final static String DELIVERYCONFIRMSTATUSMODEL_MODEL_DS = "DELIVERYCONFIRMSTATUSMODEL_MODEL_DS";
    public final static String  DISTRIBUTORZLFDELIVERYHEADERMODEL_MODEL_DS =  "DISTRIBUTORZLFDELIVERYHEADERMODEL_MODEL_DS";
    public final static String  DISTRIBUTORZLFDELIVERYITEMMODEL_MODEL_DS = "DISTRIBUTORZLFDELIVERYITEMMODEL_MODEL_DS";

    /**
     * Double-brace initialization creates an anonymous HashMap subclass whose instance initializer
     * runs the puts. Each key maps to one descriptor class, and no shown code changes the map
     * afterwards.
     */
    private final static Map<String, Class> descriptors = new HashMap<String, Class>() {{
        put(CRETE_INQUIRY_PREFILTER_MODEL_DS, CreateInquiryPrefilterDescriptor.class);
        put(ADDRESS_SEARCH_FILTER_DS, AddressSearchFilterDescriptor.class);
        put(ADDRESS_SEARCH_FILTER_LIST_DS, AddressListDescriptor.class);
        // The shipment-country key maps to LoadingMappingListDescriptor, so here the key and class
        // names differ; look the class up in this map rather than inferring it from the key.
        put(SHIPMENT_COUNTRY_LIST_DS, LoadingMappingListDescriptor.class);
        put(ORDERSTATUSMODEL_MODEL_DS, OrderStatusModelDescriptor.class);
        put(ORDERHEADERMODEL_MODEL_DS, OrderHeaderModelDescriptor.class);
        put(ORDERITEMMODEL_MODEL_DS, OrderItemModelDescriptor.class);
        put(ORDERTOTALITEMMODEL_MODEL_DS, OrderTotalItemModelDescriptor.class);
        put(ORDERDETAILSHEADERMODEL_MODEL_DS, OrderDetailsHeaderModelDescriptor.class);
        put(DELIVERYCONFIRMSTATUSMODEL_MODEL_DS, DeliveryConfirmStatusModelDescriptor.class);
        put(DISTRIBUTORZLFDELIVERYHEADERMODEL_MODEL_DS, DistributorZLFDeliveryHeaderModelDescriptor.class);
        put(DISTRIBUTORZLFDELIVERYITEMMODEL_MODEL_DS, DistributorZLFDeliveryItemModelDescriptor.class);
    }};

    /**
     * Each call builds a new instance, and nothing is cached. For example,
     * createTableDescriptor(ORDERITEMMODEL_MODEL_DS) returns new
     * OrderItemModelDescriptor("ORDERITEMMODEL_MODEL_DS"). A class without a public String
     * constructor gives NoSuchMethodException, an abstract class gives InstantiationException, a
     * constructor that throws gives InvocationTargetException, and a class that is not a
     * TableModelDescriptor gives ClassCastException.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class c = descriptors.get(descriptorName);
        // A null or unknown name gets null from the map, because no null key is stored, and falls
        // through to IllegalArgumentException; for null the message reads "name=null".
        if (c != null) {
            Constructor<?> konstructor = c.getConstructor(String.class);
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);
        } else
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
    }
}
