/*
 * Decides whether an object passes a filter tree. A checked header lets everything through, and
 * every filter in the ungrouped bucket must pass. Each group whose state is false needs at least
 * one of its filters to pass, while groups whose state is true add no condition.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.data.model.SingleFilterModel;

import java.util.List;
import java.util.Map;

public class FilterTreeModelFieldsChecker implements TreeFiltersCheckingStrategy {
    
    @Override
    public boolean checkObjectByFilterModel(Object o, FiltersGroupModel model) {
        if (model.getHeaderValue())
            return true;
        // Example: group A is false with filters x and y, and group B is true; the object passes
        // if x or y passes, whatever B's filters say.
        for (Map.Entry<String, Boolean> e : model.getGroupsStates().entrySet() ) {
            String groupKey = e.getKey();
            if (groupKey.equals("EMPTY_GROUP_NAME")) {
                if (!filterByUngpoupedFilters(o, model, groupKey))
                    return false;                
                continue;
            }            
            if (!e.getValue())
                if (!filterByGroup(o, model, groupKey))
                    return false;
        }
        return true;
    }

    private boolean filterByUngpoupedFilters(Object o,
            FiltersGroupModel model, String groupKey) {
        for (SingleFilterModel filter : (List<SingleFilterModel>) (List) model.getFilters().get(groupKey)) 
            if (!check(filter, o))
                return false;
        return true;
    }

    /**
     * An unchecked group with no filters rejects every object.
     */
    private boolean filterByGroup(Object o, FiltersGroupModel model,
            String groupKey) {
        for (SingleFilterModel filter : (List<SingleFilterModel>) (List) model.getFilters()
                .get(groupKey)) 
            if (check(filter, o)) 
                return true;
        return false;
    }
}
