/*
 * Passes an object when the group's header value is true or when any single filter accepts it, so
 * a group with no filters and header false rejects everything.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.data.model.SingleFilterModel;

public class SoftFilterTreeModelsChecker implements TreeFiltersCheckingStrategy {
    @Override
    public boolean checkObjectByFilterModel(Object o, FiltersGroupModel model) {
        if (model.getHeaderValue()){
            return true;
        }
        for (SingleFilterModel filter : model.getData()){
            if (check(filter, o)){
                return true;
            }
        }
        return false;
    }
}
