/*
 * Totals view for the printable claim that draws a black line border around itself and sets a
 * black grid colour on the table from the inherited buildMainTable.
 */
package ceab.aurora.client.ui.employee.claims.print;

import ceab.aurora.client.ui.employee.claims.ClaimItemTotalsView;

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
