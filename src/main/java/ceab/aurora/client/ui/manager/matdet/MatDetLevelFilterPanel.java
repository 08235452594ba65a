/*
 * Shows one check box per matdet level except ALL in a grid and reports the chosen levels as
 * ordinals. Boxes are kept in a map keyed by ordinal, so iteration follows enum order. Every bulk
 * or single change ends with fireChangePerformed, and every method that touches the boxes
 * synchronizes on the AWT tree lock. The map must exist before initButtons runs, because it
 * removes and refills the map's boxes.
 */
package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.client.ui.AuCheckBox;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.employee.FilterPanel;

import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.border.TitledBorder;

public class MatDetLevelFilterPanel extends FilterPanel {

    /**
     * Maps ordinal to check box; a TreeMap, so ordinals come out in ascending order.
     */
    private final Map<Integer, AbstractButton> filters;
    private final int columns;
    private final String title;
    private final boolean border;

    public MatDetLevelFilterPanel(final int columns) {
        this.columns = columns;
        this.title = "";
        // With border false, init never touches the border, so the panel needs no TitledBorder.
        this.border = false;
        init();
        filters = new TreeMap<Integer, AbstractButton>();
        initButtons();
    }

    private void initButtons() {
        synchronized (getTreeLock()) {
            // The row count is a ceiling division over every constant, ALL included, e.g. 9 levels
            // in 2 columns give 9/2 = 4 plus 1 = 5 rows, though only 8 boxes are added.
            int size = MatDetLevel.values().length;
            int addition;
            if (size % columns > 0) {
                addition = 1;
            } else {
                addition = 0;
            }
            int rows = (size / columns) + addition;
            LayoutManager layout = new GridLayout(rows, columns);
            setLayout(layout);
            // Removes boxes from an earlier build before clearing the map, so a rebuild leaves no
            // stale components in the panel.
            for (AbstractButton button : filters.values()) {
                remove(button);
            }
            filters.clear();
            for (MatDetLevel businessObject : MatDetLevel.values()) {
                Integer oid = businessObject.ordinal();
                AbstractButton filter = createCheckBox(businessObject);
                // createCheckBox returns null for ALL, so that level gets neither a box nor a map
                // entry.
                if (filter != null) {
                    filters.put(oid, filter);
                    add(filter);
                }
            }
        }
    }

    private void init() {
        synchronized (getTreeLock()) {
            if (border) {
                ((TitledBorder) getBorder()).setTitle(title);
            }
            setBackground(AuColor.COLOR_BACK);
            setForeground(AuColor.COLOR_FORE);
        }
    }

    private AbstractButton createCheckBox(final MatDetLevel level) {
        if (level == MatDetLevel.ALL) return null;
        final AbstractButton typeBox = new AuCheckBox(level.getDescription());
        typeBox.setBackground(AuColor.COLOR_BACK);
        typeBox.setForeground(AuColor.COLOR_FORE);
        // Every box starts selected, so a fresh panel reports all eight selectable ordinals, 0 to
        // 7.
        typeBox.setSelected(true);
        return typeBox;
    }

    public Integer[] getSelected() {
        synchronized (getTreeLock()) {
            List<Integer> array = new ArrayList<Integer>(filters.size());
            for (Integer i : filters.keySet()) {
                AbstractButton box = filters.get(i);
                // A disabled box is left out even when it is ticked.
                if (box.isEnabled() && box.isSelected()) {
                    array.add(i);
                }
            }
            return array.toArray(new Integer[array.size()]);
        }
    }

    public void setSelected(final Integer... selected) {
        synchronized (getTreeLock()) {
            // A null array means select everything.
            if (selected == null) {
                checkAll();
            } else {
                // The clear-and-tick sequence runs in silent mode, and one change is fired after
                // silent mode is switched off.
                setSilent(true);
                uncheckAll();
                // Ordinals without a box, such as ALL's 8 or out-of-range values, are skipped by
                // setChecked; a null element would throw on unboxing.
                for (final int type : selected) {
                    setChecked(type, true);
                }
                setSilent(false);
                fireChangePerformed();
            }
        }
    }

    public void setChecked(final int type, final boolean checked) {
        synchronized (getTreeLock()) {
            final AbstractButton cb = filters.get(type);
            if (cb != null) {
                cb.setSelected(checked);
            }
            // Fires even when the ordinal had no box and nothing changed.
            fireChangePerformed();
        }
    }

    public void uncheckAll() {
        synchronized (getTreeLock()) {
            for (AbstractButton typeBoxe : filters.values()) {
                typeBoxe.setSelected(false);
            }
            fireChangePerformed();
        }
    }

    public void checkAll() {
        synchronized (getTreeLock()) {
            for (AbstractButton typeBoxe : filters.values()) {
                typeBoxe.setSelected(true);
            }
            fireChangePerformed();
        }
    }
}
