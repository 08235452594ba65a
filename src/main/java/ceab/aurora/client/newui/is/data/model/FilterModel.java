/*
 * Tree node for one filter or filter group that reports selection changes to registered listeners.
 * setSelected fires a property change before it stores the new value, so listeners see the
 * previous selection as the old value.
 */
package ceab.aurora.client.newui.is.data.model;

import ceab.aurora.client.newui.data.model.TreeNodeDataModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class FilterModel extends TreeNodeDataModel {
    
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private String name;
    
    public static final int FILTERS_ID = 999999;
    public static final int USER_GROUPS_ID = 999998;

    /**
     * Ids 1 to 13 double as bit positions: id n is bit n - 1 in the masks used by FilterHelper and
     * GroupsTreeHelper.
     */
    public static final int OFFICE_EMPLOYEES_ID = 1;
    public static final int REGIONAL_EMPLOYEES_ID = 2;
    public static final int ADMINISTRATORS_ID = 3;
    public static final int DISTRIBUTORS_ID = 4;
    public static final int ACTIVE_ID = 5;
    public static final int NONACTIVE_ID = 6;
    public static final int PREPAYABLE_ID = 7;
    public static final int CREDITABLE_ID = 8;
    public static final int PSEUDO_CONSIGNEE_ID = 9;
    public static final int GENERAL_CEAB_ID = 10;
    public static final int PETCARE_FOOD_ID = 11;
    public static final int CHOCOLATE_ID = 12;
    public static final int GENERAL_ID = 13;

    /**
     * Id 14 is also the id of the root node built by GroupsTreeHelper, and the top bit of its
     * 16383 default mask.
     */
    public static final int ALL_USERS_ID = 14;
    public static final int GROUP_DOESNT_EXISTS = -9999;

    public FilterModel(int id) {
        super(id);
    }
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setSelected(boolean selected) {
        // The property name is the node id as a string; PropertyChangeSupport sends nothing when
        // the old and new values are equal.
        pcs.firePropertyChange(String.valueOf(getId()), super.isSelected(), selected);
        super.setSelected(selected);
    }
    
    
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        pcs.addPropertyChangeListener(pcl);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        pcs.removePropertyChangeListener(pcl);
    }
}
