/*
 * Creates a new stock report for the calendar day that fired the event and then opens it through
 * the inherited loading path of GetStockReportAction. The overridden empty beforeDoing keeps the
 * parent from taking the report id from the day's business object. Instead, doSomething creates
 * the report and stores the returned id before delegating to super.doSomething. The confirmation
 * title and message shown before the action runs can be replaced through their setters.
 */
package compass.aurora.client.ui.stock.actions;

import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.Calendar;
import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class CreateStockReportAction extends GetStockReportAction implements ConfirmableAction, ThreadableAction {
/**
 * Returned by getConfirmationTitle and getConfirmationMessage. Each can be replaced at any time
 * through its setter.
 */
private String title = "Создание отчета";
private String message =
	"После создания нового отчета все предыдущие отчеты станут недоступны для редактирования.\n Создать новый отчет?";
	
/**
 * Constructor for CreateStockReportAction.
 * @param name
 */
public CreateStockReportAction(String name) {
	super(name);
}

/**
 * @see compass.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
 */
public ProgressStepList createProgressStepList() {
	ProgressStepList psList = new ProgressStepList();
	psList.add(new ProgressStep("Создание отчета"));
	// The creation step goes first because doSomething takes the next progress step for the create
	// call before super.doSomething consumes the parent's four loading steps.
	psList.addAll(super.createProgressStepList());
	return psList;
}

/**
 * @see compass.aurora.client.ui.actions.SwitchAction#beforeDoing(ActionEvent)
 */
protected void beforeDoing(ActionEvent e) throws Exception {
}

/**
 * @see compass.aurora.client.ui.actions.SwitchAction#doSomething(ActionEvent)
 */
protected void doSomething(ActionEvent e) throws Exception {
	ObjectStorage storage = getApplication().getObjectStorage();
	AuDate reportDate = ((Calendar.Day)e.getSource()).getDate();
	AuCriteria criteria = new AuCriteria();
	// The new report is keyed by the string form of the clicked Day's date and by the OID of the
	// currently authorized user, sent as DistributorId.
	criteria.setCriterion("Date", reportDate.toString());
	criteria.setCriterion("DistributorId", 
		getApplication().getObjectStorage().getAuthorizedUser().getOid().toString());
	OID reportId = storage.create(StockReport.class.getName(), criteria, 
		getApplication().getProgressWatcher().getNextProgressStep());
	// This must run before super.doSomething, because the parent builds its OID criterion from
	// getReportId and removes any cached report with that id.
	setReportId(reportId);
	super.doSomething(e);
}

/* ConfirmationTitle (non-Javadoc)
 * @see compass.aurora.client.ui.actions.ConfirmableAction#getConfirmationTitle()
 */
public String getConfirmationTitle() {
	return title;
}

/**
 * method setConfirmationTitle
 * @param newTitle
 */
public void setConfirmationTitle(String newTitle) {
	title = newTitle;
}

/**
 * method getConfirmationMessage
 */
public String getConfirmationMessage() {
	return message;
}

/**
 * method setConfirmationMessage
 * @param newMessage
 */
public void setConfirmationMessage(String newMessage) {
	message = newMessage;
}

}
