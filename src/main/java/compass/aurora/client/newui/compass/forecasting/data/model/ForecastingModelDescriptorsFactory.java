/*
 * Maps each forecasting data-source name to its descriptor class and builds descriptors by
 * reflection. The public name constants are shared with transformers, which compare them against
 * descriptor names. createTableDescriptor looks the class up in the static map and invokes its
 * public String constructor with the same name. Each call therefore returns a new descriptor
 * instance.
 */
package compass.aurora.client.newui.compass.forecasting.data.model;

import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.AlgorithmFilterListModelDescriptor;
import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.ForecastingDateChartModelDescriptor;
import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.ForecastingModelDescriptor;
import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.ForecastingSettingsModelDescriptor;
import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.ForecastingTreeFilterModelDescriptor;
import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.HistoryAndForecastModelDescriptor;
import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.MaskHistoryModelDescriptor;
import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.RelatedPageListModelDescriptor;
import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.SelectRelatedPageDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ForecastingModelDescriptorsFactory {

    public static final String FORECASTING_MODEL_DS = "FORECASTING_MODEL_DS";

    public static final String FORECASTING_DATE_CHART_MODEL_DS = "FORECASTING_DATE_CHART_MODEL_DS";

    public static final String HISTORY_AND_FORECAST_MODEL_DS = "HISTORY_AND_FORECAST_MODEL_DS";

    public static final String MASK_HISTORY_MODEL_DS = "MASK_HISTORY_MODEL_DS";

    public static final String SETTINGS_MODEL_DS = "SETTINGS_MODEL_DS";

    public static final String ALGORITHM_FILTER_LIST_MODEL_DS = "ALGORITHM_FILTER_LIST_MODEL_DS";

    public static final String FORECASTING_TREE_FILTER_MODEL_DS = "FORECASTING_TREE_FILTER_MODEL_DS";

    public static final String SELECT_RELATED_PAGES_DIALOG_MODEL_DS = "SELECT_RELATED_PAGES_DIALOG_MODEL_DS";

    public static final String SELECT_RELATED_PAGES_LIST_MODEL_DS = "SELECT_RELATED_PAGES_LIST_MODEL_DS";

    /**
     * Filled once at class initialisation through an instance initialiser on an anonymous HashMap
     * subclass. Lookups here are exact and case-sensitive, unlike the equalsIgnoreCase checks in
     * the transformer.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {
        {
            put(FORECASTING_MODEL_DS, ForecastingModelDescriptor.class);
            put(FORECASTING_DATE_CHART_MODEL_DS, ForecastingDateChartModelDescriptor.class);
            put(HISTORY_AND_FORECAST_MODEL_DS, HistoryAndForecastModelDescriptor.class);
            put(MASK_HISTORY_MODEL_DS, MaskHistoryModelDescriptor.class);
            put(SETTINGS_MODEL_DS, ForecastingSettingsModelDescriptor.class);
            put(ALGORITHM_FILTER_LIST_MODEL_DS, AlgorithmFilterListModelDescriptor.class);
            put(FORECASTING_TREE_FILTER_MODEL_DS, ForecastingTreeFilterModelDescriptor.class);
            put(SELECT_RELATED_PAGES_DIALOG_MODEL_DS, SelectRelatedPageDescriptor.class);
            put(SELECT_RELATED_PAGES_LIST_MODEL_DS, RelatedPageListModelDescriptor.class);
        }
    };

    /**
     * Each mapped class needs a public constructor taking a String, or getConstructor throws
     * NoSuchMethodException. An exception thrown inside that constructor arrives wrapped in
     * InvocationTargetException.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class c = descriptors.get(descriptorName);
        if (c != null){
            Constructor<?> konstructor = c.getConstructor(String.class);
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);
        } else {
            // Reached for any unmapped name, including null, since HashMap.get(null) returns null
            // here.
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
        }
    }

}
