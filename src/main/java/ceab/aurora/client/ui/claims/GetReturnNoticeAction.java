/*
 * Opens the return notice form for a claim that has reached state 2 or higher. doSomething
 * resolves the selected claim from the active form and rejects a missing claim or one in an
 * earlier state. It loads the ReturnNotice matching the claim id from object storage, links it to
 * the claim and publishes its oid as the ReturnNoticeId application property. Only after that does
 * the inherited switch run, opening the form named in the constructor.
 */
package ceab.aurora.client.ui.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ReturnNotice;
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

public class GetReturnNoticeAction extends SwitchAction implements ThreadableAction 
{
    public GetReturnNoticeAction(String name)
    {
        super(name);
        setFormClassName(ReturnNoticeForm.class.getName());
    }

    protected void doSomething(ActionEvent e)throws Exception
    {
        Claim claim = null;
        // A claim list form gives its selected claim directly. Other forms are read through their
        // main view, where a list selection is preferred over a bound business object.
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
            throw new AuErrorException("Выберите претензию для создания/просмотра/редактирования извещения о возврате");
        // For example, a claim in state 1 fails here, while a claim in state 2 goes on to the
        // lookup.
        if (claim.getState()<2)
            throw new AuErrorException("Создание извещения о возврате для этой претензии еще не доступно");
        
        AuCriteria c = new AuCriteria();
        c.setCriterion("ClaimId", claim.getOid().toString());
        ReturnNotice notice = (ReturnNotice)getApplication().getObjectStorage().get(
                ReturnNotice.class.getName(), c, getApplication().getProgressWatcher().getNextProgressStep());        
        notice.setClaim(claim);
        
        getApplication().putProperty("ReturnNoticeId", notice.getOid().toString());
        super.doSomething(e);
    }
    
    public ProgressStepList createProgressStepList()
    {
        ProgressStepList pList = new ProgressStepList();
        pList.add(new ProgressStep("Получение извещения о возврате."));
        return pList;
    }
}
