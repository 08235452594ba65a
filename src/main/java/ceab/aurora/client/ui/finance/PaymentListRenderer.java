/*
 * Renders payment table cells so that identified payments get a tooltip and, when not selected, a
 * themed background colour. The row's payment is looked up through the table's `UnionTableModel`.
 * One shared instance serves all tables.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.DistributorBillingDocument;
import ceab.aurora.client.ui.UnionTableModel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * ячейка платежного списка
 *
 */
public class PaymentListRenderer extends DefaultTableCellRenderer {
	/**
	 * Private, so callers use `INSTANCE`.
	 */
	private PaymentListRenderer() {
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The view row is converted to a model index so sorted or filtered tables still find the
		// right payment; the model must be a `UnionTableModel` holding
		// `DistributorBillingDocument` objects.
		DistributorBillingDocument payment = (DistributorBillingDocument) ((UnionTableModel)table.getModel()).getUnion().getBO(table.convertRowIndexToModel(row));
		
		setToolTipText(payment.isIdentified() ? "Идентифицированный платеж" : null);
		
		if (!isSelected) {
			// On `DefaultTableCellRenderer`, `setBackground` records the unselected background,
			// which the `super` call below applies. Selected rows keep the selection colour.
			setBackground(payment.isIdentified() ? UIManager.getColor("Table.identifiedPaymentBackground") : table.getBackground());
		}
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		return this;
	}
	
	
	public static DefaultTableCellRenderer INSTANCE = new PaymentListRenderer();
}
