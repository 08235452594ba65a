package compass.aurora.client.ui.finance;

import compass.aurora.client.ui.AuGridView;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Two-row totals pane that refreshes whenever the table it listens to changes, keeping the sums in
 * step with the rows shown.
 */
class InvoiceListTotalView extends AuGridView implements TableModelListener
{
	private final static int DEFAULT_LABEL_WIDTH = 250;
	
	public InvoiceListTotalView()
	{
		super(2, 1);
		setLabelSize(DEFAULT_LABEL_WIDTH);
	}
	
	public void init()
	{
		descriptor.addColumn("Всего инвойсировано", "TotalAmountByRate");
		descriptor.addColumn("Стоимость продукции всего", "AmountByRate");
	}
	
	public void tableChanged(TableModelEvent e)
	{
    	refresh();
    	// revalidate follows refresh so a change in label size re-lays out the pane.
    	revalidate(); //	Invokes repaint if the component's parent is already a valid component. (Otherwise, during the initialization phase, an optimized repaint may be performed later on when the hierarchy is made valid.) 
	}
	
}
