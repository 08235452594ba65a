/*
 * Edits a declaration. prepare builds the view and a category combo box once, and resume binds the
 * declaration found in the pane's storage and selects its category. checkControls and then
 * updateBO copy the chosen category and the view's fields back into the declaration. The combo box
 * is filled from the distributor division list that CreateDeclarationAction loads into storage
 * before switching here, so prepare depends on that load.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.is.Declaration;
import ceab.aurora.client.service.AuFont;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuVerifiableForm;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.MainActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuWarningException;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Форма редактирования декларации
 * @see ViewDeclarationsAction
 */
public class DeclarationForm extends AuVerifiableForm {

	/** визуальное оторбражение декларации */
	DeclarationView declarationView;
	
	public DeclarationForm(AuPane pane) {
		super(pane);
		resumeForm = false;
		declarationView = new DeclarationView();
	}
	
	public void resume() throws Exception {
		getToolBar().removeAll();

		// The "DeclarationCategory" application property must hold an Integer, otherwise the cast
		// fails after the toolbar has already been emptied.
		ViewDeclarationsAction view = new ViewDeclarationsAction (
				(Integer)getApplication().getProperty("DeclarationCategory"), "");
		view.putIcon("back.gif");
		createToolBarButton(view); 
		createToolBarButton(InfoSupportActions.SAVE_DECLARATION); 
		
		ObjectStorage stor = getPane().getObjectStorage();
		Declaration d = (Declaration)stor.get(Declaration.class.getName());
		declarationView.setBusinessObject(d);
		
		// Selects the entry whose OID equals the declaration's category id. If none matches, the
		// combo keeps its current selection, which after prepare is the first entry.
		for (int i = 0; i < categoryComboBox.getItemCount(); i++) {
			DistributorDivision dd = (DistributorDivision)categoryComboBox.getItemAt(i);
			if (d.getCategoryId() == dd.getOidAsInt()) {
				categoryComboBox.setSelectedIndex(i);
				break;
			}
		}
		
		setState(1);
	}

	/**
	 * Holds only divisions with OIDs 1 to 3; it is filled in prepare and read in resume,
	 * checkControls and updateBO.
	 */
	private JComboBox categoryComboBox = new JComboBox();
	
	public void prepare() throws Exception {
		getForm().add(declarationView, BorderLayout.NORTH);
		
		ObjectStorage storage = getApplication().getObjectStorage();
		
		DistributorDivisionList categories = (DistributorDivisionList) 
			storage.get(DistributorDivisionList.class.getName());
		categoryComboBox.removeAllItems();
		for (BusinessObject bo : categories.getItems()) {
			DistributorDivision dd = (DistributorDivision)bo;
			// The range is inclusive: of divisions with OIDs 1, 2 and 5, only 1 and 2 become
			// choices.
			if (dd.getOidAsInt() >= 1 && dd.getOidAsInt() <= 3) {
 				categoryComboBox.addItem(dd); 
			}
		}
		categoryComboBox.setFont(AuFont.LABEL_PLAIN);
		// If no division matched, getItemAt(0) is null and nothing is selected, so checkControls
		// later rejects the form.
		categoryComboBox.setSelectedItem(categoryComboBox.getItemAt(0));
		
		// One row of four equal cells: the label and combo box fill the first cell and three empty
		// panels fill the rest, so the selector takes a quarter of the width.
		JPanel p = UiUtils.createPanel(new GridLayout(1,4));
		JLabel l = UiUtils.createLabel("  Категория продукта             ");
		l.setFont(AuFont.LABEL_BOLD);
		
		JPanel p2 = UiUtils.createPanel(new BorderLayout());
		p2.add(l, BorderLayout.WEST);
		p2.add(categoryComboBox,BorderLayout.CENTER);
		
		JPanel p3 = UiUtils.createPanel(new BorderLayout());
		p3.add(p2, BorderLayout.NORTH);
		p3.add(UiUtils.createPanel(), BorderLayout.CENTER);
		p.add(p3);
		
		p.add(UiUtils.createPanel());
		p.add(UiUtils.createPanel());
		p.add(UiUtils.createPanel());
		getForm().add(p);
		
		
		
	}

	protected void createButtons() throws Exception {
		createToolBarButton(MainActions.VIEW_DECLARATION_LIST);
		createToolBarButton(InfoSupportActions.SAVE_DECLARATION);
	}

	public View getMainView() throws Exception {
		return declarationView;
	}

	@Override
	protected Declaration getChangeableBusinessObject() {
		return (Declaration)declarationView.getBusinessObject();
	}
	
	@Override
   public boolean checkControls() throws Exception {
		// The category check runs before the view's own checks, so a missing category is reported
		// first.
		if (categoryComboBox.getSelectedItem() == null) {
			throw new AuWarningException("Категория продукта не выбрана");
		}
		return declarationView.checkControls();
	}
	
   public void updateBO() throws Exception {
   	Declaration d = getChangeableBusinessObject();
		// Expects checkControls to have passed, since the selected item is cast and dereferenced
		// without a null test.
		d.setCategoryId(
			((DistributorDivision)categoryComboBox.getSelectedItem()).getOidAsInt());
		declarationView.updateBO();
  	}
}
