/*
 * Shows a recipient tree of groups and users beside a column of filter checkboxes, and narrows the
 * tree to the kinds of user that are ticked. Each checkbox owns a Filter. The company staff,
 * regional and administrator boxes hold top-level user-type filters. The activity,
 * distributor-type and sales-channel boxes hold sub-filters grouped under the distributors filter.
 * When a box changes, checkboxChanged sets that filter's used flag, collects the used top-level
 * filters and applies them to the RootGroup, then refreshes the view. Tick state can be saved and
 * restored as an int bitmask whose bit order is the order the checkboxes were built, and refresh
 * must build the panel before any call that indexes into checkBoxes.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.DistributionChannel;
import compass.aurora.business.DistributionChannelList;
import compass.aurora.business.SapDistributorType;
import compass.aurora.business.SapDistributorTypeList;
import compass.aurora.business.is.Group;
import compass.aurora.business.is.RootGroup;
import compass.aurora.business.is.User;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.AuTreeView;
import compass.aurora.client.ui.DataModelDescriptor;
import compass.aurora.client.ui.GuiException;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;
import core.aurora.service.log.LoggerContainer;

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
    private JComponent filterPanel;
    /**
     * Checkbox titles. checkboxChanged and GENERAL_TYPES compare checkbox text against these exact
     * strings, so editing a label changes which boxes count as general or as the distributors
     * switch.
     */
    protected static final String DISTRIBUTORS           = "Дистрибьюторы";
    protected static final String ALL_USERS              = "Все пользователи";
    protected static final String TRANSPORT_VENDORS      = "Транспортные компании";
    protected static final String OFFICE_EMPLOYEES       = "Сотрудники компании";
    protected static final String REGIONAL_EMPLOYEES     = "Региональные представители";
    protected static final String ADMINISTRATORS         = "Администраторы";
    /**
     * Set when the distributors checkbox is built. The activity, type and channel branches of
     * getFilter call into it, so those checkboxes must be created after it.
     */
    private DistributorFilter distributorFilter;
    /**
     * Holds top-level filters only: the user-type filters, the distributors filter and any plain
     * Filter. checkboxChanged passes the used ones to filterChanged, while sub-filters live inside
     * distributorFilter instead.
     */
    private final List<Filter> isActiveFilters = new ArrayList<Filter>();
    /**
     * Every checkbox in creation order. A box's index is its bit in the filter mask, so reordering
     * getFilterPanel changes what stored masks mean.
     */
    private final List<CheckBoxFilter> checkBoxes = new ArrayList<CheckBoxFilter>();
    /**
     * Only its keys are read, as the set of the four general titles. Any checkbox whose text is
     * not a key is treated as a distributor sub-filter. Being static, it is filled again by each
     * constructor call.
     */
    private static final Map<String, String> GENERAL_TYPES = new HashMap<String, String>();
    private CheckBoxFilter distributorsCheckBox;
    /**
     * One listener shared by every checkbox, and also fired directly by selectAllFilters and
     * setSelectedFilters.
     */
    private final FilterListener filterListener = new FilterListener(this);

    public RecipientTreeView() {
        super(null);
        // The descriptor names Group as the node class and GroupTreeRenderer as the renderer;
        // refresh later casts the tree's renderer to that class.
        setDescriptor(createDescriptor());
        GENERAL_TYPES.put(DISTRIBUTORS, "");
        GENERAL_TYPES.put(OFFICE_EMPLOYEES, "");
        GENERAL_TYPES.put(REGIONAL_EMPLOYEES, "");
        GENERAL_TYPES.put(ADMINISTRATORS, "");
    }

    private DataModelDescriptor createDescriptor() {
        DataModelDescriptor d = new DataModelDescriptor();
        d.putValue("nodeClassName", Group.class.getName());
        d.putValue("getListMethod", "Addressees");
        d.putValue("getListMethod", "FilteredAddresses");
        d.putValue("renderer", GroupTreeRenderer.class.getName());
        return d;
    }

    /**
     * Applies the given top-level filters to the RootGroup shown in the tree. With an empty array
     * the loop body never runs, so NONE_FILTER is applied instead, for example when every general
     * checkbox is unticked.
     */
    private void filterChanged(Filter[] filters) {
        RootGroup recipients = (RootGroup)getBusinessObject();
    	for (Filter filter : filters) {
			recipients.applyFilters(filters);
		}
        if (filters.length == 0) recipients.applyFilter(Filter.NONE_FILTER);
    }

    /**
     * Ticks every checkbox, then hands the shared listener an event whose source is the first
     * checkbox. checkBoxes must be non-empty, so the filter panel has to exist already.
     */
    public void selectAllFilters() {
        for (Object checkBoxe : checkBoxes) {
			JCheckBox cb = (JCheckBox) checkBoxe;
			cb.setSelected(true);
		}
        filterListener.actionPerformed(new ActionEvent(checkBoxes.get(0), 0, ""));
    }

    /**
     * Reloads the tree through the base class, then docks the filter panel on the east side and
     * limits the tree to single selection. It also lets the renderer receive mouse events and adds
     * SAP type names to tooltips. Any failure is wrapped in a GuiException.
     */
    public void refresh() throws GuiException {
        LoggerContainer.debug("RecipientTreeView.refresh()");
        super.refresh();
        try {
            add(getFilterPanel(), "East");
            getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            getTree().addMouseListener((GroupTreeRenderer)getTree().getCellRenderer());
            SapDistributorTypeList sapTypes = null;
            // The SAP type list is first looked up by class name alone; if storage reports it
            // missing, it is requested again with an empty AuCriteria.
            try {
                sapTypes = (SapDistributorTypeList) getApplication().getObjectStorage().get(SapDistributorTypeList.class.getName());
            }
            catch (ObjectNotFoundException ex) {
                sapTypes = (SapDistributorTypeList) getApplication().getObjectStorage().get(SapDistributorTypeList.class.getName(), new AuCriteria());
            }
            setSapDistributorTypeList(sapTypes);
        }
        catch (Exception e) {
            throw new GuiException(e);
        }
    }

    /**
     * Restores ticks from a bitmask: checkbox k is ticked when bit k is set. For example, mask 9
     * (binary 1001) ticks box 0 (company staff) and box 3 (distributors) and clears all others.
     * Only the first 32 boxes get distinct bits in an int.
     */
    public void setSelectedFilters(int mask) {
        for (int i = 1; i < checkBoxes.size() + 1; i++) {
            CheckBoxFilter cb = checkBoxes.get(i - 1);
            int j = 1 << (i-1);
            cb.setSelected((j & mask) == j);
        }
        // The listener fires once after all ticks are set, and then the sub-filter boxes are
        // enabled only if the distributors box ended up ticked.
        filterListener.actionPerformed(new ActionEvent(checkBoxes.get(0), 0, ""));
        initDistSubFiltersEnable();
    }

    /**
     * Inverse of setSelectedFilters: bit k is set when checkbox k is ticked, so with boxes 0 and 3
     * ticked the result is 1 + 8 = 9. Zero means nothing is ticked or no checkbox exists yet.
     */
    public int getSelectedFilters() {
        int mask = 0;
        for (int i = 1; i < checkBoxes.size() + 1; i++) {
            CheckBoxFilter cb = checkBoxes.get(i - 1);
            int j = 1 << (i - 1);
            if (cb.isSelected()) mask |= j;
        }
        return mask;
    }



    private Application getApplication() {
        return AuToolkit.getApplication();
    }

    /**
     * For each SAP distributor type, looks among the top-level filters for one on
     * DistributorTypeId whose value equals the type id. It appends the type name to the tooltip of
     * the checkbox at the same list index. The first name opens the tooltip with an html tag, and
     * later names are joined with a line break.
     */
    public void setSapDistributorTypeList(SapDistributorTypeList sapTypes) {
        for (Object sapType : sapTypes) {
            SapDistributorType dType = (SapDistributorType) sapType;
            for (int j = 0; j < isActiveFilters.size(); j++) {
                Filter f = isActiveFilters.get(j);
                if (f.getAttrName().equals("DistributorTypeId") &&
                    f.getAttrValue().equals(dType.getDistributorTypeId().toInt())) {
                    JCheckBox cb = checkBoxes.get(j);
                    if (cb.getToolTipText() == null) cb.setToolTipText("<html>" + dType.getName());
                    else
                        cb.setToolTipText(cb.getToolTipText() + "<br>" + dType.getName());
                }
            }
        }
    }

    /**
     * Passes when the root has a selected node or at least one set addressee; otherwise it throws
     * AuWarningException, so it never returns false.
     */
    public boolean checkControls() throws Exception {
        Group root = (Group) getBusinessObject();
        boolean res = root.getSelected() != null || root.getSettedAddressees().size() > 0;
        if (!res) throw new AuWarningException("Не указаны получатели");
        return res;
    }

    /**
     * Built once and cached. Order matters in two ways: the distributors box must come before the
     * activity, type and channel boxes, which register with distributorFilter, and the order fixes
     * each box's mask bit.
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

            JPanel p1 = new JPanel();
            p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));
            p1.setBackground(getBackground());
            p1.setBorder(BorderFactory.createEtchedBorder());
            // Activity, distributor-type and channel boxes go in etched sub-panels. Their titles
            // start with a space, so none matches a GENERAL_TYPES key and all of them follow the
            // distributors box.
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
            try {
                // One channel box is added per DistributionChannel in storage, using the channel
                // oid as its value. If loading fails the stack trace is printed, and the panel
                // keeps whatever boxes were added before the failure.
                DistributionChannelList channels = (DistributionChannelList) getApplication().getObjectStorage().get(
                        DistributionChannelList.class.getName(), OID.POSITIVE);
                for (BusinessObject o : channels.getItems()) {
                    DistributionChannel ch = (DistributionChannel) o;
                    p3.add(getFilter(" " + ch.getName(), "DistributionChannel", ch.getOidAsInt()));
                }
            }
            catch (AuException e) {
                e.printStackTrace();
            }
            pFilters.add(p3);

            filterPanel = new JScrollPane(pFilters);
        }
        return filterPanel;
    }



    /**
     * Copies the root group's selected groups into an array.
     */
    public Group[] getSelectedGroups() {
        Group root = (Group) getBusinessObject();
        List addr = root.getSelectedGroups();
        return (Group[]) addr.toArray(new Group[addr.size()]);
    }


    /**
     * Returns the root's set addressees as a BusinessObject array; getSelectedObjectsAsList
     * returns getSettedAddressees directly, without conversion.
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
     * Builds the Filter for one checkbox and files it by attribute. Distributor-type, activity and
     * channel filters become sub-filters of distributorFilter. UserTypeCode filters and unknown
     * attributes go to the top-level list, and UserTypeCode 1 creates the distributors filter
     * itself. Every box starts ticked, shares filterListener and takes the next mask bit.
     */
    private CheckBoxFilter getFilter(String title, String attrName, Object attrValue) {
        Filter f;
        if (attrName.equals("DistributorTypeId")) {
            f = new DistributorTypeFilter(attrValue);
            distributorFilter.addTypeFilter(f);
            LoggerContainer.debug("DistributorTypeFilter: " + attrValue);
        }
        else if (attrName.equals("IsActive")) {
            f = new DistributorIsActiveFilter(attrValue);
            distributorFilter.addIsActiveFilter(f);
            LoggerContainer.debug("DistributorIsActiveFilter: " + attrValue);
        }
        else if (attrName.equals("UserTypeCode")) {
            // attrValue arrives boxed from the int overload, so equals(1) holds only for the
            // Integer 1.
            if (attrValue.equals(1)) {
                f = distributorFilter = new DistributorFilter();
                LoggerContainer.debug("DistributorFilter: " + "=");
            }
            else {
                f = new UserTypeFilter(attrValue);
                LoggerContainer.debug("UserTypeFilter: " + attrValue);
            }
            isActiveFilters.add(f);
        }
        else if (attrName.equals("DistributionChannel")) {
            f = new DistributionChannelFilter(attrValue);
            distributorFilter.addChannelFilter(f);
        }
        else {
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
        // Boxes the int so that the Integer casts in the filter constructors and the equals(1)
        // test both work.
        return getFilter(title, attrName, new Integer(attrValue));
    }


    /**
     * Matches distributors (user type code 1) whose distributor type id equals the given value;
     * anything that is not a User fails.
     */
    class DistributorTypeFilter extends Filter {
        private final int primitiveAttrValue;

        public DistributorTypeFilter(Object attrValue) {
            super("DistributorTypeId", attrValue);
            primitiveAttrValue = (Integer) attrValue;
        }

        public boolean match(Object o) {
            if (o instanceof User) {
                User u = (User) o;
                return (u.getUserTypeCode() == 1) && (u.getDistributorTypeId() == primitiveAttrValue);
            }
            else {
                return false;
            }
        }
    }

    /**
     * Matches distributors (user type code 1) whose active flag equals the given Boolean.
     */
    class DistributorIsActiveFilter extends Filter {
        private final boolean primitiveAttrValue;

        public DistributorIsActiveFilter(Object attrValue) {
            super("IsActive", attrValue);
            primitiveAttrValue = (Boolean) attrValue;
        }

        public boolean match(Object o) {
            if (o instanceof User) {
                User u = (User) o;
                return (u.getUserTypeCode() == 1) && (u.getIsActive().booleanValue() == primitiveAttrValue);
            }
            else {
                return false;
            }
        }
    }

    /**
     * Matches distributors whose distribution channel id equals the channel oid the box was built
     * with.
     */
    class DistributionChannelFilter extends Filter {
        private final int channelId;

        public DistributionChannelFilter(Object attrValue) {
            super("DistributionChannel", attrValue);
            channelId = (Integer) attrValue;
        }

        public boolean match(Object o) {
            if (o instanceof User) {
                User u = (User) o;
                return (u.getUserTypeCode() == 1) && (u.getDistributionChannelId() == channelId);
            }
            else {
                return false;
            }
        }
    }

    /**
     * Matches any User whose user type code equals the value, for example 2 for the company staff
     * box. As a top-level filter it does not require type code 1.
     */
    class UserTypeFilter extends Filter {
        private final int primitiveAttrValue;

        public UserTypeFilter(Object attrValue) {
            super("UserType", attrValue);
            primitiveAttrValue = (Integer) attrValue;
        }

        public boolean match(Object o) {
            if (o instanceof User) {
                User u = (User) o;
                return (u.getUserTypeCode() == primitiveAttrValue);
            }
            else {
                return false;
            }
        }
    }


    /**
     * Top-level filter for distributors that also owns three groups of sub-filters: activity,
     * distributor type and channel.
     */
    class DistributorFilter extends Filter {
        private final List<Filter> isActiveFilters = new ArrayList<Filter>();
        private final List<Filter> typeFilters = new ArrayList<Filter>();
        private final List<Filter> channelFilters = new ArrayList<Filter>();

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
         * A distributor passes only if each of the three groups has at least one used sub-filter
         * that matches it: OR within a group, AND across groups. For example, with Active ticked,
         * Inactive unticked, only prepaid type 3 ticked and one channel ticked, an active prepaid
         * distributor in that channel passes and an inactive one fails. A group with no used
         * filter rejects every distributor.
         */
        public boolean match(Object o) {
            if (o instanceof User) {
                User u = (User) o;
                if (u.getUserTypeCode() == 1) {
                    return (matchFilters(isActiveFilters, u) && matchFilters(typeFilters, u) &&
                        matchFilters(channelFilters, u));
                }
            }
            return false;
        }

        /**
         * Returns true on the first used filter that matches and skips unused ones, so an empty or
         * all-unused list gives false.
         */
        private boolean matchFilters(List<Filter> filters, Object o) {
        	for (Filter f : filters) {
        		if (f.isUsed()) {
                    if (f.match(o)) return true;
                }
			}
            return false;
        }

        /**
         * Turning distributors on or off also switches the activity, type and channel
         * sub-filters.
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
         * Debug text of the form base={a,b,c}, where each part lists used sub-filters with a
         * trailing comma; an empty group leaves two commas side by side.
         */
        public String toString() {
            String a = "";
            for (Filter f : isActiveFilters) {
                if (f.isUsed()) a += f + ",";
            }
            String b = "";
            for (Filter f : typeFilters) {
                if (f.isUsed()) b += f + ",";
            }
            String c = "";
            for (Filter f : channelFilters) {
                if (f.isUsed()) c += f + ",";
            }
            return super.toString() + "={" + a + "," + b + "," + c + "}";
        }
    }

    /**
     * Copies the checkbox's tick into its filter's used flag. For the distributors box,
     * DistributorFilter.setUsed also cascades the flag to every sub-filter. The used top-level
     * filters are then applied to the tree, and the view is refreshed and repainted.
     */
    public void checkboxChanged(Object source) {
        getSelectedGroups();
        CheckBoxFilter c = (CheckBoxFilter) source;
        c.filter.setUsed(c.isSelected());
        // Matched by label text, so only the box titled DISTRIBUTORS drives the sub-checkboxes'
        // ticks and enabled state.
        if (c.getText().equals(DISTRIBUTORS)) initDistrSubFilters(c);
        List<Filter> activeFilters = new ArrayList<Filter>();
        for (Filter f : isActiveFilters) {
            if (f.isUsed()) activeFilters.add(f);
        }
        filterChanged(activeFilters.toArray(new Filter[activeFilters.size()]));
        refresh();
        repaint();
        revalidate();
        repaint();
    }

    /**
     * Copies the distributors box's tick to every non-general checkbox and enables them only while
     * it is ticked. For example, unticking Distributors unticks and greys out the activity, type
     * and channel boxes.
     */
    private void initDistrSubFilters(CheckBoxFilter source) {
        for (CheckBoxFilter cb : checkBoxes) {
            if (!cb.equals(source)) {
                if (!GENERAL_TYPES.containsKey(cb.getText())) {
                    cb.setSelected(source.isSelected());
                    cb.setEnabled(source.isSelected());
                }
            }
        }
    }

    /**
     * Sets only the enabled state from the distributors box and leaves ticks alone, so sub-filter
     * bits restored from a mask survive while greyed out. It needs distributorsCheckBox, which
     * exists only after the panel is built.
     */
    private void initDistSubFiltersEnable() {
        boolean flag = distributorsCheckBox.isSelected();
        for (CheckBoxFilter cb : checkBoxes) {
            if (!GENERAL_TYPES.containsKey(cb.getText())) cb.setEnabled(flag);
        }
    }

    /**
     * Reselects groups in the current tree by primary key. Groups no longer present are skipped,
     * and each group that is found selects itself and its users.
     */
    private void restroreSelectedGroups(Group[] selected) {
        RootGroup recipients = (RootGroup)getBusinessObject();
        for (Group aSelected : selected) {
            Group gr = recipients.findGroup(aSelected.getPrimaryKey());
            if (gr != null)
                gr.selectTheGroupAndUsers(true);
        }
    }

}
