package compass.aurora.client.ui.filter;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * BusinessObject class for filtration client data
 */
public abstract class FilteredBulkBusinessObject extends BulkBusinessObject {
    /**
     * Starts true because the constructors point filteredGroups at the unfiltered groups, so with
     * no filters there is nothing to apply yet.
     */
    private boolean isFilterApplied = true;
    /**
     * Either the same map as super.getAllGroups(), when no filters are set, or a separate map of
     * cloned, filtered groups built by forcedApplyFilter.
     */
    private Map<OID, Group> filteredGroups = null;
    private ArrayList filters = null;

    public FilteredBulkBusinessObject() {
        super();
        // Until a filter is applied, the filtered view is the unfiltered map itself, not a copy.
        this.filteredGroups = super.getAllGroups();
    }

    public FilteredBulkBusinessObject(OID oid, Map groups) {
        super(oid, groups);
        this.filteredGroups = super.getAllGroups();
    }

    public FilteredBulkBusinessObject(OID oid) {
        super(oid);
        this.filteredGroups = super.getAllGroups();
    }

    /**
     * creates filtered copy of group
     *
     * @param group - grouped data
     * @return - filtered group
     */
    private Group createFilteredGroup(Group group) {
        Group filteredGroup = null;
        try {
            // Items are removed from the clone, so the source group keeps all of its items.
            filteredGroup = (Group) group.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // Selection is computed against the original group, so indices match group.get(i) in
        // createNotSelectedBOList.
        boolean[] isItemSelected = applyFilters(group);
        List boList = createNotSelectedBOList(group, isItemSelected);
        filteredGroup.removeItems(boList);
        return filteredGroup;
    }


    /**
     * return array of unselected elements from group
     *
     * @param group          - client data
     * @param isItemSelected - item selected array
     * @return - unselected items
     */
    private List createNotSelectedBOList(Group group, boolean[] isItemSelected) {
        List notSelectedBOList = new ArrayList();
        for (int i = 0; i < isItemSelected.length; i++) {
            if (!isItemSelected[i])
                notSelectedBOList.add(group.get(i));
        }
        return notSelectedBOList;
    }

    /**
     * applied filters to given group
     *
     * @param group
     * @return array of selected elements from group
     */
    private boolean[] applyFilters(Group group) {
        // Every item starts selected, and each filter can only clear marks, so filters combine as
        // a logical AND. An empty group yields an empty array.
        boolean[] isItemSelected = new boolean[group.size() ];
        Arrays.fill(isItemSelected, true);
        for (int i = 0; i < getFilters().size(); i++) {
            Filter filter = (Filter) getFilters().get(i);
            // Any filter that is not a OneItemFilter is cast to GroupItemFilter, so a filter list
            // holding another Filter subtype throws ClassCastException.
            if (filter instanceof OneItemFilter)
                applyFilter((OneItemFilter) filter, isItemSelected, group);
            else
                applyFilter((GroupItemFilter) filter, isItemSelected, group);
        }
        return isItemSelected;
    }

    /**
     * applied GroupItemFilter filter to group
     *
     * @param filter         - filter
     * @param isItemSelected - array for marking selected group items. if i  the
     *                       element of group is marked as selected, isItemSelected[i]
     *                       equals true, else false
     * @param group          - client data
     */
    private void applyFilter(GroupItemFilter filter, boolean[] isItemSelected, Group group) {
        if (filter.getItemsInGroupCount() <= 0)
            return;
        BusinessObject[] itemGroup = new BusinessObject[filter.getItemsInGroupCount()];
        // Items are taken in consecutive blocks of getItemsInGroupCount(). For example, with a
        // size of 3 and a group of 7 items, blocks start at 0 and 3. The trailing partial block
        // (index 6) is not checked and its items keep their current marks.
        for (int i = 0; i + filter.getItemsInGroupCount() <= group.size(); i += filter.getItemsInGroupCount()) {
            fillItemGroup(filter.getItemsInGroupCount(), group, itemGroup, i);
            // A failed match deselects the whole block, never a single item within it.
            if (!filter.match(itemGroup))
                Arrays.fill(isItemSelected, i, i + filter.getItemsInGroupCount(), false);
        }
    }

    /**
     * fills  group of business objects by one item from  group of items that
     * displayed  the client data
     *
     * @param itemsInGroupCount - the number of items, by which we want to fill the
     *                          item gourp
     * @param group             - client data
     * @param itemGroup         - items group
     * @param groupItemIndex    - starts index of group
     */
    private void fillItemGroup(int itemsInGroupCount, Group group, BusinessObject[] itemGroup, int groupItemIndex) {
        for (int i = 0; i < itemsInGroupCount; i++) {
            itemGroup[i] = group.getBO(groupItemIndex + i);
        }
    }

    /**
     * applies one item filter to given group
     *
     * @param filter         - filter
     * @param isItemSelected - array for marking selected group items. if i  the
     *                       element of group is marked as selected, isItemSelected[i]
     *                       equals true, else false
     * @param group          - client data
     */
    private void applyFilter(OneItemFilter filter, boolean[] isItemSelected, Group group) {
        for (int i = 0; i < group.size(); i++) {
            // The && keeps items already rejected by earlier filters rejected, and skips match for
            // them.
            isItemSelected[i] = isItemSelected[i] && filter.match(group.getBO(i));
        }
    }

    /**
     * Each group is filtered separately under its own key. Keys that are not OID, or values that
     * are not Group, throw ClassCastException.
     */
    private Map<OID, Group> createFilteredGroups(Map groups) {
        Map<OID, Group> filteredGroups = createEmptyGroups();
        for (Object key : groups.keySet())
            filteredGroups.put((OID) key, createFilteredGroup((Group) groups.get(key)));
        return filteredGroups;
    }

    /**
     * Overrides the superclass so callers see only the filtered view, while super.getAllGroups()
     * still returns the full data.
     */
    public Map<OID, Group> getAllGroups() {
        return this.filteredGroups;
    }

    /**
     * Rebuilds only when filters changed since the last apply. Use forcedApplyFilter to rebuild
     * regardless.
     */
    public void applyFilter() {
        if (!isFilterApplied())
            forcedApplyFilter();
    }

    /**
     * Changes made in the filtered view are copied back first, so the rebuild starts from current
     * data.
     */
    public void refresh() {
        moveModifiedDataToGroups();
        forcedApplyFilter();
    }

    protected void forcedApplyFilter() {
        // The flag is set before the rebuild, so it reads true even if the rebuild throws.
        setFilterApplied(true);
        if (getFilters() != null && getFilters().size() > 0) {
            this.filteredGroups = createFilteredGroups(super.getAllGroups());
        } else {
            // With a null or empty filter list, the view becomes the unfiltered map again, shared
            // with the superclass.
            this.filteredGroups = super.getAllGroups();
        }
    }

    protected void moveModifiedDataToGroups() {
        // Only groups present in the filtered view are written back. Each one is put into
        // this.groups as a clone, so later filtering does not alter the stored copy. Items deleted
        // from or added to a filtered group are deleted from or added to its source group; items
        // a filter hid keep their place in the source.
        Iterator<Map.Entry<OID, Group>> it = this.filteredGroups.entrySet().iterator();
        if (it.hasNext()) {
            while (it.hasNext()) {
                Map.Entry<OID, Group> ent = it.next();
                Group source = this.groups.get(ent.getKey());
                boolean isFiltered = source != null && source != ent.getValue();
                Group copy;
                try {
                    copy = (Group) ((isFiltered ? source : ent.getValue()).clone());
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
                if (isFiltered) {
                    boolean[] isItemSelected = applyFilters(source);
                    for (int i = 0; i < source.size(); i++) {
                        if (isItemSelected[i] && !ent.getValue().contains(source.get(i)))
                            copy.remove(source.get(i));
                    }
                    for (int i = 0; i < ent.getValue().size(); i++) {
                        if (!source.contains(ent.getValue().get(i)))
                            copy.add(ent.getValue().get(i));
                    }
                }
                this.groups.put(ent.getKey(), copy);
            }
        }

    }

    public boolean isFilterApplied() {
        return this.isFilterApplied;
    }


    public void addFilter(Filter filter) {
        // Any change to the filter list marks the view stale. Nothing is refilterd until
        // applyFilter or refresh is called.
        setFilterApplied(false);
        if (getFilters() == null)
            this.filters = new ArrayList();
        getFilters().add(filter);
    }

    public void removeAllFilters() {
        if (this.filters != null)
            getFilters().clear();
        setFilterApplied(false);
    }

    /**
     * sets correct filter indicator
     *
     * @param isFilterApplied - boolean
     */
    private void setFilterApplied(boolean isFilterApplied) {
        this.isFilterApplied = isFilterApplied;
    }

    public ArrayList getFilters() {
        return this.filters;
    }

    /**
     * sets filter array and change filter indicator
     *
     * @param filters - array of filters
     */
    public void setFilters(ArrayList filters) {
        setFilterApplied(false);
        this.filters = filters;
    }
}
