/*
 * Grid of checkboxes, one for each MatDetLevel except ALL, each keyed in a TreeMap by the level's
 * ordinal. Selection goes in and out as ordinal arrays. getSelected returns the enabled, checked
 * keys in ascending order, and setSelected checks exactly the ordinals given. Every public method
 * that changes state runs under the AWT tree lock and ends with fireChangePerformed.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.client.ui.AuCheckBox;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.employee.FilterPanel;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.border.TitledBorder;

/**
 * Панель фильтрации уровней для МатДета
 */
public class MatDetLevelFilterPanel extends FilterPanel
{

    // level ordinal -> checkbox
    private final Map<Integer, AbstractButton> filters;
    private final int columns;
    private final String title;
    private final boolean border;

    /**
     * The title is empty and the border is off, so init only sets colours. filters must exist
     * before initButtons, which reads it.
     */
    public MatDetLevelFilterPanel(int columns)
    {
        super();
        this.columns = columns;
        this.title = "";
        this.border = false;
        init();
        filters = new TreeMap<Integer, AbstractButton>();
        initButtons();
    }

    private void initButtons()
    {
        synchronized (getTreeLock())
        {
            int size = MatDetLevel.values().length;
            // Rows are rounded up: 9 constants in 2 columns give 9 / 2 = 4, plus 1 for the
            // remainder, so 5 rows.
            int addition = size % columns > 0 ? 1 : 0;
            int rows = size / columns + addition;
            setLayout(new GridLayout(rows, columns));
            // Removes boxes from an earlier build before the map is cleared, so a rebuild leaves
            // no stale components.
            for (AbstractButton button : filters.values())
            {
                remove(button);
            }
            filters.clear();
                      
            for (MatDetLevel businessObject : MatDetLevel.values())
            {
                Integer oid = businessObject.ordinal();
                AbstractButton filter = createCheckBox(businessObject);
                // createCheckBox returns null for ALL, so it gets no map entry and no cell,
                // leaving 8 boxes.
                if(filter != null) {
                    filters.put(oid, filter);
                    add(filter);
                }
            }
        }
    }

    private void init()
    {
        synchronized (getTreeLock())
        {
            if (border)
            {
                ((TitledBorder) getBorder()).setTitle(title);
            }
            setBackground(AuColor.COLOR_BACK);
            setForeground(AuColor.COLOR_FORE);
        }
    }

    private AbstractButton createCheckBox(final MatDetLevel level)
    {
        if(level != MatDetLevel.ALL) {
            AbstractButton typeBox = new AuCheckBox(level.getDescription());
            typeBox.setBackground(AuColor.COLOR_BACK);
            typeBox.setForeground(AuColor.COLOR_FORE);
            // Every box starts checked.
            typeBox.setSelected(true);
            return typeBox;
        }
        return null;
    }

    public Integer[] getSelected()
    {
        synchronized (getTreeLock())
        {
            List<Integer> array = new ArrayList<Integer>(filters.size());
            for (Integer i : filters.keySet())
            {
                AbstractButton box = filters.get(i);
                // Disabled boxes are skipped even when checked. Example: with 0 and 5 checked and
                // enabled, and 3 checked but disabled, the result is [0, 5].
                if (box.isEnabled() && box.isSelected())
                {
                    array.add(i);
                }
            }
            return array.toArray(new Integer[array.size()]);            
        }
    }

    public void setSelected(Integer... selected)
    {
        synchronized (getTreeLock())
        {
            // null means check everything.
            if (selected == null)
            {
                checkAll();
            }
            else
            {
                // Clears every box, then checks each listed ordinal. Ordinals with no box, such as
                // ALL's 8, are ignored, so setSelected(1, 8) leaves only DISTR_CHANNEL checked.
                // These steps run between setSilent(true) and setSilent(false), and one
                // fireChangePerformed follows.
                setSilent(true);
                uncheckAll();
                for (int type : selected)
                {
                    setChecked(type, true);
                }
                setSilent(false);
                fireChangePerformed();
            }
        }

    }

    public void setChecked(int type, boolean checked)
    {
        synchronized (getTreeLock())
        {
            AbstractButton cb = filters.get(type);
            if (cb != null)
            {
                cb.setSelected(checked);
            }
            // Fires a change even when no box exists for type.
            fireChangePerformed();
        }
    }

    public void uncheckAll()
    {
        synchronized (getTreeLock())
        {
            for (AbstractButton typeBoxe : filters.values())
            {
                typeBoxe.setSelected(false);
            }
            fireChangePerformed();
        }

    }

    /**
     * Also called by setSelected(null).
     */
    public void checkAll()
    {
        synchronized (getTreeLock())
        {
            for (AbstractButton typeBoxe : filters.values())
            {
                typeBoxe.setSelected(true);
            }
            fireChangePerformed();
        }
    }

}
