/*
 * Builds a panel of credit figures from a FinanceReport, rebuilding every child on each refresh
 * call. In incoming mode the panel has three rows: a header grid with the report start date and
 * current sales, then stock value and unpaid arrears at the period start in columns 0 and 1.
 * Otherwise it has one row, with the amount to pay at the period end in columns 1 and 2. The cells
 * come from makeInternalCell and the inherited column panels, which are then placed side by side.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.FinanceReport;
import compass.aurora.client.ui.AuColumnsView;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPanelView;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.GridLayout;

public class CreditInfoView extends AuColumnsView {
    private static final int DEFAULT_LABEL_WIDTH = 200;

    public CreditInfoView(boolean isIncoming) {
        // Incoming mode uses a 3×3 grid, the other mode a 1×3 grid.
        super(isIncoming ? 3 : 1, 3);
        this.isIncoming = isIncoming;
    }

    protected boolean isIncoming;

    public void refresh() {
        removeAll();
        String tooltips;
        // name tracks which value is being read, so the catch block can report it in the log.
        String name = "";
        int num = 0;
        // Header grid with the report start date and current sales; it is added only in incoming
        // mode.
        AuGridView pane0 = new AuGridView(1, 2) {
            public void init() {
                descriptor.addColumn("По отчету о движ. товара от", "DateFrom");
                descriptor.addColumn(new AuTableColumn("сумма продаж",new ObjectAccessor(){
                        public Object getValue(Object obj) throws Exception {
                            return ((FinanceReport)obj).getAuroraOperationSum("AuroraCurrentSales");
                        }
                    }));
                setLabelSize(DEFAULT_LABEL_WIDTH);
            }
        };

		try {
			FinanceReport report = (FinanceReport) businessObject;
			if (isIncoming) {
				name = "IncomingBalance";
				pane0.setBusinessObject(report);
				tooltips =
						"Стоимость остатков продукции на начало дня " +
						report.getDateFrom().toString();
				// num is the row index: a label goes in at num, then its value at num++, so stock
				// uses row 0 and arrears row 1.
				column[0].insert(makeInternalCell("стоимость продукции", tooltips, BorderLayout.WEST), num);
				name = "IncomingStocksSum";
				column[1].insert(makeInternalCell(report.getIncomingStockSum().toString(), tooltips, BorderLayout.CENTER), num++);
				tooltips =
						"Неоплаченная задолженность на начало дня " +
							report.getDateFrom().toString();
				column[0].insert(makeInternalCell("неоплаченная задолженность", tooltips, BorderLayout.WEST), num);
				name = "IncomingArrear";
				column[1].insert(makeInternalCell(report.getIncomingArrear().toString(), tooltips, BorderLayout.CENTER), num++);
			}
			if(!isIncoming) {
				// Outside incoming mode the label is in column 1 and the value in column 2, both
				// at row 0, and column 0 stays empty.
				tooltips = "Сумма к платежу на " + report.getDateTo().toString();
				column[1].insert(makeInternalCell("сумма к платежу", tooltips, BorderLayout.WEST), num);
				name = "ToPayAmount";
				column[2].insert(makeInternalCell(report.getToPayAmount().toString(), tooltips, BorderLayout.CENTER), num);
			}


		} catch (Exception ex) {
			 LoggerContainer.debug("CreditInfoView.refresh(): Ошибка при получении значения " + name);
			 ex.printStackTrace();
		}

        AuPanelView pane1 = new AuPanelView() ;
        pane1.setLayout(new BorderLayout(5,2));
        AuPanelView pane2 = new AuPanelView() ;
        // The columns sit side by side with 5-pixel horizontal and 2-pixel vertical gaps.
        pane2.setLayout(new GridLayout(1,cols,5,2));
        for (AuPanelView aColumn : column) {
            pane2.add(aColumn);
        }

        if(isIncoming) add(pane0,BorderLayout.NORTH);
		// The left-hand caption is text only in incoming mode, and empty otherwise.
		if(isIncoming)
			name = "в том числе";
		else
			name = "";
		pane1.add(makeInternalCell(name, null, BorderLayout.NORTH),BorderLayout.WEST);
        pane1.add(pane2,BorderLayout.CENTER);
        // The caption and the columns go in the center, under pane0 when it was added.
        add(pane1,BorderLayout.CENTER);
        revalidate();
    }

}
