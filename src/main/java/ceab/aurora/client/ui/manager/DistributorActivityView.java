/*
 * Shows three radio buttons for choosing all, active or inactive distributors, laid out in a
 * button pane with all selected at the start. A button group lets only one be selected at a time.
 * One ItemListener can be attached to the three buttons and later detached, and the is-methods
 * report which button is selected.
 */
package ceab.aurora.client.ui.manager;

import ceab.aurora.client.ui.AuButtonPane;

import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

class DistributorActivityView extends AuButtonPane {

    protected JRadioButton all = new JRadioButton("Все");
    protected JRadioButton active = new JRadioButton("активные");
    protected JRadioButton none = new JRadioButton("неактивные");
    private ItemListener listener;

    public DistributorActivityView(int width) {
        super(width);

        // Each control takes a third of the pane less 5 pixels, in integer arithmetic: a width of
        // 300 gives 300 * 33 / 100 - 5 = 94.
        setControlWidth(width * 33 / 100 - 5);

        ButtonGroup bg = new ButtonGroup();
        bg.add(all);
        bg.add(active);
        bg.add(none);

        addControl(all);
        addControl(active);
        addControl(none);

        // The initial selection is made before any listener is attached, so no listener is told of
        // it.
        all.setSelected(true);
    }

    /**
     * The same listener goes on all three buttons and is kept so that removeListener can detach
     * that same instance.
     */
    public void addListener(ItemListener listener) {
        this.listener = listener;

        all.addItemListener(this.listener);
        active.addItemListener(this.listener);
        none.addItemListener(this.listener);
    }

    public void removeListener() {
        all.removeItemListener(listener);
        active.removeItemListener(listener);
        none.removeItemListener(listener);
    }

    /**
     * Because of the button group at most one of isAll, isActive and isNone returns true.
     */
    public boolean isAll() {
        return all.isSelected();
    }

    public boolean isActive() {
        return active.isSelected();
    }

    public boolean isNone() {
        return none.isSelected();
    }

}
