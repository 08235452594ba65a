/*
 * Table view for reconciliation records that defines fourteen columns, from resolution level and
 * product codes through sales and customer fields to the dates and the condition record number,
 * and shows no totals row. It listens to its own resize events and re-syncs table widths on the
 * event queue, after the new layout is in place.
 */
package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.TableModelDescriptor;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.SwingUtilities;

public class ReconciliationResultsView extends BulkBusinessObjectView implements ComponentListener{
	public ReconciliationResultsView(AuForm form) {
		// Passes false to the base view; init below does not use its flag.
		super(form, false);
	}	
	
	@Override
	protected void init(boolean isEditable) {
		descriptor.addColumn("Уровень разрешения", "Level", false,50);
		descriptor.addColumn("Код продукта", "SapCode", false,50);		
		descriptor.addColumn("Репкод продукта", "RepItemCode", false,40);
		descriptor.addColumn("Наименование продукта", "Name", false,200);
		descriptor.addColumn("Сбытовая организация", "SalesOrg");
		descriptor.addColumn("Канал сбыта", "DistrChannel");
		descriptor.addColumn("Завод", "Plant");
		descriptor.addColumn("Прайсл-лист", "PriceList");
		descriptor.addColumn("Клиент", "SoldTo", false,50);
		descriptor.addColumn("Адрес", "ShipTo");		
		descriptor.addColumn("Дата начала", "StartDate", false,30);
		descriptor.addColumn("Дата окончания", "FinishDate", false,30);	
		descriptor.addColumn("Дата разрешения", "HandleDate",false,30);	
		descriptor.addColumn("CRN", "ConditionRecordNumber");	
		// Registers itself so the resize handler below runs for this view.
		this.addComponentListener(this);
	}
	
	@Override
	protected void buildTotalsDescriptor(TableModelDescriptor d) {	}

	@Override
	public void componentResized(ComponentEvent e) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				syncTablesWidth();
			}
		});	
	}

	@Override
	public void componentMoved(ComponentEvent e) {}

	@Override
	public void componentShown(ComponentEvent e) {}

	@Override
	public void componentHidden(ComponentEvent e) {}	
}
