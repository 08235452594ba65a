/*
 * Contract for a store of form parameters keyed by string: plain values, widget data, date filter
 * settings and selection lists are saved and later restored into widgets and forms.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;

import java.util.List;

public interface FormsParametersStorage {

    boolean containsParameter(String name);
    Object removeParameter(String name);
    void removeAll();
    Object putParameter(String name, Object parameter);
    Object putWidgetData(String key, GenericWidget widget);
    void putDatesFilterParameters(String keyPrefix, GenericForm form);
    void tryToPutParametersList(String keyMultipleSelection, String keySingleSelection, List parameters);
    void tryToPutParametersList(String keyMultipleSelection, List parameters);
    Object getParameter(String name);
    /**
     * In FormsParametersStorageImpl the boolean results of the load methods report whether
     * anything was restored.
     */
    boolean loadWidgetData(String key, GenericWidget widget, boolean refresh) throws Exception;
    void loadDatesFilterParameters(String keyPrefix, GenericForm form);
    boolean loadSingleSelection(String key, SingleSelectionWidget widget) throws Exception;
    boolean tryToLoadParametersList(String keyMultipleSelection, String keySingleSelection, MultipleSelectionWidget widget) throws Exception;
    boolean tryToLoadParametersList(String keyMultipleSelection, MultipleSelectionWidget widget) throws Exception;
}
