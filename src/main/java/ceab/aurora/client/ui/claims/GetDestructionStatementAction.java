/*
 * Loads the destruction statement for a selected claim and then runs the inherited switch.
 * doSomething resolves the claim from the active form and refuses claims whose state is below 2.
 * It then fetches the statement by claim id and links it to that claim. Unlike the actions that
 * pass a form parameter, it publishes the statement oid as the application property
 * DestructionStatementId, which code holding the application can read after the switch.
 */
package ceab.aurora.client.ui.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DestructionStatement;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.employee.claims.ClaimListFormNew;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

/**
 * Загружает BO DestructionStatement в хранилище клиента
 */
public class GetDestructionStatementAction extends SwitchAction implements ThreadableAction 
{
    public GetDestructionStatementAction(String name)
    {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e)throws Exception
    {
        Claim claim = null;
        // A claim list form gives its selected claim directly. Other forms are read through their
        // main view, taking a list selection first and otherwise the bound business object.
        if (getActiveForm() instanceof ClaimListFormNew)
        {
            ClaimListFormNew listForm = (ClaimListFormNew)getActiveForm();
            claim = listForm.getSelectedClaim();
        }
        else
        {
            View view = getActiveForm().getMainView();
            if (view instanceof ListView)
                claim = (Claim)((ListView)view).getSelectedObject();
            else if (view instanceof View)
                claim = (Claim)view.getBusinessObject();
        }
        if (claim==null)
            throw new AuErrorException(
                    "Выберите претензию для создания/просмотра/редактирования акта об уничтожении");
        // Only states of 2 or more pass: a claim in state 0 or 1 is rejected with an error before
        // any storage call is made.
        if (claim.getState()<2)
            throw new AuErrorException("Создание акта об уничтожении для этой претензии еще не доступно");

        AuCriteria c = new AuCriteria();
        c.setCriterion("ClaimId", claim.getOid().toString());
        DestructionStatement ds = (DestructionStatement)getApplication().getObjectStorage().get(
                DestructionStatement.class.getName(), c, getApplication().getProgressWatcher().getNextProgressStep());
        ds.setClaim(claim);
        // The property is set before super.doSomething, so it already exists when the switch
        // happens.
        getApplication().putProperty("DestructionStatementId", ds.getOid().toString());
        super.doSomething(e);
    }

    public ProgressStepList createProgressStepList()
    {
        ProgressStepList pList = new ProgressStepList();
        pList.add(new ProgressStep("Получение акта об уничтожении."));
        return pList;
    }
}
