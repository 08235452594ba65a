/*
 * Opens a new stock report for the distributor, address and date carried by the clicked button,
 * then shows it through the inherited loading logic. beforeDoing reads the StockDay from object
 * storage. When that day is not yet opened, it asks the user to confirm and aborts on any other
 * answer. doSomething creates the report in storage, records the new OID as the report id and
 * hands over to GetStockDayReportAction.doSomething, which shows a consignment or Socrat report
 * according to the type chosen here.
 */
package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockDay;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.actions.ActionRejectedException;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Create new {@link StockReport} or {@link SocratReport} and shows it.
 *
 */
public class CreateStockDayReportAction extends GetStockDayReportAction implements ThreadableAction
{
    //==========================PROPERTIES==========================
    //strings
    private String title = "Открытие отчетного дня";
    /**
     * The title and message feed the confirmation dialog through getConfirmationTitle and
     * getConfirmationMessage, so the setters can replace either text before the action runs.
     */
    private String message = "После открытия нового отчетного дня предыдущий день станет недоступным для редактирования.\n" +
            " Открыть новый отчетный день?";

    //=========================CONSTRUCTORS========================

    public CreateStockDayReportAction(String name)
    {
        super(name);
    }

    //=========================MAIN ACTION STUFF FOR THREADABLE========================

    /**
     * Create complete progress view for now and super action
     * @return ProgressStepList complete
     */
    public ProgressStepList createProgressStepList()
    {
        // The report-creation step is listed first because doSomething takes the next progress
        // step for storage.create before the inherited loading takes its own steps.
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Создание отчета"));
        psList.addAll(super.createProgressStepList());
        return psList;
    }

    /**
     * If the stock day is not opened yet - dialog returns with YES/NO options
     * Throws {@link ActionRejectedException} in case of dialog NO option
     *
     * @param e ActionEvent
     * @throws Exception
     */
    protected void beforeDoing(ActionEvent e) throws Exception
    {
        //Если сегодняшний день не был открыт, то спрашиваем нужно ли открывать
        StockDay stockDay = (StockDay) getApplication().getObjectStorage().get(StockDay.class.getName());

        // This override does not call super.beforeDoing, so the report id and type are not taken
        // from the button here; doSomething sets both itself after creating the report. An already
        // opened day skips the dialog.
        if (stockDay.isUnOpened())
        {
            int confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
                    getConfirmationMessage(),
                    getConfirmationTitle(),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

            // Any answer other than YES rejects the action, including closing the dialog, which
            // Swing reports as CLOSED_OPTION.
            if (confirm != JOptionPane.YES_OPTION)
            {
                //Прекратить действие
                throw new ActionRejectedException();
            }
        }
    }

    /**
     * Create stock day report and get it.
     *
     * @param e ActionEvent
     * @throws Exception
     */
    protected void doSomething(ActionEvent e) throws Exception
    {
        ObjectStorage storage = getApplication().getObjectStorage();

        // The report template must come from an AuButton's "BO" client property. A different event
        // source, a missing property, or a BO that is neither StockReport nor SocratReport each
        // ends in a plain Exception before anything is created.
        if (e.getSource() instanceof AuButton)
        {
            BusinessObject bo = (BusinessObject) ((AuButton) e.getSource()).getClientProperty("BO");

            if (bo != null)
            {
                AuCriteria criteria = new AuCriteria();
                if (bo instanceof StockReport)
                {
                    // The type chosen here decides which branch the inherited doSomething takes;
                    // the criteria pass the distributor OID, the address OID and the date as
                    // strings.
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
                {
                    throw new Exception("Unknown BO type to crate");
                }

                LoggerContainer.debug("[CreateStockDayReportAction] Object " + bo.getClassName());
                LoggerContainer.debug("[CreateStockDayReportAction] DISTRIBUTOR_ID = " + criteria.getCriterion("DistributorId"));
                LoggerContainer.debug("[CreateStockDayReportAction] ADDRESS_ID = " + criteria.getCriterion("AddressId"));
                LoggerContainer.debug("[CreateStockDayReportAction] DATE = " + criteria.getCriterion("Date"));

                //Добавляем новый отчет
                OID oid = storage.create(bo.getClassName(), criteria, getApplication().
                        getProgressWatcher().getNextProgressStep());

                //Устанавливаем id вновь созданого отчета
                setReportId(oid);

                // The new OID has already replaced any earlier report id, so the parent selects
                // the new report by its OID. If that OID's toInt() were 0, the parent would
                // instead search for the total report using the button's BO.
                super.doSomething(e);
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

    //===============================HELPERS================================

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
