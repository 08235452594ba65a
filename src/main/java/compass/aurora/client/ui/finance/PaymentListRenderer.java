/*
 * Shared cell renderer that highlights identified payments. For each cell it converts the view row
 * to a model row, so sorting keeps the mapping. It then fetches that row's
 * DistributorBillingDocument from the table's UnionTableModel and, when the document is
 * identified, sets a tooltip and the "Table.identifiedPaymentBackground" color.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.DistributorBillingDocument;
import compass.aurora.client.ui.UnionTableModel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class PaymentListRenderer extends DefaultTableCellRenderer
{
	private PaymentListRenderer()
	{
		
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		DistributorBillingDocument payment = (DistributorBillingDocument ) ((UnionTableModel) table.getModel()).getUnion().getBO(table.convertRowIndexToModel(row));
		setToolTipText(payment.isIdentified() ? "Идентифицированный платеж" : null);
		// DefaultTableCellRenderer.setBackground stores the unselected background, which the super
		// call then applies. Resetting it for every unselected cell stops one row's color from
		// carrying over to the next.
		if (!isSelected)
			setBackground(payment.isIdentified() ? UIManager.getColor("Table.identifiedPaymentBackground") : table.getBackground());
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		return this;
	}
	
	public static DefaultTableCellRenderer INSTANCE = new PaymentListRenderer();
}
