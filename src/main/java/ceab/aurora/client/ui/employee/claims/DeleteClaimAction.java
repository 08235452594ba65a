/*
 * Deletes the claim selected in a ClaimListFormNew after the user confirms, running as a
 * threadable action with one progress step. doSomething requires a selection and refuses a claim
 * in state 4. Otherwise it asks the object storage to delete the Claim by its OID, passing the
 * step declared in createProgressStepList.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class DeleteClaimAction extends SimpleAction implements ThreadableAction,
        ConfirmableAction
{
    /**
     * Fixed confirmation title and text; the setters below ignore their arguments, so the getters
     * always return these values.
     */
    private String title = "Удаление претензии";
    private String message = "Удаление претензии повлечет за собой удаление ВСЕХ связанных с ней документов, Вы хотите это сделать ?";
    
    public DeleteClaimAction( String name )
    {
        super( name );
    }
    
    @Override
    protected void doSomething( ActionEvent e ) throws Exception
    {
        // Because of this cast, the action must run only while the active form is a
        // ClaimListFormNew; any other form throws a ClassCastException.
        Claim claim = ( ( ClaimListFormNew ) getActiveForm() ).getSelectedClaim();
        if (claim == null)
            throw new AuErrorException( "Выберите претензию для удаления." );
        if (claim.getState() == 4)
            throw new AuErrorException( "Претензия принята, удаление невозможно." );
        getApplication().getObjectStorage().delete(
                Claim.class.getName(),
                claim.getOid(),
                getApplication().getProgressWatcher().getNextProgressStep() );
    }
	
    @Override
    public ProgressStepList createProgressStepList()
    {
        ProgressStepList pList = new ProgressStepList();
        pList.add( new ProgressStep( "Удаление претензии" ) );
        return pList;
    }

    @Override
    public String getConfirmationMessage()
    {
        return message;
    }

    @Override
    public String getConfirmationTitle()
    {
        return title;
    }

    @Override
    public void setConfirmationMessage( String message )
    {
    }

    @Override
    public void setConfirmationTitle( String title )
    {
    }
}
