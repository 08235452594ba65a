/*
 * Table model over a list of SingleFilterModel rows that, on each setData, indexes the filters by
 * group name and derives one boolean state per group and one header state from the filters'
 * values. The descriptor edits these maps in place through the getters, and the checking
 * strategies read them, so both depend on setData having run.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.data.model.SingleFilterModel;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.GroupElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class FiltersGroupModel extends GroupTableModel<SingleFilterModel> implements Prototype {
    private boolean headerValue;
    /**
     * Name of the header entry; FiltersGroupDescriptor compares edited keys with it to tell a
     * header edit from a filter or group edit.
     */
    private final String HEADER_NAME = "Все";

    /**
     * Group key that FilterTreeModelFieldsChecker treats as ungrouped: all its filters must match,
     * whatever its state.
     */
    public static final String EMPTY_GROUP_NAME = "EMPTY_GROUP_NAME";

    /**
     * Both maps are LinkedHashMaps keyed by group name, so groups keep the order in which they
     * first appear in the data.
     */
    private Map<String, Boolean> groupsStates = new LinkedHashMap<>();
    private Map<String, List<SingleFilterModel>> filters = new LinkedHashMap<>();

    private List<Integer> minimizedInStartGroups = new ArrayList<>();

    public FiltersGroupModel(TableModelDescriptor tableModelDescriptor) {
        super (tableModelDescriptor);
    }

    /**
     * Устанавливаем значения для упрощение поиска значения для фильтрации
     */
    @Override
    public void setData(List data) {
        // The maps below are cleared and rebuilt on every call, so calling this again on one instance
        // replaces the previous groups.
        super.setData(data);
        filters.clear();
        groupsStates.clear();

        // The first pass creates one list per distinct group name; the second pass fills the lists
        // in data order.
        for (SingleFilterModel elementLowerForGroup : getGroupElements()) {
            if (!filters.containsKey(elementLowerForGroup.getGroupName())) {
                filters.put(elementLowerForGroup.getGroupName(), new ArrayList<SingleFilterModel>());
            }
        }

        for (SingleFilterModel elementLower : getGroupElements()) {
            filters.get(elementLower.getGroupName()).add(elementLower);
        }

        // Группа включена, только если в ней есть фильтры и все они включены
        for (Map.Entry<String, List<SingleFilterModel>> entry : filters.entrySet()) {
            boolean result = !entry.getValue().isEmpty();
            for (SingleFilterModel singleFilter : entry.getValue()) {
                if (!singleFilter.getValue()) {
                    result = false;
                    break;
                }
            }
            groupsStates.put(entry.getKey(), result);
        }

        // The header is true only when every group is true; with no groups it stays true.
        setHeaderValue(true);
        for (Boolean groupState: groupsStates.values()) {
            if (!groupState) {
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
     * Builds a new list on each call, keeping only SingleFilterModel rows.
     */
    public List<SingleFilterModel> getGroupElements() {
        List<SingleFilterModel> result = new ArrayList<>();
        for (GroupElement element: getData()) {
            if (element instanceof SingleFilterModel) {
                result.add((SingleFilterModel) element);
            }
        }
        return result;
    }

    public boolean getHeaderValue() {
        return headerValue;
    }

    public void setHeaderValue(boolean value) {
        headerValue = value;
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

    public void setMinimizedInStartGroups(Integer... groups) {
        this.minimizedInStartGroups = Arrays.asList(groups);
    }

    /**
     * Each filter is copied, and setData rebuilds the maps, so group and header states are
     * recomputed from the copies. The minimized-groups list is passed by reference, so both models
     * share it.
     */
    @Override
    public FiltersGroupModel copy() {
        FiltersGroupModel newObject = new FiltersGroupModel(getDescriptor());

        List<SingleFilterModel> newModelsList = new ArrayList<>();

        for (SingleFilterModel oldObject : getData()) {
            newModelsList.add(oldObject.copy());
        }
        newObject.setData(newModelsList);
        newObject.setMinimizedInStartGroups(getMinimizedInStartGroups());
        return newObject;
    }
}
