/*
 * Simple selection form: a prompt, one combo box filled from the list given to the constructor,
 * and Close and Next buttons. The choice is read back through getSelectedObject.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuMultiLineComboBoxView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.VerticalBagLayout;
import compass.aurora.client.ui.actions.BackSwitchAction;
import compass.aurora.client.ui.manager.actions.EditMatdetAction;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MatdetLevelSelectionForm extends AuForm {
	
	private JLabel lblPrompt=new JLabel("Выберите из списка:");
	private AuMultiLineComboBoxView combo=new AuMultiLineComboBoxView(0);
    private JButton btnSelect=new JButton("Далее >>");
    private JButton btnClose=new JButton("Закрыть");
    

	/**
	 * Only fills the combo; the components are laid out later, in prepare.
	 */
	public MatdetLevelSelectionForm(AuPane pane, String formId, BusinessObjectList boList) {
		super(pane, formId);
		combo.setBusinessObjectList(boList);
	}

	public void prepare() {
		// The vertical bag layout stacks prompt, combo and button panel in the order they are
		// added below.
		setLayout(new VerticalBagLayout());
		JPanel buttonPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// Next runs EditMatdetAction; Close goes back to the previous form and keeps its own
		// caption.
		btnSelect.setAction(new EditMatdetAction (this.getApplication()));
		btnClose.addActionListener(new BackSwitchAction(this.getApplication()));
		// Close is added before Next, so in the right-aligned flow Next ends up rightmost.
		buttonPanel.add(btnClose);
		buttonPanel.add(btnSelect);
		this.add(lblPrompt);
		this.add(combo);
		this.add(buttonPanel);
		
	}
	
	public BusinessObject getSelectedObject(){
		// Returns the combo's current item cast to BusinessObject; an item of another type fails
		// the cast.
		return (BusinessObject)combo.getSelectedItem();
	}

}
