/*
 * Creates a notice letter for a claim taken from the active form and stores the new letter's OID
 * as the application property NoticeLetterId. doSomething picks the claim by form type and refuses
 * a missing claim or one in state 0. It builds criteria from the claim OID, adding a Template flag
 * when the Finalized form parameter reads true, then asks the object storage to create a
 * NoticeLetter.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateNoticeLetterActionNew extends SimpleAction implements ThreadableAction
{
    
    public CreateNoticeLetterActionNew( String name )
    {
        super( name );
    }

    @Override
    protected void doSomething( ActionEvent e ) throws Exception
    {
        AuForm form = getActiveForm();
        Claim claim = null;
        // EditClaimForm extends ClaimFormNew, so its branch is reached before the general
        // ClaimFormNew one; both branches read the main view's business object.
        if( form instanceof ClaimListFormNew )
            claim = ( ( ClaimListFormNew ) form ).getSelectedClaim();
        else if( form instanceof EditClaimForm )
            claim = ( Claim ) form.getMainView().getBusinessObject();
        else if( form instanceof ChangeClaimItemForm )
            claim = ( Claim ) form.getMainView().getBusinessObject();
        else if( form instanceof ClaimFormNew )
            claim = ( Claim ) form.getMainView().getBusinessObject();
        else
            throw new Exception( "Only for ClaimListForm and EditClaimForm and ClaimFormNew but found [" + form.getClass().getName() + "]" );
        // A claim in state 0 cannot get a letter. A list form with no selection gives a null
        // claim here, which is refused the same way.
        if( claim == null || claim.getState() == 0 )
            throw new AuErrorException( "Создание письма не доступно." );
        AuCriteria c = new AuCriteria();
        c.setCriterion( "ClaimId", claim.getOid().toString() );
        String finalized = getFormParameter( "Finalized" );
        // Boolean.valueOf is false for null and for anything but a case-insensitive true, so a
        // missing or other value adds no Template criterion.
        if( Boolean.valueOf( finalized ).booleanValue() )
            c.setCriterion( "Template", "true" );
        //skip 'finalized' parameter
        if( finalized != null )
            getApplication().putProperty( "Finalized", "false" );
        OID oid;
        // With a pending progress step the create call reports through it; otherwise the overload
        // without a step is used, so the call does not depend on a step being available.
        if( getApplication().getProgressWatcher().isNextStepNotNull() )
            oid = getApplication().getObjectStorage().create( NoticeLetter.class.getName(), c, getApplication().getProgressWatcher().getNextProgressStep() );
        else
            oid = getApplication().getObjectStorage().create( NoticeLetter.class.getName(), c );
        getApplication().putProperty( "NoticeLetterId", oid.toString() );
    }

    /**
     * Declares two steps, while doSomething takes at most one from the watcher.
     */
    @Override
    public ProgressStepList createProgressStepList()
    {
        ProgressStepList pList = new ProgressStepList();
        pList.add( new ProgressStep( "Получение извещения." ) );
        pList.add( new ProgressStep( "Получение претензии" ) );
        return pList;
    }
}
