/*
 * Checks that an InquiryVerifyingEditor using InquiryItemVerifier(3) rejects "abc" typed into an
 * empty cell. stopCellEditing returns false, yet the table still stops editing, and the cell stays
 * null.
 */
package compass.aurora.client.ui.inquiry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class InquiryVerifyingEditorTest {

    @Test
    public void textThatIsNotANumberInAnEmptyCellIsRolledBack() {
        DefaultTableModel model = new DefaultTableModel(new Object[][] { { null } }, new Object[] { "Коробов" });
        JTable table = new JTable(model);
        InquiryVerifyingEditor editor = new InquiryVerifyingEditor(null);
        editor.setCellVerifier(new InquiryItemVerifier(3));
        table.getColumnModel().getColumn(0).setCellEditor(editor);

        // editCellAt must succeed before the editor's text field is reachable through
        // getComponent.
        assertTrue(table.editCellAt(0, 0));
        ((JTextField) editor.getComponent()).setText("abc");

        assertFalse(editor.stopCellEditing());
        assertFalse(table.isEditing());
        assertNull(table.getValueAt(0, 0));
    }
}
