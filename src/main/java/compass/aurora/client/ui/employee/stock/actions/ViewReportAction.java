/*
 * Opens the report selected in a StockDaysView in a viewing form. It reloads the report from
 * storage and prepares it with the product catalog, plus the price list for stock reports. It then
 * attaches the distributor, sets the target form class and stores the report OID as the "ReportId"
 * property before the parent switch runs. Both branches take exactly four progress steps in the
 * order declared in createProgressStepList.
 */
package compass.aurora.client.ui.employee.stock.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.employee.stock.ComplexReportItem;
import compass.aurora.client.ui.employee.stock.StockDaysView;
import compass.aurora.client.ui.stock.ViewSocratReportForm;
import compass.aurora.client.ui.stock.ViewStockReportForm;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class ViewReportAction extends SwitchAction implements ThreadableAction {
    public ViewReportAction(String name) {
        super(name);
    }
    
    /**
     * The steps are consumed in list order. The socrat branch has no price list, so it marks the
     * third step complete itself to keep the sequence aligned.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
        list.add(new ProgressStep("Получение отчета"));
        list.add(new ProgressStep("Получение списка материалов"));
        list.add(new ProgressStep("Получение Прайс-листа"));
        list.add(new ProgressStep("Получение данных о дистрибьюторе"));
        return list;
    }
    protected void doSomething(ActionEvent e) throws Exception {
        if (!(getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView() instanceof StockDaysView)) {
            throw new AuErrorException("Action must be used only for client.ui.employee.stock.StockDaysView");
        }
        StockDaysView view = (StockDaysView)getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView(); 
        ComplexReportItem item = (ComplexReportItem)view.getSelectedObject();
        AuDate date = view.getSelectedDate();
        // The selection needs an item, a date and a report id for that date. The id is checked
        // here so it can be read again below without a null check.
        if (item == null || date == null || item.getReportId(date) == null) {
            throw new AuErrorException("Выберите отчет для просмотра.");
        }

        OID oid = item.getReportId(date);
        
        // Report type 1 is shown as a StockReport; any other value is shown as a SocratReport.
        if (item.getReportType() == 1) {
            // Any copy held under this OID is dropped before the get below.
            getApplication().getObjectStorage().remove(StockReport.class.getName(), oid);
            StockReport report = (StockReport)getApplication().getObjectStorage().get(StockReport.class.getName(), oid, getApplication().getProgressWatcher().getNextProgressStep());
            // The catalog is requested with OID.POSITIVE as its id.
            ProductList catalog = (ProductList)getApplication().getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE, getApplication().getProgressWatcher().getNextProgressStep());
            // The price list id comes from the loaded report, so the report must be fetched before
            // this call.
            PriceList priceList = (PriceList)getApplication().getObjectStorage().get(
                PriceList.class.getName(), 
                report.getPriceListId(), 
                getApplication().getProgressWatcher().getNextProgressStep());
            // setup needs both the catalog and the price list. The full-list flag is then set to
            // true before switchList is called. The socrat branch sets it to false and never calls
            // switchList.
            report.setup(catalog, priceList);
            report.setFullList(true);
            report.switchList();
            // The distributor is fetched by the id stored on the report and attached to it, using
            // the fourth progress step.
            report.setDistributor((Distributor)getApplication().getObjectStorage().get(Distributor.class.getName(), report.getDistributorId(), getApplication().getProgressWatcher().getNextProgressStep()));
            setFormClassName(ViewStockReportForm.class.getName());
        } else {
            getApplication().getObjectStorage().remove(SocratReport.class.getName(), oid);
            SocratReport report = (SocratReport)getApplication().getObjectStorage().get(SocratReport.class.getName(), oid, getApplication().getProgressWatcher().getNextProgressStep());
            report.setFullList(false);
            ProductList catalog = (ProductList)getApplication().getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE, getApplication().getProgressWatcher().getNextProgressStep());
            // no price list for this report type, so its progress step is completed right away
            getApplication().getProgressWatcher().getNextProgressStep().setProgress(100);
            report.setup(catalog);
            // The distributor is fetched again using the OID of the one the report already holds,
            // and the result replaces it.
            report.setDistributor((Distributor)getApplication().getObjectStorage().get(Distributor.class.getName(), report.getDistributor().getOid(), getApplication().getProgressWatcher().getNextProgressStep()));
            setFormClassName(ViewSocratReportForm.class.getName());
        }
        // The OID is stored as an application property before the parent switch runs.
        getApplication().putProperty("ReportId", oid);
        super.doSomething(e);
    }
}
