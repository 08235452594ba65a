/*
 * Decides whether an object passes a filter group; by default each filter judges the object
 * itself.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.data.model.SingleFilterModel;

public interface TreeFiltersCheckingStrategy {
    boolean checkObjectByFilterModel(Object o, FiltersGroupModel model);

    default boolean check(SingleFilterModel filter, Object o){
        return filter.filter(o);
    }
}
