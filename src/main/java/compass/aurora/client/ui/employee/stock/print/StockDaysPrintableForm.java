/*
 * Builds a print preview of distributor stock reporting. The top is a three-row header grid
 * showing the employee, the reported interval and the refresh time, and below it sits a stock-days
 * table. placeComponents must run before resume, because resume fills the view and the panels that
 * placeComponents creates. On each resume the StockDayList is read from the application's object
 * storage and resorted. The list is wrapped in a ComplexReportBulk for the table and is also bound
 * directly to the header grid, whose first column gets the signed-in user's full name.
 */
package compass.aurora.client.ui.employee.stock.print;

import compass.aurora.business.stock.StockDay;
import compass.aurora.business.stock.StockDayList;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.employee.stock.ComplexReportBulk;
import compass.aurora.client.ui.employee.stock.StockDaysView;
import compass.aurora.service.print.AuPrintableForm;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class StockDaysPrintableForm extends AuPrintableForm
{
	/**
	 * Created in placeComponents rather than at construction, so it is null until placeComponents
	 * has run; resume dereferences it.
	 */
	private StockDaysView view;
	private JPanel bulkPanel = new JPanel();

	/**
	 * Three labelled rows. The first is a dummy column with no StockDayList accessor, and resume
	 * fills it with the user name through setExtraObjectAccessor.
	 */
	private AuGridView topHeaderView = new AuGridView(3, 1, true)
	{
		public void init()
		{
			getDescriptor().addDummyColumn("Сотрудник", "???");
			getDescriptor().addColumn(new AuTableColumn("Информация за", StockDayList.Interval_OA));
			getDescriptor().addColumn(new AuTableColumn("Время обновления", StockDayList.RefreshDatetime_OA));
			setLabelSize(200);
		}
	};

	public StockDaysPrintableForm(AuPane pane) {
		super(pane, "Отчетность Дистрибьюторов по Складам");
		resumeForm = false;
	}

	protected void placeComponents() throws Exception {
		view = new StockDaysView(this, 1, true);
		view.setEmptyBackground(AuColor.COLOR_PRINT_BACK);

		final JPanel panetop = new JPanel(new BorderLayout());

		panetop.setBackground(AuColor.COLOR_PRINT_BACK);
		panetop.setForeground(AuColor.COLOR_PRINT_FORE);

		panetop.add(topHeaderView, BorderLayout.CENTER);

		bulkPanel.setLayout(new BorderLayout());
		bulkPanel.setBackground(AuColor.COLOR_PRINT_BACK);
		bulkPanel.setForeground(AuColor.COLOR_PRINT_FORE);

		getPreviewPane().add(panetop, BorderLayout.NORTH);
		getPreviewPane().add(bulkPanel, BorderLayout.CENTER);
	}

	public void resume() throws Exception {
		StockDayList list = (StockDayList)getPane().getApplication().
			getObjectStorage().get(StockDayList.class.getName());

		// Sorts by distributor SAP code and then by report date before the report is built, so
		// each distributor's rows are grouped and ordered by date.
		list.resort(StockDay.DistributorSapCode_OA, StockDay.ReportDate_OA, true);

		ComplexReportBulk report = new ComplexReportBulk(list);
		view.setBusinessObject(report);

		// resume can run repeatedly, so the panel is emptied and refilled with the current title
		// header and view, then revalidated so the layout picks up the new children.
		bulkPanel.removeAll();
		bulkPanel.add(view.getTitleTableHeader(), BorderLayout.NORTH);
		bulkPanel.add(view, BorderLayout.CENTER);
		bulkPanel.revalidate();

		topHeaderView.setBusinessObject(list);

		String user = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().
			getUserAccount().getFullName();

		((AuTableColumn)topHeaderView.getDescriptor().getColumn(0)).setExtraObjectAccessor(user);
		// Refreshes after the extra accessor is set, so the user name shows together with the list
		// values.
		topHeaderView.refresh();
	}
}
