/*
 * Business object list that keeps a filtered view alongside its full contents. setFilters stores
 * new filters and marks the view stale. applyFilter rebuilds the view only when it is stale, by
 * cloning the full list and removing each item that a OneItemFilter rejects.
 * getFilteredBusinessObjectList returns a new list holding the current view, so setFilters must be
 * followed by applyFilter before the result changes.
 */
package compass.aurora.client.ui.filter;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterableBusinessObjectList extends BusinessObjectList {

  /**
   * Starts as true because the initial view is the full list, with no filters set.
   */
  private boolean isFilterApplied = true;
  private BusinessObjectList filteredObjectsList = null;
  private ArrayList filters = null;

  public FilterableBusinessObjectList(OID oid) {
    super(oid);
    // Until the first rebuild, the view is whatever the superclass returns for its full list.
    this.filteredObjectsList = super.getBusinessObjectList();
  }

  /**
   * Copies the view into a new list carrying this list's OID, so callers get a list separate from
   * the cached view.
   */
  public BusinessObjectList getFilteredBusinessObjectList() {
    BusinessObjectList list = new BusinessObjectList(this.getOid());
    list.addAll(this.filteredObjectsList);
    return list;
  }

  public ArrayList getFilters() {
    return this.filters;
  }

  public void setFilters(ArrayList filters) {
    this.setFilterApplied(false);
    this.filters = filters;
  }

  public void applyFilter() {
    if (!this.isFilterApplied()) {
      this.forcedApplyFilter();
    }
  }

  public boolean isFilterApplied() {
    return this.isFilterApplied;
  }

  protected void forcedApplyFilter() {
    this.setFilterApplied(true);
    // Null or empty filters reset the view to the full list.
    if (this.getFilters() != null && this.getFilters().size() > 0) {
      this.filteredObjectsList = this.createFilteredList(super.getBusinessObjectList());
    } else {
      this.filteredObjectsList = super.getBusinessObjectList();
    }
  }

  private void setFilterApplied(boolean isFilterApplied) {
    this.isFilterApplied = isFilterApplied;
  }

  private BusinessObjectList createFilteredList(BusinessObjectList list) {
    //remove from clone
    BusinessObjectList filteredList;
    try {
      filteredList = (BusinessObjectList) list.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
    // Items are marked first and removed afterwards: removeAll on the clone drops the items whose
    // flag ended false.
    boolean[] isItemSelected = this.applyFilters(list);
    List boList = this.createNotSelectedBOList(list, isItemSelected);
    filteredList.removeAll(boList);
    return filteredList;
  }

  private boolean[] applyFilters(BusinessObjectList list) {
    boolean[] isItemSelected = new boolean[list.size()];
    // Every item starts selected, and each filter can only clear flags, so an item survives only
    // if every OneItemFilter matches it. Filters of any other type are ignored here. For example,
    // with three items and filters matching items {0,1} and {1,2}, only item 1 stays.
    Arrays.fill(isItemSelected, true);

    Filter filter;
    for (int i = 0; i < this.getFilters().size(); i++) {
      filter = (Filter) this.getFilters().get(i);
      if (filter instanceof OneItemFilter) {
        this.applyFilter((OneItemFilter) filter, isItemSelected, list);
      }
    }

    return isItemSelected;
  }

  private void applyFilter(OneItemFilter filter, boolean[] isItemSelected, BusinessObjectList list) {
    for (int i = 0; i < list.size(); i++) {
      isItemSelected[i] = isItemSelected[i] && filter.match(list.getBO(i));
    }
  }

  private List createNotSelectedBOList(BusinessObjectList list, boolean[] isItemSelected) {
    List notSelectedBOList = new ArrayList();
    for (int i = 0; i < isItemSelected.length; i++) {
      if (!isItemSelected[i]) {
        notSelectedBOList.add(list.get(i));
      }
    }
    return notSelectedBOList;
  }

}
