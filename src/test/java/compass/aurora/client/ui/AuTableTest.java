/*
 * Checks that an AuTable over a plain DefaultTableModel shows the model's two columns. It also
 * checks that a row added after row 0 was set to 30 gets height 20.
 */
package compass.aurora.client.ui;

import static org.junit.Assert.assertEquals;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class AuTableTest {

    @Test
    public void tableOverPlainModelShowsModelColumnsAndNewRows() {
        DefaultTableModel model = new DefaultTableModel(new Object[] {"Code", "Name"}, 1);
        AuTable table = new AuTable(model);
        table.setRowHeight(0, 30);
        model.addRow(new Object[] {"2", "b"});
        assertEquals(2, table.getColumnCount());
        assertEquals(20, table.getRowHeight(1));
    }
}
