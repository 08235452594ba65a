/*
 * Builds a table of three product groups with one product each, so group header rows and item rows
 * alternate. Checks that arrow keys and a mouse click leave the selection on an item row, never on
 * a header. Each test builds its own table through the table helper.
 */
package compass.aurora.client.ui.table;

import static org.junit.Assert.assertEquals;

import compass.aurora.business.Product;
import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductList;
import compass.aurora.client.ui.TableModelDescriptor;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * Rows: 0 group A, 1 item a, 2 group B, 3 item b, 4 group C, 5 item c.
 */
public class BulkBOTableTest {

    /**
     * The descriptor gives item rows a single name column.
     */
    private static BulkBOTable table() {
        ProductList list = new ProductList();
        for (int i = 1; i <= 3; i++) {
            OID groupId = new OID(Integer.valueOf(i));
            list.addGroup(new ProductGroup(groupId, "Group " + i));
            // Product OIDs run 11 to 13, apart from the group OIDs 1 to 3.
            list.getGroup(groupId).addItem(new Product(new OID(Integer.valueOf(10 + i)), "P" + i, "S" + i));
        }
        TableModelDescriptor items = new TableModelDescriptor();
        items.addColumn(new AuTableColumn("Name", Product.Name_OA));
        BulkBODescriptor descriptor = new BulkBODescriptor();
        descriptor.setItemDescriptor(items);
        return new BulkBOTable(list, descriptor, false);
    }

    @Test
    public void downAndUpStepOverGroupHeaderRows() {
        BulkBOTable table = table();
        table.changeSelection(1, 0, false, false);
        // Down from item a would reach header row 2. It goes on to item b at row 3, and up from
        // there returns to row 1.
        table.keyPressed(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
        assertEquals(3, table.getSelectedRow());
        table.keyPressed(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
        assertEquals(1, table.getSelectedRow());
    }

    @Test
    public void aClickOnAGroupHeaderRowSelectsTheItemBelow() {
        BulkBOTable table = table();
        // Row 2 is the header of the second group.
        table.changeSelection(2, 0, false, false);
        // One click at x 5, y 45. The expected row 3 is the item just below that group header.
        table.mouseClicked(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 45, 1, false));
        assertEquals(3, table.getSelectedRow());
    }
}
