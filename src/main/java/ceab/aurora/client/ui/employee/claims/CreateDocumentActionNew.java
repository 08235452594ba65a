/*
 * Runs from a document-list dialog and chooses which create action comes next, based on the
 * subtype of the selected claim document. doSomething reads the selected object of the active
 * dialog's main view and refuses an empty selection or an unsupported type. Each helper then calls
 * setNextActionDinamically with the matching EmployeeClaimActions constant.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.ClaimDocument;
import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.actions.CloseDialogAction;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class CreateDocumentActionNew extends CloseDialogAction
{
    public CreateDocumentActionNew( String name )
    {
        super( name );
    }

    @Override
    protected void doSomething( ActionEvent e ) throws Exception
    {
        AuDialog dialog = getApplication().getPaneContainer().getActivePane().getActiveDialog();
        // Assumes the dialog's main view is an AuObjectListView holding ClaimDocument objects;
        // anything else fails with a ClassCastException.
        ClaimDocument doc = ( ClaimDocument ) ( ( AuObjectListView ) dialog.getMainView() ).getSelectedObject();
        if( doc == null )
            throw new AuErrorException( "Выберите документ." );
        if( doc instanceof NoticeLetter )
            createNoticeLetter( ( NoticeLetter ) doc );
        else if( doc instanceof DamageSortingList )
            createDamageSortingList( ( DamageSortingList ) doc );
        else if( doc instanceof DiscountRequest )
            createDiscountRequest( ( DiscountRequest ) doc );
        else
            throw new AuErrorException( "Создание документа невозможно." );
    }

    private void createNoticeLetter( NoticeLetter doc )
    {
        // State 200 sets the Finalized application property to true and state 100 sets it to
        // false; any other state leaves whatever value it already had.
        if( doc.getStateNumber() == 200 )
            getApplication().putProperty( "Finalized", "true" );
        else if( doc.getStateNumber() == 100 )
            getApplication().putProperty( "Finalized", "false" );
        setNextActionDinamically( EmployeeClaimActions.CREATE_NOTICE_LETTER );
    }

    private void createDiscountRequest( DiscountRequest request )
    {
        setNextActionDinamically( EmployeeClaimActions.CREATE_DISCOUNT_REQUEST );
    }

    private void createDamageSortingList( DamageSortingList list )
    {
        setNextActionDinamically( EmployeeClaimActions.CREATE_DAMAGE_SORTING_LIST );
    }
}
