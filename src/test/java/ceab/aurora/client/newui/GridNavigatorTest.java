/*
 * Drives GridNavigator.tryToJump over JTables backed by a GroupTableModel, setting the navigator's
 * row field directly as the starting position. The first grid has plain data rows and one Id
 * column; the second holds only group rows and no columns, so a jump has nothing to land on.
 */
package ceab.aurora.client.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.junit.Test;

public class GridNavigatorTest {

    /** Pressing up on the second row of a grid of plain rows moves to the first row. */
    @Test
    public void upFromTheSecondRowReachesTheFirstRow() throws Exception {
        TableModelDescriptor descriptor = new TableModelDescriptor("ITEMS");
        descriptor.addColumn(new AuTableColumn("Id", new ObjectAccessor() {
            @Override
            public Object getValue(Object row) {
                return ((DataModel) row).getId();
            }

            // Does nothing; only reading the id is needed.
            @Override
            public void setValue(Object row, Object value) {
            }
        }));
        GroupTableModel model = new GroupTableModel(descriptor);
        List<DataModel> rows = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            rows.add(new DataModel(id));
        }
        model.setData(rows);
        JTable grid = new JTable(model);
        // No value is passed as the first argument; the jump in these tests uses the grid alone.
        GridNavigator navigator = new GridNavigator(null, grid);
        // Starts from the second row through the field, without any selection on the grid.
        navigator.row = 1;

        navigator.tryToJump(SwingConstants.NORTH);

        assertEquals(0, navigator.row);
        // The jump also moves the grid's selection, not just the navigator's row.
        assertEquals(0, grid.getSelectedRow());
    }

    /** Pressing down with no row selected in a grid of group rows only finds nothing and returns. */
    @Test(timeout = 5000)
    public void downWithNoSelectedRowAndNoDataRowReturns() throws Exception {
        GroupTableModel model = new GroupTableModel(new TableModelDescriptor("GROUPS"));
        List<GroupElement> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each lambda implements GroupElement by returning the group name, so every row is a
            // group row.
            rows.add(() -> "Группа");
        }
        model.setData(rows);
        GridNavigator navigator = new GridNavigator(null, new JTable(model));
        navigator.row = -1;

        // The 5-second timeout catches a search that keeps looping when no data row exists; false
        // means no jump was made.
        assertFalse(navigator.tryToJump(SwingConstants.SOUTH));
    }
}
