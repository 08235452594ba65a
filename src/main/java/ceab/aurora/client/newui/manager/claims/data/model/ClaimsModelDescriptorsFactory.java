/*
 * Maps each descriptor key string to a descriptor class and builds a new TableModelDescriptor from
 * that class by reflection when asked. The static map is filled once when the class loads, through
 * an instance initializer on an anonymous HashMap subclass. createTableDescriptor looks up the
 * class for the key, finds its public constructor that takes a single String, and calls it with
 * the key itself. So the key both selects the class and names the new descriptor. An unknown key
 * raises IllegalArgumentException, and reflection failures reach the caller as the declared
 * checked exceptions.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import ceab.aurora.client.newui.manager.claims.data.model.descriptors.ClaimHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.ClaimItemMisfitModelDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.ClaimItemModelDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.ClaimTotalItemDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.ClaimsDocsListItemModelDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.ClaimsListHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.ClaimsListItemModelDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.DamageSortingListHeaderDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.DamageSortingListItemDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.DiscountRequestHeaderDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.DiscountRequestItemDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.DiscountRequestReasonsDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.DiscountRequestTotalDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.EditDamageSortingListHeaderDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.EditDamageSortingListItemDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.EditDiscountRequestHeaderDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.EditDiscountRequestItemDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.EditDiscountRequestReasonsDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.EditNoticeLetterBodyDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.EditNoticeLetterHeaderDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.EditableClaimHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.EditableClaimItemBlockModelDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.EditableClaimItemModelDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.EditableClaimTotalItemDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.NoticeLetterBodyDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.descriptors.NoticeLetterHeaderDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ClaimsModelDescriptorsFactory {
    /**
     * Each key's value equals its constant name, and the same string is later passed to the
     * descriptor constructor. Every constant declared here has exactly one entry in the map below,
     * 26 in all.
     */
    public static final String CLAIMSLISTHEADERMODEL_MODEL_DS = "CLAIMSLISTHEADERMODEL_MODEL_DS";
    public static final String CLAIMSLISTITEMMODEL_MODEL_DS = "CLAIMSLISTITEMMODEL_MODEL_DS";
    public static final String CLAIM_HEADERMODEL_MODEL_DS = "CLAIM_HEADERMODEL_MODEL_DS";
    public static final String CLAIM_ITEMMODEL_MODEL_DS = "CLAIM_ITEMMODEL_MODEL_DS";
    public static final String CLAIM_TOTAL_MODEL_DS = "CLAIM_TOTAL_MODEL_DS";
    public static final String EDITABLE_CLAIM_HEADERMODEL_MODEL_DS = "EDITABLE_CLAIM_HEADERMODEL_MODEL_DS";
    public static final String EDITABLE_CLAIM_ITEMMODEL_MODEL_DS = "EDITABLE_CLAIM_ITEMMODEL_MODEL_DS";
    public static final String EDITABLE_CLAIM_TOTAL_MODEL_DS = "EDITABLE_CLAIM_TOTAL_MODEL_DS";
    public static final String EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS = "EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS";
    public static final String CLAIMS_ITEM_MISFIT_CB_LIST_DS = "CLAIMS_ITEM_MISFIT_CB_LIST_DS";
    public static final String CLAIM_DOCS_LIST_ITEM_MODEL_DS = "CLAIM_DOCS_LIST_ITEM_MODEL_DS";

    /**
     * Keys for the damage sorting list, in read-only and editable forms.
     */
    public static final String DAMAGE_SORTING_LIST_HEADER_MODEL_DS = "DAMAGE_SORTING_LIST_HEADER_MODEL_DS";
    public static final String DAMAGE_SORTING_LIST_ITEM_MODEL_DS = "DAMAGE_SORTING_LIST_ITEM_MODEL_DS";
    public static final String EDIT_DAMAGE_SORTING_LIST_HEADER_MODEL_DS = "EDIT_DAMAGE_SORTING_LIST_HEADER_MODEL_DS";
    public static final String EDIT_DAMAGE_SORTING_LIST_ITEM_MODEL_DS = "EDIT_DAMAGE_SORTING_LIST_ITEM_MODEL_DS";

    /**
     * Keys for the notice letter. NOTICE_LETTER_MODEL_DS and EDIT_NOTICE_LETTER_MODEL_DS map to
     * the body descriptor classes, not to classes named after the key.
     */
    public static final String NOTICE_LETTER_HEADER_MODEL_DS = "NOTICE_LETTER_HEADER_MODEL_DS";
    public static final String NOTICE_LETTER_MODEL_DS = "NOTICE_LETTER_MODEL_DS";
    public static final String EDIT_NOTICE_LETTER_HEADER_MODEL_DS = "EDIT_NOTICE_LETTER_HEADER_MODEL_DS";
    public static final String EDIT_NOTICE_LETTER_MODEL_DS = "EDIT_NOTICE_LETTER_MODEL_DS";

    /**
     * Keys for the discount request. The editable group has header, reasons and item keys but no
     * total key.
     */
    public static final String DISCOUNT_REQUEST_HEADER_MODEL_DS = "DISCOUNT_REQUEST_HEADER_MODEL_DS";
    public static final String DISCOUNT_REQUEST_REASONS_MODEL_DS = "DISCOUNT_REQUEST_REASONS_MODEL_DS";
    public static final String DISCOUNT_REQUEST_ITEM_MODEL_DS = "DISCOUNT_REQUEST_ITEM_MODEL_DS";
    public static final String DISCOUNT_REQUEST_TOTAL_MODEL_DS = "DISCOUNT_REQUEST_TOTAL_MODEL_DS";
    public static final String EDIT_DISCOUNT_REQUEST_HEADER_MODEL_DS = "EDIT_DISCOUNT_REQUEST_HEADER_MODEL_DS";
    public static final String EDIT_DISCOUNT_REQUEST_REASONS_MODEL_DS = "EDIT_DISCOUNT_REQUEST_REASONS_MODEL_DS";
    public static final String EDIT_DISCOUNT_REQUEST_ITEM_MODEL_DS = "EDIT_DISCOUNT_REQUEST_ITEM_MODEL_DS";
    /**
     * Raw Class values, so the compiler does not check that a mapped class implements
     * TableModelDescriptor or has a String constructor; that only surfaces at runtime in
     * createTableDescriptor. The map is private and is only read after this initializer runs, so
     * adding a descriptor means adding a constant and a put here.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {
        {
            put(CLAIMSLISTHEADERMODEL_MODEL_DS, ClaimsListHeaderModelDescriptor.class);
            put(CLAIMSLISTITEMMODEL_MODEL_DS, ClaimsListItemModelDescriptor.class);
            put(CLAIM_HEADERMODEL_MODEL_DS, ClaimHeaderModelDescriptor.class);
            put(CLAIM_ITEMMODEL_MODEL_DS, ClaimItemModelDescriptor.class);
            put(CLAIM_TOTAL_MODEL_DS, ClaimTotalItemDescriptor.class);
            put(EDITABLE_CLAIM_HEADERMODEL_MODEL_DS, EditableClaimHeaderModelDescriptor.class);
            put(EDITABLE_CLAIM_ITEMMODEL_MODEL_DS, EditableClaimItemModelDescriptor.class);
            put(EDITABLE_CLAIM_TOTAL_MODEL_DS, EditableClaimTotalItemDescriptor.class);
            put(EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS, EditableClaimItemBlockModelDescriptor.class);
            put(CLAIMS_ITEM_MISFIT_CB_LIST_DS, ClaimItemMisfitModelDescriptor.class);
            put(CLAIM_DOCS_LIST_ITEM_MODEL_DS, ClaimsDocsListItemModelDescriptor.class);
            put(DAMAGE_SORTING_LIST_HEADER_MODEL_DS, DamageSortingListHeaderDescriptor.class);
            put(DAMAGE_SORTING_LIST_ITEM_MODEL_DS, DamageSortingListItemDescriptor.class);
            put(EDIT_DAMAGE_SORTING_LIST_HEADER_MODEL_DS, EditDamageSortingListHeaderDescriptor.class);
            put(EDIT_DAMAGE_SORTING_LIST_ITEM_MODEL_DS, EditDamageSortingListItemDescriptor.class);
            put(NOTICE_LETTER_HEADER_MODEL_DS, NoticeLetterHeaderDescriptor.class);
            put(NOTICE_LETTER_MODEL_DS, NoticeLetterBodyDescriptor.class);
            put(EDIT_NOTICE_LETTER_HEADER_MODEL_DS, EditNoticeLetterHeaderDescriptor.class);
            put(EDIT_NOTICE_LETTER_MODEL_DS, EditNoticeLetterBodyDescriptor.class);
            put(DISCOUNT_REQUEST_HEADER_MODEL_DS, DiscountRequestHeaderDescriptor.class);
            put(DISCOUNT_REQUEST_REASONS_MODEL_DS, DiscountRequestReasonsDescriptor.class);
            put(DISCOUNT_REQUEST_ITEM_MODEL_DS, DiscountRequestItemDescriptor.class);
            put(DISCOUNT_REQUEST_TOTAL_MODEL_DS, DiscountRequestTotalDescriptor.class);
            put(EDIT_DISCOUNT_REQUEST_HEADER_MODEL_DS, EditDiscountRequestHeaderDescriptor.class);
            put(EDIT_DISCOUNT_REQUEST_REASONS_MODEL_DS, EditDiscountRequestReasonsDescriptor.class);
            put(EDIT_DISCOUNT_REQUEST_ITEM_MODEL_DS, EditDiscountRequestItemDescriptor.class);
        }
    };

    /**
     * Returns a new instance on every call; nothing is cached. Example: "CLAIM_TOTAL_MODEL_DS"
     * resolves to ClaimTotalItemDescriptor.class, and the result is new
     * ClaimTotalItemDescriptor("CLAIM_TOTAL_MODEL_DS").
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {

        //noinspection rawtypes
        Class c = descriptors.get(descriptorName);
        // A null or unmapped key gives null from the HashMap lookup and falls to the
        // IllegalArgumentException branch, whose message then reads "name=null" for a null key.
        if (c != null) {
            //noinspection unchecked
            Constructor<?> konstructor = c.getConstructor(String.class);
            // An exception thrown inside the descriptor's constructor arrives wrapped in
            // InvocationTargetException. A mapped class that is not a TableModelDescriptor fails
            // here with ClassCastException.
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);
        } else
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
    }
}
