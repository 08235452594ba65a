/*
 * Table cell editor backed by a combo box whose items are rebuilt from the current collection each
 * time editing starts, with the cell's value selected.
 */
package russia.aurora.client.newui.widget.impl;

import java.awt.Component;
import java.util.Collection;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

public class ComboBoxTableCellEditor extends DefaultCellEditor {

    private Collection collection;
    private JComboBox combobox;

    public ComboBoxTableCellEditor(JComboBox combobox, Collection collection) {
        super(combobox);
        this.combobox = combobox;
        this.collection = collection;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Clearing and refilling on every edit means setCollection takes effect at the next edit;
        // a null collection would throw in the loop.
        combobox.removeAllItems();
        for (Object item : collection) {
            combobox.addItem(item);
        }
        combobox.setSelectedItem(value);
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }


    public Collection getCollection() {
        return collection;
    }

    public void setCollection(Collection collection) {
        this.collection = collection;
    }
}
