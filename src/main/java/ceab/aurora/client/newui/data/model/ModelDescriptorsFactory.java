/*
 * Maps descriptor names to descriptor classes in one static table. On each request it creates a
 * new descriptor by calling the class's public one-String constructor with the requested name, so
 * the name is both the lookup key and the descriptor's own name. Several names share one class,
 * which then serves different lists under different names. An unregistered name raises
 * IllegalArgumentException, and reflection failures come out as the checked exceptions declared on
 * createTableDescriptor.
 */
package ceab.aurora.client.newui.data.model;

import ceab.aurora.client.newui.data.model.descriptors.AddressModelDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.AddressSearchFilterDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.AddressSearchFilterListDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.AuthModelDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.ChangePasswordModelDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.CurrencyFilterListDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.DeliveryTypeDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.DistrChannelFilterListDesriptor;
import ceab.aurora.client.newui.data.model.descriptors.DistributorSettingsDeliveryTypeModelDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.DistributorSettingsDistributorDivisionModelDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.DistributorSettingsVmiStatusModelDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.InquiryAndOrderListHeaderModelDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.OrderListModelDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.PlantFilterListDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.PriceListTypeFilterListDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.ProductListItemModelDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.RegionModelDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.SalesManTypeModelDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.SalesOrgFilterListDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.SingleFilterModelDescriptor;
import ceab.aurora.client.newui.data.model.descriptors.StringModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.ActiveQuotaDistributorInfoModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.ArchInqDistributorInfoModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.ArchInquiryHeaderModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.ArchiveQuotaDistributorInfoModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.BadItemModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.BadItemNotificationInfoModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorActiveQuotaModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorArchiveQuotaModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorArchiveQuotaTotalDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateDDInquiryHeaderDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateDDInquiryItemModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateDDInquiryTotalItemDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateDDInquiryTotalsDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateInquiryHeaderDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateInquiryItemModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateInquiryTotalItemDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorCreateInquiryTotalsDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorEditInquiryHeaderDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorEditInquiryItemModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorEditInquiryTotalItemDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorEditInquiryTotalsDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorInquiryHeaderDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorInquiryItemModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorInquiryTotalItemDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.EditInqListDistributorInfoModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.EditInquiryHeaderModelDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.AttributeValueModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.DistributorSettingsCurrencyModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.DistributorModelDescriptor;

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
     * The table is a HashMap filled in an anonymous subclass's instance initializer when the class
     * loads, and it is only read afterwards. If a key were put twice, the later put would win
     * silently. Raw Class values mean the compiler does not check that each class is a
     * TableModelDescriptor, so a wrong entry only fails at the cast in createTableDescriptor.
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
            // This name reuses the division descriptor class that also serves
            // DISTRIBUTORSETTINGSDISTRIBUTORDIVISIONMODEL_MODEL_DS. Each name still yields its own
            // instance carrying that name.
            put("CREATEDECLARATION_CATEGORY_LIST_MODEL_DS", DistributorSettingsDistributorDivisionModelDescriptor.class);
            // Three attribute lists, importance, name and status, share
            // AttributeValueModelDescriptor and differ only in the name handed to its constructor.
            put("CREATEDOCUMENT_ATTRIBUTE_IMPORTANCE_LIST_MODEL_DS", AttributeValueModelDescriptor.class);
            put("CREATEDOCUMENT_ATTRIBUTE_NAME_LIST_MODEL_DS", AttributeValueModelDescriptor.class);
            put("CREATEDOCUMENT_ATTRIBUTE_STATUS_LIST_MODEL_DS", AttributeValueModelDescriptor.class);
            put("CURRENCY_FILTER_SEARCH_LIST_DS", CurrencyFilterListDescriptor.class);
            put("DELIVERY_TYPE_MODEL_DS", DeliveryTypeDescriptor.class);
            put("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS", DistrChannelFilterListDesriptor.class);
            // DISTRIBUTORINFOMODEL maps to the active quota info descriptor and
            // DISTRIBUTORQAINFOMODEL to the archive quota one, so the two names are not
            // interchangeable.
            put("DISTRIBUTORINFOMODEL_MODEL_DS", ActiveQuotaDistributorInfoModelDescriptor.class);
            put("DISTRIBUTORQAINFOMODEL_MODEL_DS", ArchiveQuotaDistributorInfoModelDescriptor.class);
            put("DISTRIBUTORSETTINGSCURRENCYMODEL_MODEL_DS", DistributorSettingsCurrencyModelDescriptor.class);
            put("DISTRIBUTORSETTINGSDELIVERYTYPEMODEL_MODEL_DS", DistributorSettingsDeliveryTypeModelDescriptor.class);
            put("DISTRIBUTORSETTINGSDISTRIBUTORDIVISIONMODEL_MODEL_DS", DistributorSettingsDistributorDivisionModelDescriptor.class);
            put("DISTRIBUTORSETTINGSVMISTATUSMODEL_MODEL_DS", DistributorSettingsVmiStatusModelDescriptor.class);
            // The create, DD create, edit and view inquiry forms each register their own header,
            // item and total descriptors, so no descriptor class is shared between these modes.
            put("DISTRIBUTOR_CREATE_DD_INQUIRY_HEADER_MODEL_DS", DistributorCreateDDInquiryHeaderDescriptor.class);
            put("DISTRIBUTOR_CREATE_DD_INQUIRY_ITEM_MODEL_DS", DistributorCreateDDInquiryItemModelDescriptor.class);
            put("DISTRIBUTOR_CREATE_DD_INQUIRY_TOTALS_DS", DistributorCreateDDInquiryTotalsDescriptor.class);
            put("DISTRIBUTOR_CREATE_DD_INQUIRY_TOTAL_ITEM_DS", DistributorCreateDDInquiryTotalItemDescriptor.class);
            put("DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS", DistributorCreateInquiryHeaderDescriptor.class);
            put("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS", DistributorCreateInquiryItemModelDescriptor.class);
            put("DISTRIBUTOR_CREATE_INQUIRY_TOTALS_DS", DistributorCreateInquiryTotalsDescriptor.class);
            put("DISTRIBUTOR_CREATE_INQUIRY_TOTAL_ITEM_DS", DistributorCreateInquiryTotalItemDescriptor.class);
            put("DISTRIBUTOR_EDIT_INQUIRY_HEADER_MODEL_DS", DistributorEditInquiryHeaderDescriptor.class);
            put("DISTRIBUTOR_EDIT_INQUIRY_ITEM_MODEL_DS", DistributorEditInquiryItemModelDescriptor.class);
            put("DISTRIBUTOR_EDIT_INQUIRY_TOTALS_DS", DistributorEditInquiryTotalsDescriptor.class);
            put("DISTRIBUTOR_EDIT_INQUIRY_TOTAL_ITEM_DS", DistributorEditInquiryTotalItemDescriptor.class);
            put("DISTRIBUTOR_INQUIRY_HEADER_MODEL_DS", DistributorInquiryHeaderDescriptor.class);
            put("DISTRIBUTOR_INQUIRY_ITEM_MODEL_DS", DistributorInquiryItemModelDescriptor.class);
            put("DISTRIBUTOR_INQUIRY_TOTAL_ITEM_DS", DistributorInquiryTotalItemDescriptor.class);
            // The test-account wiring command passes this same string to its transformer's save.
            // Here it maps to the manager ordering DistributorModelDescriptor.
            put("DISTRIBUTOR_MODEL_DS", DistributorModelDescriptor.class);
            put("EDIT_INQUIRY_HEADER_LIST_MODEL_DS", EditInquiryHeaderModelDescriptor.class);
            put("EDIT_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS", EditInqListDistributorInfoModelDescriptor.class);
            put("INQUIRY_AND_ORDER_LIST_HEADER_MODEL_DS", InquiryAndOrderListHeaderModelDescriptor.class);
            put("ORDER_LIST_MODEL_DS", OrderListModelDescriptor.class);
            // The personal quota names map to the distributor quota descriptors: the archive
            // model, the archive total and the active model.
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
            // Adding a descriptor needs only a put here plus a public constructor taking one
            // String.
            put("STRINGMODEL_MODEL_DS", StringModelDescriptor.class);
        }
    };

    /**
     * Creates a fresh descriptor for the name on every call. Nothing is cached, so two calls with
     * one name return two separate objects.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        // A null name also gets null from HashMap.get, so it ends in the same
        // IllegalArgumentException as an unknown one. For example, "FOO_DS" gives the message
        // "Descriptor with name=FOO_DS doesn't exist!".
        Class c = descriptors.get(descriptorName);
        if (c == null) {
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
        }
        // getConstructor finds only public constructors. A registered class without a public
        // one-String constructor therefore raises NoSuchMethodException here, at lookup time, not
        // when the table is filled.
        Constructor<?> constructor = c.getConstructor(String.class);
        // The lookup name becomes the descriptor's name. An exception thrown inside the
        // constructor arrives wrapped in InvocationTargetException, and an abstract class gives
        // InstantiationException. The cast throws ClassCastException if a registered class is not
        // a TableModelDescriptor.
        return (TableModelDescriptor) constructor.newInstance(descriptorName);
    }
}
