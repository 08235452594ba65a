/*
 * Table descriptor for a three-level tree of boolean filters: a header, groups keyed by name, and
 * single filters within each group. setValue toggles any node by name and keeps the tree
 * consistent in both directions: the change spreads down to the node's children, and each parent
 * is then recomputed as the AND of its children. Object matching goes to a replaceable strategy,
 * FilterTreeModelFieldsChecker by default.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.data.model.SingleFilterModel;

import core.aurora.client.newui.TableModelDescriptor;

import java.util.List;
import java.util.Map;

public class FiltersGroupDescriptor extends TableModelDescriptor {

    private TreeFiltersCheckingStrategy checkingStrategy;

    public FiltersGroupDescriptor(String descriptorName) {
        super(descriptorName);
        setCheckingStrategy(new FilterTreeModelFieldsChecker());
    }
    
    public boolean checkObjectByFilterModel(Object o, FiltersGroupModel model) {
        return checkingStrategy.checkObjectByFilterModel(o, model);
    }

    /**
     * True while a change made by the caller should also overwrite a node's children. Recursive
     * calls for parents clear it, so siblings keep their values, and setValue restores it
     * afterwards.
     */
    private boolean updateLower = true;

    public final void setValue(Object obj, String key, boolean value) throws Exception {
        updateNodes(((FiltersGroupModel)obj), key, value);
        updateLower = true;
    }

    /**
     * Example: group G holds filter a set true and filter b set false. Setting b to true makes G
     * true, and if every other group is true the header becomes true too, with no filter values
     * overwritten on the way up.
     */
    private final void updateNodes(FiltersGroupModel model, String key, boolean value) throws Exception {
        for (SingleFilterModel singl : model.getGroupElements()) {
            if (singl.getName().equals(key)) {
                singl.setValue(value);
                boolean trueValues = true;
                for (SingleFilterModel filter : (List<SingleFilterModel>) (List) model.getFilters()
                        .get(singl.getGroupName())) {
                    if (!filter.getValue()) {
                        trueValues = false;
                        break;
                    }
                }
                updateLower = false;
                updateNodes(model, singl.getGroupName(), trueValues);                
                break;
            }
        }
        // replace returns the previous state only when key names an existing group, which selects
        // the group branch.
        if (model.getGroupsStates().replace(key, value) != null) {
            if (updateLower)
                for (SingleFilterModel filter : (List<SingleFilterModel>) (List) model.getFilters().get(key))
                    filter.setValue(value);
            boolean trueValues = true;
            for (Boolean b : model.getGroupsStates().values())
                if (!b) {
                    trueValues = false;
                    break;
                }
            updateLower = false;
            updateNodes(model, model.getHeaderName(), trueValues);            
        } else if (key.equals(model.getHeaderName())) {
            model.setHeaderValue(value);
            if (updateLower)
                for (Map.Entry<String, Boolean> e : model.getGroupsStates().entrySet()) {                
                    e.setValue(value);
                    for (SingleFilterModel filter : (List<SingleFilterModel>) (List) model.getFilters().get(e.getKey()))
                        filter.setValue(value);
                }
        }
    }
    
    public void setCheckingStrategy(TreeFiltersCheckingStrategy checkingStrategy) {
        this.checkingStrategy = checkingStrategy;
    }
}
