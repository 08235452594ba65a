/*
 * Creates a return notice for a claim along the same path as the destruction statement action. The
 * claim comes from a list selection or from the main view's business object. It must be in state 2
 * or higher and must not already have a return notice. ObjectStorage creates the ReturnNotice from
 * the claim's OID, and the new OID is stored as the ReturnNoticeId property.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ReturnNotice;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateReturnNoticeAction extends SimpleAction implements ThreadableAction {

    public CreateReturnNoticeAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuForm form = application.getPaneContainer().getActivePane().getActiveForm();
        Claim claim = null;
        View view = form.getMainView();
        // A null main view matches neither branch, so claim stays null and is rejected below.
        if (view instanceof ListView) {
            claim = (Claim)((ListView)view).getSelectedObject();
        } else if (view instanceof View) {
            claim = (Claim) view.getBusinessObject();
        }

        if (claim == null)
            throw new AuErrorException("Выберите претензию для создания извещения о возврате.");

        // States 0 and 1 are refused; only a claim in state 2 or above continues.
        if (claim.getState() < 2)
            throw new AuErrorException("Создание извещения о возврате для этой претензии не доступно");

        // A return notice state of 1 means one already exists.
        if (claim.getReturnNoticeState() == 1)
            throw new AuErrorException("Извещение о возврате для выбранной претензии уже существует.");

        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("ClaimId", claim.getOid().toString());
        OID oid = getApplication().getObjectStorage().create(ReturnNotice.class.getName(), criteria,
                getApplication().getProgressWatcher().getNextProgressStep());
        getApplication().putProperty("ReturnNoticeId", oid.toString());
    }

    /**
     * The single step is taken by the create call through getNextProgressStep.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList pList = new ProgressStepList();
        pList.add(new ProgressStep("Получение претензии."));
        return pList;
    }
}
