/*
 * Shows three independent check boxes for distributor types, all checked at start, so any mix of
 * them can be chosen, including none. A caller attaches one ItemListener, may detach it later, and
 * reads each box through the is-methods.
 */
package compass.aurora.client.ui.manager;

import compass.aurora.client.ui.AuButtonPane;
import compass.aurora.client.ui.AuCheckBox;

import java.awt.event.ItemListener;

class DistributorTypesView extends AuButtonPane
{
    protected AuCheckBox consignment = new AuCheckBox("Консигнатор");
    protected AuCheckBox creditable = new AuCheckBox("Кредитный");
    protected AuCheckBox prepaid = new AuCheckBox("Предоплатный");

    private ItemListener listener;

    public DistributorTypesView(int width)
    {
        super(width);

        // Uses the same split as the activity pane: width 300 gives 300*33/100 - 5 = 94 per
        // control.
        setControlWidth(width * 33 / 100 - 5);

        addControl(consignment);
        addControl(creditable);
        addControl(prepaid);

        // These boxes are checked before any listener is attached, so these initial changes reach
        // no listener.
        consignment.setSelected(true);
        creditable.setSelected(true);
        prepaid.setSelected(true);
    }

    public void addListener(ItemListener listener)
    {
        // Only this latest listener is kept, and removeListener detaches it alone.
        this.listener = listener;

        consignment.addItemListener(this.listener);
        creditable.addItemListener(this.listener);
        prepaid.addItemListener(this.listener);
    }

    public void removeListener()
    {
        consignment.removeItemListener(listener);
        creditable.removeItemListener(listener);
        prepaid.removeItemListener(listener);
    }

    public boolean isConsignment()
    {
        return consignment.isSelected();
    }

    public boolean isCreditable()
    {
        return creditable.isSelected();
    }

    public boolean isPrepaid()
    {
        return prepaid.isSelected();
    }
}
