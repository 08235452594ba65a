/*
 * Decides whether an object passes the filters held in a FiltersGroupModel. A set header value
 * lets every object through. Otherwise each entry of the group-state map is checked in order: the
 * EMPTY_GROUP_NAME group needs every one of its filters to match, a group whose state is false
 * needs at least one match, and a group whose state is true is skipped. The first group that fails
 * rejects the object.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.data.model.SingleFilterModel;

import java.util.Map;

public class FilterTreeModelFieldsChecker implements TreeFiltersCheckingStrategy {
    @Override
    public boolean checkObjectByFilterModel(Object o, FiltersGroupModel model) {
        if (model.getHeaderValue()) {
            return true;
        }
        for (Map.Entry<String, Boolean> entry : model.getGroupsStates().entrySet()) {
            String groupKey = entry.getKey();

            if (groupKey.equals(FiltersGroupModel.EMPTY_GROUP_NAME)) {
                if (!filterByUngpoupedFilters(o, model, groupKey)) {
                    return false;
                }
            } else if (!entry.getValue()) {
                if (!filterByGroup(o, model, groupKey)) {
                    return false;
                }
            }
        }
        
        return true;
    }

    // ungroupedFilters
    private boolean filterByUngpoupedFilters(Object o, FiltersGroupModel model, String groupKey) {
        for (SingleFilterModel filter : model.getFilters().get(groupKey)) {
            if (!check(filter, o)) {
                return false;
            }
        }
        
        return true;
    }

    // groupedFilters
    private boolean filterByGroup(Object o, FiltersGroupModel model, String groupKey) {
        // If the list for this key is empty, the method returns false, so that group rejects every
        // object.
        for (SingleFilterModel filter : model.getFilters().get(groupKey)) {
            if (check(filter, o)) {
                return true;
            }
        }
        return false;
    }
}
