/*
 * Keeps a grouped table of filter rows together with derived check states. setData hands the rows
 * to the parent GroupTableModel, then rebuilds a map from group name to its filter rows and a map
 * from group name to whether the whole group is checked, and derives the header flag from those
 * states. getFilters, getGroupsStates and getHeaderValue therefore reflect the data only after
 * setData has run. Both maps are LinkedHashMaps, so groups keep the order in which their first row
 * appears.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.data.model.SingleFilterModel;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.GroupElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FiltersGroupModel extends GroupTableModel<SingleFilterModel> implements Prototype{

    /**
     * Checked state of the header row; setData leaves it true only when every group state is true,
     * which includes having no groups at all.
     */
    private boolean headerValue;

    private final String HEADER_NAME = "Все";
    public final static String EMPTY_GROUP_NAME = "EMPTY_GROUP_NAME";

    private Map<String, Boolean> groupsStates;
    private Map<String, List<SingleFilterModel>> filters;
    /**
     * Stored for callers only; copy() passes this same list to the new model, so both share it,
     * and the varargs setter yields a fixed-size list from Arrays.asList.
     */
    private List<Integer> minimizedInStartGroups;

    public FiltersGroupModel(TableModelDescriptor tableModelDescriptor) {
        super(tableModelDescriptor);

        groupsStates = new LinkedHashMap<String, Boolean>();
        filters = new LinkedHashMap<String, List<SingleFilterModel>>();

        minimizedInStartGroups = new ArrayList<Integer>();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setData(List data) {
        super.setData(data);
        filters.clear();
        groupsStates.clear();

        // First pass only creates an empty list per distinct group name, so the second pass can
        // append without a null check.
        for(SingleFilterModel elementLowerForGroup : this.getGroupElements()) {
            if(!filters.containsKey(elementLowerForGroup.getGroupName())) {
                filters.put(elementLowerForGroup.getGroupName(), new ArrayList<SingleFilterModel>());
            }
        }

        // The maps are cleared above, so calling setData a second time on one instance replaces
        // the previous groups.
        for(SingleFilterModel elementLower : this.getGroupElements()) {
            filters.get(elementLower.getGroupName()).add(elementLower);
        }

        // A group is checked only if it is not empty and all its filters are checked
        for(Map.Entry<String, List<SingleFilterModel>> e : filters.entrySet()) {
            // Example: group A with filter values true,false gives false; group B with true,true
            // gives true.
            boolean result = !e.getValue().isEmpty();
            for(SingleFilterModel f : e.getValue()) {
                if(!f.getValue()) {
                    result = false;
                    break;
                }
            }
            groupsStates.put(e.getKey(), result);
        }

        // Starts true and drops to false at the first unchecked group, so with A false and B true
        // above it ends false.
        setHeaderValue(true);

        for(Boolean b : groupsStates.values()) {
            if(!b) {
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
     * Builds a new list on each call, keeping only the SingleFilterModel elements of getData.
     */
    public List<SingleFilterModel> getGroupElements() {
        List<SingleFilterModel> result = new ArrayList<SingleFilterModel>();
        for(GroupElement e : getData()) {
            if(e instanceof SingleFilterModel) {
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
        this.minimizedInStartGroups = Arrays.asList(groups);
    }

    @Override
    public FiltersGroupModel copy() {
        // Rows are copied one by one, so editing the copy's filter values leaves this model's rows
        // alone, and setData recomputes groups and header for the copy.
        FiltersGroupModel newObject = new FiltersGroupModel(getDescriptor());
        List<SingleFilterModel> newModelsList = new ArrayList<SingleFilterModel>();
        for (SingleFilterModel oldObject: getData()){
            newModelsList.add(oldObject.copy());
        }

        newObject.setData(newModelsList);
        newObject.setMinimizedInStartGroups(this.getMinimizedInStartGroups());

        return newObject;
    }
}
