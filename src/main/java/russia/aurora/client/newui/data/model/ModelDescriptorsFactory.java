/*
 * Turns a descriptor name into a new table model descriptor. A static map, filled once when the
 * class loads, ties each name to a descriptor class. createTableDescriptor looks that class up,
 * finds its public constructor taking one String and calls it with the same name. Nothing is
 * cached, so each call yields a distinct object. Several names may share one class, and its
 * instances then differ only by the name they are built with.
 */
package russia.aurora.client.newui.data.model;

import russia.aurora.client.newui.data.model.descriptors.AddressModelDescriptor;
import russia.aurora.client.newui.data.model.descriptors.AddressSearchFilterDescriptor;
import russia.aurora.client.newui.data.model.descriptors.AddressSearchFilterListDescriptor;
import russia.aurora.client.newui.data.model.descriptors.AuthModelDescriptor;
import russia.aurora.client.newui.data.model.descriptors.ChangePasswordModelDescriptor;
import russia.aurora.client.newui.data.model.descriptors.CurrencyFilterListDescriptor;
import russia.aurora.client.newui.data.model.descriptors.DeliveryTypeDescriptor;
import russia.aurora.client.newui.data.model.descriptors.DistributorSettingsDeliveryTypeModelDescriptor;
import russia.aurora.client.newui.data.model.descriptors.DistributorSettingsDistributorDivisionModelDescriptor;
import russia.aurora.client.newui.data.model.descriptors.DistributorSettingsVmiStatusModelDescriptor;
import russia.aurora.client.newui.data.model.descriptors.InquiryAndOrderListHeaderModelDescriptor;
import russia.aurora.client.newui.data.model.descriptors.OrderListModelDescriptor;
import russia.aurora.client.newui.data.model.descriptors.PlantFilterListDescriptor;
import russia.aurora.client.newui.data.model.descriptors.PriceListTypeFilterListDescriptor;
import russia.aurora.client.newui.data.model.descriptors.ProductListItemModelDescriptor;
import russia.aurora.client.newui.data.model.descriptors.RegionModelDescriptor;
import russia.aurora.client.newui.data.model.descriptors.SalesManTypeModelDescriptor;
import russia.aurora.client.newui.data.model.descriptors.SalesOrgFilterListDescriptor;
import russia.aurora.client.newui.data.model.descriptors.SingleFilterModelDescriptor;
import russia.aurora.client.newui.data.model.descriptors.StringModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.ActiveQuotaDistributorInfoModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.ArchInqDistributorInfoModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.ArchInquiryHeaderModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.ArchiveQuotaDistributorInfoModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.BadItemModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.BadItemNotificationInfoModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorActiveQuotaModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorArchiveQuotaModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorArchiveQuotaTotalDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateDDInquiryHeaderDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateDDInquiryItemModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateDDInquiryTotalItemDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateDDInquiryTotalsDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateInquiryHeaderDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateInquiryItemModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateInquiryTotalItemDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateInquiryTotalsDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorEditInquiryHeaderDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorEditInquiryItemModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorEditInquiryTotalItemDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorEditInquiryTotalsDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorInquiryHeaderDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorInquiryItemModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorInquiryTotalItemDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.EditInqListDistributorInfoModelDescriptor;
import russia.aurora.client.newui.distributor.ordering.data.model.descriptors.EditInquiryHeaderModelDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.AttributeValueModelDescriptor;
import russia.aurora.client.newui.manager.masterdata.data.model.descriptors.DistributorSettingsCurrencyModelDescriptor;
import russia.aurora.client.newui.manager.ordering.data.model.descriptors.DistributorModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the table model descriptors of the shared forms (login, password change, inquiries, orders,
 * quotas, filters and pick lists) by name: each call creates a new descriptor of the class
 * registered for the name, through its constructor taking the name. An unknown name is rejected.
 */
public class ModelDescriptorsFactory {

    /**
     * The entries are filled by the instance initializer of an anonymous HashMap subclass, so all
     * of them exist before the first lookup. Keys are matched exactly and case-sensitively. The
     * order of the puts does not matter, and a second put under the same key would replace the
     * first. The raw Class type accepts any class, so only the cast in createTableDescriptor
     * checks that the class is a descriptor.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {
        {
            put("ADDRESS_MODEL_DS", AddressModelDescriptor.class);
            put("ADDRESS_SEARCH_FILTER_DS", AddressSearchFilterDescriptor.class);
            put("ADDRESS_SEARCH_FILTER_LIST_DS", AddressSearchFilterListDescriptor.class);
            put("ARCH_INQUIRY_HEADER_LIST_MODEL_DS", ArchInquiryHeaderModelDescriptor.class);
            put("ARCH_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS", ArchInqDistributorInfoModelDescriptor.class);
            put("AUTH_MODEL_DS", AuthModelDescriptor.class);
            put("BAD_ITEMS_MODEL_DS", BadItemModelDescriptor.class);
            put("BAD_ITEMS_NOTIFICATION_INFO_MODEL_DS", BadItemNotificationInfoModelDescriptor.class);
            put("CHANGEPASSWORDMODEL_MODEL_DS", ChangePasswordModelDescriptor.class);
            // This name and the distributor division settings name further down resolve to one
            // descriptor class. The declaration category list and the settings list differ only in
            // the name passed to the constructor.
            put("CREATEDECLARATION_CATEGORY_LIST_MODEL_DS", DistributorSettingsDistributorDivisionModelDescriptor.class);
            // The three document attribute lists (importance, name and status) share one
            // descriptor class and are told apart only by the name each one receives.
            put("CREATEDOCUMENT_ATTRIBUTE_IMPORTANCE_LIST_MODEL_DS", AttributeValueModelDescriptor.class);
            put("CREATEDOCUMENT_ATTRIBUTE_NAME_LIST_MODEL_DS", AttributeValueModelDescriptor.class);
            put("CREATEDOCUMENT_ATTRIBUTE_STATUS_LIST_MODEL_DS", AttributeValueModelDescriptor.class);
            put("CURRENCY_FILTER_SEARCH_LIST_DS", CurrencyFilterListDescriptor.class);
            put("DELIVERY_TYPE_MODEL_DS", DeliveryTypeDescriptor.class);
            // The distributor info name maps to the active quota info descriptor, and the QA info
            // name below it maps to the archive quota info descriptor.
            put("DISTRIBUTORINFOMODEL_MODEL_DS", ActiveQuotaDistributorInfoModelDescriptor.class);
            put("DISTRIBUTORQAINFOMODEL_MODEL_DS", ArchiveQuotaDistributorInfoModelDescriptor.class);
            put("DISTRIBUTORSETTINGSCURRENCYMODEL_MODEL_DS", DistributorSettingsCurrencyModelDescriptor.class);
            put("DISTRIBUTORSETTINGSDELIVERYTYPEMODEL_MODEL_DS", DistributorSettingsDeliveryTypeModelDescriptor.class);
            put("DISTRIBUTORSETTINGSDISTRIBUTORDIVISIONMODEL_MODEL_DS", DistributorSettingsDistributorDivisionModelDescriptor.class);
            put("DISTRIBUTORSETTINGSVMISTATUSMODEL_MODEL_DS", DistributorSettingsVmiStatusModelDescriptor.class);
            // The DD inquiry header, item, totals and total item names each map to their own
            // class, parallel to the plain create inquiry set below.
            put("DISTRIBUTOR_CREATE_DD_INQUIRY_HEADER_MODEL_DS", DistributorCreateDDInquiryHeaderDescriptor.class);
            put("DISTRIBUTOR_CREATE_DD_INQUIRY_ITEM_MODEL_DS", DistributorCreateDDInquiryItemModelDescriptor.class);
            put("DISTRIBUTOR_CREATE_DD_INQUIRY_TOTALS_DS", DistributorCreateDDInquiryTotalsDescriptor.class);
            put("DISTRIBUTOR_CREATE_DD_INQUIRY_TOTAL_ITEM_DS", DistributorCreateDDInquiryTotalItemDescriptor.class);
            put("DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS", DistributorCreateInquiryHeaderDescriptor.class);
            put("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS", DistributorCreateInquiryItemModelDescriptor.class);
            put("DISTRIBUTOR_CREATE_INQUIRY_TOTALS_DS", DistributorCreateInquiryTotalsDescriptor.class);
            put("DISTRIBUTOR_CREATE_INQUIRY_TOTAL_ITEM_DS", DistributorCreateInquiryTotalItemDescriptor.class);
            // The edit inquiry set follows the same pattern of header, item, totals and total
            // item.
            put("DISTRIBUTOR_EDIT_INQUIRY_HEADER_MODEL_DS", DistributorEditInquiryHeaderDescriptor.class);
            put("DISTRIBUTOR_EDIT_INQUIRY_ITEM_MODEL_DS", DistributorEditInquiryItemModelDescriptor.class);
            put("DISTRIBUTOR_EDIT_INQUIRY_TOTALS_DS", DistributorEditInquiryTotalsDescriptor.class);
            put("DISTRIBUTOR_EDIT_INQUIRY_TOTAL_ITEM_DS", DistributorEditInquiryTotalItemDescriptor.class);
            // For plain inquiries only header, item and total item names are registered; there is
            // no totals entry here.
            put("DISTRIBUTOR_INQUIRY_HEADER_MODEL_DS", DistributorInquiryHeaderDescriptor.class);
            put("DISTRIBUTOR_INQUIRY_ITEM_MODEL_DS", DistributorInquiryItemModelDescriptor.class);
            put("DISTRIBUTOR_INQUIRY_TOTAL_ITEM_DS", DistributorInquiryTotalItemDescriptor.class);
            put("DISTRIBUTOR_MODEL_DS", DistributorModelDescriptor.class);
            put("EDIT_INQUIRY_HEADER_LIST_MODEL_DS", EditInquiryHeaderModelDescriptor.class);
            put("EDIT_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS", EditInqListDistributorInfoModelDescriptor.class);
            put("INQUIRY_AND_ORDER_LIST_HEADER_MODEL_DS", InquiryAndOrderListHeaderModelDescriptor.class);
            put("ORDER_LIST_MODEL_DS", OrderListModelDescriptor.class);
            // The personal quota names map to the distributor quota descriptors: archive rows,
            // archive totals and active rows.
            put("PERSONALARCHIVEQUOTAMODEL_MODEL_DS", DistributorArchiveQuotaModelDescriptor.class);
            put("PERSONALARCHIVEQUOTATOTAL_MODEL_DS", DistributorArchiveQuotaTotalDescriptor.class);
            put("PERSONALQUOTAMODEL_MODEL_DS", DistributorActiveQuotaModelDescriptor.class);
            put("PLANT_FILTER_SEARCH_LIST_DS", PlantFilterListDescriptor.class);
            put("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS", PriceListTypeFilterListDescriptor.class);
            put("PRODUCT_LIST_ITEM_MODEL_DS", ProductListItemModelDescriptor.class);
            put("REGION_FILTER_MODEL_DS", RegionModelDescriptor.class);
            put("SALESMANTYPEMODEL_MODEL_DS", SalesManTypeModelDescriptor.class);
            put("SALESORG_FILTER_SEARCH_LIST_DS", SalesOrgFilterListDescriptor.class);
            put("SINGLE_FILTER_MODEL_DS", SingleFilterModelDescriptor.class);
            put("STRINGMODEL_MODEL_DS", StringModelDescriptor.class);
        }
    };

    /**
     * Each reflection failure reaches the caller as its own checked exception.
     * NoSuchMethodException means the class has no public constructor taking exactly a String.
     * InstantiationException means the class is abstract. IllegalAccessException means the
     * constructor cannot be accessed. InvocationTargetException wraps whatever the descriptor's
     * constructor throws.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        // A name with no entry gets null here and becomes an unchecked IllegalArgumentException
        // carrying the name. This includes null, which HashMap accepts as a key.
        Class c = descriptors.get(descriptorName);
        if (c == null) {
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
        }
        // getConstructor looks only at public constructors and needs the exact parameter type
        // String. A descriptor whose constructor takes CharSequence or Object, or is not public,
        // therefore fails with NoSuchMethodException.
        Constructor<?> constructor = c.getConstructor(String.class);
        // The descriptor receives the same name it was looked up by, so a class registered under
        // several names gets the name that selected it. The cast assumes each registered class is
        // a TableModelDescriptor. A class that is not would fail here with ClassCastException
        // after its constructor has already run.
        return (TableModelDescriptor) constructor.newInstance(descriptorName);
    }
}
