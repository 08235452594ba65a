/*
 * Creates a destruction statement for a claim taken from the active form, either the list
 * selection or the object bound to a single-object view. The claim must be present, have a state
 * of at least 2 and have no destruction statement yet. Then the object storage creates a
 * DestructionStatement keyed only by the claim id, and the new id is published as the
 * DestructionStatementId application property.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.DestructionStatement;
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
 * Действие Создать Акт об уничтожении.
 */
public class CreateDestructionStatementAction extends SimpleAction 
        implements ThreadableAction {

    public CreateDestructionStatementAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // Works from both a claim list and a single-claim form, so the claim is found in two ways.
        AuForm form = application.getPaneContainer().getActivePane().getActiveForm();
        Claim claim = null;
        View view = form.getMainView();

        // ListView is tested first, so a list view always gives its selection rather than a bound
        // object.
        if (view instanceof ListView) {
            claim = (Claim) ((ListView) view).getSelectedObject();
        } else if (view instanceof View) {
            claim = (Claim) view.getBusinessObject();
        }

        if (claim == null) {
            throw new AuErrorException("Выберите претензию для создания "
                    + "акта об уничтожении");
        } else {
            // States 0 and 1 are refused; a claim in state 2 or higher may get a statement.
            if (claim.getState() < 2) {
                throw new AuErrorException("Создание акта об уничтожении для "
                        + "этой претензии не доступно");
            } else {
                // A destruction statement state of 1 means the statement already exists, so a
                // second one is not created.
                if (claim.getDestructionStatementState() == 1) {
                    throw new AuErrorException("Акт об уничтожении для выбранной претензии уже существует.");
                }
            }
        }
        // The criteria carry only the claim id; the storage derives the rest of the statement from
        // it.
        AuCriteria c = new AuCriteria();
        c.setCriterion("ClaimId", claim.getOid().toString());

        // Uses the next step of the one-step progress list declared below.
        OID oid = getApplication().getObjectStorage().create(
                                  DestructionStatement.class.getName(),
                                  c,
                                  getApplication().getProgressWatcher()
                                          .getNextProgressStep());

        // Stores the new statement's id under DestructionStatementId so that later steps can open
        // it.
        getApplication().putProperty("DestructionStatementId", oid.toString());
    }

    @Override
    public ProgressStepList createProgressStepList() {
        // One step, matching the single storage call in doSomething.
        ProgressStepList pList = new ProgressStepList();

        pList.add(new ProgressStep("Создание акта об уничтожении."));

        return pList;
    }
}
