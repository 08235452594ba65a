/*
 * Opens the report selected in a StockDaysView for the selected date in a viewing form. The
 * report, the product catalog, a price list and the distributor are fetched from the object
 * storage, each tied to one of four progress steps in a fixed order. A StockReport and a
 * SocratReport are prepared differently, and each picks its own form class. The report OID is put
 * in the application property "ReportId", and then the parent SwitchAction runs.
 */
package ceab.aurora.client.ui.employee.stock.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.employee.stock.ComplexReportItem;
import ceab.aurora.client.ui.employee.stock.StockDaysView;
import ceab.aurora.client.ui.stock.ViewSocratReportForm;
import ceab.aurora.client.ui.stock.ViewStockReportForm;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class ViewReportAction extends SwitchAction implements ThreadableAction
{
	public ViewReportAction(String actionName)
	{
		super(actionName);
	}

	public ProgressStepList createProgressStepList()
	{
		// Both branches must take all four steps in this order; the SocratReport branch completes
		// the price-list step by hand.
		ProgressStepList l = new ProgressStepList(ProgressStepList.TO_SERVER);
		l.add(new ProgressStep("Получение отчета"));
		l.add(new ProgressStep("Получение списка материалов"));
		l.add(new ProgressStep("Получение Прайс-листа"));
		l.add(new ProgressStep("Получение данных о дистрибьюторе"));

		return l;
	}

	protected void doSomething(ActionEvent event) throws Exception
	{
		if (!(getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView() instanceof StockDaysView))
			throw new AuErrorException("Action must be used only for client.ui.employee.stock.StockDaysView");
		StockDaysView view = (StockDaysView) getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
		ComplexReportItem item = (ComplexReportItem) (view).getSelectedObject();
		AuDate selectedDate = view.getSelectedDate();
		// A missing report ID for the date counts as "nothing selected", so the user gets the same
		// prompt to choose a report.
		if (item == null || selectedDate == null || item.getReportId(selectedDate) == null)
			throw new AuErrorException("Выберите отчет для просмотра.");
		OID id = item.getReportId(selectedDate);
		// Report type 1 is handled as a StockReport, and any other type as a SocratReport. Each
		// branch first removes the cached copy by its OID, so the following get loads a fresh
		// report.
		if (item.getReportType() == 1)
		{
			// refresh report
			getApplication().getObjectStorage().remove(StockReport.class.getName(), id);
			StockReport report = (StockReport) getApplication().getObjectStorage().get(StockReport.class.getName(), id,
					getApplication().getProgressWatcher().getNextProgressStep());
			ProductList catalog = (ProductList) getApplication().getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE,
					getApplication().getProgressWatcher().getNextProgressStep());
			PriceList priceList = (PriceList) getApplication().getObjectStorage().get(PriceList.class.getName(), report.getPriceListId(),
					getApplication().getProgressWatcher().getNextProgressStep());
			// setup needs the catalog and the price list from the report's price-list ID, which is
			// why both are fetched before it.
			report.setup(catalog, priceList);
			
			// The StockReport branch sets setFullList(true) and then calls switchList, while the
			// SocratReport branch only sets false.
			report.setFullList(true);
			
			report.switchList();
			report.setDistributor((Distributor) getApplication().getObjectStorage().get(Distributor.class.getName(), report.getDistributorId(),
					getApplication().getProgressWatcher().getNextProgressStep()));
			setFormClassName(ViewStockReportForm.class.getName());
		}
		else {
			getApplication().getObjectStorage().remove(SocratReport.class.getName(), id);
			SocratReport report = (SocratReport) getApplication().getObjectStorage().get(SocratReport.class.getName(), id,
					getApplication().getProgressWatcher().getNextProgressStep());
			report.setFullList(false);
			// The catalog is taken with the second step. The third step, meant for the price list,
			// is then set to 100 so that the distributor fetch uses the fourth.
			ProductList catalog = (ProductList) getApplication().getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE,
					getApplication().getProgressWatcher().getNextProgressStep());

			// socrat report has no price list, complete that step
			getApplication().getProgressWatcher().getNextProgressStep().setProgress(100);
			
			report.setup(catalog);
			// The distributor's OID comes from the report's own distributor object, not from a
			// distributor ID getter as in the StockReport branch.
			report.setDistributor((Distributor) getApplication().getObjectStorage().get(Distributor.class.getName(), report.getDistributor().getOid(),
					getApplication().getProgressWatcher().getNextProgressStep()));

			setFormClassName(ViewSocratReportForm.class.getName());
		}

		// The property and the form class name are both set before the parent doSomething runs.
		getApplication().putProperty("ReportId", id);
		super.doSomething(event);
	}
}
