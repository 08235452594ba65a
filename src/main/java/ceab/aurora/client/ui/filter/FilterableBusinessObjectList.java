/*
 * A BusinessObjectList that keeps a second, filtered view of its items. `setFilters` marks the
 * filter as stale, and `applyFilter` rebuilds the view only when it is stale.
 * `getFilteredBusinessObjectList` returns a fresh list holding the current view's entries. Without
 * filters, or with an empty filter list, the view is the underlying list itself.
 */
package ceab.aurora.client.ui.filter;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Класс позволяет отфильтровать экземпляры BO, хранимые в списке.
 * Доступ к отфилтрованному списку через метод getFilteredBusinessObjectList()
 *
 */
public class FilterableBusinessObjectList extends BusinessObjectList
{

    /**
     * Starts as true, so `applyFilter` does nothing until `setFilters` has been called at least
     * once.
     */
    private boolean isFilterApplied = true;
    private BusinessObjectList filteredObjectsList = null;
    private ArrayList filters = null;

    public FilterableBusinessObjectList(OID oid)
    {
        super(oid);
        // Until a filter is applied, the filtered view is the full underlying list.
        filteredObjectsList = super.getBusinessObjectList();
    }

    public BusinessObjectList getFilteredBusinessObjectList()
    {
        // The returned list is a new BusinessObjectList with the same OID, so callers that add to
        // or remove from it do not change the filtered view.
        BusinessObjectList list = new BusinessObjectList(getOid());
        list.addAll(filteredObjectsList);
        return list;
    }

    public ArrayList getFilters()
    {
        return filters;
    }

    public void setFilters(ArrayList filters)
    {
        // Any new filter list, even the same one again, marks the view stale. The next
        // `applyFilter` call then recomputes it.
        setFilterApplied(false);
        this.filters = filters;
    }

    public void applyFilter()
    {
        if (!isFilterApplied())
        {
            forcedApplyFilter();
        }
    }

    public boolean isFilterApplied()
    {
        return isFilterApplied;
    }

    protected void forcedApplyFilter()
    {
        // Marked as applied before the work starts, so the flag is already set even if the rebuild
        // below fails.
        setFilterApplied(true);

        // A null or empty filter list falls back to the whole underlying list.
        if (getFilters() != null && getFilters().size() > 0)
        {
            filteredObjectsList = createFilteredList(super.getBusinessObjectList());
        }
        else
        {
            filteredObjectsList = super.getBusinessObjectList();
        }
    }

    private void setFilterApplied(boolean isFilterApplied)
    {
        this.isFilterApplied = isFilterApplied;
    }

    private BusinessObjectList createFilteredList(BusinessObjectList list)
    {
        BusinessObjectList filteredList;
        try
        {
            filteredList = (BusinessObjectList) list.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e); //never gets
        }
        // Items are first marked with a mask and then removed in a single `removeAll` call on the
        // clone, leaving the source list unchanged.
        boolean[] isItemSelected = applyFilters(list);
        List boList = createNotSelectedBOList(list, isItemSelected);
        filteredList.removeAll(boList);
        return filteredList;
    }

    private boolean[] applyFilters(BusinessObjectList list)
    {
        boolean[] isItemSelected = new boolean[list.size()];
        // Every item starts selected, and each filter can only clear flags. For example, with
        // three items, filter A matching items 0 and 1 and filter B matching items 1 and 2, only
        // item 1 keeps true.
        java.util.Arrays.fill(isItemSelected, true);
        for (int i = 0; i < getFilters().size(); i++)
        {
            Filter o = (Filter) getFilters().get(i);
            // Filters that are not OneItemFilter are skipped silently here and do not affect the
            // result.
            if (o instanceof OneItemFilter)
                applyFilter((OneItemFilter) o, isItemSelected, list);
        }
        return isItemSelected;
    }

    private void applyFilter(OneItemFilter filter,
            boolean[] isItemSelected,
            BusinessObjectList list)
    {
        for (int i = 0; i < list.size(); i++)
        {
            // The `&&` means a filter is not asked about an item that an earlier filter has
            // already rejected.
            isItemSelected[i] = isItemSelected[i] && filter.match(list.getBO(i));
        }
    }

    private List createNotSelectedBOList(BusinessObjectList list,
            boolean[] isItemSelected)
    {
        List notSelectedBOList = new ArrayList();
        for (int i = 0; i < isItemSelected.length; i++)
        {
            if (!isItemSelected[i])
            {
                // Collects the rejected items by their index in `list`, which matches the index
                // used in the mask.
                notSelectedBOList.add(list.get(i));
            }
        }
        return notSelectedBOList;
    }
}
