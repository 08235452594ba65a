/*
 * Extends a list-valued multimap: getList returns the list of values for a key, and getFirst
 * returns its first value, or null when there is none.
 */
package core.aurora.service;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;

public class MultiHashMap extends ArrayListValuedHashMap {

    public MultiHashMap() {
        super();
    }

    public MultiHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    public MultiHashMap(Map map) {
        super(map);
    }

    public Object getFirst(Object key) {
        List list = getList(key);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public List getList(Object key) {
        return get(key);
    }
}
