/*
 * Creates a return notice for a claim taken from the active form, either the list selection or the
 * object bound to a single-object view. The claim must be present, have a state of at least 2 and
 * have no return notice yet. Then the object storage creates a ReturnNotice keyed only by the
 * claim id, and the new id is published as the ReturnNoticeId application property.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ReturnNotice;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 * Действие Создать Извещение о возврате.
 */
public class CreateReturnNoticeAction extends SimpleAction 
        implements ThreadableAction {
    public CreateReturnNoticeAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // The claim can come from a list or a single-claim form, so the view type decides how it
        // is read.
        AuForm form = application.getPaneContainer().getActivePane().getActiveForm();
        Claim claim = null;
        View view = form.getMainView();

        // A list view gives its selected row, which may be null when nothing is selected.
        if (view instanceof ListView) {
            claim = (Claim) ((ListView) view).getSelectedObject();
        } else if (view instanceof View) {
            claim = (Claim) view.getBusinessObject();
        }

        if (claim == null) {
            throw new AuErrorException("Выберите претензию для создания "
                    + "извещения о возврате.");
        } else {
            // Claims in state 0 or 1 are refused; state 2 and higher pass.
            if (claim.getState() < 2) {
                throw new AuErrorException("Создание извещения о возврате для "
                        + "этой претензии не доступно");
            } else {
                // A return notice state of 1 means a notice already exists for this claim.
                if (claim.getReturnNoticeState() == 1) {
                    throw new AuErrorException("Извещение о возврате для выбранной"
                            + " претензии уже существует.");
                }
            }
        }
        // Only the claim id is passed; the storage builds the notice from it.
        AuCriteria c = new AuCriteria();
        c.setCriterion("ClaimId", claim.getOid().toString());

        // Takes the next step from the watcher, which was built from the single-step list below.
        OID oid = getApplication().getObjectStorage().create(ReturnNotice.class
                        .getName(), c,
                        getApplication().getProgressWatcher()
                                .getNextProgressStep());

        // Stores the new notice's id under ReturnNoticeId for the steps that follow.
        getApplication().putProperty("ReturnNoticeId", oid.toString());
    }

    @Override
    public ProgressStepList createProgressStepList() {
        // Holds one step for the one storage call in doSomething.
        ProgressStepList pList = new ProgressStepList();

        pList.add(new ProgressStep("Получение претензии."));

        return pList;
    }
}
