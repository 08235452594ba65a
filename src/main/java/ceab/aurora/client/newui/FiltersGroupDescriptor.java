/*
 * Describes a filter-group table and applies checkbox edits to a FiltersGroupModel across three
 * levels: single filters, their groups and the header entry. setValue passes the edited key to
 * updateNodes, which recurses upward. It recomputes each group as the AND of its filters and the
 * header as the AND of all groups, and pushes a value downward only for the level that was edited
 * directly. Checking objects against the model is left to a TreeFiltersCheckingStrategy that can
 * be replaced.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.data.model.SingleFilterModel;

import core.aurora.client.newui.TableModelDescriptor;

import java.util.Map;

public class FiltersGroupDescriptor extends TableModelDescriptor {
    private TreeFiltersCheckingStrategy checkingStrategy;

    public FiltersGroupDescriptor(String descriptorName) {
        super(descriptorName);

        //TODO По идее, можно придумать как заполнить стратегию через проперти
        setCheckingStrategy(new FilterTreeModelFieldsChecker());
    }

    /**
     * Delegates to whatever strategy is set; the constructor starts with
     * FilterTreeModelFieldsChecker.
     */
    public boolean checkObjectByFilterModel(Object o, FiltersGroupModel model) {
        return checkingStrategy.checkObjectByFilterModel(o, model);
    }

    //Выставлять апдейт лоуер в трю/фалс пото, что после правки фильтра мы пересчитываем его другую стату, корень входит в него же
    private boolean updateLower = true;

    /**
     * Recursive calls turn updateLower off so that recomputing a parent does not overwrite its
     * children. It is reset after each edit, or the next direct group or header edit would not
     * reach its filters.
     */
    public final void setValue(Object obj, String key, boolean value) throws Exception {
        updateNodes((FiltersGroupModel) obj, key, value);
        updateLower = true;
    }

    private final void updateNodes(FiltersGroupModel model, String key, boolean value) throws Exception {
        // Проверить filter:groupName и filter:name
        for (SingleFilterModel element: model.getGroupElements()) {
            // Example: group A holds f1=true and f2=false. Setting f2 to true makes every filter
            // of A true, so the recursion sets A to true, and the header is then recomputed from
            // all groups.
            if (element.getName().equals(key)) {
                element.setValue(value);
                boolean trueValues = true;
                for (SingleFilterModel filter : model.getFilters().get(element.getGroupName())) {
                    if (!filter.getValue()) {
                        trueValues = false;
                        break;
                    }
                }

                updateLower = false;
                updateNodes(model, element.getGroupName(), trueValues);
                break;
            }
        }

        // Замена исходного значения в мапе. Если что-то заменено, имеется ввиду, что filter:key является группой
        if (model.getGroupsStates().replace(key, value) != null) {
            if (updateLower) {
                // Only a group edited directly copies its value to all its filters.
                for (SingleFilterModel filter : model.getFilters().get(key)) {
                    filter.setValue(value);
                }
            }

            boolean trueValues = true;
            for (Boolean groupState : model.getGroupsStates().values()) {
                if (!groupState) {
                    trueValues = false;
                    break;
                }
            }

            updateLower = false;
            updateNodes(model, model.getHeaderName(), trueValues);
        } else if (key.equals(model.getHeaderName())) {
            // "Все" группа 2 порядка
            model.setHeaderValue(value);
            // For a direct header edit every group and every filter take the new value; when
            // reached by recursion, only the header itself changes.
            if (updateLower) {
                // Ставим по данному значению всем входящим группам
                for (Map.Entry<String, Boolean> entry : model.getGroupsStates().entrySet()) {
                    entry.setValue(value);
                    for (SingleFilterModel filter : model.getFilters().get(entry.getKey())) {
                        filter.setValue(value);
                    }
                }
            }
        }
    }

    public void setCheckingStrategy(TreeFiltersCheckingStrategy checkingStrategy) {
        this.checkingStrategy = checkingStrategy;
    }
}
