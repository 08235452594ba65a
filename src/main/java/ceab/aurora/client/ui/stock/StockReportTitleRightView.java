/*
 * Shows a one-column, five-row grid of report date, today's date, report currency and price-list
 * currency. Today's date is a fixed dummy column, not a report field. Each refresh first rebuilds
 * the column descriptor from scratch and only then lets the base grid reload.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;

import java.awt.GridLayout;

import javax.swing.table.TableColumn;

public class StockReportTitleRightView extends AuGridView {

	/**
	 * Also written into the descriptor column at index 1, which shows this fixed date.
	 */
	private AuDate				currentDate;
	
	public StockReportTitleRightView(AuDate currentDate) {
		this(currentDate, false);
	}

	public StockReportTitleRightView(AuDate currentDate, boolean printable) {
		super(5, 1, printable);
		
		// currentDate must be non-null here, because toString is called on it directly; init and
		// rebuildDescriptor fall back to an empty string instead. This also needs a column to
		// exist at index 1 of the descriptor already.
		setCurrentDate(currentDate);
		
		setLabelSize(150);
	}

	public void init() {
		
		getDescriptor().addColumn("Дата отчета",		"Date",			 	false, 100);
		getDescriptor().addDummyColumn("Текущая дата", 	currentDate != null ? currentDate.toString() : "");
		getDescriptor().addColumn("Валюта отчета",	"CurrencyName"	, 	false, 100);
		getDescriptor().addColumn("Валюта прайс-листа",	"PriceListCurrencyName", false, 100);
	}

	public void setCurrentDate(AuDate currentDate) {
		this.currentDate = currentDate;
		
		AuTableColumn col = (AuTableColumn) getDescriptor().getColumn(1);
		col.setIdentifier(this.currentDate.toString());
		col.setObjectAccessor(this.currentDate.toString());
		col.setExtraObjectAccessor(this.currentDate.toString());
	}
	
	public void rebuildDescriptor() {
		// Removes the first column until none remain, then re-adds the same four columns in the
		// same order. This keeps index 1 as the current-date column that setCurrentDate rewrites.
		while (descriptor.getColumnCount() > 0) {
			TableColumn tc = descriptor.getColumn(0);
			descriptor.removeColumn(tc);
		}
		
		getDescriptor().addColumn("Дата отчета",		"Date",			 	false, 100);
		getDescriptor().addDummyColumn("Текущая дата", 	currentDate != null ? currentDate.toString() : "");
		getDescriptor().addColumn("Валюта отчета",	"CurrencyName"	, 	false, 100);
		getDescriptor().addColumn("Валюта прайс-листа",	"PriceListCurrencyName", false, 100);
		
		((GridLayout)getLayout()).setColumns(1);
		((GridLayout)getLayout()).setRows(5);
	}
	
	@Override
	public void refresh() {
		// Must run before super.refresh, so the base grid reloads against the rebuilt columns.
		rebuildDescriptor();
		super.refresh();
	}
}
