package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import ceab.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;

/**
 * Group title row of the product list; its checkbox selects or clears the whole group.
 */
public class ProductGroupModel extends DataModel implements GroupElement, SelectionElement {

    private String groupName;

    /**
     * Only the flag is stored. This class holds no reference to the group's products, so
     * setSelection alone changes no product row.
     */
    private boolean selection;

    public ProductGroupModel(int id) {
        super(id);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public boolean isSelection() {
        return selection;
    }

    @Override
    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
