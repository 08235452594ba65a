/*
 * A dialog that lists the extra documents of a claim and enables create, edit and view buttons for
 * the selected one. prepare builds the buttons and layout. resume loads the claim named by the
 * "ClaimId" application property, fills the list, and attaches the selection listener. Each
 * selection change calls updateButtonsState, which picks a rule by document type and combines the
 * user's rights with the claim's state for that document. The create and edit buttons share one
 * CardLayout slot, so only one of them is visible at a time.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.User;
import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ClaimDocument;
import compass.aurora.business.claims.ClaimDocumentList;
import compass.aurora.business.claims.DamageSortingList;
import compass.aurora.business.claims.DestructionStatement;
import compass.aurora.business.claims.DiscountRequest;
import compass.aurora.business.claims.NoticeLetter;
import compass.aurora.business.claims.ReturnNotice;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;

import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ClaimDocsDialogNew
    extends AuDialog
{
    /**
     * These are the card names under which the create and edit buttons are registered in
     * createEditButtonPane.
     */
    private final static String BUTTON_CREATE = "CREATE";
    private final static String BUTTON_EDIT = "EDIT";

    private CardLayout createEditButtonLayout;
    private JPanel createEditButtonPane;

    private AuButton gotoDocButton;
    private AuButton createDocButton;
    private AuButton editDocButton;

    /**
     * Columns show the document name, state and creation date, read from the listed objects'
     * properties.
     */
    private AuObjectListView docsListView = new AuObjectListView()
    {
        public void init()
        {
            descriptor.addColumn("Название","Name",false,200);
            descriptor.addColumn("Состояние","State",false,50);
            descriptor.addColumn("Дата","CreationDate",false,50);
        }
    };


    /**
     * The listener uses buttons created in prepare, so prepare must run before selection events
     * arrive.
     */
    private ListSelectionListener listener = new ListSelectionListener() {

        public void valueChanged(ListSelectionEvent e)
        {
            updateButtonsState();
        }
    };


    public ClaimDocsDialogNew(AuPane pane)
    {
        super(pane);
        setTitle("Дополнительные документы");
    }


    public void prepare()
        throws Exception
    {
        setSize(new Dimension(450, 300));
        setResizable(true);

        createEditButtonLayout = new CardLayout(0, 0);
        
        createEditButtonPane = new JPanel(createEditButtonLayout);
        
        gotoDocButton = createButton(EmployeeClaimActions.GO_TO_CLAIM_DOCUMENT);
        createDocButton = createButton(EmployeeClaimActions.CREATE_CLAIM_DOCUMENT);
        editDocButton = createButton(EmployeeClaimActions.EDIT_CLAIM_DOCUMENT);
        
        // Adding both buttons to the CardLayout pane means that pane takes one place in the button
        // bar.
        createEditButtonPane.add(createDocButton, BUTTON_CREATE);
        createEditButtonPane.add(editDocButton, BUTTON_EDIT);
        
        getButtonBar().add(createEditButtonPane);
        getButtonBar().add(gotoDocButton);
        getButtonBar().add(createButton(SystemActions.CLOSE_DIALOG));

        JLabel claimLabel = new JLabel("Информация о претензии:");
        claimLabel.setForeground(AuColor.COLOR_FORE);
        claimLabel.setPreferredSize(new Dimension(150,40));

        JPanel claimPane = new JPanel(new BorderLayout());
        claimPane.setBackground(AuColor.COLOR_BACK);
        claimPane.setForeground(AuColor.COLOR_FORE);
        claimPane.add(claimLabel, BorderLayout.NORTH);
        claimPane.add(docsListView, BorderLayout.CENTER);

        getForm().add(claimPane);
    }


    private void updateButtonsState()
    {
        ClaimDocument doc =
            (ClaimDocument)docsListView.getSelectedObject();

        // With no selection, all three buttons are disabled and the card is left as it was.
        if (doc == null)
        {
            createDocButton.setEnabled(false);
            editDocButton.setEnabled(false);
            gotoDocButton.setEnabled(false);

            return;
        }

        Claim claim = getClaim();

        // Each known document type has its own rule; any other type disables every button.
        if (doc instanceof NoticeLetter)
        {
            updateButtonsState((NoticeLetter)doc, claim);
        }
        else if (doc instanceof DestructionStatement)
        {
            updateButtonsState((DestructionStatement)doc, claim);
        }
        else if (doc instanceof ReturnNotice)
        {
            updateButtonsState((ReturnNotice)doc, claim);
        } 
        else if (doc instanceof DamageSortingList)
        {
        	updateButtonsState((DamageSortingList)doc, claim);
        }
        else if (doc instanceof DiscountRequest)
        {
            updateButtonsState((DiscountRequest)doc,claim);
        }
        else
        {
            createDocButton.setEnabled(false);
            editDocButton.setEnabled(false);
            gotoDocButton.setEnabled(false);
        }
    }


    /**
     * The claim comes from a ClaimListFormNew's selection, otherwise from the active form's main
     * view. It stays null if that view is null.
     */
    private Claim getClaim()
    {
        Claim claim = null;
        if (getPane().getActiveForm() instanceof ClaimListFormNew)
        {
            ClaimListFormNew listForm =
                (ClaimListFormNew)getPane().getActiveForm();

            claim = listForm.getSelectedClaim();
        }
        else
        {
            try
            {
                View view = getPane().getActiveForm().getMainView();
                if (view instanceof ListView)
                {
                    // In a list view the claim is the selected row, not the view's business
                    // object.
                    claim = (Claim)((ListView)view).getSelectedObject();
                }
                else if (view instanceof View)
                {
                    claim = (Claim)view.getBusinessObject();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Failures are wrapped unchecked because the caller runs inside a selection
                // listener that cannot throw checked exceptions.
                throw new RuntimeException(
                    "Unexpected error has occurred while looking for claim BO: "
                    + e.toString(),
                    e);
            }
        }
        return claim;
    }


    // Состояние документа: 0 - не создан, 1 - создан
    private void updateButtonsState(DiscountRequest doc, Claim claim)
    {
        // State 0 allows only creation, state 1 allows editing, and any non-zero state allows
        // viewing, each subject to its right.
        int state = claim.getDiscountRequestState();

        boolean canCreate = hasRight(Rights.RIGHT_CREATE_DISCOUNT_REQUEST) && 
        		state == 0;
        boolean canEdit = hasRight(
                77) &&
                state == 1;
        boolean canView = hasRight(
                75) &&
                state != 0;

        updateButtons(canCreate, canEdit, canView, state);
	}
    
	private void updateButtonsState(DamageSortingList doc, Claim claim)
    {
        int state = claim.getDamageSortingListState();

        // With state 2, create and edit are off, view depends on the right, and the create card
        // stays shown.
        boolean canCreate = hasRight(
                67) &&
                	state == 0;
        boolean canEdit = hasRight(
                68) &&
                	state == 1;
        boolean canView = hasRight(
                66) &&
                	state != 0;
        
        updateButtons(canCreate, canEdit, canView, state);
    }


    private void updateButtonsState(ReturnNotice doc, Claim claim)
    {
        int state = claim.getReturnNoticeState();

        // Return notices can never be created or edited here, only viewed once their state is
        // non-zero.
        boolean canCreate = false;
        boolean canEdit = false;
        boolean canView = hasRight(
                69) &&
                	state != 0;

        updateButtons(canCreate, canEdit, canView, state);
    }


    private void updateButtonsState(DestructionStatement doc, Claim claim)
    {
        int state = claim.getDestructionStatementState();

        boolean canCreate = false;
        boolean canEdit = false;
        boolean canView = hasRight(
                78) &&
                	state != 0;

        updateButtons(canCreate, canEdit, canView, state);
    }


    private void updateButtonsState(NoticeLetter doc, Claim claim)
    {
        // A notice letter with state number 100 or more can only be created. Below 100 it counts
        // as existing, and the edit card is shown.
        if (doc.getStateNumber() < 100)
        {
            boolean canCreate = false;

            // Editing is refused at states 0 and 2; at state 1, for example, it depends only on
            // the right.
            boolean canEdit = hasRight(Rights.RIGHT_CHANGE_NOTICE_LETTER) && 
                doc.getStateNumber() != 2 &&
				doc.getStateNumber() != 0;

            boolean canView = hasRight(Rights.RIGHT_VIEW_NOTICE_LETTER) &&
				doc.getStateNumber() != 0;

            updateButtons(
                canCreate,
                canEdit,
                canView,
                1);
        }
        else
        {
            boolean canCreate = hasRight(
                    73);
            boolean canEdit = false;
            boolean canView = false;

            updateButtons(
                canCreate,
                canEdit,
                canView,
                0);
        }
    }


    private void updateButtons(
        boolean canCreate,
        boolean canEdit,
        boolean canView,
        int docState)
    {
        createDocButton.setEnabled(canCreate);
        editDocButton.setEnabled(canEdit);
        gotoDocButton.setEnabled(canView);

        // Only state 1 shows the edit card; every other state, including 2, shows the create card.
        if (docState == 1)
        {
            createEditButtonLayout.show(createEditButtonPane, BUTTON_EDIT);
        }
        else
        {
            createEditButtonLayout.show(createEditButtonPane, BUTTON_CREATE);
        }
    }


    /**
     * Rights are checked against the authorized user on every call, so changes to that user's
     * rights apply immediately.
     */
    private boolean hasRight(int right)
    {
        try
        {
            User user = getPane().getApplication().
                getObjectStorage().getAuthorizedUser();

            return user.getUserAccount().getRights().isAllowed(right);
        }
        catch (AuException e)
        {
            e.printStackTrace();
            throw new RuntimeException(
                "Unexpected error has occurred during rights check: "
                 + e.toString(),
                e);
        }
    }


    public void resume()
        throws Exception
    {
        // A missing or non-numeric ClaimId property makes parseInt throw NumberFormatException.
        int claimId = Integer.parseInt((String)getPane().getApplication().getProperty("ClaimId"));

        Claim claim = (Claim)getPane().getApplication().getObjectStorage().get(Claim.class.getName(), new OID(Integer.valueOf(claimId)));

        // The list's contents are built from the loaded claim together with the application.
        docsListView.setBusinessObject(new ClaimDocumentList(claim, getPane().getApplication()));
        // The listener is attached after the list is filled, and single selection ensures
        // getSelectedObject refers to exactly one document.
        docsListView.getTable().getSelectionModel().addListSelectionListener(listener);
        docsListView.getTable().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);
    }


    public View getMainView()
        throws Exception
    {
        return docsListView;
    }
}
