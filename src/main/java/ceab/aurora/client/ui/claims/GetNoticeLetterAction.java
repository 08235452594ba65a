/*
 * Reloads a notice letter and switches to its form. doSomething requires a claim to be selected in
 * the active form, but it finds the letter through the NoticeLetterId application property rather
 * than through the claim. It fetches the letter by OID, with a progress step when the watcher
 * still has one, and stores the loaded letter's oid back under the same property before the
 * inherited switch runs. getClaim holds the same claim lookup that the other claim actions write
 * inline.
 */
package ceab.aurora.client.ui.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.NoticeLetter;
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

public class GetNoticeLetterAction extends SwitchAction implements ThreadableAction 
{
    public GetNoticeLetterAction(String name)
    {
        super(name);
    }

    protected void doSomething(ActionEvent e)throws Exception
    {
    	// Here the claim serves only as a selection check; the letter lookup below does not depend
    	// on it.
    	Claim claim = getClaim();
    	if (claim==null)
            throw new AuErrorException("Выберите претензию для просмотра/редактирования письма-извещения.");
    	
    	AuCriteria c = new AuCriteria();  
    	
    	// Earlier code must have put this property; without it there is no OID to look up, and the
    	// action stops before any storage call.
    	String noticeLetterId = (String)getApplication().getProperty("NoticeLetterId");    	
    	if (noticeLetterId == null)
    		throw new AuErrorException("[ERROR] NoticeLetterId not found in form parameters.");
    	
    	c.setCriterion("OID", noticeLetterId);
    	
    	NoticeLetter letter = null;
    	
		// createProgressStepList declares three steps, but only one is taken here and only while
		// the watcher still has a step. Otherwise the get overload without a progress step is
		// used.
		if(getApplication().getProgressWatcher().isNextStepNotNull())
			letter = (NoticeLetter)getApplication().getObjectStorage().get(NoticeLetter.class.getName(), c,getApplication().getProgressWatcher().getNextProgressStep());		
		else
			letter = (NoticeLetter)getApplication().getObjectStorage().get(NoticeLetter.class.getName(), c);
        
        getApplication().putProperty("NoticeLetterId", letter.getOid().toString());
        super.doSomething(e);
    }
    
    /* (non-Javadoc)
     * Возвращает претензию для работы с формами
     */
    private Claim getClaim()  throws Exception{
    	// Claim resolution follows the same order as the other claim actions: the selected row of
    	// a claim list form, then a list view's selection, then a view's bound object.
    	Claim claim = null;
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
		
		return claim;
	}

	public ProgressStepList createProgressStepList()
    {
        ProgressStepList pList = new ProgressStepList();
        pList.add(new ProgressStep("Получение письма извещения"));
        pList.add(new ProgressStep("Получение претензии"));
        pList.add(new ProgressStep("Получение Proccesed претензии"));
        return pList;
    }
}
