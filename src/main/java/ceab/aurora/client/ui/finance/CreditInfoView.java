/*
 * Builds a label/value summary of a FinanceReport and rebuilds all of its content on every
 * refresh. In incoming mode it adds a header grid with the start date and current sales sum. It
 * then adds two rows for the start date: stock value and unpaid arrear, with labels in column 0
 * and values in column 1. Otherwise it adds a single to-pay row in columns 1 and 2. The columns
 * are placed side by side next to a caption cell.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.ui.AuColumnsView;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPanelView;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.GridLayout;

public class CreditInfoView extends AuColumnsView {

	public CreditInfoView(boolean isIncoming) {
		// Incoming mode passes 3 as the first constructor argument instead of 1. The second
		// argument is 3 in both modes.
		super(isIncoming ? 3 : 1, 3);
		this.isIncoming = isIncoming;
	}

	private static final int DEFAULT_LABEL_WIDTH = 200;
	protected boolean isIncoming;

	@Override
	public void refresh() {
		// Clearing first stops repeated refreshes from stacking copies of the panels.
		removeAll();
		// Shared row index: each label and its value are inserted at the same index in adjacent
		// columns, so they line up. For example, stock value is row 0 and arrear is row 1.
		int num = 0;
		// name records the value being read, so the catch block can log which step failed.
		String tooltips, name = "";

		// This grid is rebuilt on every refresh but is added only in incoming mode.
		AuGridView pane0 = new AuGridView(1, 2) {
			@Override
			public void init() {
				descriptor.addColumn("По отчету о движ. товара от",
						"DateFrom");
				descriptor.addColumn(new AuTableColumn("сумма продаж",
						new ObjectAccessor() {
							@Override
							public Object getValue(Object obj)
									throws Exception {
								return ((FinanceReport) obj)
										.getAuroraOperationSum("AuroraCurrentSales");
							}
						}));
				setLabelSize(200);
			}
		};

		try {
			// If the business object is not a FinanceReport, the cast throws and the catch below
			// logs it. The rest of the layout is still built with empty columns.
			FinanceReport report = (FinanceReport) businessObject;

			if (isIncoming) {
				// стоимость остатков продукции на начало дня
				name = "IncomingBalance";
				pane0.setBusinessObject(report);
				tooltips = "Стоимость остатков продукции на начало дня "
						+ report.getDateFrom().toString();
				column[0].insert(
						makeInternalCell("стоимость продукции", tooltips,
								BorderLayout.WEST), num);

				name = "IncomingStocksSum";
				column[1].insert(makeInternalCell(report
						.getIncomingStockSum().toString(), tooltips,
						BorderLayout.CENTER), num);
				num++;

				// неоплаченная задолженность на начало дня
				tooltips = "Неоплаченная задолженность на начало дня "
						+ report.getDateFrom().toString();
				column[0].insert(
						makeInternalCell("неоплаченная задолженность",
								tooltips, BorderLayout.WEST), num);

				name = "IncomingArrear";
				column[1].insert(makeInternalCell(report.getIncomingArrear()
						.toString(), tooltips, BorderLayout.CENTER), num);

				num++;
			}

			if (!isIncoming) {
				// сумма к платежу на конец периода
				tooltips = "Сумма к платежу на "
						+ report.getDateTo().toString();
				// In the non-incoming mode column 0 stays empty: the label goes in column 1 and
				// the value in column 2.
				column[1].insert(
						makeInternalCell("сумма к платежу", tooltips,
								BorderLayout.WEST), num);

				name = "ToPayAmount";
				column[2].insert(makeInternalCell(report.getToPayAmount()
						.toString(), tooltips, BorderLayout.CENTER), num);
			}
		} catch (Exception ex) {
			LoggerContainer.debug("CreditInfoView.refresh(): Ошибка при получении значения "
					+ name);
			ex.printStackTrace();
		}

		AuPanelView pane1 = new AuPanelView();
		pane1.setLayout(new BorderLayout(5, 2));

		AuPanelView pane2 = new AuPanelView();
		// One row with one cell per column, using 5 px horizontal and 2 px vertical gaps.
		pane2.setLayout(new GridLayout(1, cols, 5, 2));

		for (AuPanelView aColumn : column) {
			pane2.add(aColumn);
		}

		if (isIncoming) {
			add(pane0, BorderLayout.NORTH);
		}

		// name is reused as the caption, which is shown only in incoming mode.
		name = isIncoming ? "в том числе" : "";
		pane1.add(makeInternalCell(name, null, BorderLayout.NORTH),
				BorderLayout.WEST);
		pane1.add(pane2, BorderLayout.CENTER);

		add(pane1, BorderLayout.CENTER);

		revalidate();
	}// refresh
}// CreditInfoView
