/*
 * Opens the discount request form for the selected claim. doSomething resolves the claim from the
 * active form and fails with an error when none is selected. It fetches the DiscountRequest whose
 * ClaimId criterion matches the claim oid, ties it to that claim and passes its oid to the form as
 * the DiscountRequestId parameter. Only then does it hand over to the inherited switch, with the
 * lookup using the one progress step from createProgressStepList.
 */
package ceab.aurora.client.ui.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DiscountRequest;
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

public class GetDiscountRequestAction extends SwitchAction implements ThreadableAction 
{
    public GetDiscountRequestAction(String name)
    {
        super(name);
        setFormClassName(DiscountRequestForm.class.getName());
    }
    
    protected void doSomething(ActionEvent e)throws Exception
    {
        Claim claim = null;
        // When the form is not a claim list form and its main view is neither a list nor a bound
        // view, claim stays null and the check below stops the action.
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
            throw new AuErrorException("Выберите претензию для просмотра/редактирования запроса на скидку");
        
        AuCriteria c = new AuCriteria();
        c.setCriterion("ClaimId", claim.getOid().toString());
        DiscountRequest dr = (DiscountRequest)getApplication().getObjectStorage().get(
                DiscountRequest.class.getName(), c, getApplication().getProgressWatcher().getNextProgressStep());
        // Links the loaded request to the same claim instance chosen above.
        dr.setClaim(claim);
        addFormParameter("DiscountRequestId", dr.getOid().toString());
        super.doSomething(e);
    }
    
    public ProgressStepList createProgressStepList()
    {
        ProgressStepList pList = new ProgressStepList();
        pList.add(new ProgressStep("Получение запроса на скидку"));
        return pList;
    }
}
