/*
 * Represents one user-group node in a selectable tree and keeps a bitmask of which groups are
 * ticked. Each node broadcasts its own selection through a PropertyChangeSupport, using its id as
 * the property name. Other nodes registered as listeners parse that id and flip the matching bit
 * in flags. A node is enabled only while flags equal the baseline captured by setFlags, so
 * setFlags must run before events arrive, and listeners are wired between distinct nodes. A fixed
 * table turns a group's display name into its numeric id.
 */
package ceab.aurora.client.newui.is.data.model;

import ceab.aurora.client.newui.data.model.SelectionElement;
import ceab.aurora.client.newui.data.model.TreeNodeDataModel;

import core.aurora.service.log.LoggerContainer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

public class UserGroupsModel extends TreeNodeDataModel implements PropertyChangeListener,SelectionElement {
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
    /**
     * Fixed name-to-id table; ALL_USERS_ID has no entry, so a name can never resolve to 14.
     */
    private static final Map<String, Integer> groupNameToId = new HashMap<String, Integer>() {
        {
            put("Сотрудники компании", 1);
            put("Региональные представители", 2);
            put("Администраторы", 3);
            put("Дистрибьюторы", 4);
            put("Активные", 5);
            put("Не активные", 6);
            put("Кредитный", 8);
            put("Консигнатор", 9);
            put("Предоплатный", 7);
            put("General CEAB", 10);
            put("Petcare+food", 11);
            put("Chocolate", 12);
            put("General", 13);
        }
    };

    //field for user group
    private String name;
    private int userTypeCode;
    private int distributorRegionId;
    private Boolean isActive;
    /**
     * Minus one until set, unlike the plain int fields beside it, which start at 0.
     */
    private int distributorTypeId = -1;
    private int distributionChannelId = -1;
    private PropertyChangeSupport pcs;

    /**
     * Bit n stands for group id n, so id 5 is 1<<5 = 32, and ids up to 14 fit inside an int;
     * initialFlags is the baseline that propertyChange compares against.
     */
    private int flags = 0;
    private int initialFlags = 0;

    public int getUserGroupsId() {
        // A null name and a name missing from the table both yield GROUP_DOESNT_EXISTS rather than
        // null, so callers compare against -9999.
        if (name == null) {
            return GROUP_DOESNT_EXISTS;
        }
        Integer ret = groupNameToId.get(name);
        if (ret == null) {
            return GROUP_DOESNT_EXISTS;
        }
        return ret;
    }

    public void setFlags(int flags) {
        // Bits accumulate: setFlags(32) then setFlags(64) leaves 96. Each call also resets the
        // baseline to the combined value, so any difference pending before the call is forgotten.
        this.flags |= flags;
        initialFlags = this.flags;
    }

    public int getUserTypeCode() {
        return userTypeCode;
    }

    public void setUserTypeCode(int userTypeCode) {
        this.userTypeCode = userTypeCode;
    }

    public int getDistributorRegionId() {
        return distributorRegionId;
    }

    public void setDistributorRegionId(int distributorRegionId) {
        this.distributorRegionId = distributorRegionId;
    }

    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public int getDistributorTypeId() {
        return distributorTypeId;
    }

    public void setDistributorTypeId(int distributorTypeId) {
        this.distributorTypeId = distributorTypeId;
    }

    public int getDistributionChannelId() {
        return distributionChannelId;
    }

    public void setDistributionChannelId(int distributionChannelId) {
        this.distributionChannelId = distributionChannelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserGroupsModel(int id) {
        super(id);
        pcs = new PropertyChangeSupport(this);
    }


    @Override
    public void setSelected(boolean selected) {
        // Fires before the superclass stores the value, so isSelected() still gives the old state;
        // PropertyChangeSupport sends nothing when old and new are equal.
        pcs.firePropertyChange(String.valueOf(this.getId()), isSelected(), selected);
        super.setSelected(selected);
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        // Rejecting itself keeps a node's own selection from flipping bits in its own flags.
        if (pcl == this) {
            LoggerContainer.warning("Can't use itself as property listener!");
            return;
        }
        pcs.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        if (pcl == this) {
            LoggerContainer.warning("Can't remove itself from property listeners!");
            return;
        }
        pcs.removePropertyChangeListener(pcl);
    }


    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The property name must be a decimal id, as setSelected sends; anything else throws
        // NumberFormatException, and ids outside the list below are ignored.
        int propertyId = Integer.parseInt(evt.getPropertyName());
        if ((propertyId == ACTIVE_ID)
                || (propertyId == NONACTIVE_ID)
                || (propertyId == PREPAYABLE_ID)
                || (propertyId == PSEUDO_CONSIGNEE_ID)
                || (propertyId == CREDITABLE_ID)
                || (propertyId == PETCARE_FOOD_ID)
                || (propertyId == GENERAL_CEAB_ID)
                || (propertyId == GENERAL_ID)
                || (propertyId == CHOCOLATE_ID)
                || (propertyId == DISTRIBUTORS_ID)
                || (propertyId == OFFICE_EMPLOYEES_ID)
                || (propertyId == REGIONAL_EMPLOYEES_ID)
                || (propertyId == ADMINISTRATORS_ID)
                || (propertyId == ALL_USERS_ID)) {
            // each group id maps to one bit; enabled only while flags match the initial set
            boolean bVal = (Boolean) evt.getNewValue();
            // The cast above unboxes the new value, so it must be a non-null Boolean.
            if (bVal) {
                int sel = (1 << propertyId);
                flags |= sel;
            } else {
                int sel = ~(1 << propertyId);
                flags &= sel;
            }
            // Example: with a baseline of 32, event "6" true gives 96 and disables the node, and
            // event "6" false restores 32 and enables it again.
            boolean selected = (flags == initialFlags);
            setEnabled(this, selected);
        }
    }

    @Override
    public boolean isSelection() {
        return isSelected();
    }

    @Override
    public void setSelection(boolean selection) {
        setSelected(selection);
    }

    @Override
    public Boolean isSelectionCompat() {
        return selectedCompat;
    }

    @Override
    public void setSelectionCompat(Boolean selectionCompat) {
        // Writes the inherited field directly, so changing the compat value fires no
        // property-change event, unlike setSelection.
        this.selectedCompat = selectionCompat;
    }
}
