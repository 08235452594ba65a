/*
 * Lets an object through when the header value is set or when any filter in the model's data
 * matches it, so empty data with the header off rejects every object.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.data.model.SingleFilterModel;

public class FilterTreeUnsameModelsChecker implements TreeFiltersCheckingStrategy {
    @Override
    public boolean checkObjectByFilterModel(Object o, FiltersGroupModel model) {
        if (model.getHeaderValue()) {
            return true;
        }
        for (SingleFilterModel element : model.getData()) {
            if (element.filter(o)) {
                return true;
            }
        }
        return false;
    }
}
