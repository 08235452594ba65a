/*
 * A named tree node used as a filter or group entry that reports each selection change to
 * registered listeners, with the node's id as the property name. The ids 1 to 14 also serve as bit
 * positions (id minus one) in the filter masks that FilterHelper and GroupsTreeHelper read.
 */
package russia.aurora.client.newui.is.data.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import russia.aurora.client.newui.data.model.TreeNodeDataModel;

public class FilterModel extends TreeNodeDataModel {

    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private String name;

    /**
     * These two ids lie outside the range 1 to 14 that the shown code uses for mask bits.
     */
    public static final int FILTERS_ID = 999999;
    public static final int USER_GROUPS_ID = 999998;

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
        // The event fires before the parent's state changes, so a listener calling isSelected()
        // still sees the old value. PropertyChangeSupport sends no event when the old and new
        // values are equal.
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
