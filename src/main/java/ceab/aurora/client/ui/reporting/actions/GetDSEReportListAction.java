/*
 * Loads everything needed to show the detailed stock estimation report for the chosen distributor
 * and address. doSomething fetches the report for today's date, the division map, the product
 * catalog and the distributor's price list, replaces the report's distributor with a fully loaded
 * one, and calls report.setup before super.doSomething continues. Four of these loads each take
 * one progress step, which matches the four steps declared in createProgressStepList. The division
 * map takes none.
 */
package ceab.aurora.client.ui.reporting.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.reporting.DetailedStockEstimationReport;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public abstract class GetDSEReportListAction extends GetVMIObjectAction
    implements ThreadableAction {

    public GetDSEReportListAction(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение отчета"));
        list.add(new ProgressStep("Получение информации о дистрибьюторе"));
        list.add(new ProgressStep("Получение списка продуктов"));
        list.add(new ProgressStep("Получение прайс-листа"));
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // The done flag is inherited from GetVMIObjectAction; while it is false, nothing is loaded
        // and the superclass step is skipped.
        if (!done) {
            return;
        }
        ObjectStorage objectStorage = getApplication().getObjectStorage();
        //get report for distributor and address
        AuCriteria c = new AuCriteria();
        c.setCriterion("DistributorId", getDistributor().getOid().toString());
        c.setCriterion("AddressId", getAddress().getOid().toString());
        c.setCriterion("Date", AuDate.getCurrentDate().format("dd.MM.yyyy"));

        DetailedStockEstimationReport report =
                (DetailedStockEstimationReport)objectStorage.get(
                DetailedStockEstimationReport.class.getName(), c,
                getApplication().getProgressWatcher().getNextProgressStep());

        DivisionMap dm = (DivisionMap)getApplication().getObjectStorage().
                             get(DivisionMap.class.getName(), OID.POSITIVE);
        ProductList catalog;
        // The catalog is first requested without criteria, and then a progress step is advanced by
        // hand. If that request throws AuException, the step is not yet used, so the fallback load
        // by OID.POSITIVE uses it. Either way exactly one step is used here.
        try {
            catalog =
                    (ProductList) objectStorage.get(ProductList.class.getName());
            getApplication().getProgressWatcher().getNextProgressStep();
        }
        catch (AuException err) {
            catalog =
                    (ProductList) objectStorage.get(ProductList.class.getName(),
                    OID.POSITIVE,
                    getApplication().getProgressWatcher().getNextProgressStep());
        }

        // The price list is filtered by distributor only, unlike the report, which also uses
        // address and date.
        c = new AuCriteria();
        c.setCriterion("DistributorId", getDistributor().getOid().toString());
        PriceList pl =
                (PriceList) objectStorage.get(PriceList.class.getName(), c,
                getApplication().getProgressWatcher().getNextProgressStep());

        report.setFullList(true);
        // The distributor held in the report is swapped for one loaded from storage by the same
        // OID, which uses the fourth progress step.
        report.setDistributor(loadDistributor(report.getDistributor().getOid(), getApplication()));
        report.setup(catalog, pl, dm);
        super.doSomething(e);
    }

    /**
     * Static so that other code can load a distributor without an instance; each call uses one
     * step of the application's progress watcher.
     */
    protected static Distributor loadDistributor(OID distributorId, Application app) throws AuException {
        return (Distributor) app.getObjectStorage().
                get(Distributor.class.getName(), distributorId,
                app.getProgressWatcher().getNextProgressStep());

    }

}
