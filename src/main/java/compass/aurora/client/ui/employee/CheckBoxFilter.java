/*
 * Grid of check boxes, one per business object, for choosing which object ids pass a filter.
 * setObjectList copies the objects and rebuilds the boxes through initButtons, which keeps two
 * maps between oid and box. getSelected, setSelected, checkAll, uncheckAll, enable and setChecked
 * work through those maps and report changes with fireChangePerformed. The static checkObject
 * tests whether a value read from an object by an ObjectAccessor is among the selected ids.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.BusinessDocument;
import compass.aurora.business.BusinessDocumentList;
import compass.aurora.client.ui.AuCheckBox;
import compass.aurora.client.ui.AuColor;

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

public class CheckBoxFilter extends FilterPanel {


    /**
     * filters finds a box by its oid; backFitlers maps each box back to its oid and holds every
     * box currently on the panel.
     */
    private final Map<Integer, AbstractButton> filters;
    private final Map<AbstractButton, Integer> backFitlers;
    private final Collection<BusinessObject> objectList = new LinkedList<BusinessObject>();
    private final int columns;
    private final String title;
    private final boolean border;
    


    public CheckBoxFilter(int columns, String title, boolean border) {
        this((BusinessObjectList) null, columns, title, border);
    }

    
    
    
    public CheckBoxFilter(int columns, String title) {
        this(columns, title, true);
    }

    public CheckBoxFilter(int columns) {
        this(columns, null, false);
    }

    @Deprecated
    public CheckBoxFilter(final BusinessObjectList objectList, final int columns, final String title, boolean border) {
        super(border);
        this.columns = columns;
        this.title = title;
        // A border title is used only when a border is requested and the title is non-null.
        this.border = (border && title != null);
        // init touches only the title, the border and the colours, so it can run before the maps
        // exist; setObjectList cannot, because initButtons clears them.
        init();

        filters = new TreeMap<Integer, AbstractButton>();
        backFitlers = new HashMap<AbstractButton, Integer>(filters.size());

        if (objectList != null && !objectList.isEmpty()) {
            setObjectList(objectList);
        }
        
    }

    public CheckBoxFilter(final BusinessObjectList objectList, final int columns, final String title) {
        this(objectList, columns, title, true);
    }
    
    
    
    

    private void initButtons() {
        synchronized (getTreeLock()) {
            final int size = objectList.size();
            // Rows are rounded up: 10 objects in 4 columns give 2 + 1 = 3 rows. columns must be
            // non-zero, or this division throws ArithmeticException.
            final int rows = (size / columns) + ((size % columns > 0) ? 1 : 0);

            setLayout(new GridLayout(rows, columns));

            // Old boxes are removed from the panel before the maps are cleared, since backFitlers
            // is the only record of them.
            for (AbstractButton button : backFitlers.keySet()) {
                remove(button);
            }

            backFitlers.clear();
            filters.clear();

            for (BusinessObject businessObject : objectList) {
                Integer oid = businessObject.getOidAsInt();
                AbstractButton filter = createCheckBox(businessObject);
                // If two objects share an oid, filters keeps only the later box, while backFitlers
                // and the panel keep both.
                filters.put(oid, filter);
                backFitlers.put(filter, oid);
                add(filter);
            }
        }
    }

    private void init() {
        synchronized (getTreeLock()) {
            if (border) {
                setTitle(title);
            }
            setBackground(AuColor.COLOR_BACK);
            setForeground(AuColor.COLOR_FORE);
        }
    }

    private AbstractButton createCheckBox(final BusinessObject bo) {
        AbstractButton typeBox = new AuCheckBox(bo);
        typeBox.setBackground(AuColor.COLOR_BACK);
        typeBox.setForeground(AuColor.COLOR_FORE);
        // документ с кодом 20 изначально не отмечен
        if (bo instanceof BusinessDocument && bo.getOid().toInt() == 20) {
            typeBox.setSelected(false);
        } else {
            typeBox.setSelected(true);
        }
        typeBox.addActionListener(super.getFilterListener());
        return typeBox;
    }

    /**
     * Disabled boxes are ignored, so a filter with no boxes, or with every box disabled, counts as
     * all selected.
     */
    public boolean isAllSelected() {
        synchronized (getTreeLock()) {
            for (AbstractButton box : backFitlers.keySet()) {
                if (box.isEnabled() && !box.isSelected()) {
                    return false;
                }
            }
            return true;
        }
    }

    /** Устанавливает элементы фильтра. Для списков, кроме BusinessDocumentList, отмечает все элементы и вызывает слушателей */
    public void setObjectList(final BusinessObjectList list) {
        synchronized (getTreeLock()) {
            objectList.clear();
            if (list != null) {
                objectList.addAll(list);
            }
            initButtons();
            // For a BusinessDocumentList the defaults from createCheckBox stay in place; any other
            // list ends with every box checked.
            if (!(list instanceof BusinessDocumentList)) {
                checkAll();
            }
        }
    }

    /**
     * Only boxes that are both enabled and selected count; the order follows the HashMap iteration
     * of backFitlers, not oid order.
     */
    public Integer[] getSelected() {
        synchronized (getTreeLock()) {
            final List<Integer> array = new ArrayList<Integer>(filters.size());
            for (AbstractButton box : backFitlers.keySet()) {
                if (box.isEnabled() && box.isSelected()) {
                    array.add(backFitlers.get(box));
                }
            }
            return array.toArray(new Integer[array.size()]);
        }
    }

    public void setSelected(final Integer... selected) {
        synchronized (getTreeLock()) {
            // null checks every box; an empty array leaves every box unchecked.
            if (selected == null) {
                checkAll();
            } else {
                // The uncheck and check calls run between setSilent(true) and setSilent(false),
                // and a single fireChangePerformed follows them.
                setSilent(true);
                uncheckAll();
                for (int type : selected) {
                    setChecked(type, true);
                }
                setSilent(false);
                fireChangePerformed();
            }
        }
    }

    /**
     * Selection follows the enabled state: disabling a box also unchecks it, and enabling a box
     * checks it. Unknown ids are ignored and fire nothing.
     */
    public void enable(final int id, final boolean enable) {
        synchronized (getTreeLock()) {
            final AbstractButton cb = filters.get(id);
            if (cb != null) {
                cb.setEnabled(enable);
                cb.setSelected(enable);
                fireChangePerformed();
            }
        }
    }

    public void setChecked(final int type, final boolean checked) {
        synchronized (getTreeLock()) {
            // An unknown type changes nothing but still fires a change.
            final AbstractButton cb = filters.get(type);
            if (cb != null) {
                cb.setSelected(checked);
            }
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

    public void restoreFilter(final Integer... selected) {
        synchronized (getTreeLock()) {
            setSelected(selected);
        }
    }

    /**
     * Returns false for a null object, accessor or value, and when the accessor throws. A
     * BusinessObject value is compared by its oid and an OID by its int form; anything else is
     * cast to Integer, which throws ClassCastException for other types.
     */
    public static boolean checkObject(final BusinessObject object, final ObjectAccessor accessor, final Integer[] selectedFilter) {
        if (object == null || accessor == null) {
            return false;
        }
        final Object value;
        try {
            value = accessor.getValue(object);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (value == null) {
            return false;
        } else {
            if (value instanceof BusinessObject) {
                return checkObject(BusinessObject.class.cast(value).getOidAsInt(), selectedFilter);
            }
            if (value instanceof OID) {
                return checkObject(OID.class.cast(value).toInt(), selectedFilter);
            }
            return checkObject(Integer.class.cast(value), selectedFilter);
        }
    }

    private static boolean checkObject(final int value, final Integer[] selectedFilter) {
        for (int select : selectedFilter) {
            if (value == select) {
                return true;
            }
        }
        return false;
    }
}
