/*
 * Builds a grid of check boxes, one per business object, and reports the ids of boxes that are
 * both enabled and selected. setObjectList replaces the objects and rebuilds the buttons through
 * initButtons, which keeps two maps between ids and buttons in step. Every later selection change
 * goes through these maps and ends with fireChangePerformed. The static checkObject pair tests
 * whether a value read through an ObjectAccessor has an id in a selected array. Public mutators
 * and readers hold the AWT tree lock.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.business.BusinessDocument;
import ceab.aurora.business.BusinessDocumentList;
import ceab.aurora.client.ui.AuCheckBox;
import ceab.aurora.client.ui.AuColor;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractButton;

/**
 * Панель с кнопками выбора значений для фильтра
 */
public class CheckBoxFilter extends FilterPanel {

    /**
     * Id to button, sorted by id; used for lookups by id.
     */
    private final Map<Integer, AbstractButton> filters;
    /**
     * Button to id. Its key set drives reading, clearing and removal, so getSelected returns ids
     * in hash order, not id order.
     */
    private final Map<AbstractButton, Integer> backFitlers;

    /**
     * Current objects in the order given; buttons are added to the grid in this order.
     */
    private final Collection<BusinessObject> objectList = new LinkedList<BusinessObject>();
    private final int columns;
    private final String title;
    private final boolean border;

    public CheckBoxFilter(int columns, String title, boolean border) {
        this(null, columns, title, border);
    }

    public CheckBoxFilter(int columns, String title) {
        this(columns, title, true);
    }

    public CheckBoxFilter(int columns) {
        this(columns, null, false);
    }

    @Deprecated
    public CheckBoxFilter(BusinessObjectList objectList, int columns, String title, boolean border) {
        super(border);
        this.columns = columns;
        this.title = title;
        // A titled border is used only when a title exists.
        this.border = border && title != null;
        // init runs before the maps are assigned, because it touches only the title and colours.
        init();
        filters = new TreeMap<Integer, AbstractButton>();
        // The capacity is 0 because filters is still empty at this point.
        backFitlers = new HashMap<AbstractButton, Integer>(filters.size());
        // A null or empty list leaves an empty panel until setObjectList is called.
        if (objectList != null && !objectList.isEmpty()) {
            setObjectList(objectList);
        }
    }

    public CheckBoxFilter(BusinessObjectList objectList, int columns, String title) {
        this(objectList, columns, title, true);
    }

    private void initButtons() {
        synchronized (getTreeLock()) {
            int size = objectList.size();
            int addition;
            // Rows round up. For example, 7 objects in 3 columns give 7/3 = 2 plus 1, so 3 rows.
            // Zero columns throw ArithmeticException here.
            if (size % columns > 0) addition = 1;
            else addition = 0;
            int rows = size / columns + addition;
            setLayout(new GridLayout(rows, columns));
            // The old buttons are taken off the panel before the maps are cleared, because
            // backFitlers is the only record of them.
            for (AbstractButton button : backFitlers.keySet()) {
                remove(button);
            }
            backFitlers.clear();
            filters.clear();
            for (BusinessObject businessObject : objectList) {
                Integer oid = businessObject.getOidAsInt();
                AbstractButton filter = createCheckBox(businessObject);
                // With a duplicate id, the later button replaces the earlier one in filters, but
                // both stay in backFitlers and on the panel. getSelected can then return that id
                // twice, and setChecked reaches only the later button.
                filters.put(oid, filter);
                backFitlers.put(filter, oid);
                add(filter);
            }
        }
    }

    private void init() {
        synchronized (getTreeLock()) {
            if (border) setTitle(title);
            setBackground(AuColor.COLOR_BACK);
            setForeground(AuColor.COLOR_FORE);
        }
    }

    private AbstractButton createCheckBox(BusinessObject bo) {
        AbstractButton typeBox = new AuCheckBox(bo);
        typeBox.setBackground(AuColor.COLOR_BACK);
        typeBox.setForeground(AuColor.COLOR_FORE);
        // документ с кодом 20 изначально не выбран
        if (bo instanceof BusinessDocument && bo.getOid().toInt() == 20) {
            typeBox.setSelected(false);
        } else typeBox.setSelected(true);
        typeBox.addActionListener(getFilterListener());
        return typeBox;
    }

    public boolean isAllSelected() {
        synchronized (getTreeLock()) {
            for (AbstractButton box : backFitlers.keySet()) {
                // Disabled boxes are ignored, so an empty or fully disabled panel counts as all
                // selected.
                if (box.isEnabled() && !box.isSelected()) return false;
            }
        }
        return true;
    }

    public void setObjectList(BusinessObjectList list) {
        synchronized (getTreeLock()) {
            objectList.clear();
            if (list != null) objectList.addAll(list);
            initButtons();
            // Document lists keep the defaults set by createCheckBox. Every other list, or null,
            // is forced to all checked, which also fires a change.
            if (!(list instanceof BusinessDocumentList)) checkAll();
        }
    }

    public Integer[] getSelected() {
        synchronized (getTreeLock()) {
            List<Integer> array = new ArrayList<Integer>(filters.size());
            for (AbstractButton box : backFitlers.keySet()) {
                if (box.isEnabled() && box.isSelected()) {
                    array.add(backFitlers.get(box));
                }
            }
            return array.toArray(new Integer[array.size()]);
        }
    }

    public void setSelected(Integer... selected) {
        synchronized (getTreeLock()) {
            // Null checks every box. Otherwise the unchecking and checking run between
            // setSilent(true) and setSilent(false), and one fireChangePerformed follows.
            if (selected == null) {
                checkAll();
            } else {
                setSilent(true);
                uncheckAll();
                // Ids without a box are skipped, but a null element fails when it is unboxed.
                for (int type : selected) {
                    setChecked(type, true);
                }
                setSilent(false);
                fireChangePerformed();
            }
        }
    }

    public void enable(int id, boolean enable) {
        synchronized (getTreeLock()) {
            AbstractButton cb = filters.get(id);
            if (cb != null) {
                cb.setEnabled(enable);
                // Enabling a box also checks it, and disabling also unchecks it. An unknown id
                // does nothing and fires nothing.
                cb.setSelected(enable);
                fireChangePerformed();
            }
        }
    }

    public void setChecked(int type, boolean checked) {
        synchronized (getTreeLock()) {
            AbstractButton cb = filters.get(type);
            if (cb != null) {
                cb.setSelected(checked);
            }
            // Fires even when the id has no box.
            fireChangePerformed();
        }
    }

    public void uncheckAll() {
        synchronized (getTreeLock()) {
            for (AbstractButton typeBoxe : backFitlers.keySet()) {
                typeBoxe.setSelected(false);
            }
            fireChangePerformed();
        }
    }

    public void checkAll() {
        synchronized (getTreeLock()) {
            for (AbstractButton typeBoxe : backFitlers.keySet()) {
                typeBoxe.setSelected(true);
            }
            fireChangePerformed();
        }
    }

    /**
     * Behaves the same as setSelected; the extra lock is re-entrant.
     */
    public void restoreFilter(Integer... selected) {
        synchronized (getTreeLock()) {
            setSelected(selected);
        }
    }

    public static boolean checkObject(BusinessObject object, ObjectAccessor accessor, Integer[] selected) {
        // A null object or accessor counts as not matching.
        if (object == null || accessor == null) return false;
        Object value;
        try {
            value = accessor.getValue(object);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (value == null) return false;

        if (value instanceof BusinessObject) {
            return checkObject(BusinessObject.class.cast(value).getOidAsInt(), selected);
        } else if (value instanceof OID) {
            return checkObject(OID.class.cast(value).toInt(), selected);
        } else {
            // Any other value must be an Integer. Otherwise ClassCastException escapes, because
            // only the accessor call is guarded.
            return checkObject(Integer.class.cast(value).intValue(), selected);
        }
    }

    private static boolean checkObject(int value, Integer[] selected) {
        // A null array, or a null element in it, throws NullPointerException. An empty array
        // matches nothing.
        for (int select : selected) {
            if (value == select) return true;
        }
        return false;
    }
}
