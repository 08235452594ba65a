/*
 * Check-box cell editor that tags its check box with the model row and the column being edited, so
 * code listening on the box can tell which cell changed. It starts editing on one click, and
 * setEnabled and setSelected act on the box itself.
 */
package russia.aurora.client.newui.widget.renderers;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

public class RowIdTableCellEditor extends DefaultCellEditor {
    /**
     * Client-property keys for the stored indices: the row is a model index, so sorting does not
     * shift it, and the column is the view index passed in by the table.
     */
    public static String ROWID_KEY = "ROWID_KEY";
    public static String COLUMNID_KEY = "COLUMNID_KEY";
    private JCheckBox checkBox;
    public RowIdTableCellEditor(JCheckBox checkBox, int horizontalAlignment) {
        super(checkBox);
        this.checkBox =  checkBox;
        checkBox.setHorizontalAlignment(horizontalAlignment);
        this.setClickCountToStart(1);
    }
    /**
     * Stores the model row index and the column index on the check box
     * before it is handed out as the editor component.
     */
    @Override
    public Component getTableCellEditorComponent(final JTable table,
            final Object value, boolean isSelected, final int row, final int column) {
    	checkBox.putClientProperty(ROWID_KEY, table.convertRowIndexToModel(row));
    	checkBox.putClientProperty(COLUMNID_KEY, column);    	
    	return super.getTableCellEditorComponent(table, value, isSelected, row, column);

    }
    public void setEnabled(boolean enabled){
    	checkBox.setEnabled(enabled);
    }
    
    public void setSelected(boolean selected){
    	checkBox.setSelected(selected);
    }
}
