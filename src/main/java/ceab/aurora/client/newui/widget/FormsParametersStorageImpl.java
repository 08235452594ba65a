/*
 * Keeps form parameters in one string-keyed map and moves values between that map and form
 * widgets. The put methods write plain values, widget data, the date filter's settings under a key
 * prefix, and selection lists under a single or a multiple key. Each load method reads the keys
 * its matching put method writes, applies them and reports whether something was restored. All of
 * these methods are final, so subclasses inherit them unchanged.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.business.Period;
import ceab.aurora.client.newui.DatesSelectionFilter;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FormsParametersStorageImpl implements FormsParametersStorage {

    /**
     * Holds values of any type; the load methods cast them on the way out.
     */
    private Map<String, Object> parametersMap = new HashMap<>();

    @Override
    public final boolean containsParameter(String name){
        return parametersMap.containsKey(name);
    }

    @Override
    public final Object removeParameter(String name){
        return parametersMap.remove(name);
    }

    @Override
    public final void removeAll(){
        // Swaps in a new empty map instead of clearing the old one.
        parametersMap = new HashMap<>();
    }

    @Override
    public final Object putParameter(String name, Object parameter){
        return parametersMap.put(name,parameter);
    }

    @Override
    public final Object putWidgetData(String key, GenericWidget widget){
        // Stores the reference in widget.data as it is.
        return putParameter(key, widget.data);
    }

    @Override
    public final void putDatesFilterParameters(String keyPrefix, GenericForm form){
        DatesSelectionFilter filter = form.getDateFilter();
        DatesSelectionFilter.DateType dateType = filter.getSelectedDateType();

        // Keys are the prefix plus a suffix. Example: prefix "SALES" gives "SALES_DATE_TYPE" and,
        // in single-date mode, "SALES_SINGLE_DATE".
        putParameter(keyPrefix + "_DATE_TYPE", dateType);

        if (dateType.equals(DatesSelectionFilter.DateType.SINGLE_DATE)) {
            putParameter(keyPrefix + "_SINGLE_DATE", new AuDate(filter.getSingleDate()));
        } else {
            Period period = filter.getSelectedPeriod();
            putParameter(keyPrefix + "_PERIOD", new Period(period.getYear(), period.getNumber()));
            putParameter(keyPrefix + "_FROM_DATE", new AuDate(filter.getFromDate()));
            putParameter(keyPrefix + "_TO_DATE", new AuDate(filter.getToDate()));
        }
    }

    @Override
    public final void tryToPutParametersList(String keyMultipleSelection, String keySingleSelection, List parameters){
        if (parameters == null)
            return;
        // Example: a one-element list with a non-empty single key is stored under that key and the
        // multiple key is cleared. Two elements, an empty list or no single key store the whole
        // list under the multiple key and leave the single key alone.
        if (parameters.size() == 1 && keySingleSelection != null && !keySingleSelection.isEmpty()) {
            putParameter(keySingleSelection, parameters.get(0));
            removeParameter(keyMultipleSelection);
        } else {
            putParameter(keyMultipleSelection, parameters);
        }
    }

    @Override
    public final void tryToPutParametersList(String keyMultipleSelection, List parameters){
        tryToPutParametersList(keyMultipleSelection, null, parameters);
    }

    @Override
    public final Object getParameter(String name){
        return parametersMap.get(name);
    }

    @Override
    public final boolean loadWidgetData(String key, GenericWidget widget, boolean refresh) throws Exception {
        Object received = getParameter(key);
        // Only DataModel or FiltersGroupModel values count as saved widget data; anything else,
        // null included, optionally refreshes the widget with an empty filter and returns false.
        if(!((received instanceof DataModel) || (received instanceof FiltersGroupModel))){
            if(refresh) {
                widget.refresh(new EmptyFilterStub());
            }
            return false;
        }else{
            // The datasource receives the data before the refresh, so it stays set even when the
            // refresh throws ClassCastException and false is returned.
            widget.getDatasource().setData(received);
            if(refresh) {
                try {
                    widget.refresh(received);
                } catch (ClassCastException exception) {
                    exception.printStackTrace();
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final void loadDatesFilterParameters(String keyPrefix, GenericForm form){
        DatesSelectionFilter.DateType dateType = (DatesSelectionFilter.DateType) getParameter(keyPrefix + "_DATE_TYPE");

        // Nothing is restored unless a date type was saved.
        if(dateType == null){
            return;
        }

        DatesSelectionFilter filter = form.getDateFilter();

        // The branch follows the filter's current type, not the saved one. The saved type only
        // picks selectPeriod or selectDates afterwards, and missing values leave the filter's
        // fields as they are.
        if(filter.getSelectedDateType().equals(DatesSelectionFilter.DateType.SINGLE_DATE)){
            Object date = getParameter(keyPrefix + "_SINGLE_DATE");
            if(date != null) {
                filter.setSingleDate((AuDate) date);
            }
        }else{
            Object period = getParameter(keyPrefix + "_PERIOD");
            Object dateFrom = getParameter(keyPrefix + "_FROM_DATE");
            Object dateTo = getParameter(keyPrefix + "_TO_DATE");

            if(period != null){
                filter.setPeriod((Period) period);
            }
            if(dateFrom != null){
                filter.setDateFrom((AuDate) dateFrom);
            }
            if(dateTo != null){
                filter.setDateTo((AuDate) dateTo);
            }

            switch (dateType){
                case PERIOD:
                    filter.selectPeriod();
                    break;
                case DATES_RANGE:
                    filter.selectDates();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final boolean loadSingleSelection(String key, SingleSelectionWidget widget) throws Exception {
        Object loadedModel = getParameter(key);
        // False unless a DataModel is stored and the widget accepts it; the widget is not called
        // otherwise.
        return loadedModel instanceof DataModel && widget.selectObject(loadedModel);
    }

    @Override
    public final boolean tryToLoadParametersList(String keyMultipleSelection, String keySingleSelection, MultipleSelectionWidget widget) throws Exception{
        Object loadedObject = getParameter(keyMultipleSelection);
        // A stored List, or any widget that cannot take a single selection, goes to selectObjects,
        // with null passed through when nothing is stored; otherwise the single key is tried when
        // it is non-empty.
        if(loadedObject instanceof List || !(widget instanceof SingleSelectionWidget)){
            return widget.selectObjects((List)loadedObject);
        }else{
            return keySingleSelection != null && !keySingleSelection.isEmpty() && loadSingleSelection(keySingleSelection, (SingleSelectionWidget) widget);
        }
    }

    @Override
    public final boolean tryToLoadParametersList(String keyMultipleSelection, MultipleSelectionWidget widget) throws Exception{
        return tryToLoadParametersList(keyMultipleSelection, null, widget);
    }

}
