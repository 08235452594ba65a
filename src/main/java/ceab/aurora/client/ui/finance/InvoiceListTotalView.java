/*
 * Footer grid for one invoice list, showing its total invoiced amount and product value; it
 * refreshes itself whenever the table model it listens to changes.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.client.ui.AuGridView;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 *View, отображающее общую информацию по списку инвойсов.
 */

class InvoiceListTotalView extends AuGridView implements TableModelListener{

	private static final int DEFAULT_LABEL_WIDTH = 250;

	public InvoiceListTotalView() {
		// Two rows in one column, one per total.
		super(2, 1);
		
		setLabelSize(DEFAULT_LABEL_WIDTH);
	}

	public void init() { 
		descriptor.addColumn("Всего инвойсировано", "TotalAmountByRate");
		descriptor.addColumn("Стоимость продукции всего", "AmountByRate");
	}

	public void tableChanged(TableModelEvent e)
        {
		// Re-reads the bound list's totals, then revalidates so the layout takes the new values.
		refresh();
		revalidate();
	}

}
