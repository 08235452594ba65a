/*
 * Loads a distributor's stock estimation report for one address and prepares it for display, as a
 * threadable action with four progress steps. doSomething runs only when the inherited done flag
 * is set, fetches the report for today's date, the division map, the product catalog and the
 * distributor's price list, then replaces the report's distributor with a fully loaded one and
 * calls setup. A complete run consumes exactly four progress steps: report, catalog, price list
 * and distributor.
 */
package compass.aurora.client.ui.reporting.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.DivisionMap;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.business.reporting.DetailedStockEstimationReport;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public abstract class GetDSEReportListAction extends GetVMIObjectAction implements ThreadableAction {

    public GetDSEReportListAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение отчета"));
        list.add(new ProgressStep("Получение информации о дистрибьюторе"));
        list.add(new ProgressStep("Получение списка продуктов"));
        list.add(new ProgressStep("Получение прайс-листа"));
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // The inherited flag gates all loading; when it is false the superclass step is skipped
        // too.
        if (!done) return;
        ObjectStorage objectStorage = getApplication().getObjectStorage();

        AuCriteria c = new AuCriteria();
        c.setCriterion("DistributorId", getDistributor().getOid().toString());
        c.setCriterion("AddressId", getAddress().getOid().toString());
        c.setCriterion("Date", AuDate.getCurrentDate().format("dd.MM.yyyy"));
        DetailedStockEstimationReport report = (DetailedStockEstimationReport) objectStorage.get(DetailedStockEstimationReport.class.getName(), c, getApplication().getProgressWatcher().getNextProgressStep());

        // Loaded without a progress step, so it does not count against the four listed steps.
        DivisionMap dm = (DivisionMap) getApplication().getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE);
        //проверяем, загружен ли каталог
        ProductList catalog;
        // Fetching without an id succeeds only when the catalog is already in storage; the
        // AuException path then loads it with OID.POSITIVE. Both paths consume one progress step,
        // keeping the step count at four.
        try {
            catalog = (ProductList) objectStorage.get(ProductList.class.getName());
            getApplication().getProgressWatcher().getNextProgressStep(); //перепрыгиваем через шаг
        } catch (AuException err) {
            catalog = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE, getApplication().getProgressWatcher().getNextProgressStep());
        }
        //получаем нужный прайс-лист
        AuCriteria c2 = new AuCriteria();
        c2.setCriterion("DistributorId", getDistributor().getOid().toString());
        PriceList pl = (PriceList) objectStorage.get(PriceList.class.getName(), c2, getApplication().getProgressWatcher().getNextProgressStep());

        // setFullList, the distributor replacement and setup all run before the superclass step
        // that follows.
        report.setFullList(true);
        // The report's own distributor supplies only the id; loadDistributor fetches the full
        // object and consumes the fourth progress step.
        report.setDistributor(loadDistributor(report.getDistributor().getOid(), getApplication()));
        report.setup(catalog, pl, dm);

        super.doSomething(e);
    }

    /**
     * Each call consumes a progress step of the given application, so callers must have one left.
     */
    protected static Distributor loadDistributor(OID distributorId, Application app) throws AuException {
        //получаем нужного дистрибьютора
        return (Distributor) app.getObjectStorage().
                get(Distributor.class.getName(), distributorId, app.getProgressWatcher().getNextProgressStep()
                );

    }
}
