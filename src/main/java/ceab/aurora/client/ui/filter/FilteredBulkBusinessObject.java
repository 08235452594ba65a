package ceab.aurora.client.ui.filter;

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
 * Бульк бизнес объект с фильтрами:
 * при наложении фильтра первоначальные данные в группах не изменяются,
 * просто создаются новые группы, в которые попадают только отобранные записи.
 *
 * Расширение фильтра:
 * Для того чтобы добавить новый класс фильтра, необходимо создать наследника
 * OneItemFilter или GroupItemFilter и реализовать абстрактный метод match,
 * с помощью этого метода для каждой записи (или группы записей) будет определяться:
 * удовлетворяет ли она условию. Если удовлетворяет, надо вернуть true, иначе false.
 * Соответственно, все записи, которые удовлетворили условию,
 * попадут в соответствующую отфильтрованную группу.
 */
public abstract class FilteredBulkBusinessObject extends
        BulkBusinessObject {
    /**
     * Starts true so that an object with no filters reports itself as filtered; addFilter,
     * removeAllFilters and setFilters clear it until the next apply.
     */
    private boolean isFilterApplied = true;
    /**
     * While no filter is applied this is the same map the superclass holds, so edits go straight
     * to the source groups.
     */
    private Map<OID,Group> filteredGroups = null;
    // массив фильтров для таблицы записей
    private ArrayList filters = null;                   

    public FilteredBulkBusinessObject() {
        super();
        // пока фильтры не применены, отфильтрованные группы совпадают с исходными
        filteredGroups = super.getAllGroups();
    }
    
    public FilteredBulkBusinessObject(OID oid, Map groups) {
        super(oid, groups);
        filteredGroups = super.getAllGroups();
    }
    
    public FilteredBulkBusinessObject(OID oid) {
        super(oid);
        filteredGroups = super.getAllGroups();
    }
    
    /**
     * Создание копии группы, в которой остаются только записи, выбранные фильтрами
     */
    private Group createFilteredGroup(Group group) {
        Group filteredGroup;
        try {
            // The clone, not the source group, loses the rejected items, so the unfiltered data
            // stays intact for later re-filtering.
            filteredGroup = (Group)group.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // применить фильтры к каждому объекту коллекции
        // массив элементов группы: true - элемент принадлежит группе, иначе false
        boolean[] isItemSelected = applyFilters(group);
        // удаляем из отфильтрованной группы объекты, которые фильтр не выбрал
        List notSelectedBOList = createNotSelectedBOList(group, isItemSelected);
        filteredGroup.removeItems(notSelectedBOList);
        return filteredGroup;
    }

    /**
     * Создание списка записей, которые фильтр не выбрал
     */
    private List createNotSelectedBOList(Group group, boolean[] isItemSelected) {
        List notSelectedBOList = new ArrayList();
        // The flags follow group positions, so index i here is the same item the filters judged.
        for (int i = 0; i < isItemSelected.length; i++) {
            if (!isItemSelected[i]) {
                notSelectedBOList.add(group.get(i));
            }
        }
        return notSelectedBOList;
    }

    /**
     * @return массив, в котором true - если соответствующий i-й элемент группы
     * удовлетворяет условиям всех фильтров, иначе false
     */
    private boolean[] applyFilters(Group group) {
        boolean[] isItemSelected = new boolean[group.size()];
        // Every item starts selected and each filter can only turn flags off, so the result is the
        // AND of all filters; with no filters every item stays.
        Arrays.fill(isItemSelected, true);
        for (int i = 0; i < getFilters().size(); i++) {
            Filter filter = (Filter) getFilters().get(i);
            // Any filter that is not a OneItemFilter is cast to GroupItemFilter, so a third Filter
            // subclass fails here with ClassCastException.
            if (filter instanceof OneItemFilter) {
                applyFilter((OneItemFilter) filter, isItemSelected, group);
            } else {
                applyFilter((GroupItemFilter) filter, isItemSelected, group);
            }
        }
        return isItemSelected;
    }

    /**
     * В методе предполагается, что записи группы идут подряд блоками
     * по getItemsInGroupCount() записей, в той последовательности,
     * в которой их ожидает метод match(BusinessObject[]) фильтра.
     * Если блок не удовлетворяет фильтру, все его записи исключаются.
     */
    private void applyFilter(GroupItemFilter filter, boolean[] isItemSelected, Group group) {
        if (filter.getItemsInGroupCount() <= 0)
            return;
        // One buffer is reused for every block, so match must not keep the array it is given.
        BusinessObject[] itemGroup = new BusinessObject[filter.getItemsInGroupCount()];
        // Steps by whole blocks; with a block size of 3 the blocks start at 0, 3, 6. A trailing
        // partial block is not checked. A size of zero applies no blocks.
        for (int i = 0; i + filter.getItemsInGroupCount() <= group.size(); i = i + filter.getItemsInGroupCount()) {
            fillItemGroup(filter.getItemsInGroupCount(), group, itemGroup, i);
            if (!filter.match(itemGroup)) {
                Arrays.fill(isItemSelected,
                        i,
                        i + filter.getItemsInGroupCount(),
                        false);
            }
        }
    }

    private void fillItemGroup(int itemsInGroupCount, Group group, BusinessObject[] itemGroup,
            int groupItemIndex) {
        for (int i = 0; i < itemsInGroupCount; i++) {
            itemGroup[i] = group.getBO(groupItemIndex + i);
        }
    }

    /** 
     * Применение фильтра к каждой записи группы по-отдельности:
     * запись исключается, если фильтр для нее выдает false
     */
    private void applyFilter(OneItemFilter filter, boolean[] isItemSelected, Group group) {
        for (int i = 0; i < group.size(); i++) {
            // The && skips match for items an earlier filter already rejected.
            isItemSelected[i] = isItemSelected[i] && filter.match(group.getBO(i));
        }
    }

    private Map<OID,Group> createFilteredGroups(Map groups) {
        Map<OID,Group> filteredGroups = createEmptyGroups();
        for (Object key : groups.keySet()) {
            // Every source key gets an entry, even when its filtered group ends up empty.
            filteredGroups.put((OID)key, createFilteredGroup((Group) groups.get(key)));
        }
        return filteredGroups;
    }

    /**
     * Callers see only the filtered view; the full data is reached through super.getAllGroups().
     */
    @Override
    public Map<OID,Group> getAllGroups() {
        return filteredGroups;
    }

    public void applyFilter() {
        // Rebuilds only after the filter set changed; use forcedApplyFilter to rebuild regardless.
        if (!isFilterApplied()) {
            forcedApplyFilter();
        }
    }

    public void refresh() {
        // Filtered edits are copied back first; otherwise the rebuild from the source groups would
        // discard them.
        moveModifiedDataToGroups();
        forcedApplyFilter();
    }

    protected void forcedApplyFilter() {
        setFilterApplied(true);
        // An empty or null filter list brings back the source map itself instead of copies.
        if (getFilters() != null && getFilters().size() > 0) {
            filteredGroups = createFilteredGroups(super.getAllGroups());
        }else {
            filteredGroups = super.getAllGroups();
        }
    }

    /**
     * Копирование отфильтрованных групп обратно в исходные группы
     */
    protected void moveModifiedDataToGroups() {
        // Items deleted from or added to a filtered group are deleted from or added to its source
        // group; items a filter hid keep their place in the source.
        Iterator<Map.Entry<OID,Group>> it = filteredGroups.entrySet().iterator();
        if (it.hasNext()) {
            while (it.hasNext()) {
                Map.Entry<OID,Group> ent = it.next();
                Group source = groups.get(ent.getKey());
                boolean isFiltered = source != null && source != ent.getValue();
                // копия исходной группы (или отфильтрованной, если фильтры не применены)
                Group copy;
                try {
                    copy = (Group)(isFiltered ? source : ent.getValue()).clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
                if (isFiltered) {
                    boolean[] isItemSelected = applyFilters(source);
                    for (int i = 0; i < source.size(); i++) {
                        if (isItemSelected[i] && !ent.getValue().contains(source.get(i))) {
                            copy.remove(source.get(i));
                        }
                    }
                    for (int i = 0; i < ent.getValue().size(); i++) {
                        if (!source.contains(ent.getValue().get(i))) {
                            copy.add(ent.getValue().get(i));
                        }
                    }
                }
                // A clone is stored so that the source and filtered maps never share one Group
                // instance.
                groups.put(ent.getKey(), copy);
            }
        }
    }

    public boolean isFilterApplied() {
        return isFilterApplied;
    }

    /**
     * добавление фильтра
     */
    public void addFilter(Filter filter) {
        // Adding a filter only marks the view stale; the groups are rebuilt on the next
        // applyFilter or refresh.
        setFilterApplied(false);
        if (getFilters() == null) {
            filters = new ArrayList();
        }
        getFilters().add(filter);
    }

    /**
     * удаление установленных фильтров
     */
    public void removeAllFilters() {
        if (filters != null) {
            getFilters().clear();
        }
        // главное, чтобы мы обратно вернулись на все записи
        setFilterApplied(false);
    }

    private void setFilterApplied(boolean isFilterApplied) {
        this.isFilterApplied = isFilterApplied;
    }

    public ArrayList getFilters() {
        return filters;
    }
    
    /**
     * The list is kept as given, not copied, so later changes to it by the caller alter filtering
     * without clearing the applied flag.
     */
    public void setFilters(ArrayList filters){
        setFilterApplied(false);
        this.filters = filters;
    }
}
