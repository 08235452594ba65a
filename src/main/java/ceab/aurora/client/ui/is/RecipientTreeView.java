/*
 * Shows the recipient tree of groups and users next to a column of filter check boxes, and keeps
 * the two in step. getFilterPanel builds each check box through getFilter, which pairs it with a
 * Filter. The top-level user-type filters go into isActiveFilters, while the active-state,
 * distributor-type and channel filters are attached to a single DistributorFilter. checkboxChanged
 * marks the toggled box's filter as used or unused, applies the used top-level filters to the
 * RootGroup and rebuilds the view. The order of checkBoxes defines the bit mask read by
 * getSelectedFilters and written by setSelectedFilters, and those lists are filled only when
 * refresh builds the panel.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.SapDistributorType;
import ceab.aurora.business.SapDistributorTypeList;
import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.business.is.User;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.AuTreeView;
import ceab.aurora.client.ui.DataModelDescriptor;
import ceab.aurora.client.ui.GuiException;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeSelectionModel;

public class RecipientTreeView extends AuTreeView {
    /**
     * Built once by getFilterPanel and then reused, so every later refresh docks the same scroll
     * pane.
     */
    private JComponent filterPanel;
    /**
     * Check-box titles; the four stored in GENERAL_TYPES mark the top-level boxes, and
     * checkboxChanged compares against DISTRIBUTORS to drive the sub-filter boxes.
     */
    protected static final String DISTRIBUTORS = "Дистрибьюторы";
    protected static final String ALL_USERS = "Все пользователи";
    protected static final String TRANSPORT_VENDORS = "Транспортные компании";
    protected static final String OFFICE_EMPLOYEES = "Сотрудники компании";
    protected static final String REGIONAL_EMPLOYEES = "Региональные представители";
    protected static final String ADMINISTRATORS = "Администраторы";

    /**
     * Created by getFilter for the DISTRIBUTORS box; the active-state, type and channel filters
     * built after it are attached to it, so it must exist before any of them is built.
     */
    private DistributorFilter distributorFilter;
    /**
     * Holds only the top-level filters (user types and any plain Filter); checkboxChanged applies
     * the used ones to the tree, while sub-filters act only through DistributorFilter.
     */
    private List<Filter> isActiveFilters = new ArrayList<Filter>();
    /**
     * Every check box in creation order; the box at index k owns bit 1 << k of the filter mask.
     */
    private List<CheckBoxFilter> checkBoxes = new ArrayList<CheckBoxFilter>();

    /**
     * Used as a set of keys only: a check box whose text is a key is top-level and is never
     * switched by the distributors box. Being static it is shared by all instances, and the
     * constructor's repeated puts leave it unchanged.
     */
    private static final Map<String,String> GENERAL_TYPES = new HashMap<String,String>();

    private CheckBoxFilter distributorsCheckBox;


    private FilterListener filterListener = new FilterListener(this);

    public RecipientTreeView() {
        super(null);
        setDescriptor(createDescriptor());
        GENERAL_TYPES.put(DISTRIBUTORS, "");
        GENERAL_TYPES.put(OFFICE_EMPLOYEES, "");
        GENERAL_TYPES.put(REGIONAL_EMPLOYEES, "");
        GENERAL_TYPES.put(ADMINISTRATORS, "");
    }

    /**
     * Describes the tree model for AuTreeView: Group nodes, the name of the list method and
     * GroupTreeRenderer as the cell renderer, which refresh also registers as a mouse listener.
     */
    private DataModelDescriptor createDescriptor() {
        DataModelDescriptor d = new DataModelDescriptor();
        d.putValue("nodeClassName", Group.class.getName());
        d.putValue("getListMethod", "Addressees");
        d.putValue("getListMethod", "FilteredAddresses");
        d.putValue("renderer", GroupTreeRenderer.class.getName());
        return d;
    }

    /**
     * Applies the given top-level filters to the root group; an empty array means no top-level box
     * is used, and NONE_FILTER is applied instead.
     */
    private void filterChanged(Filter[] filters) {
        RootGroup recipients = (RootGroup) getBusinessObject();
        for (Filter filter1 : filters) {
            recipients.applyFilters(filters);
        }
        if (filters.length == 0) {
            recipients.applyFilter(Filter.NONE_FILTER);
        }
    }

    /**
     * Checks every box, then fires filterListener once with the first box as source; checkBoxes
     * must already be filled by refresh, or get(0) throws.
     */
    public void selectAllFilters() {
        for (Object checkBoxe : checkBoxes) {
            JCheckBox cb = (JCheckBox) checkBoxe;
            cb.setSelected(true);
        }
        filterListener.actionPerformed(new ActionEvent(checkBoxes.get(0), 0, ""));
    }

    /**
     * Rebuilds the tree through the parent, then docks the cached filter panel on the east side
     * and allows only single selection.
     */
    public void refresh() throws GuiException {
        LoggerContainer.debug("RecipientTreeView.refresh()");
        super.refresh();
        try {
            add(getFilterPanel(), BorderLayout.EAST);
            getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            getTree().addMouseListener((GroupTreeRenderer) getTree().getCellRenderer());
            // The distributor type list is taken from the object storage; when it is not stored
            // yet it is fetched with empty criteria, and the type names are then added to the
            // matching check-box tooltips.
            SapDistributorTypeList sapTypes;
            try {
                sapTypes = (SapDistributorTypeList)getApplication().getObjectStorage().get(SapDistributorTypeList.class.getName());
            } catch(ObjectNotFoundException ex){
                sapTypes = (SapDistributorTypeList)getApplication().getObjectStorage()
                       .get(SapDistributorTypeList.class.getName(), new AuCriteria());
            }
            setSapDistributorTypeList(sapTypes);
        } catch (Exception e) {
            throw new GuiException(e);
        }
    }

    /**
     * Sets box k from bit k of mask, then fires the listener and updates which sub-filter boxes
     * are enabled. Example with the panel order: mask 9 (bits 0 and 3) checks only the office
     * employees and distributors boxes and clears all others.
     */
    public void setSelectedFilters(int mask) {
        for (int i = 1; i < checkBoxes.size() + 1; i++) {
            CheckBoxFilter cb = checkBoxes.get(i - 1);
            // Java takes int shift distances modulo 32, so a box at index 32 or above would share
            // a bit with a lower box.
            int j = 1 << (i - 1);
            cb.setSelected((j & mask) == j);
        }
        filterListener.actionPerformed(new ActionEvent(checkBoxes.get(0), 0, ""));
        initDistSubFiltersEnable();
    }

    /**
     * Inverse of setSelectedFilters: bit k is set when box k is checked. With the nine fixed boxes
     * all checked and no channel boxes it returns 511.
     */
    public int getSelectedFilters() {
        int mask = 0;
        for (int i = 1; i < checkBoxes.size() + 1; i++) {
            CheckBoxFilter cb = checkBoxes.get(i - 1);
            int j = 1 << (i - 1);
            if (cb.isSelected()) {
                mask |= j;
            }
        }
        return mask;
    }

    private Application getApplication() {
        return AuToolkit.getApplication();
    }

    /**
     * For each distributor type, searches isActiveFilters for a DistributorTypeId filter with the
     * same id and appends the type name to the tooltip of the box at the same index j in
     * checkBoxes. The first name opens an HTML tooltip, and later names are joined with <br>.
     */
    public void setSapDistributorTypeList(SapDistributorTypeList sapTypes) {
        for (Object sapType : sapTypes) {
            SapDistributorType dType = (SapDistributorType) sapType;
            for (int j = 0; j < isActiveFilters.size(); j++) {
                Filter f = isActiveFilters.get(j);
                if (f.getAttrName().equals("DistributorTypeId") && f.getAttrValue().equals(dType.getDistributorTypeId().toInt())) {
                    JCheckBox cb = checkBoxes.get(j);
                    if (cb.getToolTipText() == null) {
                        cb.setToolTipText("<html>" + dType.getName());
                    } else
                        cb.setToolTipText(cb.getToolTipText() + "<br>" + dType.getName());
                }
            }
        }
    }

    /**
     * Never returns false: when the root has neither a selected node nor any set addressees it
     * throws AuWarningException instead.
     */
    public boolean checkControls() throws Exception {
        Group root = (Group) getBusinessObject();
        boolean res = (root.getSelected() != null || root.getSettedAddressees().size() > 0);
        if (!res) {
            throw new AuWarningException("Не указаны получатели");
        }
        return res;
    }

    /**
     * Builds the panel on the first call only. The order of getFilter calls fixes both the mask
     * bits and the wiring: DISTRIBUTORS must come before the active, type and channel boxes,
     * because getFilter attaches those to the distributorFilter it creates.
     */
    private JComponent getFilterPanel() {
        if (filterPanel == null) {
            JPanel pFilters = new JPanel();
            pFilters.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            pFilters.setLayout(new BoxLayout(pFilters, BoxLayout.Y_AXIS));
            pFilters.setBackground(AuColor.COLOR_BACK);
            pFilters.setForeground(AuColor.COLOR_FORE);


            pFilters.add(getFilter(OFFICE_EMPLOYEES, "UserTypeCode", 2));
            pFilters.add(getFilter(REGIONAL_EMPLOYEES, "UserTypeCode", 5));
            pFilters.add(getFilter(ADMINISTRATORS, "UserTypeCode", 4));

            distributorsCheckBox = getFilter(DISTRIBUTORS, "UserTypeCode", 1);
            pFilters.add(distributorsCheckBox);

            // Sub-panels p1, p2 and p3 group the distributor sub-filters; their titles start with
            // a space, which keeps them apart from the GENERAL_TYPES keys.
            JPanel p1 = new JPanel();
            p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));
            p1.setBackground(getBackground());
            p1.setBorder(BorderFactory.createEtchedBorder());
            p1.add(getFilter(" Активные", "IsActive", Boolean.TRUE));
            p1.add(getFilter(" Неактивные", "IsActive", Boolean.FALSE));
            pFilters.add(p1);

            JPanel p2 = new JPanel();
            p2.setLayout(new BoxLayout(p2, BoxLayout.Y_AXIS));
            p2.setBackground(getBackground());
            p2.setBorder(BorderFactory.createEtchedBorder());
            p2.add(getFilter(" предоплатный", "DistributorTypeId", 3));
            p2.add(getFilter(" кредитный", "DistributorTypeId", 2));
            p2.add(getFilter(" консигнатор", "DistributorTypeId", 4));
            pFilters.add(p2);

            JPanel p3 = new JPanel();
            p3.setLayout(new BoxLayout(p3, BoxLayout.Y_AXIS));
            p3.setBackground(getBackground());
            p3.setBorder(BorderFactory.createEtchedBorder());

            // Adds one box per distribution channel, keyed by the channel oid. If loading fails,
            // the stack trace is printed and the channel group stays empty, so the mask has fewer
            // bits.
            try {
                DistributionChannelList channels = (DistributionChannelList) getApplication().
                        getObjectStorage().
                        get(DistributionChannelList.class.getName(), OID.POSITIVE);
                for (BusinessObject o: channels.getItems()) {
                    DistributionChannel ch = (DistributionChannel) o;
                    p3.add(getFilter(" " + ch.getName(), "DistributionChannel", ch.getOidAsInt()));
                }
            } catch (AuException e) {
                e.printStackTrace();
            }

            pFilters.add(p3);

            filterPanel = new JScrollPane(pFilters);
        }
        return filterPanel;
    }


    /**
     * Returns the groups the root reports as selected, copied into an array.
     */
    public Group[] getSelectedGroups() {
        Group root = (Group) getBusinessObject();
        List addr = root.getSelectedGroups();
        return (Group[]) addr.toArray(new Group[addr.size()]);
    }

    /**
     * Returns the individual addressees set on the root as an array; getSelectedObjectsAsList
     * returns the root's list directly.
     */
    public BusinessObject[] getSelectedObjects() {
        Group root = (Group) getBusinessObject();
        List addr = root.getSettedAddressees();
        return (BusinessObject[]) addr.toArray(new BusinessObject[addr.size()]);
    }

    public List getSelectedObjectsAsList() {
        Group root = (Group) getBusinessObject();
        return root.getSettedAddressees();
    }

    /**
     * Creates the Filter for a check box according to the attribute name. UserTypeCode 1 starts a
     * new DistributorFilter, while other user types and unknown attributes become top-level
     * filters in isActiveFilters. IsActive, DistributorTypeId and DistributionChannel filters are
     * attached to the current distributorFilter instead. Every box starts checked, shares
     * filterListener and is appended to checkBoxes.
     */
    private CheckBoxFilter getFilter(String title, String attrName, Object attrValue) {
        Filter f;
        if (attrName.equals("DistributorTypeId")) {
            f = new DistributorTypeFilter(attrValue);
            distributorFilter.addTypeFilter(f);
            LoggerContainer.debug("DistributorTypeFilter: " + attrValue);
        } else if (attrName.equals("IsActive")) {
            f = new DistributorIsActiveFilter(attrValue);
            distributorFilter.addIsActiveFilter(f);
            LoggerContainer.debug("DistributorIsActiveFilter: " + attrValue);
        } else if (attrName.equals("UserTypeCode")) {
            // attrValue arrives as an Integer from the int overload, so equals(1) compares it
            // against a boxed 1.
            if (attrValue.equals(1)) {
                distributorFilter = new DistributorFilter();
                f = distributorFilter;
                LoggerContainer.debug("DistributorFilter: =");
            } else {
                f = new UserTypeFilter(attrValue);
                LoggerContainer.debug("UserTypeFilter: " + attrValue);
            }
            isActiveFilters.add(f);
        } else if (attrName.equals("DistributionChannel")) {
            f = new DistributionChannelFilter(attrValue);
            distributorFilter.addChannelFilter(f);
        } else {
            f = new Filter(attrName, attrValue);
            isActiveFilters.add(f);
        }
        CheckBoxFilter cb = new CheckBoxFilter(title, f);
        cb.setSelected(true);
        cb.setForeground(AuColor.COLOR_FORE);
        cb.setBackground(AuColor.COLOR_BACK);
        cb.addActionListener(filterListener);
        checkBoxes.add(cb);
        return cb;
    }

    private CheckBoxFilter getFilter(String title, String attrName, int attrValue) {
        // Boxes the int so the Object overload can store it; the filter constructors cast it back.
        return getFilter(title, attrName, new Integer(attrValue));
    }

    /**
     * Matches distributor users (type code 1) that have one distributor type id.
     */
    class DistributorTypeFilter extends Filter {
        private int primitiveAttrValue;

        public DistributorTypeFilter(Object attrValue) {
            super("DistributorTypeId", attrValue);
            primitiveAttrValue = ((Integer) attrValue).intValue();
        }

        public boolean match(Object o) {
            if (o instanceof User) {
                User u = (User) o;
                if (u.getUserTypeCode() == 1 && u.getDistributorTypeId() == primitiveAttrValue) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Matches distributor users whose IsActive flag equals the given Boolean.
     */
    class DistributorIsActiveFilter extends Filter {
        private boolean primitiveAttrValue;

        public DistributorIsActiveFilter(Object attrValue) {
            super("IsActive", attrValue);
            primitiveAttrValue = ((Boolean) attrValue).booleanValue();
        }

        public boolean match(Object o) {
            if (o instanceof User) {
                User u = (User) o;
                if (u.getUserTypeCode() == 1 && u.getIsActive().booleanValue() == primitiveAttrValue) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Matches distributor users in one distribution channel, identified by the channel oid.
     */
    class DistributionChannelFilter extends Filter {
        private int channelId;

        public DistributionChannelFilter(Object attrValue) {
            super("DistributionChannel", attrValue);
            channelId = ((Integer) attrValue).intValue();
        }

        public boolean match(Object o) {
            if (o instanceof User) {
                User u = (User) o;
                if (u.getUserTypeCode() == 1 && u.getDistributionChannelId() == channelId) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Matches users of any single type code, not only distributors; its attribute name is
     * UserType.
     */
    class UserTypeFilter extends Filter {
        private int primitiveAttrValue;

        public UserTypeFilter(Object attrValue) {
            super("UserType", attrValue);
            primitiveAttrValue = ((Integer) attrValue).intValue();
        }

        public boolean match(Object o) {
            if (o instanceof User) {
                User u = (User) o;
                return u.getUserTypeCode() == primitiveAttrValue;
            }
            return false;
        }
    }

    /**
     * Top-level distributor filter that combines three groups of sub-filters: active state,
     * distributor type and channel.
     */
    class DistributorFilter extends Filter {
        private List<Filter> isActiveFilters = new ArrayList<Filter>();
        private List<Filter> typeFilters = new ArrayList<Filter>();
        private List<Filter> channelFilters = new ArrayList<Filter>();

        public DistributorFilter() {
            super("UserTypeCode", 1);
        }

        public void addIsActiveFilter(Filter f) {
            isActiveFilters.add(f);
        }

        public void addTypeFilter(Filter f) {
            typeFilters.add(f);
        }

        public void addChannelFilter(Filter f) {
            channelFilters.add(f);
        }

        /**
         * A distributor passes only if each group has at least one used sub-filter that matches
         * it, so a group with none used rejects every distributor. Example: with only Active and
         * channel 7 used, an active user in channel 8 fails the channel group.
         */
        public boolean match(Object o) {
            if (o instanceof User) {
                User u = (User) o;
                if (u.getUserTypeCode() == 1) {
                    return matchFilters(isActiveFilters, u)
                            && matchFilters(typeFilters, u)
                            && matchFilters(channelFilters, u);
                }
            }
            return false;
        }

        /**
         * Returns true on the first used filter that matches, and false for an empty list.
         */
        private boolean matchFilters(List<Filter> filters, Object o) {
            for (Filter f : filters) {
                if (f.isUsed() && f.match(o)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Channel filters are toggled with the parent too, as their check boxes are.
         */
        public void setUsed(boolean flag) {
            super.setUsed(flag);
            useFilters(isActiveFilters, flag);
            useFilters(typeFilters, flag);
            useFilters(channelFilters, flag);
        }

        private void useFilters(List<Filter> filterList, boolean flag) {
            for (Filter f : filterList) {
                f.setUsed(flag);
            }
        }

        /**
         * Lists the used sub-filters of each group, each followed by a comma, with an extra comma
         * between groups; one used filter per group gives base={x,,y,,z,}.
         */
        @Override
        public String toString() {
            String a = "";
            for (Filter f : isActiveFilters) {
                if (f.isUsed()) {
                    a += f.toString() + ",";
                }
            }
            String b = "";
            for (Filter f : typeFilters) {
                if (f.isUsed()) {
                    b += f.toString() + ",";
                }
            }
            String c = "";
            for (Filter f : channelFilters) {
                if (f.isUsed()) {
                    c += f.toString() + ",";
                }
            }
            return super.toString() + "={" + a + "," + b + "," + c + "}";
        }
    }

    /**
     * Handles a toggle: marks the box's filter as used or unused (for DISTRIBUTORS this cascades
     * to every sub-filter through DistributorFilter.setUsed). It then mirrors that state on the
     * sub-filter boxes, applies the used top-level filters and rebuilds the view.
     */
    public void checkboxChanged(Object source) {
        getSelectedGroups();
        CheckBoxFilter c = (CheckBoxFilter) source;

        c.filter.setUsed(c.isSelected());

        if (c.getText().equals(DISTRIBUTORS)) {
            initDistrSubFilters(c);
        }

        // Only top-level filters are applied here; sub-filters take effect through
        // DistributorFilter.match.
        List<Filter> activeFilters = new ArrayList<Filter>();
        for (Filter f : isActiveFilters) {
            if (f.isUsed()) {
                activeFilters.add(f);
            }
        }
        filterChanged(activeFilters.toArray(new Filter[activeFilters.size()]));

        refresh();
        repaint();
        revalidate();
        repaint();
    }

    /**
     * Copies the distributors box state to every non-general box, both checked and enabled, so
     * those boxes show the used state that DistributorFilter.setUsed already gave their filters.
     */
    private void initDistrSubFilters(CheckBoxFilter source) {
        for (CheckBoxFilter cb: checkBoxes) {
            if (!cb.equals(source) && !GENERAL_TYPES.containsKey(cb.getText())) {
                cb.setSelected(source.isSelected());
                cb.setEnabled(source.isSelected());
            }
        }
    }

    /**
     * Only enables or disables the sub-filter boxes to follow the distributors box; their checked
     * state is left as setSelectedFilters set it.
     */
    private void initDistSubFiltersEnable() {
        boolean flag = distributorsCheckBox.isSelected();
        for (CheckBoxFilter cb: checkBoxes) {
            if (!GENERAL_TYPES.containsKey(cb.getText())) {
                cb.setEnabled(flag);
            }
        }
    }


    /**
     * Reselects, by primary key, the groups still found in the current root; groups no longer
     * present are skipped.
     */
    private void restroreSelectedGroups(Group[] selected) {
        RootGroup recipients = (RootGroup) getBusinessObject();
        for (Group aSelected : selected) {
            Group gr = recipients.findGroup(aSelected.getPrimaryKey());
            if (gr != null) {
                gr.selectTheGroupAndUsers(true);
            }
        }
    }
}
