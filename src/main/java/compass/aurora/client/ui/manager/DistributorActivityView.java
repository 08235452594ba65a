/*
 * Shows three radio buttons for filtering by activity: all, active or inactive. A caller attaches
 * one ItemListener, may detach it later, and reads the current choice through the three
 * is-methods.
 */
package compass.aurora.client.ui.manager;

import compass.aurora.client.ui.AuButtonPane;

import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

class DistributorActivityView extends AuButtonPane
{
    protected JRadioButton all = new JRadioButton("Все");
    protected JRadioButton active = new JRadioButton("активные");
    protected JRadioButton none = new JRadioButton("неактивные");

    private ItemListener listener;

    public DistributorActivityView(int width)
    {
        super(width);

        // The three controls share the width at 33 percent, computed in integer math, minus 5; for
        // example, width 300 gives 300*33/100 = 99, then 99 - 5 = 94.
        setControlWidth(width * 33 / 100 - 5);

        // The group lets only one button be selected at a time, so once "all" is preselected
        // below, exactly one of the three is always on.
        ButtonGroup bg = new ButtonGroup();
        bg.add(all);
        bg.add(active);
        bg.add(none);

        addControl(all);
        addControl(active);
        addControl(none);

        all.setSelected(true);
    }

    public void addListener(ItemListener listener)
    {
        // Only the last listener passed is stored, so removeListener detaches that one alone.
        this.listener = listener;

        all.addItemListener(this.listener);
        active.addItemListener(this.listener);
        none.addItemListener(this.listener);
    }

    public void removeListener()
    {
        all.removeItemListener(listener);
        active.removeItemListener(listener);
        none.removeItemListener(listener);
    }

    public boolean isAll()
    {
        return all.isSelected();
    }

    public boolean isActive()
    {
        return active.isSelected();
    }

    public boolean isNone()
    {
        return none.isSelected();
    }
}
