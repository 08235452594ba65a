/*
 * Keeps a list of filters grouped by group name and derives a checked state for each group and for
 * a header entry. setData passes the list to the parent model and rebuilds the filters map from
 * the SingleFilterModel rows. It then computes each group's state and sets the header value to
 * true only when every group state is true. getGroupElements supplies the rows for both passes.
 * copy builds a new instance from copied rows, so its maps are rebuilt by the same setData path.
 */
package russia.aurora.client.newui;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.GroupElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import russia.aurora.client.newui.data.model.SingleFilterModel;

public class FiltersGroupModel extends GroupTableModel<SingleFilterModel> implements Prototype {

    /**
     * Recomputed at the end of every setData. It stays true when there are no groups at all,
     * because it starts as true and only a false group state clears it.
     */
    private boolean headerValue;
    private final String HEADER_NAME = "Все";
    public static final String EMPTY_GROUP_NAME = "EMPTY_GROUP_NAME";

    /**
     * Linked maps keep group names in order of first appearance, so both maps iterate groups in
     * the same order as the data.
     */
    private Map<String, Boolean> groupsStates = new LinkedHashMap<String, Boolean>();
    private Map<String, List<SingleFilterModel>> filters = new LinkedHashMap<String, List<SingleFilterModel>>();

    private List<Integer> minimizedInStartGroups = new ArrayList<Integer>();

    public FiltersGroupModel(TableModelDescriptor tableModelDescriptor) {
        super(tableModelDescriptor);
    }

    @Override
    public void setData(List data) {
        super.setData(data);
        filters.clear();
        groupsStates.clear();
        // The first pass creates one list per distinct group name. For rows in groups A, B, A the
        // keys are A then B, and the second pass puts both A rows into the same list.
        for (SingleFilterModel elementLowerForGroup : getGroupElements()) {
            if (!filters.containsKey(elementLowerForGroup.getGroupName())) {
                filters.put(elementLowerForGroup.getGroupName(), new ArrayList<SingleFilterModel>());
            }
        }
        // The maps are cleared above, so calling setData again on one instance replaces the
        // previous groups.
        for (SingleFilterModel elementLower : getGroupElements()) {
            filters.get(elementLower.getGroupName()).add(elementLower);
        }
        for (Map.Entry<String, List<SingleFilterModel>> e : filters.entrySet()) {
            // a group is checked only when it is not empty and all of its filters are checked
            boolean allChecked = !e.getValue().isEmpty();
            for (SingleFilterModel model : e.getValue()) {
                if (!model.getValue()) {
                    allChecked = false;
                    break;
                }
            }
            groupsStates.put(e.getKey(), allChecked);
        }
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
     * Builds a fresh list on each call by keeping only the SingleFilterModel entries of the data,
     * so other row kinds never reach the group maps.
     */
    public List<SingleFilterModel> getGroupElements() {
        List<SingleFilterModel> result = new ArrayList<SingleFilterModel>();
        for (GroupElement e : getData()) {
            if (e instanceof SingleFilterModel) {
                result.add((SingleFilterModel) e);
            }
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

    public void setMinimizedInStartGroups(Integer... groups) {
        minimizedInStartGroups = Arrays.asList(groups);
    }

    @Override
    public FiltersGroupModel copy() {
        FiltersGroupModel newObject = new FiltersGroupModel(getDescriptor());
        List<SingleFilterModel> newModelsList = new ArrayList<SingleFilterModel>();
        for (SingleFilterModel oldObject : getData()) {
            newModelsList.add(oldObject.copy());
        }
        newObject.setData(newModelsList);
        // The same list object is passed, so the copy and the original share it, and a change to
        // its contents shows in both.
        newObject.setMinimizedInStartGroups(getMinimizedInStartGroups());
        return newObject;
    }
}
