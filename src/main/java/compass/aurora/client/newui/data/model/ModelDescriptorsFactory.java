package compass.aurora.client.newui.data.model;

import compass.aurora.client.newui.data.model.descriptors.AddressSearchFilterDescriptor;
import compass.aurora.client.newui.data.model.descriptors.AddressSearchFilterListDescriptor;
import compass.aurora.client.newui.data.model.descriptors.AuthModelDescriptor;
import compass.aurora.client.newui.data.model.descriptors.ChangePasswordModelDescriptor;
import compass.aurora.client.newui.data.model.descriptors.CustomFilterModelDescriptor;
import compass.aurora.client.newui.data.model.descriptors.CustomFilterOperatorsSearchListDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Lookup from a descriptor name to a newly built table model descriptor of the common forms
 * (login, password change, custom filter, address search); callers pass one of the name constants
 * below.
 */
public class ModelDescriptorsFactory {

    /**
     * Each value equals its constant's name and is also passed to the descriptor's constructor.
     * makeDatasource compares against the same text.
     */
    public static final String AUTH_MODEL_DS = "AUTH_MODEL_DS";
    public static final String CHANGEPASSWORDMODEL_MODEL_DS = "CHANGEPASSWORDMODEL_MODEL_DS";
    public static final String CUSTOM_FILTER_MODEL_DS = "CUSTOM_FILTER_MODEL_DS";
    public static final String CUSTOM_FILTER_OPERATORS_LIST_DS = "CUSTOM_FILTER_OPERATORS_LIST_DS";
    public static final String ADDRESS_SEARCH_FILTER_DS = "ADDRESS_SEARCH_FILTER_DS";
    public static final String ADDRESS_SEARCH_FILTER_LIST_DS = "ADDRESS_SEARCH_FILTER_LIST_DS";

    /**
     * Maps descriptor names to the descriptor classes that are instantiated for them.
     */
    @SuppressWarnings("serial")
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {{
        put(AUTH_MODEL_DS, AuthModelDescriptor.class);
        put(CHANGEPASSWORDMODEL_MODEL_DS, ChangePasswordModelDescriptor.class);
        put(CUSTOM_FILTER_MODEL_DS, CustomFilterModelDescriptor.class);
        put(CUSTOM_FILTER_OPERATORS_LIST_DS, CustomFilterOperatorsSearchListDescriptor.class);
        put(ADDRESS_SEARCH_FILTER_DS, AddressSearchFilterDescriptor.class);
        put(ADDRESS_SEARCH_FILTER_LIST_DS, AddressSearchFilterListDescriptor.class);
    }};

    /**
     * Creates the descriptor registered under the given name through its String constructor.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The lookup is case-sensitive, unlike the equalsIgnoreCase check in
        // AuthDialogTransformer. An unknown or null name falls through to
        // IllegalArgumentException.
        Class descriptorClass = descriptors.get(descriptorName);
        if (descriptorClass != null) {
            // Every registered class needs a public constructor taking one String, or
            // NoSuchMethodException is thrown. Each call builds a new instance.
            Constructor<?> constructor = descriptorClass.getConstructor(String.class);
            return (TableModelDescriptor) constructor.newInstance(descriptorName);
        }
        throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
    }
}
