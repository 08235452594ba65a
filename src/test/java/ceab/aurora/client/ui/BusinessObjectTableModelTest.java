/*
 * Checks that a BusinessObjectTableModel over one Address still gives a renderer for its read-only
 * "SapCode" column.
 */
package ceab.aurora.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import ceab.aurora.business.Address;

import javax.swing.JTable;

import org.junit.Test;

public class BusinessObjectTableModelTest {

    @Test
    public void aReadOnlyColumnWithNoValueIsStillRendered() throws Exception {
        TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("Склад", "AddressName", false, 100);
        descriptor.addColumn("Код SAP", "SapCode", false, 50);
        BusinessObjectTableModel model = new BusinessObjectTableModel(new Address(21, "Склад на Лесной"), descriptor);

        JTable table = new JTable(model, descriptor);

        // The model reports Object as the class of column 1. JTable then falls back on its default
        // renderer for Object when the column has none of its own.
        assertEquals(Object.class, model.getColumnClass(1));
        assertNotNull(table.getCellRenderer(0, 1));
    }
}
