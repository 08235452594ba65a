/*
 * Shows the extra documents of one claim in a single-selection table and enables or disables the
 * create and go-to buttons for whichever document is selected. prepare builds the buttons and
 * layout. resume then loads the claim whose id is in the application property "ClaimId", wraps it
 * in a ClaimDocumentList for the table and registers the selection listener. On each selection
 * change, updateButtonsState picks an overload by the document's concrete type and combines the
 * user's rights with state values. Those state values are read from the claim selected in the
 * pane's active form, not from the claim loaded in resume.
 */
package ceab.aurora.client.ui.distributor.claims;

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
import ceab.aurora.client.ui.employee.claims.ClaimListFormNew;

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
 * Диалог со списком дополнительных документов претензии
 */
public class ClaimDocsDialogNew extends AuDialog {

	/**
	 * Both buttons are created in prepare and are dereferenced by updateButtonsState, so selection
	 * events must not arrive before prepare has run.
	 */
	private AuButton gotoDocButton,
						createDocButton;

	//компоненты для исходных данных 
	private AuObjectListView docsListView = new AuObjectListView() {
		public void init() {
			descriptor.addColumn("Название", "Name", false, 200);
			descriptor.addColumn("Состояние", "State", false, 50);
			descriptor.addColumn("Дата", "CreationDate", false, 50);
		} 
	};
	
	public ClaimDocsDialogNew(AuPane pane) {
		super (pane);
		setTitle("Дополнительные документы");		
	}

	/**
	 * The button bar gets create, go to and close in that order; the table starts empty and is
	 * filled by resume.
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
		claimLabel.setPreferredSize(new Dimension(150,40));
		
		JPanel claimPane = new JPanel(new BorderLayout());
		claimPane.setBackground(AuColor.COLOR_BACK);
		claimPane.setForeground(AuColor.COLOR_FORE);
		
		claimPane.add(claimLabel,BorderLayout.NORTH);
		claimPane.add(docsListView, BorderLayout.CENTER);
		getForm().add(claimPane);
	}

	/**
	 * Registered on the table's selection model in resume; every selection change recomputes both
	 * buttons.
	 */
	private ListSelectionListener listener = new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
			updateButtonsState();
		}
	};

	/**
	 * With no selection both buttons are disabled. Otherwise the claim is resolved once and passed
	 * to the overload for the document's type, and the NoticeLetter overload ignores it. A
	 * document of any other type disables both buttons.
	 */
	private void updateButtonsState(){
		ClaimDocument doc = (ClaimDocument)docsListView.getSelectedObject();
		if(doc == null){
			createDocButton.setEnabled(false);
			gotoDocButton.setEnabled(false);
			return;
		}

		Claim claim = getClaim();

		if(doc instanceof NoticeLetter){
			updateButtonsState((NoticeLetter)doc,claim);

		} else if(doc instanceof DestructionStatement){
		   updateButtonsState((DestructionStatement)doc,claim);

		} else if(doc instanceof ReturnNotice){
		   updateButtonsState((ReturnNotice)doc,claim);

		} else if(doc instanceof DamageSortingList){
		   updateButtonsState((DamageSortingList)doc,claim);

		} else if(doc instanceof DiscountRequest){
		   updateButtonsState((DiscountRequest)doc,claim);

		} else{
			createDocButton.setEnabled(false);
			gotoDocButton.setEnabled(false);
		}
	}
	
	/**
	 * @return - претензия выделенная в форме списка претензий
	 */
	private Claim getClaim() {
		// If the active form is a ClaimListFormNew, its selected claim is used. Otherwise the
		// form's main view is asked: a ListView gives its selected object and any other non-null
		// View gives its business object. A null view leaves the result null, and checked
		// exceptions are rethrown as RuntimeException.
		Claim claim = null;
		// Вытаскиваем выдленное заявление
		if (getPane().getActiveForm() instanceof ClaimListFormNew) {
			ClaimListFormNew listForm = (ClaimListFormNew) getPane().getActiveForm();
			claim = listForm.getSelectedClaim();
			
		} else {
			try {
				View view = getPane().getActiveForm()
					.getMainView();
				if (view instanceof ListView) {
					claim = (Claim) ((ListView) view).getSelectedObject();
					
				} else if (view instanceof View) {
					claim = (Claim) view.getBusinessObject();
				}
							
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException("Unexpected error has occurred while looking for claim BO: " + e.toString(), e);
			}
		}	
		return claim;
	}
	
	/**
	 * Creation depends on the right alone, while viewing also needs the claim's discount request
	 * state to equal 2.
	 */
	private void updateButtonsState(DiscountRequest doc, Claim claim){
		boolean canCreate = hasRight(Rights.RIGHT_CREATE_DISCOUNT_REQUEST);
		boolean canView = hasRight(Rights.RIGHT_VIEW_DISCOUNT_REQUEST) && claim.getDiscountRequestState() == 2;
		updateButtons(canCreate, canView);
	}

	/**
	 * Same rule as the discount request: creation by right only, viewing also needs the damage
	 * sorting list state to equal 2.
	 */
	private void updateButtonsState(DamageSortingList doc, Claim claim){
	    boolean canCreate = hasRight(Rights.RIGHT_CREATE_DAMAGE_SORTING_LIST);
	    boolean canView = hasRight(Rights.RIGHT_VIEW_DAMAGE_SORTING_LIST) && claim.getDamageSortingListState() == 2;
	    updateButtons(canCreate, canView);
	}
		
    /**
     * Create and view exclude each other here. A return notice state of 0 allows only creation and
     * any other value allows only viewing, each still gated by its own right.
     */
    private void updateButtonsState(ReturnNotice doc, Claim claim){
	    boolean canCreate = hasRight(Rights.RIGHT_CREATE_RETURN_NOTICE) && claim.getReturnNoticeState() == 0;
	    boolean canView = hasRight(Rights.RIGHT_VIEW_RETURN_NOTICE) && claim.getReturnNoticeState() != 0;
	    updateButtons(canCreate, canView);
	}

	/**
	 * Same exclusive rule as the return notice, keyed on the claim's destruction statement state.
	 */
	private void updateButtonsState(DestructionStatement doc, Claim claim){
	    boolean canCreate = hasRight(Rights.RIGHT_CREATE_DESTRUCTION_STATEMENT) && claim.getDestructionStatementState() == 0;
	    boolean canView = hasRight(Rights.RIGHT_VIEW_DESTRUCTION_STATEMENT) && claim.getDestructionStatementState() != 0;
	    updateButtons(canCreate, canView);
	}

	/**
	 * A notice letter can never be created from this dialog; viewing checks the letter's own state
	 * number, not the claim.
	 */
	private void updateButtonsState(NoticeLetter doc, Claim claim){
		boolean canCreate = false;
		boolean canView = hasRight(Rights.RIGHT_VIEW_NOTICE_LETTER) && doc.getStateNumber() == 2;
		updateButtons(canCreate, canView);
	}
	
    private void updateButtons(boolean canCreate, boolean canView){
	    createDocButton.setEnabled(canCreate);
	    gotoDocButton.setEnabled(canView);
	}

	/**
	 * The authorized user is looked up from the object storage on every check. An AuException is
	 * printed and rethrown unchecked, so it propagates out of the selection listener.
	 */
	private boolean hasRight(final int right){
	    try{
		    User user = getPane().getApplication().getObjectStorage().getAuthorizedUser();
	        return user.getUserAccount().getRights().isAllowed(right);
	    } catch(AuException ex){
	        ex.printStackTrace();
	        throw new RuntimeException("Unexpected error has occured during rights check: " + ex.toString(), ex);
	    }
	}

	/**
	 * The property is cast to String and parsed. A missing value makes parseInt throw
	 * NumberFormatException and a non-String value throws ClassCastException. Single selection
	 * keeps getSelectedObject tied to exactly one row.
	 */
	public void resume() throws Exception {
		// Загружаем претензию по идентификатору из свойств приложения
		int claimId = Integer.parseInt((String)getPane().getApplication().getProperty("ClaimId"));
		Claim claim = (Claim)getPane().getApplication().getObjectStorage().get(Claim.class.getName(), new OID(Integer.valueOf(claimId)));	
		docsListView.setBusinessObject(new ClaimDocumentList(claim, getPane().getApplication()));
		docsListView.getTable().getSelectionModel().addListSelectionListener(listener);
		docsListView.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
	}
	
	/**
	 * The documents table serves as the dialog's main view.
	 */
	public View getMainView() throws Exception{
		return docsListView;
	}

}
