/*
 * Opens the damage sorting list form for the claim the user has selected. doSomething finds the
 * claim from the active form and loads the matching DamageSortingList from the application's
 * object storage by claim id. It then links the list back to that claim and gives its oid to the
 * target form as a form parameter before the inherited switch runs. The storage lookup uses the
 * single progress step declared in createProgressStepList.
 */
package ceab.aurora.client.ui.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DamageSortingList;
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

public class GetDamageSortingListAction extends SwitchAction implements ThreadableAction 
{
    public GetDamageSortingListAction(String name)
    {
        super(name);
        // Names the form that the inherited switch opens.
        setFormClassName(DamageSortingListForm.class.getName());
    }
    
    protected void doSomething(ActionEvent e)throws Exception
    {
        Claim claim = null;
        // A claim list form supplies its selected row. Any other form is asked for its main view,
        // where a list view gives its selected object and other views give their bound business
        // object; if none of these applies, the claim stays null.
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
            throw new AuErrorException("Выберите претензию для просмотра/редактирования акта разбраковки");
        
        AuCriteria c = new AuCriteria();
        c.setCriterion("ClaimId", claim.getOid().toString());
        DamageSortingList dl = (DamageSortingList)getApplication().getObjectStorage().get(
                DamageSortingList.class.getName(), c, getApplication().getProgressWatcher().getNextProgressStep());        
        dl.setClaim(claim);        
        // The parameter is added before super.doSomething runs the switch, so it is already in
        // place when the form opens.
        addFormParameter("DamageSortingListId", dl.getOid().toString());        
        super.doSomething(e);
    }
    
    public ProgressStepList createProgressStepList()
    {
        ProgressStepList pList = new ProgressStepList();
        pList.add(new ProgressStep("Получение акта разбраковки"));
        return pList;
    }
}
