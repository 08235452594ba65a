/*
 * Turns a descriptor name into a new table model descriptor for the ordering manager screens. Each
 * public constant is a key whose value spells its own name, and the private map ties every key to
 * one descriptor class. createTableDescriptor looks the class up and builds it reflectively
 * through its public single-String constructor, passing the key itself as the argument. Nothing is
 * cached, so each call returns a new object. Adding a descriptor takes three matching steps: a
 * constant, a map entry, and a public constructor taking one String on a class that is a
 * TableModelDescriptor.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.DeliveryConfirmStatusModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.HistoryDocumentFieldModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.HistoryDocumentHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.HistoryDocumentObjectListModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.ImportedQuotaItemModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.InquiryHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.InquiryItemModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.InquiryItemTotalDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.InquiryListHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.InquiryListItemModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.ManagerActiveQuotaModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.ManagerActiveQuotaTotalDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.ManagerArchiveQuotaModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.ManagerArchiveQuotaTotalDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.ManagerZLFDeliveryHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.ManagerZLFDeliveryItemModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.OrderDetailsHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.OrderHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.OrderItemModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.OrderListHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.OrderListItemModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.OrderStatusModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.OrderTotalItemModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.SaveOptionsModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory для создания всех дескрипторов моделей данных менеджера заказов
 */
public class OrderingModelDescriptorsFactory {


    /**
     * Each value equals its constant's name, and that exact string is what the chosen descriptor
     * receives in its constructor, so editing a value changes both the lookup key and the name the
     * descriptor is given.
     */
    public static final String ORDERHEADERMODEL_MODEL_DS = "ORDERHEADERMODEL_MODEL_DS";
    public static final String ORDERDETAILSHEADERMODEL_MODEL_DS = "ORDERDETAILSHEADERMODEL_MODEL_DS";
    public static final String INQUIRYLISTHEADERMODEL_MODEL_DS = "INQUIRYLISTHEADERMODEL_MODEL_DS";
    public static final String INQUIRYLISTITEMMODEL_MODEL_DS = "INQUIRYLISTITEMMODEL_MODEL_DS";
    public static final String INQUIRYITEMMODEL_MODEL_DS = "INQUIRYITEMMODEL_MODEL_DS";
    public static final String INQUIRYITEMTOTAL_MODEL_DS = "INQUIRYITEMTOTAL_MODEL_DS";
    public static final String INQUIRYHEADERMODEL_MODEL_DS = "INQUIRYHEADERMODEL_MODEL_DS";
    public static final String ORDERLISTHEADERMODEL_MODEL_DS = "ORDERLISTHEADERMODEL_MODEL_DS";
    public static final String ORDERLISTITEMMODEL_MODEL_DS = "ORDERLISTITEMMODEL_MODEL_DS";
    public static final String ORDERSTATUSMODEL_MODEL_DS = "ORDERSTATUSMODEL_MODEL_DS";
    public static final String ORDERITEMMODEL_MODEL_DS = "ORDERITEMMODEL_MODEL_DS";
    public static final String ORDERTOTALITEMMODEL_MODEL_DS = "ORDERTOTALITEMMODEL_MODEL_DS";
    public static final String DELIVERYCONFIRMSTATUSMODEL_MODEL_DS = "DELIVERYCONFIRMSTATUSMODEL_MODEL_DS";
    /**
     * The four PERSONAL keys map to classes named ManagerActiveQuota and ManagerArchiveQuota, so
     * the key name alone does not tell which class gets built; check the map.
     */
    public static final String PERSONALQUOTAMODEL_MODEL_DS = "PERSONALQUOTAMODEL_MODEL_DS";
    public static final String PERSONALACTIVEQUOTATOTAL_MODEL_DS = "PERSONALACTIVEQUOTATOTAL_MODEL_DS";
    public static final String PERSONALARCHIVEQUOTAMODEL_MODEL_DS = "PERSONALARCHIVEQUOTAMODEL_MODEL_DS";
    public static final String PERSONALARCHIVEQUOTATOTAL_MODEL_DS = "PERSONALARCHIVEQUOTATOTAL_MODEL_DS";
    public static final String HISTORYDOCUMENTOBJECTLISTMODEL_MODEL_DS = "HISTORYDOCUMENTOBJECTLISTMODEL_MODEL_DS";
    public static final String HISTORYDOCUMENTHEADERMODEL_MODEL_DS = "HISTORYDOCUMENTHEADERMODEL_MODEL_DS";
    public static final String HISTORYDOCUMENTFIELDMODEL_MODEL_DS = "HISTORYDOCUMENTFIELDMODEL_MODEL_DS";
    public static final String SAVEOPTIONSMODEL_MODEL_DS = "SAVEOPTIONSMODEL_MODEL_DS";
    public static final String IMPORTEDQUOTAITEMMODEL_MODEL_DS = "IMPORTEDQUOTAITEMMODEL_MODEL_DS";
    public static final String MANAGERZLFDELIVERYHEADERMODEL_MODEL_DS = "MANAGERZLFDELIVERYHEADERMODEL_MODEL_DS";
    public static final String MANAGERZLFDELIVERYITEMMODEL_MODEL_DS = "MANAGERZLFDELIVERYITEMMODEL_MODEL_DS";

    /**
     * Filled once when the class loads, through an anonymous HashMap subclass whose instance
     * initializer runs the puts. All 24 constants have exactly one entry each, with no duplicate
     * keys, and nothing here changes the map afterwards. The raw Class value type means the
     * compiler does not check that a class is a TableModelDescriptor, so a wrong entry only shows
     * up as a ClassCastException when that name is requested.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>(){{
        put(SAVEOPTIONSMODEL_MODEL_DS, SaveOptionsModelDescriptor.class);
        put(IMPORTEDQUOTAITEMMODEL_MODEL_DS, ImportedQuotaItemModelDescriptor.class);
        put(HISTORYDOCUMENTHEADERMODEL_MODEL_DS, HistoryDocumentHeaderModelDescriptor.class);
        put(HISTORYDOCUMENTFIELDMODEL_MODEL_DS, HistoryDocumentFieldModelDescriptor.class);
        put(HISTORYDOCUMENTOBJECTLISTMODEL_MODEL_DS, HistoryDocumentObjectListModelDescriptor.class);
        put(ORDERITEMMODEL_MODEL_DS, OrderItemModelDescriptor.class);
        put(ORDERDETAILSHEADERMODEL_MODEL_DS, OrderDetailsHeaderModelDescriptor.class);
        put(ORDERSTATUSMODEL_MODEL_DS, OrderStatusModelDescriptor.class);
        put(ORDERHEADERMODEL_MODEL_DS, OrderHeaderModelDescriptor.class);
        put(ORDERLISTHEADERMODEL_MODEL_DS, OrderListHeaderModelDescriptor.class);
        put(ORDERLISTITEMMODEL_MODEL_DS, OrderListItemModelDescriptor.class);
        put(INQUIRYHEADERMODEL_MODEL_DS, InquiryHeaderModelDescriptor.class);
        put(INQUIRYITEMMODEL_MODEL_DS, InquiryItemModelDescriptor.class);
        put(INQUIRYITEMTOTAL_MODEL_DS, InquiryItemTotalDescriptor.class);
        put(INQUIRYLISTHEADERMODEL_MODEL_DS, InquiryListHeaderModelDescriptor.class);
        put(INQUIRYLISTITEMMODEL_MODEL_DS, InquiryListItemModelDescriptor.class);
        put(ORDERTOTALITEMMODEL_MODEL_DS, OrderTotalItemModelDescriptor.class);
        put(DELIVERYCONFIRMSTATUSMODEL_MODEL_DS, DeliveryConfirmStatusModelDescriptor.class);
        put(PERSONALQUOTAMODEL_MODEL_DS, ManagerActiveQuotaModelDescriptor.class);
        put(PERSONALACTIVEQUOTATOTAL_MODEL_DS, ManagerActiveQuotaTotalDescriptor.class);
        put(PERSONALARCHIVEQUOTAMODEL_MODEL_DS, ManagerArchiveQuotaModelDescriptor.class);
        put(PERSONALARCHIVEQUOTATOTAL_MODEL_DS, ManagerArchiveQuotaTotalDescriptor.class);
        put(MANAGERZLFDELIVERYHEADERMODEL_MODEL_DS, ManagerZLFDeliveryHeaderModelDescriptor.class);
        put(MANAGERZLFDELIVERYITEMMODEL_MODEL_DS, ManagerZLFDeliveryItemModelDescriptor.class);
    }};

    /**
     * Создаёт экземпляр дескриптора в зависимости от имени дескриптора
     * @param descriptorName имя дескриптора
     * @return экземпляр дескриптора; если дескриптор не найден, бросается IllegalArgumentException
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Lookup is exact and case-sensitive, so "orderitemmodel_model_ds" finds nothing. A null
        // name also yields null, since HashMap accepts a null key, so it reaches the else branch
        // rather than failing here.
        Class descriptorClass = descriptors.get(descriptorName);
        if (descriptorClass != null) {
            // Only a public constructor with exactly one String parameter is found; if a mapped
            // class lacks one, NoSuchMethodException propagates to the caller.
            Constructor<?> constructor = descriptorClass.getConstructor(String.class);
            // For example, "ORDERITEMMODEL_MODEL_DS" resolves to OrderItemModelDescriptor, which
            // is constructed with that same string. An exception thrown inside the descriptor's
            // constructor arrives wrapped in InvocationTargetException, and an abstract mapped
            // class gives InstantiationException.
            return (TableModelDescriptor)constructor.newInstance(descriptorName);
        } else {
            // IllegalArgumentException is unchecked and absent from the throws clause, so callers
            // that catch only the declared reflective exceptions will not catch an unknown name.
            // The message embeds the name, e.g. "Descriptor with name=null doesn't exist!" for
            // null.
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
        }
    }

}
