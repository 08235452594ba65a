/*
 * Holds a two-level set of on/off filters: named groups in upperFilters, and at the same index in
 * lowerFilters a map from each value name to whether it is enabled. Subclasses register groups and
 * their values, then implement checkObject, reading switches through getValue. The setters flip
 * every value, every value of one group, or a single value.
 */
package ceab.aurora.client.newui;

import core.aurora.business.BusinessObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Объект фильтров отбора
 */
@Deprecated
public abstract class SelectionFilters<T extends BusinessObject> {
    private boolean allFilter;
    private List<String> upperFilters = new ArrayList<>();
    private List<Map<String, Boolean>> lowerFilters = new ArrayList<>();

    public void setAll(boolean val) {
        for (String key : upperFilters) {
            setUpperFiltres(key, val);
        }
    }

    public void setUpperFiltres(String key, boolean val) {
        // A group name missing from upperFilters gives index -1, and lowerFilters.get(-1) throws
        // IndexOutOfBoundsException.
        for (Map.Entry<String, Boolean> e : lowerFilters.get(upperFilters.indexOf(key)).entrySet()) {
            e.setValue(val);
        }
    }

    public void setFilterValue(String key, boolean val) {
        for (Map<String, Boolean> map: lowerFilters) {
            // Only the first group that holds the key is updated; an unknown key changes nothing.
            if (map.containsKey(key)) {
                map.replace(key, val);
                break;
            }
        }
    }

    public List<String> getUpperFilters() {
        return upperFilters;
    }

    public List<Map<String, Boolean>> getLowerFilters() {
        return lowerFilters;
    }

    /**
     * Метод необходимо переопределить - должна проверяться логика включения объекта в список
     * @param object - проверяемый на фильтрацию объект
     * @return - объект включен в список или не включен
     */
    public abstract boolean checkObject(T object);

    /**
     * Returns the first match across groups, or null when no group holds the key.
     */
    protected final Boolean getValue(String key) {
        for (Map<String, Boolean> map: lowerFilters) {
            if (map.containsKey(key)) {
                return map.get(key);
            }
        }
        return null;
    }

    /**
     * Добавление групп фильтров
     *
     * @param vals - названия групп
     */
    protected final void addUpperFilters(String... vals) {
        upperFilters.addAll(Arrays.asList(vals));
    }

    /**
     * Добавление значений фильтров группы, изначально включенных
     *
     * @param keys - добавляемые значения
     */
    protected final void addLowerFilters(int index, String... keys) {
        // Appends a new map but fills the map at index. The index must therefore equal the number
        // of maps before the call, or the values land in an earlier group and the new map stays
        // empty. The insertion-ordered map keeps values in the order they were given.
        lowerFilters.add(new LinkedHashMap<>());
        for (String key : keys) {
            lowerFilters.get(index).put(key, true);
        }
    }

    protected final void addLowerFilters(int index, List<String> list) {
        lowerFilters.add(new LinkedHashMap<>());
        for (String key : list) {
            lowerFilters.get(index).put(key, true);
        }
    }
}
