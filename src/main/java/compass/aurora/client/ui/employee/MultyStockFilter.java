/*
 * Offers four check boxes, one per stock form, and turns their state into a MultyStockFilterState
 * that decides which distributors pass. Each box is attached to the panel's filter listener, so a
 * click notifies the panel's change listeners. getState takes a snapshot of the boxes. setState
 * restores them and ticks all four when given null.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.client.ui.AuColor;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.border.TitledBorder;

public class MultyStockFilter
        extends FilterPanel {
    private AbstractButton singleStock;
    private AbstractButton multyStock;
    private AbstractButton socratStock;
    private AbstractButton ownStock;

    public MultyStockFilter() {
        singleStock = new JCheckBox("Sold_To");
        multyStock = new JCheckBox("Ship_To");
        socratStock = new JCheckBox("Сократ");
        ownStock = new JCheckBox("Собственный сток");
        init();
    }

    private void init() {
        // Relies on the titled border that the default FilterPanel constructor installs.
        TitledBorder tb = (TitledBorder) getBorder();
        tb.setTitle(" Форма отчетности ");
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        socratStock.addActionListener(getFilterListener());
        socratStock.setBackground(AuColor.COLOR_BACK);
        socratStock.setForeground(AuColor.COLOR_FORE);
        multyStock.addActionListener(getFilterListener());
        multyStock.setBackground(AuColor.COLOR_BACK);
        multyStock.setForeground(AuColor.COLOR_FORE);
        singleStock.addActionListener(getFilterListener());
        singleStock.setBackground(AuColor.COLOR_BACK);
        singleStock.setForeground(AuColor.COLOR_FORE);
        ownStock.addActionListener(getFilterListener());
        ownStock.setBackground(AuColor.COLOR_BACK);
        ownStock.setForeground(AuColor.COLOR_FORE);
        // Boxes are stacked vertically in this order, which differs from the order they were
        // created in.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(socratStock);
        add(multyStock);
        add(singleStock);
        add(ownStock);
        // With every box ticked, each distributor passes the stock check. Non-multi-storehouse
        // ones match single stock, and multi-storehouse ones match socrat or multy depending on
        // replenishable.
        singleStock.setSelected(true);
        multyStock.setSelected(true);
        socratStock.setSelected(true);
        ownStock.setSelected(true);
    }

    /**
     * Arguments follow the constructor order: single, multy, socrat, own.
     */
    public MultyStockFilterState getState() {
        return new MultyStockFilterState(
                singleStock.isSelected(),
                multyStock.isSelected(),
                socratStock.isSelected(),
                ownStock.isSelected()
        );
    }

    /**
     * setSelected fires no action events, so restoring a state sends no change notification.
     */
    public void setState(MultyStockFilterState state) {
        if (state == null) {
            socratStock.setSelected(true);
            multyStock.setSelected(true);
            singleStock.setSelected(true);
            ownStock.setSelected(true);
        } else {
            socratStock.setSelected(state.isSocratStock());
            multyStock.setSelected(state.isMultyStock());
            singleStock.setSelected(state.isSingleStock());
            ownStock.setSelected(state.isOwnStock());
        }
    }
}
