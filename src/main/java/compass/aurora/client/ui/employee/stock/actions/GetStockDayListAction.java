/*
 * Fetches the stock-day list for the selected distributors over a date interval and caches it in
 * the application's object storage. After that it hands off to the parent action. When
 * refreshFormParameters is set, the dates, interval name and distributor IDs are first copied from
 * the active DistributorSelectionForm into application properties. The query itself always reads
 * from those properties, so a subclass can rerun it without the form. The server-side list is
 * converted to a client StockDayList, then the server object is replaced in storage by that client
 * list.
 */
package compass.aurora.client.ui.employee.stock.actions;

import compass.aurora.business.stock.StockDayList;
import compass.aurora.business.stock.StockDayListServer;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.employee.DistributorSelectionForm;
import compass.aurora.client.ui.employee.actions.GetDistributorsObjectAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class GetStockDayListAction extends GetDistributorsObjectAction implements ThreadableAction {
    public GetStockDayListAction(String name) {
        super(name);
    }
    
    /**
     * The steps are handed out in this order through getNextProgressStep. The first one goes to
     * the server fetch in doSomething.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение данных по отчетным дням"));
        list.add(new ProgressStep("Формирование отчета на клиенте"));
        return list;
    }
    
    protected void doSomething(ActionEvent e) throws Exception {
        // An empty distributor array stops the action before any property is written or any server
        // call is made.
        if (getDistributors().length == 0) {
            throw DistributorNotSelectedException.newMultiple();
        }
        if (refreshFormParameters) {
        	AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        	// Only a DistributorSelectionForm is accepted as the source. Any other active form
        	// raises an error, and no properties are written.
        	if (form instanceof DistributorSelectionForm) {
        		getApplication().putProperty("DistributorSelectionForm.START_DATE",    getStartDate().toString());
        		getApplication().putProperty("DistributorSelectionForm.FINISH_DATE",   getFinishDate().toString());
        		getApplication().putProperty("DistributorSelectionForm.INTERVAL_NAME", DistributorSelectionForm.getIntervalName());
        		getApplication().putProperty("DistributorSelectionForm.DISTRIBUTOR_IDs",   getDistributorIDs(getDistributors()));
        	}
        	else throw new AuErrorException("Use this action only for getting data from form DistributorSelectionForm");
        }
        // The criteria come from the application properties, not the form. A run with
        // refreshFormParameters off therefore reuses the values stored by the last form-driven
        // run.
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorIds", getApplication().getProperty("DistributorSelectionForm.DISTRIBUTOR_IDs"));
        criteria.setCriterion("DateFrom", getApplication().getProperty("DistributorSelectionForm.START_DATE"));
        criteria.setCriterion("DateTo", getApplication().getProperty("DistributorSelectionForm.FINISH_DATE"));
        
        getApplication().getObjectStorage().setTimeout(999);

        // This fetch takes the first progress step from the list built in createProgressStepList.
        StockDayListServer serverList = (StockDayListServer)getApplication().getObjectStorage().get(
                StockDayListServer.class.getName(), 
                criteria,
                getApplication().getProgressWatcher().getNextProgressStep());
        // The stored date strings are parsed with the dd.MM.yyyy pattern, so the AuDate toString
        // output written above must match that pattern.
        AuDate startDate = new AuDate(
            		(String)getApplication().getProperty("DistributorSelectionForm.START_DATE"), 
                    "dd.MM.yyyy");
        AuDate finishDate = new AuDate(
        		(String)getApplication().getProperty("DistributorSelectionForm.FINISH_DATE"),
                "dd.MM.yyyy");
        StockDayList list = serverList.createStockDayList();
        // The server object is dropped by its OID once the client list has been built from it,
        // leaving only the client list cached.
        getApplication().getObjectStorage().remove(
        		StockDayListServer.class.getName(), serverList.getOid());
        list.setInterval(startDate, finishDate);
        list.initRefreshDatetime();
        // The list is stored before the emptiness check, so it stays in storage even when
        // NoReportsException is thrown.
        getApplication().getObjectStorage().add(list);
        if(! list.isAnyStockDay()){
            throw new NoReportsException("Для выбранных дистрибьюторов в указанный интервал нет отчетов.");
        }
        // The parent action runs only when at least one stock day exists.
        super.doSomething(e);
    }
}
