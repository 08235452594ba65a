/*
 * Sends a Socrat report: the active form's business object is checked, saved through the inherited
 * save, marked with status 1 and its id stored under "ReportId", after which the active pane
 * switches to a form. When save reports a remote result the action is done and the report list
 * form follows; otherwise the welcome form is shown.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.business.stock.SocratReport;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SendAction;
import compass.aurora.client.ui.distributor.stock.StockReportListForm;
import compass.aurora.client.ui.intro.WelcomeForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;

import java.awt.event.ActionEvent;

public class SendSocratReportAction extends SendAction {

    /**
     * Form shown by switchIt; doSomething replaces it with WelcomeForm when the save is not
     * remote.
     */
    protected String formClassName = StockReportListForm.class.getName();

    public SendSocratReportAction(String actionName) {
        super(actionName);
        setConfirmationMessage("После отсылки данных отчет будет недоступен для редактирования. Отослать отчет?");
        setNotification("Отчет успешно отослан.");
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
            // A failed switch is shown as an alert on the pane instead of being thrown from
            // doSomething.
            getApplication().getPaneContainer().getActivePane().alert(ex, false);
        }
    }

    public void doSomething(ActionEvent ae) throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        BusinessObject bo = form.getMainView().getBusinessObject();
        // Validation runs before any save, so a form with an empty required control sends nothing.
        if (!form.checkControls()) {
            throw new AuErrorException(
                    "Unable to send object [" + bo.getClassName() + "] ! Significant attribute has no value");
        }

        boolean remote = save(bo, getApplication().getProgressWatcher().getNextProgressStep());
        ((SocratReport) bo).setStatus(1);
        done = remote;
        if (!remote) {
            setFormClassName(WelcomeForm.class.getName());
        }
        // Stored as an OID, as PostOrdersToReportAction stores and reads it under "ReportId".
        getApplication().putProperty("ReportId", bo.getOid());
        switchIt();
    }

    /**
     * Saves to the server go through sendBO rather than a plain store.
     */
    protected void saveToServer(BusinessObject bo, ProgressStep progressStep) throws Exception {
        getApplication().getObjectStorage().sendBO(bo, progressStep);
    }
}
