/*
 * A check-box cell editor that, each time editing starts, stores the edited cell's model row and
 * its column as client properties of the check box. They can then be read back from the box with
 * getClientProperty. Editing starts on a single click. It also forwards enabled and selected state
 * straight to the box.
 */
package ceab.aurora.client.newui.widget.renderers;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

public class RowIdTableCellEditor extends DefaultCellEditor {

    public static String ROWID_KEY = "ROWID_KEY";
    public static String COLUMNID_KEY = "COLUMNID_KEY";
    private JCheckBox checkBox;

    public RowIdTableCellEditor(final JCheckBox checkBox, int align) {
        super(checkBox);
        this.checkBox = checkBox;
        checkBox.setHorizontalAlignment(align);
        setClickCountToStart(1);        
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The row is stored as a model index, but the column is stored as the view index the table
        // passed.
        checkBox.putClientProperty(ROWID_KEY, table.convertRowIndexToModel(row));
        checkBox.putClientProperty(COLUMNID_KEY, column);
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
    
    /**
     * Acts on the shared check box, so it affects the next editing session in this column.
     */
    public void setEnabled(boolean val)
    {
        checkBox.setEnabled(val);
    }
    
    public void setSelected(boolean val)
    {
        checkBox.setSelected(val);
    }    
}
