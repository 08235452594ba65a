/*
 * One-row, two-cell grid showing the bound object's TotalAmount after an empty cell. As a table
 * model listener, it refreshes and revalidates whenever the watched table's data changes.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.client.ui.AuGridView;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class PaymentListTotalView extends AuGridView implements TableModelListener
{
	private static final int DEFAULT_LABEL_WIDTH = 150;

	public PaymentListTotalView()
	{
		super(1, 2);

		setLabelSize(DEFAULT_LABEL_WIDTH);
	}

	public void init()
	{
		descriptor.addDummyColumn("");
		descriptor.addColumn("Всего получено", "TotalAmount");
	}

	public void tableChanged(TableModelEvent event)
	{
		refresh();
		revalidate();
	}
}
