/*
 * Shows the distributor's code, name, payment rate and discount from the bound report in a
 * one-column, five-row grid. Each refresh rebuilds the column descriptor before the base grid
 * reloads. init binds the discount row to "DistributorDiscount", but rebuildDescriptor binds it to
 * "DistributorDiscountAsString", so after the first refresh that row reads the string accessor.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.client.ui.AuGridView;

import core.aurora.service.datatypes.AuDate;

import java.awt.GridLayout;

import javax.swing.table.TableColumn;

public class StockReportTitleView extends AuGridView {
	
	public StockReportTitleView(AuDate currentDate) {
		this(currentDate, false);
	}

	public StockReportTitleView(AuDate currentDate, boolean printable) {
		super(5, 1, printable);
		
		// Labels here are 100 wide, against 150 in the right-hand title view.
		setLabelSize(100);
	}

	public void init() {
		
		getDescriptor().addColumn("Код клиента",		"DistributorCode"			, false, 50);
		getDescriptor().addColumn("Клиент", 		"DistributorName"		, 	false, 100);
		getDescriptor().addColumn("Курс",	"PriceListToPaymentRateAsString"			, false, 100);
		getDescriptor().addColumn("Скидка", 		"DistributorDiscount"	, 	false, 100);
	}
	
	public void rebuildDescriptor() {
		// Empties the descriptor by always removing index 0, so the four rows are re-added in a
		// fixed order.
		while (descriptor.getColumnCount() > 0) {
			TableColumn tc = descriptor.getColumn(0);
			descriptor.removeColumn(tc);
		}
		
		getDescriptor().addColumn("Код клиента",		"DistributorCode"			, false, 50);
		getDescriptor().addColumn("Клиент", 		"DistributorName"		, 	false, 100);
		getDescriptor().addColumn("Курс",	"PriceListToPaymentRateAsString"			, false, 100);
		getDescriptor().addColumn("Скидка", 		"DistributorDiscountAsString"	, 	false, 100);
		
		((GridLayout)getLayout()).setColumns(1);
		((GridLayout)getLayout()).setRows(5);
	}
	
	@Override
	public void refresh() {
		rebuildDescriptor();
		super.refresh();
	}	
}
