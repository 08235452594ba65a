/*
 * Holds a flat list of SingleFilterModel rows and derives three things from it: a grouping by
 * group name, a checked state for each group, and a checked state for the header that stands above
 * all groups. setData is the only place these are computed, so they match the data passed to the
 * most recent setData call, and the getters hand out the live maps. SimpleTreeWidget reads the
 * maps to build its tree. copy gives a new model by copying each filter and running setData on the
 * copies.
 */
package compass.aurora.client.newui.compass.forecasting.widget;

import compass.aurora.client.newui.Prototype;
import compass.aurora.client.newui.data.model.SingleFilterModel;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.GroupElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimpleFiltersGroupModel extends GroupTableModel<SingleFilterModel> implements Prototype {
    /**
     * Keyed by group name in first-seen order; a value is true only when the group is non-empty
     * and every filter in it is checked.
     */
    private Map<String, Boolean> groupsStates;
    private Map<String, List<SingleFilterModel>> filters;
    /**
     * Indexes into the key order of filters; SimpleTreeWidget collapses these groups after it
     * builds the tree.
     */
    private List<Integer> minimizedInStartGroups;
    private boolean headerValue;
    private final String HEADER_NAME = "Все";
    /**
     * Filters whose group name equals this value are placed directly under the header by
     * SimpleTreeWidget instead of under a group node.
     */
    public static final String EMPTY_GROUP_NAME = "EMPTY_GROUP_NAME";

    public SimpleFiltersGroupModel(TableModelDescriptor tableModelDescriptor) {
        super(tableModelDescriptor);
        groupsStates = new LinkedHashMap<>();
        filters = new LinkedHashMap<>();
        minimizedInStartGroups = new ArrayList<>();
    }

    @Override
    public void setData(List data) {
        // The maps are rebuilt from scratch on each call.
        super.setData(data);
        filters.clear();
        groupsStates.clear();
        // The first pass creates an empty list for each group name in the order the names first
        // appear, and the LinkedHashMap keeps that order for the tree. The second pass appends
        // each filter to its group, so filters x (group A), y (B) and z (A) give A: [x, z] and B:
        // [y].
        for (SingleFilterModel elementLowerForGroup : getGroupElements()) {
            if (!filters.containsKey(elementLowerForGroup.getGroupName())) {
                filters.put(elementLowerForGroup.getGroupName(), new ArrayList<>());
            }
        }
        for (SingleFilterModel elementLower : getGroupElements()) {
            filters.get(elementLower.getGroupName()).add(elementLower);
        }
        for (Map.Entry<String, List<SingleFilterModel>> e : filters.entrySet()) {
            // a group is checked only if it is non-empty and all its filters are checked
            boolean result = !e.getValue().isEmpty();
            for (SingleFilterModel filterModel : e.getValue()) {
                if (!filterModel.getValue()) {
                    result = false;
                    break;
                }
            }
            groupsStates.put(e.getKey(), result);
        }
        // The header starts true and turns false at the first unchecked group; with no data there
        // are no groups, so it stays true.
        setHeaderValue(true);
        for (Boolean b : groupsStates.values()) {
            if (!b) {
                setHeaderValue(false);
                break;
            }
        }
    }

    public Map<String, Boolean> getGroupsStates() {
        return groupsStates;
    }

    public Map<String, List<SingleFilterModel>> getFilters() {
        return filters;
    }

    /**
     * Builds a new list on each call, keeping only the SingleFilterModel entries of getData in
     * their order; setData calls it twice.
     */
    public List<SingleFilterModel> getGroupElements() {
        List<SingleFilterModel> result = new ArrayList<>();
        for (GroupElement e : getData()) {
            if (e instanceof SingleFilterModel)
                result.add((SingleFilterModel) e);
        }
        return result;
    }

    public boolean getHeaderValue() {
        return headerValue;
    }

    public void setHeaderValue(boolean headerValue) {
        this.headerValue = headerValue;
    }

    public String getHeaderName() {
        return HEADER_NAME;
    }

    public List<Integer> getMinimizedInStartGroups() {
        return minimizedInStartGroups;
    }

    public void setMinimizedInStartGroups(List<Integer> minimizedInStartGroups) {
        this.minimizedInStartGroups = minimizedInStartGroups;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the varargs array, so add or remove on the
     * stored list throws UnsupportedOperationException.
     */
    public void setMinimizedInStartGroups(Integer... groups) {
        minimizedInStartGroups = Arrays.asList(groups);
    }

    /**
     * The filters are copied one by one, and setData rebuilds the maps and the header state for
     * the copy; the minimized-groups list, however, is the same list object that this model holds.
     */
    @Override
    public SimpleFiltersGroupModel copy() {
        SimpleFiltersGroupModel newObject = new SimpleFiltersGroupModel(getDescriptor());
        List<SingleFilterModel> newModelsList = new ArrayList<>();
        for (SingleFilterModel oldObject : getData()) {
            newModelsList.add(oldObject.copy());
        }
        newObject.setData(newModelsList);
        newObject.setMinimizedInStartGroups(getMinimizedInStartGroups());
        return newObject;
    }
}
