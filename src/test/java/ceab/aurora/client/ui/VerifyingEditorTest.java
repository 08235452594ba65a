/*
 * Checks that VerifyingEditor, editing a cell that holds null, drops text that is not a number:
 * the edit stops, the cell stays null and the editor's text field is cleared.
 */
package ceab.aurora.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class VerifyingEditorTest {

    @Test
    public void textThatIsNotANumberInAnEmptyCellIsRolledBack() {
        DefaultTableModel model = new DefaultTableModel(new Object[][] { { null } }, new Object[] { "Коробов" });
        JTable table = new JTable(model);
        VerifyingEditor editor = new VerifyingEditor(null);
        table.getColumnModel().getColumn(0).setCellEditor(editor);

        // editCellAt must start editing so the editor's text field is the active component.
        assertTrue(table.editCellAt(0, 0));
        ((JTextField) editor.getComponent()).setText("abc");

        // stopCellEditing still returns true, so the table leaves edit mode rather than keeping
        // the bad text open.
        assertTrue(editor.stopCellEditing());
        assertFalse(table.isEditing());
        // The model value is not replaced by "abc"; the earlier null remains.
        assertNull(table.getValueAt(0, 0));
        assertEquals("", ((JTextField) editor.getComponent()).getText());
    }
}
