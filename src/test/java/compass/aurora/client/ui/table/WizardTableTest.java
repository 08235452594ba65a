/*
 * Checks WizardTable.rowAtPoint when the TableLook has constant row width turned off: a point
 * inside the second of two rows must map to index 1, and a point below both rows to -1.
 */
package compass.aurora.client.ui.table;

import static org.junit.Assert.assertEquals;

import compass.aurora.client.ui.ColumnDescription;

import java.awt.Point;

import org.junit.Test;

/**
 * With per-row heights, a point below the last row lies on no row.
 */
public class WizardTableTest {

    @Test
    public void aPointBelowTheLastRowOfVariableHeightsIsNoRow() {
        ColumnDescription[] columns = {new ColumnDescription("Name", 100)};
        WizardTableModel model = new WizardTableModel(columns, null) {
            public int rowCount() {
                return 2;
            }

            public Object getValueAt(int row, int col) {
                return "row " + row;
            }
        };
        TableLook look = new TableLook();
        look.setConstantRowWidth(false);
        WizardTable table = new WizardTable(model, look, columns);

        // y=25 must fall inside the second row and y=45 below the last one; -1 is the answer for
        // no row.
        assertEquals(1, table.rowAtPoint(new Point(5, 25)));
        assertEquals(-1, table.rowAtPoint(new Point(5, 45)));
    }
}
