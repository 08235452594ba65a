/*
 * Sends a stock report much as SendSocratReportAction sends a Socrat report, but first drops the
 * report's empty items with cloneWithoutEmptyItems and works on that result. The save result
 * decides whether the action counts as done and whether the report list or the welcome form is
 * shown next; the report's id is then stored under "ReportId", where PostOrdersToReportAction
 * reads it.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.NonChainAction;
import compass.aurora.client.ui.actions.SendAction;
import compass.aurora.client.ui.distributor.stock.StockReportListForm;
import compass.aurora.client.ui.intro.WelcomeForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;

import java.awt.event.ActionEvent;

public class SendStockReportAction extends SendAction implements NonChainAction {

    protected String formClassName = StockReportListForm.class.getName();

    public SendStockReportAction(String actionName) {
        super(actionName);
        setConfirmationMessage("После отсылки данных отчет будет недоступен для редактирования. Отослать отчет?");
        setNotification("Отчет успешно отослан");
        setUseLocalStore(true);
    }

    public void setFormClassName(String formClassName) {
        this.formClassName = formClassName;
    }

    protected void switchIt() {
        try {
            getApplication().getPaneContainer().getActivePane().switchForm(formClassName);
        }
        catch (AuException ex) {
            getApplication().getPaneContainer().getActivePane().alert(ex, false);
        }
    }

    public void doSomething(ActionEvent ae) throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        BusinessObject bo = form.getMainView().getBusinessObject();

        // From here on bo is the result of cloneWithoutEmptyItems, so the save, the status change
        // and the stored id all use it, while checkControls still inspects the form.
        bo = (BusinessObject) ((StockReport) bo).cloneWithoutEmptyItems();
        if (!form.checkControls()) {
            throw new AuErrorException(
                    "Unable to send object [" + bo.getClassName() + "] ! Significant attribute has no value");
        }
        
        boolean remote = save(bo, getApplication().getProgressWatcher().getNextProgressStep());
        ((StockReport) bo).setStatus(1);
        done = remote;
        // A save that did not reach the server leads to WelcomeForm instead of the report list.
        if (!remote) {
            setFormClassName(WelcomeForm.class.getName());
        }
        getApplication().putProperty("ReportId", bo.getOid());
        switchIt();
    }

    /**
     * Sending to the server uses sendBO on the object storage.
     */
    protected void saveToServer(BusinessObject bo, ProgressStep progressStep) throws Exception {
        getApplication().getObjectStorage().sendBO(bo, progressStep);
    }
}
