/*
 * Shows a distributor's payment schedule as a printable form. resume reads the distributor,
 * report, credit list and operation list from the application's ObjectStorage and fills the header
 * panel with a title, the distributor details and the currency. The view's refresh builds the
 * table through prepareTable, which reads those fields, so resume must run first. prepareTable
 * assigns each credit to the first pay date on or after its finish date. It then totals each row
 * and each column, and a final row holds the sums. The same header panel and table view are reused
 * in the form and in the print preview.
 */
package compass.aurora.client.ui.distributor.finance;

import compass.aurora.business.DebtList;
import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceOperationList;
import compass.aurora.business.FinanceReport;
import compass.aurora.business.GeneralizedCredit;
import compass.aurora.business.GeneralizedCreditList;
import compass.aurora.business.Invoice;
import compass.aurora.business.InvoiceList;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.DistributorView;
import compass.aurora.client.ui.MainApplet;
import compass.aurora.client.ui.renderers.AuDoubleRenderer;
import compass.aurora.client.ui.renderers.AuIntegerRenderer;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.print.AuPrintableForm;

import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

/**
 * Форма для генерации и печати графика платежей дистрибьютора.
 */
public class SchedulePreviewForm extends AuPrintableForm {
	/**
	 * Header panel filled by resume; placeComponents moves it into the preview pane.
	 */
	private AuPanelView			   panel			= new AuPanelView();
	private DistributorView 	   distributorView  = new DistributorView(true);
	/**
	 * Each refresh builds a new table. The header is added on its own because the table is not
	 * inside a JScrollPane, which would otherwise show it.
	 */
	private AuPanelView 		   view				= new AuPanelView() {
		@Override
		public void refresh() {
			JTable 		tbl = prepareTable();
			JTableHeader header = tbl.getTableHeader();

			tbl.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_FORE));

			removeAll();
			add(header, BorderLayout.NORTH);
			add(tbl, BorderLayout.CENTER);
		}
	};
	private Distributor 		   distributor;
	private FinanceReport		   report;
	private FinanceOperationList   list;
	private GeneralizedCreditList  debts;

	public SchedulePreviewForm(AuPane pane) {
		super(pane);

		MainApplet applet = (MainApplet) pane.getApplication().getComponent();

		view.setPreferredSize(
			new Dimension(applet.getRelativeWidth(80), applet.getRelativeHeight(80)));
		view.setMinimumSize(
			new Dimension(applet.getRelativeWidth(60), applet.getRelativeHeight(60)));
		view.setMaximumSize(
			new Dimension(applet.getRelativeWidth(100), applet.getRelativeHeight(80)));
		getForm().add(panel, BorderLayout.NORTH);
		getForm().add(view, BorderLayout.CENTER);
	}

	@Override
	public void resume() throws Exception {
		ObjectStorage storage = getPane().getApplication().getObjectStorage();

		try {
			distributor = (Distributor)storage.get(Distributor.class.getName());
			// Type-4 distributors keep their credits under the DebtList key and others under the
			// InvoiceList key. prepareTable checks for exactly these two list types.
			String creditsList = distributor.getDistributorType() ==
						4 ? DebtList.class.getName() :
					InvoiceList.class.getName();
			report = (FinanceReport) storage.get(FinanceReport.class.getName());
			debts  = (GeneralizedCreditList) storage.get(creditsList);
			list=(FinanceOperationList) storage.get(FinanceOperationList.class.getName());

			distributorView.setBusinessObject(distributor);
			view.setBusinessObject(debts);

			JLabel			label = new JLabel("График платежей дистрибьютора по состоянию на " + report.getDateTo());

			label.setFont(new Font("SansSerif", Font.PLAIN, 20));
			label.setHorizontalAlignment(SwingConstants.CENTER);

			AuPanelView p = new AuPanelView();

			p.add(new JLabel(" "), BorderLayout.NORTH);
			p.add(distributorView, BorderLayout.CENTER);
			p.add(new JLabel(" "), BorderLayout.SOUTH);
			panel.add(label, BorderLayout.NORTH);
			panel.add(p, BorderLayout.CENTER);

			JLabel lbl = new JLabel(new StringBuffer("<html><b>Валюта: </b> ").append(
						  report.getPaymentCurrencySapCode()).append("<html>")
											   .toString());

			lbl.setHorizontalAlignment(SwingConstants.LEFT);
			lbl.setForeground(AuColor.COLOR_FORE);
			panel.add(lbl, BorderLayout.SOUTH);
		} catch (Exception ex) {
			// A missing storage entry or any other failure is only logged, which leaves the header
			// partly built and the fields possibly null.
			LoggerContainer.debug("");
			ex.printStackTrace();
		}
	}

	@Override
	protected void placeComponents() throws Exception {
		// A Swing component has only one parent, so adding panel and view here takes them out of
		// the form while the preview shows them.
		this.getPreviewPane().add(panel, BorderLayout.NORTH);
		this.getPreviewPane().add(view, BorderLayout.CENTER);
	}

	/**
	 * Builds the schedule: one row per pay date, the report date first and then each later credit
	 * finish date in ascending order. Columns are date, total, current operations, then one per
	 * credit type in order of first appearance. Returns null for a credit list that is neither
	 * DebtList nor InvoiceList.
	 */
	private JTable prepareTable() {
		ArrayList<String> title=new ArrayList<String>();
		List<String> 	  types=new ArrayList<String>();
		List<AuDate>	  days = new ArrayList<AuDate>();

		title.add("Даты оплаты");
		title.add("Всего на дату");
		title.add("Текущие операции");

		// The report's end date is always the first row, even when no credit finishes on it.
		AuDate 			   	 date = report.getDateTo();

		days.add(date);

		GeneralizedCreditList schedule = null;

		// A working copy of the same list type. Credits are removed from it as they are assigned,
		// so each one is counted in only one row.
		if (debts instanceof DebtList) {
			schedule = new DebtList();
		} else if (debts instanceof InvoiceList) {
			schedule = new InvoiceList();
		} else return null;


		GeneralizedCredit  debt;
		int 			   i,j,k;

		for (i = 0; i < debts.size(); i++) {
			debt = (GeneralizedCredit) (debts.getBO(i));
			schedule.add(debt);
			if (!types.contains(debt.getCreditTypeName())) {
				title.add(debt.getCreditTypeName());
				types.add(debt.getCreditTypeName());
			}
			// Only finish dates after the report date create rows, and a repeated date is added
			// once. Earlier credits all fall into the first row.
			if (debt.getFinishDate().later(date) &&
					!days.contains(debt.getFinishDate())) {
				days.add(debt.getFinishDate());
			}
		}

		// Sorts ascending by later(). The report date stays first, because each other entry is
		// later than it.
		Collections.sort(days, new Comparator<AuDate>() {
			public int compare(AuDate a, AuDate b) {
				return a.later(b) ? 1 : (b.later(a) ? -1 : 0);
			}
		});

		ArrayList<List<Object>> 	 info  = new ArrayList<List<Object>>();
		List<Object>				 row;
		AuDate				 		 date_;
		AuMoney						 sumTotal,sumTypeTotal;

		// The first row's total column takes the report's to-pay amount rather than a sum of
		// credits.
		AuMoney 					 sumTodayTotal=report.getToPayAmount();

		LoggerContainer.debug(  this.getClass().getName()
						   + ".prepareTable(): всего на дату "+report.getToPayAmount());
		// sumTodayOper = IncomingToPay − ClosedBefore + CurrentSales − CreditDebt + CreditClosed +
		// IssuedCorrection − DeclaredPayments − ClosedToday. For example, 200 − 50 + 100 − 30 + 10
		// + 5 − 20 − 40 = 175. It fills the current-operations column of the first row only.
		AuMoney sumTodayOper=new AuMoney(AuMoney.ZERO);
				sumTodayOper.plus(list.getOperationSum("AuroraIncomingToPay"));
				LoggerContainer.debug(  this.getClass().getName()
								   + ".prepareTable(): + AuroraIncomingToPay = "+
										list.getOperationSum("AuroraIncomingToPay"));
				sumTodayOper.minus(debts.getTotalClosedBefore());
				LoggerContainer.debug(  this.getClass().getName()
										   + ".prepareTable(): - TotalClosedBefore = "+
											debts.getTotalClosedBefore());
				sumTodayOper.plus(report.getAuroraOperationSum("AuroraCurrentSales"));
				LoggerContainer.debug(  this.getClass().getName()
										   + ".prepareTable(): + AuroraCurrentSales = "+
											report.getAuroraOperationSum("AuroraCurrentSales"));
				sumTodayOper.minus(report.getAuroraOperationSum("AuroraCreditDebt"));
				LoggerContainer.debug(  this.getClass().getName()
										   + ".prepareTable(): - AuroraCreditDebt = "+
											report.getAuroraOperationSum("AuroraCreditDebt"));
				sumTodayOper.plus(report.getAuroraOperationSum("AuroraCreditClosed"));
				LoggerContainer.debug(  this.getClass().getName()
										   + ".prepareTable(): + AuroraCreditClosed = "+
											report.getAuroraOperationSum("AuroraCreditClosed"));
				sumTodayOper.plus(report.getAuroraOperationSum("AuroraIssuedCorrection"));
				LoggerContainer.debug(  this.getClass().getName()
										   + ".prepareTable(): + AuroraIssuedCorrection = "+
											report.getAuroraOperationSum("AuroraIssuedCorrection"));
				sumTodayOper.minus(report.getAuroraOperationSum("AuroraDeclaredPayments"));
				LoggerContainer.debug(  this.getClass().getName()
										   + ".prepareTable(): - AuroraDeclaredPayments = "+
											report.getAuroraOperationSum("AuroraDeclaredPayments"));
				sumTodayOper.minus(debts.getTotalClosedToday());
				LoggerContainer.debug(  this.getClass().getName()
										   + ".prepareTable(): TotalClosedToday "+
											debts.getTotalClosedToday());

		for (i = 0; i < days.size(); i++) {
			row		= new ArrayList<Object>();
			date_	= days.get(i);
			row.add(date_);
			// The pay date is set on the working list before the loop reads each credit's to-pay
			// amount for this row.
			schedule.setPayDate(date_);
			// Starts from the report total on the first row and from zero on every later row.
			sumTotal = new AuMoney(i==0?sumTodayTotal:AuMoney.ZERO);
			for(j=0;j<types.size();j++){
				sumTypeTotal=new AuMoney(AuMoney.ZERO);
				LoggerContainer.debug(  "Дата "+date_+" тип "+types.get(j));
				// Walks backwards, so remove(k) never shifts an index that has not been visited
				// yet.
				for (k=schedule.size()-1;k>=0;k--){
					debt=(GeneralizedCredit) schedule.getBO(k);
					// Because dates are ascending and matched credits are removed, a credit
					// finishing on 10.05 with rows 01.05, 15.05 and 31.05 is counted in the 15.05
					// row.
					if(types.get(j).equals(debt.getCreditTypeName())&&
							!debt.getFinishDate().later(date_)){
						LoggerContainer.debug(   "Кредит "+debt.getCreditTypeName()+
												 " типа до "+debt.getFinishDate()+
												 " на сумму "+debt.getTotalAmount()+
												 " к оплате "+debt.getToPayAmount());
						sumTotal.plus(debt.getToPayAmount());
						sumTypeTotal.plus(debt.getToPayAmount());
						// An invoice counts its to-pay amount minus its discount, both in the row
						// total and in its type column.
						if (debt instanceof Invoice){
							sumTotal.minus(((Invoice)debt).getDiscount());
							sumTypeTotal.minus(((Invoice)debt).getDiscount());
						}
						schedule.remove(k);
					}
				}
				row.add(sumTypeTotal);
			}
			// Both inserts use index 1, so [date, t1, t2] becomes [date, oper, t1, t2] and then
			// [date, total, oper, t1, t2]. This matches the title order.
			row.add(1, i==0?sumTodayOper:new AuMoney(AuMoney.ZERO));
			row.add(1, i==0?sumTodayTotal:sumTotal);
			info.add(row);
		}

		List row2=new ArrayList<Object>();

		// Totals row: index 0 holds the label, and each other index sums that column over all
		// rows, skipping the date column. Each row has as many cells as there are titles.
		Object sum[] = new Object[title.size()];
		AuMoney mo;

		for(j=1;j<sum.length;j++) {
			sum[j] = new AuMoney(AuMoney.ZERO);
		}

		for(i=0;i<info.size();i++) {
			row2=info.get(i);
			for(j=1;j<row2.size();j++) {
				mo=(AuMoney)sum[j];
				mo.plus(row2.get(j));
			}
		}

		sum[0] = "Итого подлежит оплате";
		
		List<Object>				 array = new ArrayList<Object>();
		
		for(j=0;j<sum.length;j++) {
			array.add(sum[j]);
		}
		
		info.add(array);

		JTable				  table = new JTable(new ArrayListTableModel(info, title));

		table.setFont(new Font("SansSerif", Font.PLAIN, 12));
		table.setRowHeight(20);
		table.setGridColor(AuColor.COLOR_FORE);
		table.setSelectionBackground(AuColor.COLOR_SELECT_BACK);
		table.setSelectionForeground(AuColor.COLOR_SELECT_FORE);
		// Together with cell selection, this allows only one cell to be selected at a time.
		table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setCellSelectionEnabled(true);
		table.setAutoscrolls(true);
		table.getTableHeader().setReorderingAllowed(false);
		table.setDefaultRenderer(AuDouble.class, new AuDoubleRenderer());
		table.setDefaultRenderer(AuInteger.class, new AuIntegerRenderer());
		
		return table;
	}
}
