/*
 * Edits a Declaration. A declaration view holds its fields, and a combo box picks its product
 * category from the distributor divisions. prepare fills the combo box with divisions whose oid is
 * 1 to 3 and lays out the panels. resume rebuilds the toolbar, loads the declaration from the
 * pane's storage and selects the matching division. checkControls demands a category before
 * deferring to the view, and updateBO writes the chosen division's oid into the declaration before
 * the view writes its own fields.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.DistributorDivision;
import compass.aurora.business.DistributorDivisionList;
import compass.aurora.business.is.Declaration;
import compass.aurora.client.service.AuFont;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuVerifiableForm;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.MainActions;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuWarningException;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DeclarationForm extends AuVerifiableForm {

	DeclarationView declarationView;
	private final JComboBox categoryComboBox = new JComboBox();
	
	public DeclarationForm(AuPane pane) {
		super(pane);
		resumeForm = false;
		declarationView = new DeclarationView();
	}
	public void resume()throws Exception {
		// Emptying the toolbar first keeps buttons from piling up each time the form is resumed.
		getToolBar().removeAll();
		// The back button reopens the declarations of the category held in the application
		// property DeclarationCategory. That property must hold an Integer, or the cast and
		// unboxing throw.
		ViewDeclarationsAction view = new ViewDeclarationsAction(((Integer) getApplication().getProperty("DeclarationCategory")).intValue(), "");
		view.putIcon("back.gif");
		createToolBarButton(view);
		createToolBarButton(InfoSupportActions.SAVE_DECLARATION);		
		ObjectStorage storage = getPane().getObjectStorage();
		Declaration declaration = (Declaration) storage.get(Declaration.class.getName());
		declarationView.setBusinessObject(declaration);
		// Linear search by oid. If no division matches, the combo box keeps its prior selection; a
		// category id of 5, for example, matches nothing, since only oids 1 to 3 are loaded.
		for (int i=0; i<categoryComboBox.getItemCount(); i++) {
			DistributorDivision division = (DistributorDivision) categoryComboBox.getItemAt(i);
			if (declaration.getCategoryId() == division.getOidAsInt()) {
				categoryComboBox.setSelectedIndex(i);
				break;
			}
		} 
		setState(1);
	}
	public void prepare() throws Exception {		
		getForm().add(declarationView, BorderLayout.NORTH);
		DistributorDivisionList divisionList = (DistributorDivisionList) getApplication().getObjectStorage().get(DistributorDivisionList.class.getName());
		categoryComboBox.removeAllItems();
		for (BusinessObject bo : divisionList.getItems()) {
			DistributorDivision division = (DistributorDivision) bo;
			// Only oids 1, 2 and 3 pass, so a division with oid 0 or 4 is never offered.
			if (division.getOidAsInt() >= 1 && division.getOidAsInt() <= 3) {
				categoryComboBox.addItem(division);
			}
		}
		categoryComboBox.setFont(AuFont.LABEL_PLAIN);
		// Selects the first entry. With no matching divisions, getItemAt(0) returns null, nothing
		// is selected, and checkControls will refuse to save.
		categoryComboBox.setSelectedItem(categoryComboBox.getItemAt(0));
		// Four equal cells: the label and combo box fill the first, and three empty panels fill
		// the rest, so the pair takes a quarter of the width.
		JPanel p = UiUtils.createPanel(new GridLayout(1,4));
		JLabel l = UiUtils.createLabel("  Категория продукта             ");
		l.setFont(AuFont.LABEL_BOLD);
		JPanel p2 = UiUtils.createPanel(new BorderLayout());
		p2.add(l,BorderLayout.WEST);
		p2.add(categoryComboBox, BorderLayout.CENTER);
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
	protected Declaration getChangeableBusinessObject() {
		return (Declaration) declarationView.getBusinessObject();
	}

	public boolean checkControls() throws Exception {
		// Throws a warning rather than returning false, so the user sees which field is missing.
		if (categoryComboBox.getSelectedItem() == null) {
			throw new AuWarningException("Категория продукта не выбрана");
		}
		return declarationView.checkControls();
	}
	public void updateBO() throws Exception {
		Declaration declaration = getChangeableBusinessObject();
		// Relies on checkControls having refused an empty selection; with none selected, this line
		// throws NullPointerException.
		declaration.setCategoryId(((DistributorDivision) categoryComboBox.getSelectedItem()).getOidAsInt());
		declarationView.updateBO();
	}
}
