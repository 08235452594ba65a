/*
 * Loads a stock report with everything needed to display it and opens it in the edit form when it
 * is editable, otherwise in the view form. beforeDoing takes the report OID from the clicked
 * calendar day. doSomething turns that id into an OID criterion and removes any cached report with
 * that id. It then builds the report with configStockReport, publishes the id as the ReportId
 * property, clears the field and switches. configStockReport is static and public so other code
 * can build a report from any criteria. It loads the report and its distributor, then the price
 * list, product catalog and measure units, and applies them in a fixed order.
 */
package compass.aurora.client.ui.stock.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.business.stock.MeasureUnitPerGroup;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.Calendar;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.distributor.stock.EditStockReportForm;
import compass.aurora.client.ui.stock.ViewStockReportForm;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class GetStockReportAction extends SwitchAction implements ThreadableAction {
	/**
	 * Set by beforeDoing or by a subclass before doSomething, and cleared to null after each
	 * switch.
	 */
	private OID reportId;

/**
 * Constructor for GetStockReportAction.
 * @param name
 */
public GetStockReportAction(String name) {
	super(name);
}

/**
 * @see compass.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
 */
public ProgressStepList createProgressStepList(){
	
	ProgressStepList psList = new ProgressStepList();
	// These four steps are consumed in call order by loadStockReport, loadDistributor,
	// loadPriceList and loadProductList. The measure-unit list takes no step.
	psList.add(new ProgressStep("Получение отчета"));
	psList.add(new ProgressStep("Получение списка материалов"));
	psList.add(new ProgressStep("Получение Прайс-листа"));
	psList.add(new ProgressStep("Получение данных о дистрибьюторе"));
	return psList;
}

/**
 * @see compass.aurora.client.ui.actions.SwitchAction#beforeDoing(ActionEvent)
 */
protected void beforeDoing(ActionEvent e) throws Exception {
	// The event source must be a Calendar.Day that carries a business object.
	setReportId(((Calendar.Day)e.getSource()).getBusinessObject().getOid());
}

/**
 * Creates criteria selecting the report by its id.
 */
private AuCriteria createStockReportCriteria() {
	AuCriteria criteriaR = new AuCriteria();
	criteriaR.setCriterion("OID", getReportId().toString());
	return criteriaR;
}


/**
 * @see compass.aurora.client.ui.actions.SwitchAction#doSomething(ActionEvent)
 */
protected void doSomething(ActionEvent e) throws Exception {
	// The AuCriteria overload lets callers supply other criteria, but the cache removal still uses
	// getReportId, which must be set.
	doSomething(createStockReportCriteria());
}

protected void doSomething(AuCriteria crit) throws Exception {
	StockReport report;
	// for getting data
	Application app = getApplication();
	
	// removing previous *** not used data
	getStorage().remove(StockReport.class.getName(), getReportId());

	// configure StockReport
	report = configStockReport(crit, app);
	
	// An editable report gets EditStockReportForm; any other gets ViewStockReportForm.
	setFormClassName( report.isEditable() ? 
		EditStockReportForm.class.getName() : ViewStockReportForm.class.getName());
	getApplication().putProperty("ReportId", getReportId());
	// After this, a run that skips beforeDoing and setReportId would hit a null id in
	// createStockReportCriteria.
	setReportId(null);			
	
	super.switchIt();			
}

static public StockReport configStockReport(AuCriteria crit, Application app) throws Exception {
	// The report is loaded first because the price list id and the distributor type are read from
	// it.
	StockReport report = loadStockReport(crit, app);
	PriceList priceList = loadPriceList(report.getPriceListId(), app);
	// The report is extended with the price list before setup and before the list mode is chosen.
	report.extend(priceList);
	// The full list is set first, so a single switchList below leaves a report whose price list is
	// not extended on the other list. For example, a non-editable report ends up switched once.
	report.setFullList(true);
	report.setup( 
		loadProductList(app), 
		priceList, 
		loadMeasureUnitPerGroupList(new OID(Integer.valueOf(report.getDistributor().getDistributorType())), app)
	);
	report.setMeasureUnits(); 
	// !!!Hint: call this method only after setup
	if( !needExtendPriceList(report) )
		report.switchList(); 
	return report;				
}


private static boolean needExtendPriceList(StockReport report) {
	// Both must hold: a report that is editable but whose distributor has
	// isEditStockReportReceived false gets its list switched.
	return report.isEditable() && report.getDistributor().isEditStockReportReceived();
}

private static PriceList loadPriceList(OID priceListId, Application app) throws AuException {
	return (PriceList)app.getObjectStorage().get(PriceList.class.getName(),
	priceListId, app.getProgressWatcher().getNextProgressStep());
}

protected static ProductList loadProductList(Application app) throws AuException{
	return (ProductList)app.getObjectStorage().get(ProductList.class.getName(),
		OID.POSITIVE, app.getProgressWatcher().getNextProgressStep());	
}


private static StockReport loadStockReport(AuCriteria crit, Application app) throws AuException{
	AuProgressWatcher progress = app.getProgressWatcher();
	StockReport report = (StockReport)app.getObjectStorage().get(
		StockReport.class.getName(), 
		crit, 
		progress.getNextProgressStep());
	// The distributor is fetched by the id stored in the report and attached to it, which
	// configStockReport needs for the distributor type.
	report.setDistributor
		(loadDistributor(report.getDistributorId(), app));
	return report;
}

protected static Distributor loadDistributor(OID distributorId, Application app) throws AuException{
	return (Distributor)app.getObjectStorage().get(
		Distributor.class.getName(), distributorId, app.getProgressWatcher().getNextProgressStep());
}

private static BusinessObjectList loadMeasureUnitPerGroupList(OID distributorTypeId, Application app) throws AuException{
	AuCriteria c = new AuCriteria();
	// Note the lower-case key distributorTypeId, unlike the capitalized keys used elsewhere.
	c.setCriterion("distributorTypeId", distributorTypeId);
	return
	app.getObjectStorage().getList(
		MeasureUnitPerGroup.class.getName(), c
	);
}
/**
 * returns getReportId.
 * @return OID
 */
protected OID getReportId() {
	return reportId;
}

/**
 * sets reportId.
 * @param oid
 */
protected void setReportId(OID oid) {
	reportId = oid;
}

}
