package compass.aurora.client.ui.distributor.claims;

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
import compass.aurora.client.ui.employee.claims.ClaimListFormNew;

import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Extra documents - form that shows information about current claim in dialog form.
 */
public class ClaimDocsDialogNew extends AuDialog {
  private AuButton gotoDocButton;
  private AuButton createDocButton;
  private AuObjectListView docsListView = new AuObjectListView() {
    public void init() {
      this.descriptor.addColumn("Название", "Name", false, 200);
      this.descriptor.addColumn("Состояние", "State", false, 50);
      this.descriptor.addColumn("Дата", "CreationDate", false, 50);
    }
  };
  private ListSelectionListener listener = new ListSelectionListener() {
    public void valueChanged(ListSelectionEvent e) {
      updateButtonsState();
    }
  };


  /**
   * Aurora system constructor - do not use it in any other case
   *
   * @param pane - pane window
   */
  public ClaimDocsDialogNew(AuPane pane) {
    super(pane);
    setTitle("Дополнительные документы");
  }

  /**
   * Form preparation - called during initialization
   */
  public void prepare() throws Exception {
    setSize(new Dimension(450, 300));
    setResizable(true);

    gotoDocButton = createButton(ClaimsActions.GO_TO_CLAIM_DOCUMENT);
    createDocButton = createButton(ClaimsActions.CREATE_CLAIM_DOCUMENT);
    getButtonBar().add(createDocButton);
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

  /**
   * Method to update components state depending on current claim state
   */
  private void updateButtonsState() {
    // With no row selected both buttons are disabled and the claim is never looked up, so the
    // document-specific checks below never see a null document.
    ClaimDocument doc = (ClaimDocument) docsListView.getSelectedObject();
    if (doc == null) {
      createDocButton.setEnabled(false);
      gotoDocButton.setEnabled(false);
      return;
    }

    Claim claim = getClaim();

    // Each document type has its own overload, chosen here by runtime type; a type not listed
    // falls to the last branch and gets both buttons disabled.
    if (doc instanceof NoticeLetter) {
      updateButtonsState((NoticeLetter) doc, claim);
    } else if (doc instanceof DestructionStatement) {
      updateButtonsState((DestructionStatement) doc, claim);
    } else if (doc instanceof ReturnNotice) {
      updateButtonsState((ReturnNotice) doc, claim);
    } else if (doc instanceof DamageSortingList) {
      updateButtonsState((DamageSortingList) doc, claim);
    } else if (doc instanceof DiscountRequest) {
      updateButtonsState((DiscountRequest) doc, claim);
    } else {
      createDocButton.setEnabled(false);
      gotoDocButton.setEnabled(false);
    }
  }

  /**
   * Method to obtain current claim
   *
   * @return Claim
   */
  private Claim getClaim() {
    // Stays null when the active form's main view is neither a ListView nor a View, and the
    // overloads below then dereference it.
    Claim claim = null;

    // When the claim list form is active, the claim comes from its selection; otherwise from
    // whatever the active form's main view holds.
    if (getPane().getActiveForm() instanceof ClaimListFormNew) {
      ClaimListFormNew listForm = (ClaimListFormNew) getPane().getActiveForm();
      claim = listForm.getSelectedClaim();

    } else {
      try {
        View view = getPane().getActiveForm().getMainView();
        if (view instanceof ListView) {
          claim = (Claim) ((ListView) view).getSelectedObject();
        } else if (view instanceof View) {
          claim = (Claim) view.getBusinessObject();
        }
      } catch (Exception e) {
        e.printStackTrace();
        // Lookup failures are rethrown unchecked, because the selection listener that leads here
        // cannot throw checked exceptions.
        throw new RuntimeException("Unexpected error has occurred while looking for claim BO: " + e.toString(), e);
      }
    }
    return claim;
  }

  /**
   * Method to update components according to state of current document
   *
   * @param doc   - document
   * @param claim - read-only object. Must be updated manually.
   */
  private void updateButtonsState(DiscountRequest doc, Claim claim) {
    // Creating a discount request is allowed whenever the right is held; viewing also needs the
    // claim's discount request state to equal 2.
    boolean canCreate = hasRight(Rights.RIGHT_CREATE_DISCOUNT_REQUEST);
    boolean canView = hasRight(Rights.RIGHT_VIEW_DISCOUNT_REQUEST) && claim.getDiscountRequestState() == 2;
    updateButtons(canCreate, canView);
  }

  /**
   * Method to update components according to state of current document
   *
   * @param doc   - document
   * @param claim - read-only object. Must be updated manually.
   */
  private void updateButtonsState(DamageSortingList doc, Claim claim) {
    boolean canCreate = hasRight(Rights.RIGHT_CREATE_DAMAGE_SORTING_LIST);
    boolean canView = hasRight(Rights.RIGHT_VIEW_DAMAGE_SORTING_LIST) && claim.getDamageSortingListState() == 2;
    updateButtons(canCreate, canView);

  }

  /**
   * Method to update components according to state of current document
   *
   * @param doc   - document
   * @param claim - read-only object. Must be updated manually.
   */
  private void updateButtonsState(ReturnNotice doc, Claim claim) {
    // Create and view exclude each other here: state 0 allows only creation, any other state
    // allows only viewing, given the matching rights.
    boolean canCreate = hasRight(Rights.RIGHT_CREATE_RETURN_NOTICE) && claim.getReturnNoticeState() == 0;
    boolean canView = hasRight(Rights.RIGHT_VIEW_RETURN_NOTICE) && claim.getReturnNoticeState() != 0;
    updateButtons(canCreate, canView);
  }

  /**
   * Method to update components according to state of current document
   *
   * @param doc   - document
   * @param claim - read-only object. Must be updated manually.
   */
  private void updateButtonsState(DestructionStatement doc, Claim claim) {
    // Same split as the return notice: state 0 allows creation, any other state allows viewing.
    boolean canCreate = hasRight(Rights.RIGHT_CREATE_DESTRUCTION_STATEMENT) && claim.getDestructionStatementState() == 0;
    boolean canView = hasRight(Rights.RIGHT_VIEW_DESTRUCTION_STATEMENT) && claim.getDestructionStatementState() != 0;
    updateButtons(canCreate, canView);
  }

  /**
   * Method to update components according to state of current document
   *
   * @param doc   - document
   * @param claim - read-only object. Must be updated manually.
   */
  private void updateButtonsState(NoticeLetter doc, Claim claim) {
    // A notice letter can never be created from this dialog; viewing depends on the document's own
    // state, not on the claim.
    boolean canCreate = false;
    boolean canView = hasRight(Rights.RIGHT_VIEW_NOTICE_LETTER) && doc.getStateNumber() == 2;
    updateButtons(canCreate, canView);
  }

  /**
   * Final method to disable or enable components
   *
   * @param canCreate - boolean to set create button enabled
   * @param canView   - boolean to set view button enabled
   */
  private void updateButtons(boolean canCreate, boolean canView) {
    createDocButton.setEnabled(canCreate);
    gotoDocButton.setEnabled(canView);
  }

  /**
   * Method to obtain rights
   *
   * @param right - access right
   * @return boolean access result
   */
  private boolean hasRight(int right) {
    try {
      User user = getPane().getApplication().getObjectStorage().getAuthorizedUser();
      // The right number is checked against the authorized user's account on every selection
      // change.
      return user.getUserAccount().getRights().isAllowed(right);
    } catch (AuException e) {
      e.printStackTrace();
      throw new RuntimeException("Unexpected error has occured during rights check: " + e.toString(), e);
    }
  }

  /**
   * Form resume - called during each form activation
   */
  public void resume() throws Exception {
    // The claim id is read from an application property as a String; a missing or non-numeric
    // value makes parseInt throw and resume fails.
    int claimId = Integer.parseInt((String) getPane().getApplication().getProperty("ClaimId"));
    Claim claim = (Claim) getPane().getApplication().getObjectStorage().get(Claim.class.getName(), new OID(claimId));
    docsListView.setBusinessObject(new ClaimDocumentList(claim, getPane().getApplication()));

    // The listener is added on every resume; the same instance is reused, so repeated resumes
    // register it again on the same selection model.
    docsListView.getTable().getSelectionModel().addListSelectionListener(listener);
    // Single selection matches updateButtonsState, which reads only one selected object.
    docsListView.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  /**
   * Method to return main view.
   *
   * @return View
   */
  public View getMainView() throws Exception {
    return docsListView;
  }

}
