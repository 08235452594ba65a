package ceab.aurora.client.newui;

import core.aurora.client.newui.data.model.DataModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Node of a filter tree: its on/off values by key, its parent node and its child nodes. The
 * descriptor recalculates the children and the parent of a node whose value was changed.
 */
@Deprecated
public class FilterTreeNodeModel extends DataModel {

    /**
     * LinkedHashMap keeps keys in the order first set; setting a key again keeps its place.
     */
    private final Map<String, Boolean> values = new LinkedHashMap<>();
    private final List<FilterTreeNodeModel> children = new ArrayList<>();
    private FilterTreeNodeModel parent;

    public FilterTreeNodeModel(int id) {
        super(id);
    }

    /**
     * A key never set reads as off.
     */
    public boolean getValue(String key) {
        Boolean value = values.get(key);
        return value != null && value;
    }

    public void setValue(String key, boolean value) {
        values.put(key, value);
    }

    public FilterTreeNodeModel getParent() {
        return parent;
    }

    /**
     * This is the live list; adding to it directly leaves the child's parent unset, which only
     * addChild sets.
     */
    public List<FilterTreeNodeModel> getChildren() {
        return children;
    }

    public void addChild(FilterTreeNodeModel child) {
        // Only the new parent is linked; the child must not already be in another node's children
        // list.
        child.parent = this;
        children.add(child);
    }
}
