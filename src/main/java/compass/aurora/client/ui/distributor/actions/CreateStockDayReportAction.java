/*
 * Creates a new stock report for the distributor, address and date of the report attached to the
 * pressed button, then opens it through the inherited report-loading flow. Before anything runs,
 * it asks the user to confirm when the stored StockDay is still unopened, and a refusal aborts the
 * action. The new report's OID from the storage replaces the id the parent would take from the
 * button, so the parent then loads the freshly created report rather than the clicked one.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.StockDay;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.actions.ActionRejectedException;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class CreateStockDayReportAction extends GetStockDayReportAction implements ThreadableAction
{

    /**
     * Default confirmation texts; the setters below let a caller replace them before the action
     * runs.
     */
    private String title = "Открытие отчетного дня";
    private String message = "После открытия нового отчетного дня предыдущий день станет недоступным для редактирования.\n Открыть новый отчетный день?";
    
    public CreateStockDayReportAction(String name)
    {
        super(name);
    }

    /**
     * The creation step comes first because doSomething consumes it in storage.create before the
     * parent's own steps are used by super.doSomething.
     */
    public ProgressStepList createProgressStepList()
    {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Создание отчета"));
        psList.addAll(super.createProgressStepList());
        return psList;
    }
    

    /**
     * Replaces the parent's beforeDoing without calling it, so the report id and type are set only
     * later, in doSomething. Expects a StockDay stored under its class name; if none is stored,
     * the isUnOpened call fails with a NullPointerException.
     */
    protected void beforeDoing(ActionEvent e) throws Exception
    {
    	StockDay stockDay = (StockDay)getApplication().getObjectStorage().get(StockDay.class.getName());
    	if (stockDay.isUnOpened())
    	{
	    	int n = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(), getConfirmationMessage(), getConfirmationTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	    	if (n != JOptionPane.YES_OPTION)
	    	{
	    		// Any answer other than Yes, including closing the dialog, rejects the action.
	    		throw new ActionRejectedException();
	    	} 
    	}
    }
    
    
    protected void doSomething(ActionEvent e) throws Exception
    {

        ObjectStorage storage = getApplication().getObjectStorage();

        if (e.getSource() instanceof AuButton)
        {

            BusinessObject bo =
                    (BusinessObject) ((AuButton) e.getSource()).getClientProperty("BO");

            if (bo == null)
                throw new Exception("No object");

            AuCriteria criteria = new AuCriteria();


            // Both report kinds give the same three criteria; only the report type differs, and it
            // decides which branch the parent's doSomething takes.
            if (bo instanceof StockReport)
            {
                setType(CONSIGNMENT);
                criteria.setCriterion("DistributorId", ((StockReport) bo).getDistributor().getOid().toString());
                criteria.setCriterion("AddressId", ((StockReport) bo).getAddress().getOid().toString());
                criteria.setCriterion("Date", ((StockReport) bo).getDate().toString());
            }
            else if (bo instanceof SocratReport)
            {
                setType(SOCRAT);
                criteria.setCriterion("DistributorId", ((SocratReport) bo).getDistributor().getOid().toString());
                criteria.setCriterion("AddressId", ((SocratReport) bo).getAddress().getOid().toString());
                criteria.setCriterion("Date", ((SocratReport) bo).getDate().toString());
            }
            else
                throw new Exception("Unknown BO type to crate");

            LoggerContainer.debug("[CreateStockDayReportAction] Object " + bo.getClassName());
            LoggerContainer.debug("[CreateStockDayReportAction] DISTRIBUTOR_ID = " + criteria.getCriterion("DistributorId"));
            LoggerContainer.debug("[CreateStockDayReportAction] ADDRESS_ID = " + criteria.getCriterion("AddressId"));
            LoggerContainer.debug("[CreateStockDayReportAction] DATE = " + criteria.getCriterion("Date"));

            // The criteria describe the report to create rather than one to find; the returned OID
            // identifies the new report.
            OID oid = storage.create(bo.getClassName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());

            // A non-zero id makes the parent select the report by OID instead of by distributor
            // and date.
            setReportId(oid);
            super.doSomething(e);
        }
        else
        {
            throw new Exception("Need button");
        }
    }
    
    public String getConfirmationTitle()
	{
		return title;
	}
	public void setConfirmationTitle(String title)
	{
		this.title = title;
	}
	public String getConfirmationMessage()
	{
		return message;
	}
	public void setConfirmationMessage(String message)
	{
		this.message = message;
	}

}
