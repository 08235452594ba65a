package ceab.aurora.client.ui.stock.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.stock.MeasureUnitPerGroup;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.Calendar;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.distributor.stock.EditStockReportForm;
import ceab.aurora.client.ui.stock.ViewStockReportForm;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 * Действие для получения отчета, выбранного в календаре.
 * Открывает его в форме редактирования или просмотра.
 * 
 * @see StockReport
 */
public class GetStockReportAction extends SwitchAction implements ThreadableAction {
    /**
     * Set by beforeDoing or a subclass, and cleared after each switch so a stale id is never
     * reused.
     */
    private OID reportId;

    /**
     * Конструктор действия.
     * 
     * @param name  Наименование действия.
     */
    public GetStockReportAction(String name) {
        super(name);
    }

    /**
     * Создает список шагов выполнения действия.
     * <ul>
     * <li>Получение отчета
     * <li>Получение списка материалов
     * <li>Получение Прайс-листа
     * <li>Получение данных о дистрибьюторе
     * </ul>
     */
    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение отчета"));
        psList.add(new ProgressStep("Получение списка материалов"));
        psList.add(new ProgressStep("Получение Прайс-листа"));
        psList.add(new ProgressStep("Получение данных о дистрибьюторе"));
        return psList;
    }

    /**
     * Запоминает ид отчета выбранного дня.
     */
    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        // The event source must be a Calendar.Day with a business object; here it is only read,
        // and no report is created.
        Calendar.Day day = (Calendar.Day) e.getSource();
        OID reportId = day.getBusinessObject().getOid();
        setReportId(reportId);
    }

    /**
     * Создает критерий для поиска бизнес-объекта.
     * @return
     */
    private AuCriteria createStockReportCriteria() {
        AuCriteria criteriaR = new AuCriteria();
        criteriaR.setCriterion("OID", getReportId().toString());
        return criteriaR;
    }

    /**
     * Вызывает вложенное действие doSomething(AuCriteria).
     * @throws Exception
     */
    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        doSomething(createStockReportCriteria());
    }

    /**
     * Удаляет отчет из хранилища, загружает его заново по критерию
     * и переключается на форму редактирования или просмотра.
     * @throws Exception
     */
    protected void doSomething(AuCriteria crit) throws Exception {
        Application app = getApplication();

        // delete report
        getStorage().remove(StockReport.class.getName(), this.getReportId());

        StockReport report = configStockReport(crit, app);
        // определяем класс формы для переключения
        boolean editable = report.isEditable();
        // Editable reports open in EditStockReportForm, all others in ViewStockReportForm.
        setFormClassName(editable ? EditStockReportForm.class.getName() : ViewStockReportForm.class.getName());
        // передаем ид отчета для получения в форме
        getApplication().putProperty("ReportId", this.getReportId());
        setReportId(null);
        super.switchIt();
    }

    /**
     * Загрузка и настройка отчета.
     * @param crit
     * @param app
     * @return
     * @throws Exception
     */
    public static StockReport configStockReport(AuCriteria crit, Application app) throws Exception {
        // loading
        StockReport report = loadStockReport(crit, app);
        PriceList priceList = loadPriceList(report.getPriceListId(), app);

        // The report is extended with the price list and set to the full list before setup, so
        // setup sees all price list items.
        report.extend(priceList);
        report.setFullList(true);

        // setup
        report.setup(loadProductList(app), priceList, loadMeasureUnitPerGroupList(new OID(Integer.valueOf(report.getDistributor()
                .getDistributorType())), app));

        // Must run after setup, which supplies the measure unit list.
        report.setMeasureUnits();

        // When data cannot be corrected, the report switches away from the full list it was just
        // set to.
        if (!needExtendPriceList(report)) {
            report.switchList();
        }
        return report;
    }

    /**
     * Проверяется возможность корректировки данных по продажам.
     * Если иы можем редактировать и если нам позволяет это дистрибьютор.
     * @param report
     * @return
     */
    private static boolean needExtendPriceList(StockReport report) {
        // True only if the report is editable and the distributor accepts stock report edits.
        return report.isEditable() && report.getDistributor().isEditStockReportReceived();
    }

    /**
     * Получение Прайс-листа.
     * @param priceListId
     * @param app
     * @return
     * @throws AuException
     */
    private static PriceList loadPriceList(OID priceListId, Application app) throws AuException {
        // Each loader takes the next progress step, so call order must match
        // createProgressStepList: report, products, price list, distributor.
        return (PriceList) app.getObjectStorage().get(PriceList.class.getName(), priceListId,
                app.getProgressWatcher().getNextProgressStep());
    }

    /**
     * Получение списка материалов.
     * @param app
     * @return
     * @throws AuException
     */
    protected static ProductList loadProductList(Application app) throws AuException {
        return (ProductList) app.getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE,
                app.getProgressWatcher().getNextProgressStep());
    }

    private static StockReport loadStockReport(AuCriteria crit, Application app) throws AuException {
        AuProgressWatcher progress = app.getProgressWatcher();
        // выгрузка отчета для заполнения
        StockReport report = (StockReport) app.getObjectStorage().get(StockReport.class.getName(), crit,
                progress.getNextProgressStep());

        // выгрузка данных дистрибьютора
        report.setDistributor(loadDistributor(report.getDistributorId(), app));

        return report;
    }

    protected static Distributor loadDistributor(OID distributorId, Application app) throws AuException {
        return (Distributor) app.getObjectStorage().get(Distributor.class.getName(), distributorId,
                app.getProgressWatcher().getNextProgressStep());
    }

    /**
     * Получение единиц измерения по группам для типа дистрибьютора.
     * @param distributorTypeId
     * @param app
     * @return
     * @throws AuException
     */
    private static BusinessObjectList loadMeasureUnitPerGroupList(OID distributorTypeId, Application app)
            throws AuException {
        AuCriteria c = new AuCriteria();
        c.setCriterion("distributorTypeId", distributorTypeId);
        // This call takes no progress step, so it does not advance the watcher.
        return app.getObjectStorage().getList(MeasureUnitPerGroup.class.getName(), c);
    }

    protected OID getReportId() {
        return this.reportId;
    }

    protected void setReportId(OID oid) {
        this.reportId = oid;
    }
}
