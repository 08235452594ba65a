package russia.aurora.client.ui.filter;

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
 * Групповой БО, который умеет фильтровать группы в соответствии с фильтрами.
 * Фильтры применяются к БО внутри группы.
 */
public abstract class FilteredBulkBusinessObject extends BulkBusinessObject {

    /**
     * Until a filter is applied, the filtered view is the very map of the parent's groups, not a
     * copy.
     */
    public FilteredBulkBusinessObject() {
        super();
	    filteredGroups = super.getAllGroups();
	}

    /**
     * @param oid
     *            it is an identificator of container
     * @param allGroups
     *            contain groups which will be nested into this group
     */
    public FilteredBulkBusinessObject(OID oid, java.util.Map allGroups) {
        super(oid, allGroups);
	    filteredGroups = super.getAllGroups();
	}

    public FilteredBulkBusinessObject(OID oid) {
        super(oid);
	    filteredGroups = super.getAllGroups();
	}

    /**
	 * Поле, которое хранит состояние применяемости фильтра к группам, т.е.
	 * было ли добавлено к этому БО какие-нибудь фильтры или нет.
	 */
	private boolean isFilterApplied = true;

	/**
	 * Карта, которая хранит пары <OID,Group>, которые прошли фильтрацию.
	 */
	private Map<OID,Group> filteredGroups = null;

    /**
	 * Списое фильтров для данного БО.
	 */
	private ArrayList filters = null; 

	/**
	 * Фильтрует группу и переводит отфильтрованное содержимое в новую группу.
	 * 
	 * @param group -
	 *            исходная группа
	 */
	private Group createFilteredGroup(Group group) {
		Group filteredGroup;
		try {
			filteredGroup = (Group) group.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}

		boolean[] isItemSelected = applyFilters(group);

        java.util.List boList = createNotSelectedBOList(group, isItemSelected);
		filteredGroup.removeItems(boList);
		return filteredGroup;
	}

	/**
	 * Indexes line up with group.get(i), so the flags must come from this same group.
	 */
	private java.util.List createNotSelectedBOList(Group group,
            boolean[] isItemSelected) {
		java.util.List	notSelectedBOList = new ArrayList();
		for (int i = 0; i < isItemSelected.length; i++) {
			if (isItemSelected[i] == false) {
				notSelectedBOList.add(group.get(i));
			}
		}
		return notSelectedBOList;
	}

	/*
	 * Применяет фильтры к группе
	 */
	private boolean[] applyFilters(Group group) {
	    /**
		 * isItemSelected[] - показывает, подходит ли данному элемент (BO) по
		 * фильтрам. Изменяется эта таблица при применении всех фильтров.
		 * Изначально все элементы подходят, потом из-за применения фильтров
		 * некоторые негодные зачеркиваются.
		 */
	    boolean[] isItemSelected = new boolean[group.size()];
		Arrays.fill(isItemSelected, true);

		for (int i = 0; i < getFilters().size(); i++) {
			Filter filter = (Filter) getFilters().get(i);
			if (filter instanceof OneItemFilter) {
				applyFilter((OneItemFilter) filter, isItemSelected, group);

			} else { // GroupItemFilter
				applyFilter((GroupItemFilter) filter, isItemSelected, group);
			}

		}

		return isItemSelected;

	}

	/**
	 * Walks the group in fixed windows. With a count of 3 and 7 items, the windows start at 0 and
	 * 3; the trailing item 6 is not checked. A count of 0 applies no windows.
	 */
	private void applyFilter(GroupItemFilter filter, boolean[] isItemSelected,
            Group group) {
	    if (filter.getItemsInGroupCount() <= 0)
	        return;
	    BusinessObject itemGroup[] = new BusinessObject[filter.getItemsInGroupCount()];
		for (int i = 0; i + filter.getItemsInGroupCount() <= group.size(); i += filter.getItemsInGroupCount()) {

			fillItemGroup(filter.getItemsInGroupCount(), group, itemGroup, i);
			if (filter.match(itemGroup) == false) {
				// A failed window clears every item in it, not only the ones that failed.
				Arrays.fill(isItemSelected, i, i
						+ filter.getItemsInGroupCount(), false);
			}
		}

	}

	private void fillItemGroup(int itemsInGroupCount, Group group,
            BusinessObject[] itemGroup, int groupItemIndex) {
		for (int i = 0; i < itemsInGroupCount; i++) {
			itemGroup[i] = group.getBO(groupItemIndex + i);
		}
	}

	private void applyFilter(OneItemFilter filter, boolean[] isItemSelected,
            Group group) {
		for (int i = 0; i < group.size(); i++) {
			isItemSelected[i] = isItemSelected[i] && filter.match(group.getBO(i));
		}
	}

	/**
	 * Keys are expected to be OID and values Group; anything else throws ClassCastException.
	 */
	private Map<OID,Group> createFilteredGroups(Map groups) {
        Map<OID,Group> filteredGroups = createEmptyGroups();
		for (Object key : groups.keySet()) {
			filteredGroups.put((OID) key, createFilteredGroup((Group) groups.get(key)));
		}
		return filteredGroups;
	}

	/**
	 * Возвращает группы, которые прошли фильтрацию.
	 */
    @Override
    public Map<OID,Group> getAllGroups() {
		return filteredGroups;
	}

	
	/**
	 * Применяем требуемый фильтр к БО, если он не применен.
	 */
	public void applyFilter() {
		// Recomputes only after the filter set has changed since the last application.
		if (!isFilterApplied())
			forcedApplyFilter();
	}

	/**
	 * Order matters: filtered copies are first written back into the underlying groups, then
	 * filters are re-run over them.
	 */
	public void refresh() {
        moveModifiedDataToGroups();
        forcedApplyFilter();
	}
	
	
	/**
	 * Всегда применяет фильтры немотря на то, применены ли они уже. Нужен для
	 * того, чтобы обновить группу - пересчитить фильтры.
	 */
	protected void forcedApplyFilter() {
		// Marked applied even when there are no filters, so applyFilter does nothing until the
		// filters change again.
		setFilterApplied(true);
		
		if (getFilters() != null && getFilters().size() > 0)
			filteredGroups = createFilteredGroups(super.getAllGroups());
		else
			filteredGroups = super.getAllGroups();

	}

    /**
     * Replaces each underlying group with a clone in which the items deleted from or added to its
     * filtered version are deleted or added. Items a filter hid keep their place in the base data.
     */
    protected void moveModifiedDataToGroups() {
        Iterator<Map.Entry<OID,Group>> it = filteredGroups.entrySet().iterator();
        if (it.hasNext()) {
            while (it.hasNext()) {
                Map.Entry<OID,Group> ent = it.next();
                Group source = groups.get(ent.getKey());
                boolean isFiltered = source != null && source != ent.getValue();
                Group copy;
                try {
                    copy = (Group) (isFiltered ? source : ent.getValue()).clone();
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
                groups.put(ent.getKey(), copy);
            }
        }
    }

    public boolean isFilterApplied() {
		return isFilterApplied;
	}

	/**
	 * Добавляет фильтр к БО.
	 */
	public void addFilter(Filter filter) {
		setFilterApplied(false); // новый фильтр => его надо применить к БО
		// Filters are created lazily, so getFilters may return null before the first add.
		if (getFilters() == null)
			filters = new ArrayList();		
		getFilters().add(filter);
		}

	/**
	 * Удаляет из БО все фильтры.
	 *  
	 */
	public void removeAllFilters() {
		if (filters != null)
			getFilters().clear();
		setFilterApplied(false);
	}

	private void setFilterApplied(boolean isFilterApplied) {
		this.isFilterApplied = isFilterApplied;		
	}

	
	public ArrayList getFilters() { return filters; }

	/**
	 * The list is stored as given, not copied; later outside changes to it are seen only on the
	 * next forced application.
	 */
	public void setFilters(ArrayList filters) {
        setFilterApplied(false); // новый фильтр => его надо применить к БО
		this.filters = filters;
	}
	
}
