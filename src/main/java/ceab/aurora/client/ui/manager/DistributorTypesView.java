/*
 * Shows three independent check boxes for the consignment, credit and prepaid distributor types,
 * all checked at the start. With no button group any combination can be checked, including none.
 * One ItemListener can be attached to all three and later detached, and the is-methods read each
 * box's state.
 */
package ceab.aurora.client.ui.manager;

import ceab.aurora.client.ui.AuButtonPane;
import ceab.aurora.client.ui.AuCheckBox;

import java.awt.event.ItemListener;

class DistributorTypesView extends AuButtonPane {

    protected AuCheckBox consignment = new AuCheckBox("Консигнатор");
    protected AuCheckBox creditable = new AuCheckBox("Кредитный");
    protected AuCheckBox prepaid = new AuCheckBox("Предоплатный");

    private ItemListener listener;

    public DistributorTypesView(int width) {
        super(width);

        // Each box takes a third of the pane less 5 pixels, in integer arithmetic: a width of 600
        // gives 600 * 33 / 100 - 5 = 193.
        setControlWidth(width * 33 / 100 - 5);

        addControl(consignment);
        addControl(creditable);
        addControl(prepaid);

        // All three boxes start checked before any listener is attached, so the initial state
        // raises no listener events.
        consignment.setSelected(true);
        creditable.setSelected(true);
        prepaid.setSelected(true);
    }

    /**
     * The listener is kept so that removeListener detaches the same instance from each box.
     */
    public void addListener(ItemListener listener) {
        this.listener = listener;

        consignment.addItemListener(this.listener);
        creditable.addItemListener(this.listener);
        prepaid.addItemListener(this.listener);
    }

    public void removeListener() {
        consignment.removeItemListener(listener);
        creditable.removeItemListener(listener);
        prepaid.removeItemListener(listener);
    }

    /**
     * The boxes are independent, so each getter reports its own box only.
     */
    public boolean isConsignment() {
        return consignment.isSelected();
    }

    public boolean isCreditable() {
        return creditable.isSelected();
    }

    public boolean isPrepaid() {
        return prepaid.isSelected();
    }

}
