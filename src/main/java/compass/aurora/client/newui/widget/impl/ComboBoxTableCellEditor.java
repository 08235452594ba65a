/*
 * Table cell editor that edits a cell through a combo box. The combo box's items are reloaded from
 * a shared collection each time editing starts, and TAB is bound to an action that does nothing
 * while the combo box has focus.
 */
package compass.aurora.client.newui.widget.impl;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class ComboBoxTableCellEditor extends DefaultCellEditor
{
	/**
	 * Held by reference, so any change to this collection shows up the next time a cell is edited.
	 */
	private Collection collection;
	private JComboBox combobox;
	
	public ComboBoxTableCellEditor(JComboBox combobox, Collection collection) {
        super(combobox);
        this.combobox = combobox;
        this.collection = collection;
        
        // TAB is swallowed while the combo box is being edited
        Action tabAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) { }
        };

        combobox.getActionMap().put("tab-action", tabAction);
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the binding apply when focus is in the combo
        // box or in any of its children, such as its editor field.
        combobox.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("TAB"),"tab-action");	
    }
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		combobox.removeAllItems();
		for (Object item : collection)
		    combobox.addItem(item);
		
	    // If value is not among the items of a non-editable combo box, the selection stays as it
	    // was left by the reload.
	    combobox.setSelectedItem(value);
	    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
	
	public Collection getCollection() {
		return collection;
	}
}
