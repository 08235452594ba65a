/*
 * Contract for the store of form parameters kept by a director: named values, widget state keyed
 * by node or widget name, date filters and selection lists, each saved from a form or widget and
 * later loaded back into one. FormDirector exposes it through getFormsParametersStorageDelegate,
 * and each subclass builds the implementation.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;

import java.util.List;

public interface FormsParametersStorage {


    boolean containsParameter(String paramName);

    Object removeParameter(String paramName);

    void removeAll();

    Object putParameter(String paramName, Object paramValue);

    Object putWidgetData(String nodeName, GenericWidget genericWidget);

    void putDatesFilterParameters(String widgetName, GenericForm form);

    /**
     * The two overloads of the put and load list methods differ only in the extra fromCls string.
     */
    void tryToPutParametersList(String paramName, String fromCls, List patternObjects);

    void tryToPutParametersList(String paramName, List patternObjects);

    Object getParameter(String paramName);

    boolean loadWidgetData(String widgetName, GenericWidget widget, boolean isCourierModeOnWidgetStateLoading) throws Exception;

    void loadDatesFilterParameters(String widgetName, GenericForm form);

    boolean loadSingleSelection(String widgetName, SingleSelectionWidget selectionWidget) throws Exception;

    boolean tryToLoadParametersList(String paramName, String fromCls, MultipleSelectionWidget selectionWidget) throws Exception;

    boolean tryToLoadParametersList(String paramName, MultipleSelectionWidget selectionWidget) throws Exception;
}
