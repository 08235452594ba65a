package compass.aurora.client.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Named settings of a tree view's data model, e.g. "nodeClassName" (class of the nodes that have
 * children), "getListMethod" (property giving a node's children), "renderer" and "editor" (class
 * names of the tree's cell renderer and editor). A later put under the same key replaces the value.
 */
public class DataModelDescriptor {

    /**
     * A HashMap accepts null keys and values, so getValue cannot tell a missing key from one put
     * with null.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();

    public void putValue(String key, Object value) {
        values.put(key, value);
    }

    /**
     * @return the value put under the key, or null
     */
    public Object getValue(String key) {
        return values.get(key);
    }
}
