/*
 * Four check boxes choose which report forms of distributor are shown: Sold_To, Ship_To, Сократ
 * and own stock. All four start checked. Each click goes through the inherited filter listener as
 * a change notification. getState captures the boxes as a MultyStockFilterState, whose
 * checkDistributor is the test DistributorsView.applyFilter applies. setState loads the boxes from
 * such a snapshot.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.client.ui.AuColor;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
public class MultyStockFilter extends FilterPanel {

    private AbstractButton singleStock = new JCheckBox("Sold_To");
    private AbstractButton multyStock = new JCheckBox("Ship_To");
    private AbstractButton socratStock = new JCheckBox("Сократ");
    private AbstractButton ownStock = new JCheckBox("Собственный сток");

    public MultyStockFilter() {
        init();
    }

    private void init() {
        // Relies on the no-argument FilterPanel constructor having installed a titled border;
        // without one this cast fails.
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
        
        // Boxes are stacked vertically in the order Сократ, Ship_To, Sold_To, own stock, which
        // differs from the order of the fields.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(socratStock);
        add(multyStock);
        add(singleStock);
        add(ownStock);

        // setSelected does not fire ActionListeners, so the initial checks send no change
        // notification.
        singleStock.setSelected(true);
        multyStock.setSelected(true);
        socratStock.setSelected(true);
        ownStock.setSelected(true);
    }

    public MultyStockFilterState getState() {
        // Arguments follow the constructor's order: single, multy, socrat, own.
        return new MultyStockFilterState(singleStock.isSelected(), multyStock.isSelected(), socratStock.isSelected(), ownStock.isSelected());
    }

    /**
     * A null state resets all four boxes to checked, the same as the default. Like the initial
     * setup, this sends no change notification, so callers must reapply the filter themselves.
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
