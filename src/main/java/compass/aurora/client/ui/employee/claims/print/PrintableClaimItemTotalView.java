/*
 * Totals view for the printed claim form: it passes the given layout and true to the base view,
 * draws a black line border around itself and gives the main table black grid lines after the base
 * class builds it.
 */
package compass.aurora.client.ui.employee.claims.print;

import compass.aurora.client.ui.employee.claims.ClaimItemTotalsView;

import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public class PrintableClaimItemTotalView extends ClaimItemTotalsView {
    public PrintableClaimItemTotalView(LayoutManager layout) {
        super(layout, true);
        setBorder(BorderFactory.createLineBorder(Color.black));
    }
    
    @Override
    public JTable buildMainTable() throws Exception {
        JTable table = super.buildMainTable();
        table.setGridColor(Color.black);
        return table;
    }
}
