/*
 * Maps string keys to table model descriptor classes and builds a new descriptor instance on
 * request by reflection. The public constants are the keys. The static map is filled once, when
 * the class is initialised, and pairs each key with a descriptor class. createTableDescriptor
 * looks the key up and calls that class's public single-String constructor, passing the key
 * itself. Nothing is cached, so each call yields a separate descriptor. Registering a descriptor
 * needs both a constant and a put entry, and the class must expose a public String constructor and
 * be a TableModelDescriptor.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.AddressSearchFilterDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.AddressSearchFilterListDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.ClaimHeaderModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.ClaimItemMisfitModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.ClaimItemModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.ClaimTotalItemDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.ClaimsDocsListItemModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.ClaimsListHeaderModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.ClaimsListItemModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.CreateClaimHeaderModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.CreateClaimItemModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.CreateClaimTotalItemDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.DamageSortingListHeaderDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.DamageSortingListItemDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.DiscountRequestHeaderDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.DiscountRequestItemDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.DiscountRequestReasonsDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.DiscountRequestTotalDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.EditClaimHeaderModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.EditClaimItemModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.EditClaimTotalItemDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.EditableClaimItemBlockModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.FilterOperationModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.NoticeLetterBodyDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.NoticeLetterHeaderDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.OrderHeaderModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.OrderItemModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.OrderListHeaderModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.OrderListModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.OrderTotalItemModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.ProductGroupDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.ProductGroupsListSelectionModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.ProductListModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so callers use the class itself and never need an instance.
 */
public class ClaimsModelDescriptorsFactory {
    /**
     * These are the keys for the registry below. A lookup compares the whole string value
     * character for character, so callers should pass these constants rather than retyped text.
     */
    public static final String ADDRESS_SEARCH_FILTER_DS = "ADDRESS_SEARCH_FILTER_DS;";
    public static final String ADDRESS_SEARCH_FILTER_LIST_DS = "ADDRESS_SEARCH_FILTER_LIST_DS";
    public static final String FILTEROPERATIONMODEL_MODEL_DS = "FILTEROPERATIONMODEL_MODEL_DS";
    public static final String CLAIMSLISTHEADERMODEL_MODEL_DS = "CLAIMSLISTHEADERMODEL_MODEL_DS";
    public static final String CLAIMSLISTITEMMODEL_MODEL_DS = "CLAIMSLISTITEMMODEL_MODEL_DS";
    public static final String ORDER_LIST_HEADER_MODEL_DS = "ORDER_LIST_HEADER_MODEL_DS";
    public static final String ORDER_LIST_MODEL_DS = "ORDER_LIST_MODEL_DS";
    public static final String ORDERHEADERMODEL_MODEL_DS = "ORDERHEADERMODEL_MODEL_DS";
    public static final String ORDERITEMMODEL_MODEL_DS = "ORDERITEMMODEL_MODEL_DS";
    public static final String ORDERTOTALITEMMODEL_MODEL_DS = "ORDERTOTALITEMMODEL_MODEL_DS";
    public static final String CREATE_CLAIM_HEADERMODEL_MODEL_DS = "CREATE_CLAIM_HEADERMODEL_MODEL_DS";
    public static final String CREATE_CLAIM_ITEMMODEL_MODEL_DS = "CREATE_CLAIM_ITEMMODEL_MODEL_DS";
    public static final String CREATE_CLAIM_TOTAL_MODEL_DS = "CREATE_CLAIM_TOTAL_MODEL_DS";
    public static final String EDIT_CLAIM_HEADERMODEL_MODEL_DS = "EDIT_CLAIM_HEADERMODEL_MODEL_DS";
    public static final String EDIT_CLAIM_ITEMMODEL_MODEL_DS = "EDIT_CLAIM_ITEMMODEL_MODEL_DS";
    public static final String EDIT_CLAIM_TOTAL_MODEL_DS = "EDIT_CLAIM_TOTAL_MODEL_DS";
    public static final String CLAIM_HEADERMODEL_MODEL_DS = "CLAIM_HEADERMODEL_MODEL_DS";
    public static final String CLAIM_ITEMMODEL_MODEL_DS = "CLAIM_ITEMMODEL_MODEL_DS";
    public static final String CLAIM_TOTAL_MODEL_DS = "CLAIM_TOTAL_MODEL_DS";
    public static final String EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS = "EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS";
    public static final String CLAIMS_ITEM_MISFIT_CB_LIST_DS = "CLAIMS_ITEM_MISFIT_CB_LIST_DS";
    public static final String GROUPS_LIST_SELECTION_MODEL_DS = "GROUPS_LIST_SELECTION_MODEL_DS";
    public static final String GROUPS_LIST_ITEM_MODEL_DS = "GROUPS_LIST_ITEM_MODEL_DS";
    public static final String PRODUCTS_LIST_ITEM_MODEL_DS = "PRODUCTS_LIST_ITEM_MODEL_DS";
    public static final String CLAIM_DOCS_LIST_ITEM_MODEL_DS = "CLAIM_DOCS_LIST_ITEM_MODEL_DS";
    public static final String DAMAGE_SORTING_LIST_HEADER_MODEL_DS = "DAMAGE_SORTING_LIST_HEADER_MODEL_DS";
    public static final String DAMAGE_SORTING_LIST_ITEM_MODEL_DS = "DAMAGE_SORTING_LIST_ITEM_MODEL_DS";
    public static final String NOTICE_LETTER_HEADER_MODEL_DS = "NOTICE_LETTER_HEADER_MODEL_DS";
    public static final String NOTICE_LETTER_MODEL_DS = "NOTICE_LETTER_MODEL_DS";
    public static final String DISCOUNT_REQUEST_HEADER_MODEL_DS = "DISCOUNT_REQUEST_HEADER_MODEL_DS";
    public static final String DISCOUNT_REQUEST_REASONS_MODEL_DS = "DISCOUNT_REQUEST_REASONS_MODEL_DS";
    public static final String DISCOUNT_REQUEST_ITEM_MODEL_DS = "DISCOUNT_REQUEST_ITEM_MODEL_DS";
    public static final String DISCOUNT_REQUEST_TOTAL_MODEL_DS = "DISCOUNT_REQUEST_TOTAL_MODEL_DS";


    /**
     * The registry is filled by the instance initializer of an anonymous HashMap subclass, which
     * runs once at class initialisation. Each key must be distinct, because a repeated put
     * replaces the earlier class without notice. Some keys do not mirror their class name:
     * NOTICE_LETTER_MODEL_DS maps to NoticeLetterBodyDescriptor and GROUPS_LIST_ITEM_MODEL_DS maps
     * to ProductGroupDescriptor. This table, not the naming, decides which class is built.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {
        {
            put(GROUPS_LIST_SELECTION_MODEL_DS, ProductGroupsListSelectionModelDescriptor.class);
            put(GROUPS_LIST_ITEM_MODEL_DS, ProductGroupDescriptor.class);
            put(PRODUCTS_LIST_ITEM_MODEL_DS, ProductListModelDescriptor.class);

            // The create, edit and view claim screens each register their header, item and total
            // descriptors under three separate keys. Each group needs all three entries present
            // for its tables to be built.
            put(CREATE_CLAIM_HEADERMODEL_MODEL_DS, CreateClaimHeaderModelDescriptor.class);
            put(CREATE_CLAIM_ITEMMODEL_MODEL_DS, CreateClaimItemModelDescriptor.class);
            put(CREATE_CLAIM_TOTAL_MODEL_DS, CreateClaimTotalItemDescriptor.class);

            put(EDIT_CLAIM_HEADERMODEL_MODEL_DS, EditClaimHeaderModelDescriptor.class);
            put(EDIT_CLAIM_ITEMMODEL_MODEL_DS, EditClaimItemModelDescriptor.class);
            put(EDIT_CLAIM_TOTAL_MODEL_DS, EditClaimTotalItemDescriptor.class);

            put(CLAIM_HEADERMODEL_MODEL_DS, ClaimHeaderModelDescriptor.class);
            put(CLAIM_ITEMMODEL_MODEL_DS, ClaimItemModelDescriptor.class);
            put(CLAIM_TOTAL_MODEL_DS, ClaimTotalItemDescriptor.class);

            put(ADDRESS_SEARCH_FILTER_DS, AddressSearchFilterDescriptor.class);
            put(ADDRESS_SEARCH_FILTER_LIST_DS, AddressSearchFilterListDescriptor.class);
            put(FILTEROPERATIONMODEL_MODEL_DS, FilterOperationModelDescriptor.class);

            put(CLAIMSLISTHEADERMODEL_MODEL_DS, ClaimsListHeaderModelDescriptor.class);
            put(CLAIMSLISTITEMMODEL_MODEL_DS, ClaimsListItemModelDescriptor.class);

            put(ORDER_LIST_HEADER_MODEL_DS, OrderListHeaderModelDescriptor.class);
            put(ORDER_LIST_MODEL_DS, OrderListModelDescriptor.class);
            put(ORDERHEADERMODEL_MODEL_DS, OrderHeaderModelDescriptor.class);
            put(ORDERITEMMODEL_MODEL_DS, OrderItemModelDescriptor.class);
            put(ORDERTOTALITEMMODEL_MODEL_DS, OrderTotalItemModelDescriptor.class);

            put(EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS, EditableClaimItemBlockModelDescriptor.class);

            put(CLAIMS_ITEM_MISFIT_CB_LIST_DS, ClaimItemMisfitModelDescriptor.class);

            put(CLAIM_DOCS_LIST_ITEM_MODEL_DS, ClaimsDocsListItemModelDescriptor.class);

            put(DAMAGE_SORTING_LIST_HEADER_MODEL_DS, DamageSortingListHeaderDescriptor.class);
            put(DAMAGE_SORTING_LIST_ITEM_MODEL_DS, DamageSortingListItemDescriptor.class);
            put(NOTICE_LETTER_HEADER_MODEL_DS, NoticeLetterHeaderDescriptor.class);
            put(NOTICE_LETTER_MODEL_DS, NoticeLetterBodyDescriptor.class);

            put(DISCOUNT_REQUEST_HEADER_MODEL_DS, DiscountRequestHeaderDescriptor.class);
            put(DISCOUNT_REQUEST_REASONS_MODEL_DS, DiscountRequestReasonsDescriptor.class);
            put(DISCOUNT_REQUEST_ITEM_MODEL_DS, DiscountRequestItemDescriptor.class);
            put(DISCOUNT_REQUEST_TOTAL_MODEL_DS, DiscountRequestTotalDescriptor.class);
        }
    };

    /**
     * Returns a new descriptor for the given key. For example, ORDER_LIST_MODEL_DS finds
     * OrderListModelDescriptor.class, which is built as new
     * OrderListModelDescriptor("ORDER_LIST_MODEL_DS"), so the descriptor receives its own key. An
     * unknown key, or null, which HashMap accepts as a key and answers with null, ends in an
     * IllegalArgumentException that names the key. The checked exceptions come from reflection.
     * NoSuchMethodException means the class has no public String constructor,
     * InstantiationException means it is abstract, and InvocationTargetException wraps anything
     * the constructor itself throws.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException{
        Class c = descriptors.get(descriptorName);
        if (c != null) {
            // each descriptor is created through its constructor taking the descriptor name
            Constructor<?> konstructor = c.getConstructor(String.class);
            // The map holds raw Class values, so the compiler cannot check that an entry is a
            // descriptor. A registered class that is not a TableModelDescriptor is still
            // constructed, then fails here with a ClassCastException.
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);
        } else
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
    }
}
