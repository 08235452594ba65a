/*
 * Runs from a document-list dialog and chooses which edit action comes next from the subtype of
 * the selected claim document, mirroring CreateDocumentActionNew. doSomething refuses an empty
 * selection and any type other than NoticeLetter, DamageSortingList or DiscountRequest, using the
 * same error text as the create dialog.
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

public class EditDocumentActionNew extends CloseDialogAction
{
    public EditDocumentActionNew( String name )
    {
        super( name );
    }

    @Override
    protected void doSomething( ActionEvent e ) throws Exception
    {
        AuDialog dialog = getApplication().getPaneContainer().getActivePane().getActiveDialog();
        // Assumes the dialog's main view is an AuObjectListView of ClaimDocument objects; anything
        // else fails with a ClassCastException.
        ClaimDocument doc = ( ClaimDocument ) ( ( AuObjectListView ) dialog.getMainView() ).getSelectedObject();
        if( doc == null )
            throw new AuErrorException( "Выберите документ." );
        if( doc instanceof NoticeLetter )
            editNoticeLetter( ( NoticeLetter ) doc );
        else if( doc instanceof DamageSortingList )
            editDamageSortingList( ( DamageSortingList ) doc );
        else if( doc instanceof DiscountRequest )
            editDiscountRequest( ( DiscountRequest ) doc );
        else
            throw new AuErrorException( "Создание документа невозможно." );
    }

    private void editDiscountRequest( DiscountRequest request )
    {
        setNextActionDinamically( EmployeeClaimActions.EDIT_DISCOUNT_REQUEST );
    }

    private void editDamageSortingList( DamageSortingList list )
    {
        setNextActionDinamically( EmployeeClaimActions.EDIT_DAMAGE_SORTING_LIST );
    }

    private void editNoticeLetter( NoticeLetter letter )
    {
        // Only the notice letter branch passes the document's OID on, as the form parameter
        // NoticeLetterId; the other two branches hand over nothing but the next action.
        addFormParameter( "NoticeLetterId", letter.getOid().toString() );
        setNextActionDinamically( EmployeeClaimActions.EDIT_NOTICE_LETTER );
    }
}
