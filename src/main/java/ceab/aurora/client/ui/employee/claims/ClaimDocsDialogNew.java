/*
 * Dialog that lists the supplementary documents of one claim and enables the create, edit and open
 * buttons for the selected document. resume looks up the claim by the ClaimId application
 * property, fills the list view and registers the selection listener. Each selection change then
 * recomputes button state from the document type, the claim's state for that type and the current
 * user's rights. The create and edit buttons share one slot through a CardLayout, so only one of
 * them is visible at a time.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.User;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimDocument;
import ceab.aurora.business.claims.ClaimDocumentList;
import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.business.claims.DestructionStatement;
import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.business.claims.ReturnNotice;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;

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

public class ClaimDocsDialogNew extends AuDialog {

  private static final String BUTTON_CREATE = "CREATE";
  private static final String BUTTON_EDIT = "EDIT";

  /**
   * The card names BUTTON_CREATE and BUTTON_EDIT pick which of the two buttons fills the shared
   * slot; updateButtons switches the card.
   */
  private CardLayout createEditButtonLayout;
  private JPanel createEditButtonPane;

  private AuButton gotoDocButton;
  private AuButton createDocButton;
  private AuButton editDocButton;

  /**
   * Columns take the document's Name, State and CreationDate, with widths 200, 50 and 50.
   */
  private AuObjectListView docsListView = new AuObjectListView() {
    public void init() {
      descriptor.addColumn("Название", "Name", false, 200);
      descriptor.addColumn("Состояние", "State", false, 50);
      descriptor.addColumn("Дата", "CreationDate", false, 50);
    };
  };

  /**
   * Button state is recomputed on every selection change, including when the selection is cleared.
   */
  private ListSelectionListener listener = new ListSelectionListener() {
    public void valueChanged(ListSelectionEvent e) {
      updateButtonsState();
    }
  };

  public ClaimDocsDialogNew(AuPane pane) {
    super(pane);
    setTitle("Дополнительные документы");
  }

  public void prepare() throws Exception {
    setSize(new Dimension(450, 300));
    setResizable(true);

    // The create button is added first, so CardLayout shows it until updateButtons picks a card.
    createEditButtonLayout = new CardLayout(0, 0);
    createEditButtonPane = new JPanel(createEditButtonLayout);

    gotoDocButton = createButton(EmployeeClaimActions.GO_TO_CLAIM_DOCUMENT);

    createDocButton = createButton(EmployeeClaimActions.CREATE_CLAIM_DOCUMENT);
    editDocButton = createButton(EmployeeClaimActions.EDIT_CLAIM_DOCUMENT);
    createEditButtonPane.add(createDocButton, BUTTON_CREATE);
    createEditButtonPane.add(editDocButton, BUTTON_EDIT);

    getButtonBar().add(createEditButtonPane);
    getButtonBar().add(gotoDocButton);
    getButtonBar().add(createButton(SystemActions.CLOSE_DIALOG));

    JLabel claimLabel = new JLabel("Информация о претензии:");
    claimLabel.setForeground(AuColor.COLOR_FORE);
    claimLabel.setPreferredSize(new Dimension(150, 40));
    JPanel claimPane = new JPanel(new BorderLayout());
    claimPane.setBackground(AuColor.COLOR_BACK);
    claimPane.setForeground(AuColor.COLOR_FORE);
    claimPane.add(claimLabel, BorderLayout.NORTH);
    claimPane.add(docsListView, BorderLayout.CENTER);
    getForm().add(claimPane);
  }

  private void updateButtonsState() {
    ClaimDocument doc = (ClaimDocument) docsListView.getSelectedObject();
    if (doc == null) {
      createDocButton.setEnabled(false);
      editDocButton.setEnabled(false);
      gotoDocButton.setEnabled(false);
      return;
    }
    Claim claim = getClaim();

    // Dispatch by runtime type to the matching overload; any other document type disables all
    // buttons.
    if (doc instanceof NoticeLetter) {
      updateButtonsState( (NoticeLetter) doc, claim);
    }
    else if (doc instanceof DestructionStatement) {
      updateButtonsState( (DestructionStatement) doc, claim);
    }
    else if (doc instanceof ReturnNotice) {
      updateButtonsState( (ReturnNotice) doc, claim);
    }
    else if (doc instanceof DamageSortingList) {
      updateButtonsState( (DamageSortingList) doc, claim);
    }
    else if (doc instanceof DiscountRequest) {
      updateButtonsState( (DiscountRequest) doc, claim);
    }
    else { // неизвестный тип документа
      createDocButton.setEnabled(false);
      editDocButton.setEnabled(false);
      gotoDocButton.setEnabled(false);
    }
  }

  private Claim getClaim() {
    Claim claim = null;
    // From a claim list form, the claim is the selected row. Otherwise it is the selected object
    // of a list-style main view, or the business object of any other main view, and null when
    // there is no main view. Checked exceptions are rethrown unchecked because this runs inside
    // the selection listener, which cannot throw them.
    if (getPane().getActiveForm() instanceof ClaimListFormNew) {
      ClaimListFormNew listForm = (ClaimListFormNew) getPane().getActiveForm();
      claim = listForm.getSelectedClaim();
    }
    else {
      try {
        View view = getPane().getActiveForm().getMainView();
        if (view instanceof ListView) {
          claim = (Claim) ( (ListView) view).getSelectedObject();
        }
        else if (view instanceof View) {
          claim = (Claim) view.getBusinessObject();
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        throw new RuntimeException(
            "Unexpected error has occurred while looking for claim BO: " +
            e.toString(), e);
      }
    }
    return claim;
  }

  private void updateButtonsState(DiscountRequest doc, Claim claim) {
    // State 0 allows only creation, 1 allows editing, and any non-zero state allows viewing, each
    // subject to the matching right. With all rights and state 1, edit and view are enabled and
    // the edit card shows. With state 2, only view is enabled and the disabled create card shows.
    int state = claim.getDiscountRequestState();
    boolean canCreate = hasRight(Rights.RIGHT_CREATE_DISCOUNT_REQUEST) &&
        state == 0;
    boolean canEdit = hasRight(Rights.RIGHT_CHANGE_DISCOUNT_REQUEST) &&
        state == 1;
    boolean canView = hasRight(Rights.RIGHT_VIEW_DISCOUNT_REQUEST) &&
        state != 0;
    updateButtons(canCreate, canEdit, canView, state);
  }

  private void updateButtonsState(DamageSortingList doc, Claim claim) {
    int state = claim.getDamageSortingListState();
    boolean canCreate = hasRight(Rights.RIGHT_CREATE_DAMAGE_SORTING_LIST) &&
        state == 0;
    boolean canEdit = hasRight(Rights.RIGHT_CHANGE_DAMAGE_SORTING_LIST) &&
        state == 1;
    boolean canView = hasRight(Rights.RIGHT_VIEW_DAMAGE_SORTING_LIST) &&
        state != 0;
    updateButtons(canCreate, canEdit, canView, state);
  }

  private void updateButtonsState(ReturnNotice doc, Claim claim) {
    int state = claim.getReturnNoticeState();
    // Return notices, and likewise destruction statements, are never created or edited here; they
    // can only be opened when the claim's state for them is non-zero.
    boolean canCreate = false;
    boolean canEdit = false;
    boolean canView = hasRight(Rights.RIGHT_VIEW_RETURN_NOTICE) &&
        state != 0;
    updateButtons(canCreate, canEdit, canView, state);
  }

  private void updateButtonsState(DestructionStatement doc, Claim claim) {
    int state = claim.getDestructionStatementState();
    boolean canCreate = false;
    boolean canEdit = false;
    boolean canView = hasRight(Rights.RIGHT_VIEW_DESTRUCTION_STATEMENT) &&
        state != 0;
    updateButtons(canCreate, canEdit, canView, state);
  }

  private void updateButtonsState(NoticeLetter doc, Claim claim) {
    // Below state number 100, a letter can be edited unless its state is 0 or 2 and viewed unless
    // it is 0, and it always gets the edit card. At 100 or above, only creation is offered, with
    // the create card.
    if (doc.getStateNumber() < 100) {
      boolean canCreate = false;
      boolean canEdit = hasRight(Rights.RIGHT_CHANGE_NOTICE_LETTER) &&
          doc.getStateNumber() != 2 && doc.getStateNumber() != 0;
      boolean canView = hasRight(Rights.RIGHT_VIEW_NOTICE_LETTER) &&
          doc.getStateNumber() != 0;
      updateButtons(canCreate, canEdit, canView, 1);
    }
    else {
      boolean canCreate = hasRight(Rights.RIGHT_CREATE_NOTICE_LETTER);
/** @todo !!! проверка что еще ничего не создано для этой претензии !!! */
      boolean canEdit = false;
      boolean canView = false;
      updateButtons(canCreate, canEdit, canView, 0);
    }
  }

  private void updateButtons(boolean canCreate, boolean canEdit,
                             boolean canView, int state) {
    createDocButton.setEnabled(canCreate);
    editDocButton.setEnabled(canEdit);
    gotoDocButton.setEnabled(canView);
    // Only state 1 shows the edit button; every other state shows the create button, even when
    // nothing is enabled.
    if (state == 1) {
      createEditButtonLayout.show(createEditButtonPane, BUTTON_EDIT);
    }
    else {
      createEditButtonLayout.show(createEditButtonPane, BUTTON_CREATE);
    }
  }

  private boolean hasRight(int right) {
    // Rights are read from the authorized user's account on each call. AuException is wrapped
    // unchecked so the result fits in plain boolean expressions.
    try {
      User user = getPane().getApplication().getObjectStorage().
          getAuthorizedUser();
      return user.getUserAccount().getRights().isAllowed(right);
    }
    catch (AuException e) {
      e.printStackTrace();
      throw new RuntimeException(
          "Unexpected error has occurred during rights check: " +
          e.toString(), e);
    }
  }

  public void resume() throws Exception {
    // ClaimId must hold a numeric string before the dialog resumes; a missing or non-numeric value
    // makes parseInt throw NumberFormatException.
    int claimId = Integer.parseInt( (String) getPane().getApplication().
                                   getProperty("ClaimId"));
    Claim claim = (Claim) getPane().getApplication().getObjectStorage().get(Claim.
        class.getName(), new OID(Integer.valueOf(claimId)));
    docsListView.setBusinessObject(new ClaimDocumentList(claim,
        getPane().getApplication()));
    docsListView.getTable().getSelectionModel().addListSelectionListener(
        listener);
    // Single selection keeps getSelectedObject unambiguous for updateButtonsState.
    docsListView.getTable().setSelectionMode(ListSelectionModel.
                                             SINGLE_SELECTION);
  }

  public View getMainView() throws Exception {
    return docsListView;
  }
}
