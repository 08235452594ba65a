/*
 * Models one node of a user-group and filter tree and links selection between such nodes. Each
 * node maps its name to a fixed group id. setSelected announces the node's new state to registered
 * listeners, using the node's id as the property name. When another node's event arrives,
 * propertyChange sets or clears the matching bit of flags. It enables this node only while flags
 * equals the baseline recorded by setFlags, so setFlags should run before listeners start sending
 * events.
 */
package russia.aurora.client.newui.is.data.model;

import core.aurora.service.log.LoggerContainer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

import russia.aurora.client.newui.data.model.SelectionElement;
import russia.aurora.client.newui.data.model.TreeNodeDataModel;

public class UserGroupsModel extends TreeNodeDataModel implements PropertyChangeListener, SelectionElement {
    /**
     * Ids for the tree's root-level nodes; they lie outside the 1 to 14 range that propertyChange
     * turns into flag bits.
     */
    public final static int FILTERS_ID = 999999;
    public final static int USER_GROUPS_ID = 999998;

    public final static int OFFICE_EMPLOYEES_ID = 1;
    public final static int REGIONAL_EMPLOYEES_ID = 2;
    public final static int ADMINISTRATORS_ID = 3;
    public final static int DISTRIBUTORS_ID = 4;

    public final static int ACTIVE_ID = 5;
    public final static int NONACTIVE_ID = 6;
    public final static int PREPAYABLE_ID = 7;
    public final static int CREDITABLE_ID = 8;
    public final static int PSEUDO_CONSIGNEE_ID = 9;

    public final static int GENERAL_CEAB_ID = 10;
    public final static int PETCARE_FOOD_ID = 11;
    public final static int CHOCOLATE_ID = 12;
    public final static int GENERAL_ID = 13;

    public final static int ALL_USERS_ID = 14;

    /**
     * Returned by getUserGroupsId when the name is null or is not a key of groupNameToId.
     */
    public final static int GROUP_DOESNT_EXISTS = -9999;

    /**
     * Fixed lookup from a group's display name to its id. ALL_USERS_ID has no entry, so
     * getUserGroupsId never yields it.
     */
    private static final Map<String, Integer> groupNameToId = new HashMap<String, Integer>() {{
        put("Сотрудники компании", OFFICE_EMPLOYEES_ID);
        put("Региональные представители", REGIONAL_EMPLOYEES_ID);
        put("Администраторы", ADMINISTRATORS_ID);
        put("Дистрибьюторы", DISTRIBUTORS_ID);
        put("Активные", ACTIVE_ID);
        put("Не активные", NONACTIVE_ID);
        put("Кредитный", CREDITABLE_ID);
        put("Консигнатор", PSEUDO_CONSIGNEE_ID);
        put("Предоплатный", PREPAYABLE_ID);
        put("General CEAB", GENERAL_CEAB_ID);
        put("Petcare+food", PETCARE_FOOD_ID);
        put("Chocolate", CHOCOLATE_ID);
        put("General", GENERAL_ID);

    }};

    public int getUserGroupsId() {
        if (name == null) {
            return GROUP_DOESNT_EXISTS;
        }
        Integer id = groupNameToId.get(name);
        if (id == null) {
            return GROUP_DOESNT_EXISTS;
        }
        return id;
    }

    /**
     * @param flags base flags to set
     */
    public void setFlags(int flags) {
        // ORs the given bits into the current mask rather than replacing it, then takes the result
        // as the baseline. For example, with flags at 0, setFlags(32) leaves both flags and
        // initialFlags at 32.
        this.flags |= flags;
        initialFlags = this.flags;
    }

    private int flags = 0;
    private int initialFlags = 0;


    private int userTypeCode;
    private int distributorRegionId;
    private Boolean isActive;
    private String name;
    private int distributorTypeId = -1;
    private int distributionChannelId = -1;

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

    private PropertyChangeSupport pcs;

    public UserGroupsModel(int id) {
        super(id);
        pcs = new PropertyChangeSupport(this);
    }


    @Override
    public void setSelected(boolean selected) {
        // Fires before the superclass updates, so isSelected() still gives the old value.
        // PropertyChangeSupport sends nothing when old and new are equal, so repeating the same
        // selection notifies no one.
        pcs.firePropertyChange(String.valueOf(getId()), isSelected(), selected);
        super.setSelected(selected);
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        // A node listening to itself would flip its own bit in flags whenever its selection
        // changes, so self-registration is refused with a warning.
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
        // The property name must be a numeric id, as sent by setSelected; any other name makes
        // parseInt throw NumberFormatException.
        int propertyId = Integer.parseInt(evt.getPropertyName());
        if (propertyId == ACTIVE_ID || propertyId == NONACTIVE_ID || propertyId == PREPAYABLE_ID || propertyId == PSEUDO_CONSIGNEE_ID ||
                propertyId == CREDITABLE_ID || propertyId == PETCARE_FOOD_ID || propertyId == GENERAL_CEAB_ID ||
                propertyId == GENERAL_ID || propertyId == CHOCOLATE_ID ||
                propertyId == DISTRIBUTORS_ID || propertyId == OFFICE_EMPLOYEES_ID || propertyId == ADMINISTRATORS_ID || propertyId == REGIONAL_EMPLOYEES_ID ||
                propertyId == ALL_USERS_ID) {
            // The cast expects a Boolean new value, which setSelected supplies.
            boolean bVal = ((Boolean) evt.getNewValue()).booleanValue();
            if (bVal) {
                // Each group id selects one bit: selecting id 5 sets 1 << 5, so flags 0 becomes
                // 32, and deselecting clears that bit again.
                int sel = (1 << propertyId);
                flags |= sel;
            } else {
                int sel = (~(1 << propertyId));
                flags &= sel;
            }
            // The node is enabled only when the current mask matches the baseline exactly. With
            // initialFlags at 32, selecting id 5 gives flags 32 and enables it, while also
            // selecting id 7 gives 160 and disables it.
            boolean selected = (flags == initialFlags);
            this.setEnabled(this, selected);
        }
    }

    @Override
    public boolean isSelection() {
        return this.isSelected();
    }

    @Override
    public void setSelection(boolean selection) {
        this.setSelected(selection);
    }

    @Override
    public Boolean isSelectionCompat() {
        // Returns the inherited selectedCompat value, which is kept apart from the boolean
        // selection state handled above.
        return selectedCompat;
    }

    @Override
    public void setSelectionCompat(Boolean selectionCompat) {
        selectedCompat = selectionCompat;
    }
}
