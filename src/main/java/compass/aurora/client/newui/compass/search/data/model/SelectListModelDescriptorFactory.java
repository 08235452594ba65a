/*
 * Maps fixed data-source names to table descriptor classes and builds descriptors from them by
 * reflection. A caller passes one of the name constants, and the factory looks up the class in a
 * static map. It then finds a public constructor by its exact parameter types and calls it with
 * that same name, plus an optional extra argument. The map is filled once when the class loads and
 * is only read afterwards; it also lets callers test whether a descriptor instance belongs to a
 * registered class.
 */
package compass.aurora.client.newui.compass.search.data.model;

import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.SelectForecastingModelListModelDescriptor;
import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.SelectFulfillmentModelListModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.descriptors.SelectCheckOrderManagerModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.SelectCalendarListModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.SelectChannelDivisionListModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.SelectPlanAnalysisListModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.SelectPlantListModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.SelectRepcodeListModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.SelectShipToListModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.SelectTruckTypeListModelDescriptor;
import compass.aurora.client.newui.compass.search.data.model.descriptors.SelectListErrorsShipToModelDescriptor;
import compass.aurora.client.newui.compass.search.data.model.descriptors.SelectListFavouritesModelDescriptor;
import compass.aurora.client.newui.compass.settings.data.model.descriptors.SelectHistorySettingListModelDescriptor;
import compass.aurora.client.newui.compass.settings.data.model.descriptors.SelectShiptoSkuSettingListModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class SelectListModelDescriptorFactory {
    public static final String FAVOURITES_DS = "FAVOURITES_DS";
    public static final String SHIP_TO_ERROR_TABLE_DS = "SHIP_TO_ERROR_TABLE_DS";

    public static final String CHANNEL_DELIVERY_LIST_DS = "CHANNEL_DELIVERY_LIST_DS";
    public static final String SHIP_TO_LIST_DS = "SHIP_TO_LIST_DS";

    public static final String REPCODE_LIST_DS = "REPCODE_LIST_DS";
    public static final String PLANT_LIST_DS = "PLANT_LIST_DS";
    public static final String TRUCK_TYPE_LIST_DS = "TRUCK_TYPE_LIST_DS";
    /**
     * The constant's name and its value differ: the map key, and so the string a caller must pass,
     * is CALENDAR_LIST_DS.
     */
    public static final String CALENDAR_TO_LIST_DS = "CALENDAR_LIST_DS";

    public static final String SHIPTOSKUSETTING_LIST_DS = "SHIPTOSKUSETTING_LIST_DS";
    public static final String HISTORYSETTINGS_LIST_DS = "HISTORYSETTINGS_LIST_DS";

    public static final String PLAN_ANALYSES_LIST_DS = "PLAN_ANALYSES_LIST_DS";

    public static final String FORECASTING_MODEL_LIST_DS = "FORECASTING_MODEL_LIST_DS";
    public static final String FULFILLMENT_MODEL_LIST_DS = "FULFILLMENT_MODEL_LIST_DS";

    public static final String CHECK_ORDER_MANAGER_MODEL_LIST_DS = "CHECK_ORDER_MANAGER_MODEL_LIST_DS";
    public static final String CHECK_ORDER_MANAGER_MODEL_LIST_SELECT_CHANNEL_DS = "CHECK_ORDER_MANAGER_MODEL_LIST_SELECT_CHANNEL_DS";

    /**
     * The map is filled by an instance initializer inside an anonymous HashMap subclass, and the
     * suppression silences the missing serialVersionUID warning that such a subclass draws. Values
     * are raw Class objects, so nothing checks at compile time that an entry extends
     * TableModelDescriptor.
     */
    @SuppressWarnings("serial")
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {
        {
            put(FAVOURITES_DS, SelectListFavouritesModelDescriptor.class);
            put(SHIP_TO_ERROR_TABLE_DS, SelectListErrorsShipToModelDescriptor.class);
            put(CHANNEL_DELIVERY_LIST_DS, SelectChannelDivisionListModelDescriptor.class);
            put(SHIP_TO_LIST_DS, SelectShipToListModelDescriptor.class);
            put(REPCODE_LIST_DS, SelectRepcodeListModelDescriptor.class);
            put(PLANT_LIST_DS, SelectPlantListModelDescriptor.class);
            put(TRUCK_TYPE_LIST_DS, SelectTruckTypeListModelDescriptor.class);
            put(CALENDAR_TO_LIST_DS, SelectCalendarListModelDescriptor.class);
            put(SHIPTOSKUSETTING_LIST_DS, SelectShiptoSkuSettingListModelDescriptor.class);
            put(HISTORYSETTINGS_LIST_DS, SelectHistorySettingListModelDescriptor.class);
            put(PLAN_ANALYSES_LIST_DS, SelectPlanAnalysisListModelDescriptor.class);
            put(FORECASTING_MODEL_LIST_DS, SelectForecastingModelListModelDescriptor.class);
            put(FULFILLMENT_MODEL_LIST_DS, SelectFulfillmentModelListModelDescriptor.class);
            put(CHECK_ORDER_MANAGER_MODEL_LIST_DS, SelectCheckOrderManagerModelDescriptor.class);
        }
    };


    /**
     * Each registered class needs a public constructor taking exactly one String, and that String
     * is the lookup name itself. For example, createTableDescriptor(PLANT_LIST_DS) calls new
     * SelectPlantListModelDescriptor("PLANT_LIST_DS"). A missing constructor raises
     * NoSuchMethodException, and an exception thrown by the constructor arrives wrapped in
     * InvocationTargetException.
     */
    public static TableModelDescriptor createTableDescriptor(String name) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class clazz = descriptors.get(name);
        if (clazz != null) {
            Constructor<?> constructor = clazz.getConstructor(String.class);
            return (TableModelDescriptor) constructor.newInstance(name);
        }

        // Reached for any unregistered name, including null, since no null key is put and
        // HashMap.get(null) then returns null.
        throw new IllegalArgumentException("Descriptor with name=" + name + " doesn't exist!");
    }

    /**
     * With a null param this behaves like the one-argument overload. Otherwise getConstructor
     * needs a public constructor declared as exactly (String, Object). A constructor declared with
     * a narrower second type is not found, so NoSuchMethodException is thrown, as for
     * FAVOURITES_DS, whose descriptor declares only (String).
     */
    public static TableModelDescriptor createTableDescriptor(String name, Object param) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class clazz = descriptors.get(name);
        if (clazz != null) {
            Constructor<?> constructor = (param == null ? clazz.getConstructor(String.class) : clazz.getConstructor(String.class, Object.class));
            return (TableModelDescriptor) (param == null ? constructor.newInstance(name) : constructor.newInstance(name, param));
        }
        throw new IllegalArgumentException("Descriptor with name=" + name + " with param=" + param + " doesn't exist!");
    }

    /**
     * Compares the exact runtime class with the registered values, so an instance of a subclass of
     * a registered class gives false. A null argument throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public static boolean containsDescriptor(TableModelDescriptor descr) {
        return descriptors.containsValue(descr.getClass());
    }
}
