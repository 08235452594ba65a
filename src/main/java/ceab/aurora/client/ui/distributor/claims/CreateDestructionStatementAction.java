/*
 * Creates a destruction statement for a claim. The claim comes from the selection of a list view
 * or from the business object of any other main view of the active form. It must exist, be in
 * state 2 or higher and not yet have a destruction statement. ObjectStorage then creates the
 * DestructionStatement from the claim's OID, and the new OID is published as the
 * DestructionStatementId property.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DestructionStatement;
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

public class CreateDestructionStatementAction extends SimpleAction implements ThreadableAction {
    public CreateDestructionStatementAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuForm form = application.getPaneContainer().getActivePane().getActiveForm();
        Claim claim = null;
        View view = form.getMainView();
        // A list view supplies its selected row and any other non-null view supplies its bound
        // object; a null view matches neither branch, so claim stays null and is rejected below.
        if (view instanceof ListView) {
            claim = (Claim)((ListView)view).getSelectedObject();
        } else if (view instanceof View) {
            claim = (Claim) view.getBusinessObject();
        }

        if (claim == null)
            throw new AuErrorException("Выберите претензию для создания акта об уничтожении");

        // States 0 and 1 are rejected; for example, a claim in state 1 throws here.
        if (claim.getState() < 2)
            throw new AuErrorException("Создание акта об уничтожении для этой претензии не доступно");

        // A destruction statement state of 1 marks an existing statement, so a second one is
        // refused.
        if (claim.getDestructionStatementState() == 1)
            throw new AuErrorException("Акт об уничтожении для выбранной претензии уже существует.");

        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("ClaimId", claim.getOid().toString());
        OID oid = getApplication().getObjectStorage().create(DestructionStatement.class.getName(), criteria,
                getApplication().getProgressWatcher().getNextProgressStep());
        getApplication().putProperty("DestructionStatementId", oid.toString());
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList pList = new ProgressStepList();
        pList.add(new ProgressStep("Создание акта об уничтожении."));
        return pList;
    }
}
