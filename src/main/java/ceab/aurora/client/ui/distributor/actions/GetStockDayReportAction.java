/*
 * Shows the stock report named by the clicked button's business object, choosing between two
 * report kinds. beforeDoing takes the report id and kind from the button's "BO" property. For
 * consignment reports, doSomething passes criteria to the inherited
 * GetStockReportAction.doSomething. For Socrat reports, it loads the report with its catalog,
 * division map, distributor and, when editable, a price list, picks the edit or view form,
 * publishes the report id and switches to that form. A report id whose toInt() is 0 asks for the
 * total report of the BO's distributor and date.
 */
package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.distributor.stock.EditSocratReportForm;
import ceab.aurora.client.ui.stock.ViewSocratReportForm;
import ceab.aurora.client.ui.stock.actions.GetStockReportAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Прячем отчет, который был, показываем новый.
 *
 */
public class GetStockDayReportAction extends GetStockReportAction implements ThreadableAction
{
    /**
     * Values for the type field: CONSIGNMENT routes to the inherited stock-report loading, and any
     * other value routes to the Socrat path.
     */
    public static final int CONSIGNMENT = 1;
    public static final int SOCRAT = 2;
    //=========================PROPERTIES========================

    private int type = CONSIGNMENT;

    //=========================CONSTRUCTORS========================
    public GetStockDayReportAction(String name)
    {
        super(name);
    }

    //=========================MAIN ACTION STUFF FOR THREADABLE========================

    protected void beforeDoing(ActionEvent e) throws Exception
    {
        if (e.getSource() instanceof AuButton)
        {
            BusinessObject bo = (BusinessObject) ((AuButton) e.getSource()).getClientProperty("BO");

            if (bo != null)
            {
                setReportId(bo.getOid());
                // Only a StockReport maps to CONSIGNMENT; every other BO, whatever its class, is
                // treated as SOCRAT.
                setType((bo instanceof StockReport) ? CONSIGNMENT : SOCRAT);
            }
            else
            {
                throw new Exception("No object");
            }
        }
        else
        {
            throw new Exception("Need button");
        }
    }

    /**
     * Load report and change corresponding forms
     * @param e ActionEvent
     * @throws Exception
     */
    protected void doSomething(ActionEvent e) throws Exception
    {
        getApplication().getObjectStorage();
        getApplication().getProgressWatcher();

        if (getType() == CONSIGNMENT)
        {
            super.doSomething(createStockReportCriteria(e));
        }
        else
        {
            // showSocratReport must run first because it sets the form class that switchIt
            // switches to; the ReportId property is published before the switch.
            showSocratReport(e);
            getApplication().putProperty("ReportId", getReportId());

            super.switchIt();
        }
    }

    //====================HELPERS============================

    private void showSocratReport(ActionEvent e) throws Exception
    {
        Application app = getApplication();
        SocratReport report = loadSocratReport(e);

        // Editability comes from the loaded report itself. Editable reports open in
        // EditSocratReportForm with the full list and a price list, and the rest open in
        // ViewSocratReportForm with the short list.
        setFormClassName(report.isEditable() ?
                EditSocratReportForm.class.getName() :
                ViewSocratReportForm.class.getName());

        ProductList catalog = loadProductList(app);
        DivisionMap dm = (DivisionMap) getApplication().getObjectStorage().
                get(DivisionMap.class.getName(), OID.POSITIVE);

        // The report's distributor is replaced by one loaded through its own OID before the price
        // list lookup reads that OID and the report date.
        report.setDistributor(loadDistributor(report.getDistributor().getOid(), app));

        if (report.isEditable())
        {
            PriceList priceList = loadSocratPriceList(report.getDistributor().getOid(), report.getDate());
            report.setFullList(true);
            report.setup(catalog, priceList, dm);
            report.switchList();
        }
        else
        {
            // The view branch loads no price list, so it marks the step that loading would have
            // taken as complete, which keeps the number of consumed steps the same in both
            // branches.
            getNextProgressStep().setProgress(100);
            report.setFullList(false);
            report.setup(catalog, dm);
        }
    }

    private PriceList loadSocratPriceList(OID distributorId, AuDate date) throws AuException
    {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorId", distributorId.toString());
        // The price list date is formatted as dd.MM.yyyy, whereas the report criteria use
        // AuDate.toString.
        criteria.setCriterion("Date", date.format("dd.MM.yyyy"));

        return (PriceList) getStorage().get(PriceList.class.getName(), criteria,
                getNextProgressStep());
    }

    private SocratReport loadSocratReport(ActionEvent e) throws AuException
    {
        return (SocratReport) getStorage().get(SocratReport.class.getName(),
                createSocratReportCriteria(e),
                getNextProgressStep());
    }

    private AuCriteria createSocratReportCriteria(ActionEvent e)
    {
        AuCriteria criteriaR = new AuCriteria();

        // In total mode the BO is read from the event's AuButton, so this path relies on the event
        // source being such a button. A report id of 57 gives only an OID criterion; a report id
        // of 0 gives DistributorId, Date and searchMode selectTotalReport.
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

    //Определяем тип отчета. Суррогатный или полный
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
