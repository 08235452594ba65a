/*
 * Creates a discount request for the claim chosen in the active pane. doSomething gets the claim
 * through getClaim and refuses a missing claim or one whose discount request state is not 0. It
 * then asks the application's object storage to create a DiscountRequest keyed by the claim's OID,
 * and passes the new OID back as the form parameter DiscountRequestId. createProgressStepList
 * declares the single step that doSomething takes from the progress watcher.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateDiscountRequestAction extends SimpleAction implements ThreadableAction
{
    public CreateDiscountRequestAction( String name )
    {
        super( name );
    }

    @Override
    protected void doSomething( ActionEvent e ) throws Exception
    {
        AuCriteria c = new AuCriteria();
        Claim claim = getClaim();
        if( claim == null )
            throw new AuErrorException( "Выберите претензию для создания запроса на скидку" );
        // Only state 0 allows a new request; any other value, positive or negative, is refused.
        if( claim.getDiscountRequestState() != 0 )
            throw new AuErrorException( "Запрос на скидку уже существует." );
        c.setCriterion( "ClaimId", claim.getOid().toString() );
        OID oid = getApplication().getObjectStorage().create( DiscountRequest.class.getName(), c, getApplication().getProgressWatcher().getNextProgressStep() );
        addFormParameter( "DiscountRequestId", oid.toString() );
    }

    /**
     * A ClaimListFormNew gives its selected claim. Any other form gives its main view's selected
     * row if that view is a ListView, or else the view's business object, so a null view yields a
     * null claim. Any exception here is printed and rethrown unchecked, including a
     * ClassCastException when the object is not a Claim.
     */
    private Claim getClaim()
    {
        AuPane pane = application.getPaneContainer().getActivePane();
        Claim claim = null;
        if( pane.getActiveForm() instanceof ClaimListFormNew )
        {
            ClaimListFormNew listForm = ( ClaimListFormNew ) pane.getActiveForm();
            claim = listForm.getSelectedClaim();
        }
        else
        {
            try
            {
                View view = pane.getActiveForm().getMainView();
                if( view instanceof ListView )
                {
                    claim = ( Claim ) ( ( ListView ) view ).getSelectedObject();
                }
                else if( view instanceof View )
                {
                    claim = ( Claim ) view.getBusinessObject();
                }
            }
            catch( Exception e )
            {
                e.printStackTrace();
                throw new RuntimeException( "Unexpected error has occurred: " + e.toString(), e );
            }
        }
        return claim;
    }

    @Override
    public ProgressStepList createProgressStepList()
    {
        ProgressStepList pList = new ProgressStepList();
        pList.add( new ProgressStep( "Создание запроса на скидку" ) );
        return pList;
    }
}
