/*
 * Presses Down on a GridWidget that has no selected row and expects the selection to stay empty.
 * The test runs on the event thread and has a five-second timeout, so a loop that never ends fails
 * the test instead of hanging it.
 */
package russia.aurora.client.newui.widget.impl;

import static org.junit.Assert.assertEquals;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import russia.aurora.client.newui.GenericTableModel;

/**
 * Keyboard moves in the russia grid widget.
 */
public class GridWidgetTest {

    /** Down with no row selected in a grid that holds no data row selects nothing and returns. */
    @Test(timeout = 5000)
    public void downWithNoSelectedRowAndNoDataRowReturns() throws Exception {
        // These look-and-feel values are set before the widget is built, so any lookup of them
        // while the grid is created finds a value.
        for (String key : new String[]{"Grid.borderColor", "Grid.textColor", "Grid.background", "Grid.headerColor", "Grid.headerFontColor"}) {
            UIManager.put(key, Color.GRAY);
        }
        UIManager.put("Grid.rowsHeight", 20);
        // invokeAndWait wraps anything the block throws in an InvocationTargetException, so a
        // failed assertion on the event thread still fails the test.
        SwingUtilities.invokeAndWait(() -> {
            GridWidget widget = new GridWidget("Строки", null, new TableModelDescriptor("ROWS"), false, false);
            List<Object> rows = new ArrayList<>();
            rows.add("итого");
            rows.add("всего");
            ((GenericTableModel) widget.getGrid().getModel()).setData(rows);

            // keyPressed is called directly with a bare VK_DOWN event, with no modifiers and a
            // time of zero, and the event never goes through the focus system.
            widget.keyPressed(new KeyEvent(widget.getGrid(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));

            // -1 is JTable's value for no selected row.
            assertEquals(-1, widget.getGrid().getSelectedRow());
        });
    }
}
