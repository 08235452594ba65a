/*
 * Lists declared payments in a sortable table with a totals pane beneath it. A list given to the
 * view goes to both the totals pane and the base list view. On refresh the totals pane is attached
 * as the tail, the table is rebuilt, and the totals pane is registered as a listener on the table
 * model so it recomputes when the model changes.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Payment;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.util.AlphanumComparator;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;

import javax.swing.table.TableRowSorter;

public class DeclaredPaymentsView extends AuObjectListView {
	private PaymentListTotalView totals = new PaymentListTotalView();

	public DeclaredPaymentsView() {
		super("Declared");
	}

	@Override
	public void init() {
		this.descriptor.addColumn(new AuTableColumn("Канал сбыта", "DistributionChannelShort",
				Payment.DistributionChannelShort_OA, 100), false);
		this.descriptor.addColumn(new AuTableColumn("Клиент", "SoldTo", Payment.SoldTo_OA, 100), false);
		this.descriptor.addColumn(new AuTableColumn("Номер платежки", "Number", Payment.Number_OA, 100), false);
		this.descriptor.addColumn(new AuTableColumn("Дата платежа", "Date", Payment.Date_OA, 90), false);
		this.descriptor.addColumn(new AuTableColumn("Сумма платежа", "TotalAmount", Payment.TotalAmount_OA, 100), false);
		this.descriptor.addColumn(new AuTableColumn("Валюта", "CurrencySapCode", Payment.CurrencySapCode_OA, 50),
				false);
		this.descriptor.addColumn(new AuTableColumn("Плательщик", "PayerName", Payment.PayerName_OA, 330), false);
		this.descriptor.addColumn(new AuTableColumn("Дата внесения платежа", "InsertDate", Payment.InsertDate_OA, 100),
				false);
	}

	@Override
	public void setBusinessObject(BusinessObject bo) {
		// A single business object is handled as a whole list; anything that is not a
		// BusinessObjectList fails here with a ClassCastException.
		this.setBusinessObjectList((BusinessObjectList) bo);
	}

	@Override
	public void setBusinessObjectList(BusinessObjectList boList) {
		// The totals pane receives the same list as the table, so the two always describe the same
		// payments.
		this.totals.setBusinessObject(boList);
		super.setBusinessObjectList(boList);
	}

	@Override
	public void refresh() {
		this.setTailPane(this.totals);
		super.refresh();
		// The listener is added after the base refresh, on whatever model the table holds at that
		// point.
		this.getTable().getModel().addTableModelListener(this.totals);
		this.totals.refresh();
	}

	@Override
	public void renderTable(AuTable table) {
		super.renderTable(table);
		// Default renderers are cleared so the shared PaymentListRenderer draws every column whose
		// class is Object.
		table.clearDefaultRenderers();
		table.setDefaultRenderer(Object.class, PaymentListRenderer.INSTANCE);
		TableRowSorter<?> sorter = (TableRowSorter<?>) table.getRowSorter();
		// Column index 2 is the payment number, the third column added in init, and it is sorted
		// with AlphanumComparator. The cast assumes the table's row sorter is a TableRowSorter.
		sorter.setComparator(2, new AlphanumComparator());
	}
}
