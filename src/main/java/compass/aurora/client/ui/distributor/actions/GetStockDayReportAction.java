/*
 * Opens one stock report from the report business object attached to the pressed button, choosing
 * between a consignment report and a Socrat report. Consignment reports go to the inherited loader
 * with criteria built here. Socrat reports are loaded, set up with the catalog, division map and,
 * if editable, a price list, and then shown in an edit or view form. A report id whose integer
 * value is zero means the total report for the distributor and date, not a report found by OID.
 * Subclasses may set the id and type themselves before doSomething runs.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.business.DivisionMap;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.distributor.stock.EditSocratReportForm;
import compass.aurora.client.ui.stock.ViewSocratReportForm;
import compass.aurora.client.ui.stock.actions.GetStockReportAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class GetStockDayReportAction extends GetStockReportAction implements ThreadableAction
{
	public static final int CONSIGNMENT = 1; 
	public static final int SOCRAT = 2; 

	/**
	 * Selects the branch taken in doSomething; CONSIGNMENT unless beforeDoing or a subclass
	 * changes it.
	 */
	private int type = CONSIGNMENT;

	public GetStockDayReportAction(String name)
	{
		super(name);
	}

	protected void beforeDoing(ActionEvent e) throws Exception
	{
		if (e.getSource() instanceof AuButton)
		{
			BusinessObject bo = (BusinessObject) ((AuButton) e.getSource()).getClientProperty("BO");
			if (bo == null)
			{
				throw new Exception("No object");
			}
			setReportId(bo.getOid());
			// Every business object that is not a StockReport is treated as a Socrat report.
			setType(bo instanceof StockReport ? CONSIGNMENT : SOCRAT);
		}
		else
		{
			throw new Exception("Need button");
		}
	}

	protected void doSomething(ActionEvent e) throws Exception
	{

		getApplication().getObjectStorage();
		getApplication().getProgressWatcher();

		if (getType() == CONSIGNMENT)
		{
			super.doSomething(createStockReportCriteria(e));
		}
		else // Load and show Socrat Report Form
		{
			showSocratReport(e);
			// The report id is published as an application property before switchIt, so the target
			// form can read it.
			getApplication().putProperty("ReportId", getReportId());
			super.switchIt();
		}
	}

	private void showSocratReport(ActionEvent e) throws Exception
	{
		Application app = getApplication();
		SocratReport report = loadSocratReport(e);
		// The report must be loaded first, because its editable flag picks the form class that
		// switchIt will show.
		setFormClassName(report.isEditable() ? EditSocratReportForm.class.getName() : ViewSocratReportForm.class.getName());
		ProductList catalog = loadProductList(app);
		// The division map is fetched by the fixed OID.POSITIVE rather than by any report field.
		DivisionMap dm = (DivisionMap) getApplication().getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE);
		
		// Replaces the report's distributor with the object loaded for the same OID.
		report.setDistributor(loadDistributor(report.getDistributor().getOid(), app));
		
		if (report.isEditable())
		{
			// Loading the price list takes one progress step; the read-only branch marks that step
			// as complete itself, so both branches consume the same number of steps.
			PriceList priceList = loadSocratPriceList(report.getDistributor().getOid(), report.getDate());
			report.setFullList(true);
			report.setup(catalog, priceList, dm);
			report.switchList();
		}
		else
		{
			getNextProgressStep().setProgress(100);
			report.setFullList(false);
			report.setup(catalog, dm);
		}
	}

	private PriceList loadSocratPriceList(OID distributorId, AuDate date) throws AuException
	{
		AuCriteria criteria = new AuCriteria();

		criteria.setCriterion("DistributorId", distributorId.toString());
		// The date is formatted as day.month.year here, whereas the report criteria below use
		// AuDate.toString().
		criteria.setCriterion("Date", date.format("dd.MM.yyyy"));

		return (PriceList) getStorage().get(PriceList.class.getName(), criteria, getNextProgressStep());

	}

	private SocratReport loadSocratReport(ActionEvent e) throws AuException
	{
		return (SocratReport) getStorage().get(SocratReport.class.getName(), createSocratReportCriteria(e), getNextProgressStep());
	}

	/**
	 * With an id of zero, the report is found by the button's report distributor and date in
	 * selectTotalReport mode; with any other id, by OID alone. The total-report path casts the
	 * button's object to SocratReport, so it needs one.
	 */
	private AuCriteria createSocratReportCriteria(ActionEvent e)
	{
		AuCriteria criteriaR = new AuCriteria();

		if (isTotalReport())
		{
			SocratReport bo = (SocratReport) ((AuButton) e.getSource()).getClientProperty("BO");
			criteriaR.setCriterion("DistributorId", bo.getDistributor().getOid().toString());
			criteriaR.setCriterion("Date", bo.getDate().toString());
			criteriaR.setCriterion("searchMode", "selectTotalReport");
		}
		else
		{
			criteriaR.setCriterion("OID", getReportId().toString());
		}
		return criteriaR;
	}
	
	
	/**
	 * Same rule as createSocratReportCriteria, but for StockReport objects on the consignment
	 * path.
	 */
	private AuCriteria createStockReportCriteria(ActionEvent e)
	{
		AuCriteria criteriaR = new AuCriteria();

		if (isTotalReport())
		{
			StockReport bo = (StockReport) ((AuButton) e.getSource()).getClientProperty("BO");
			criteriaR.setCriterion("DistributorId", bo.getDistributor().getOid().toString());
			criteriaR.setCriterion("Date", bo.getDate().toString());
			criteriaR.setCriterion("searchMode", "selectTotalReport");
		}
		else
		{
			criteriaR.setCriterion("OID", getReportId().toString());
		}
		return criteriaR;
	}

	private boolean isTotalReport()
	{
		return getReportId().toInt() == 0;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

}
