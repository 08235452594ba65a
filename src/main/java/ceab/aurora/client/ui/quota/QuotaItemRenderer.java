/*
 * Colors quota table rows by the kind of PersonalQuotaItem at that row. The table model is treated
 * as a ListTableModel, the view row is mapped to the model row, and the item's ship-to, sold-to or
 * region flag picks a fixed background. Focused and selected cells keep the colors
 * DefaultTableCellRenderer gave them. Rows beyond the model list get the look-and-feel's
 * unselected background.
 */
package ceab.aurora.client.ui.quota;

import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.client.ui.ListTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
public class QuotaItemRenderer extends DefaultTableCellRenderer {

    protected final static Border DEFAULT_BORDER = new LineBorder(Color.BLUE, 1);

    private final static Color SHIP_TO_QUOTA_TABLE_BACKGROUND_COLOR = new Color(0xbf, 0x6a, 0xc8);
    private final static Color SOLD_TO_QUOTA_TABLE_BACKGROUND_COLOR = new Color(0xef, 0xd0, 0x7d);
    private final static Color REGION_QUOTA_TABLE_BACKGROUND_COLOR = new Color(0x6b, 0xce, 0x9c);

    private final static Border SHIP_TO_QUOTA_TABLE_BORDER = new LineBorder(SHIP_TO_QUOTA_TABLE_BACKGROUND_COLOR);
    private final static Border SOLD_TO_QUOTA_TABLE_BORDER = new LineBorder(SOLD_TO_QUOTA_TABLE_BACKGROUND_COLOR);
    private final static Border REGION_QUOTA_TABLE_BORDER = new LineBorder(REGION_QUOTA_TABLE_BACKGROUND_COLOR);

    /**
     * Expects a model index and returns null when it is at or past the list size; for example, row
     * 5 of a 5-item list gives null.
     */
    private PersonalQuotaItem getItem(final JTable table, final int row) {
        final ListTableModel model = (ListTableModel)table.getModel();
        if (row >= model.getList().size()) {
            return null;
        }
        return (PersonalQuotaItem)model.getList().get(row);
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row,
            final int column) {
        // DefaultTableCellRenderer stores this as its unselected background and reuses one
        // component for all cells, so clearing it first makes super fall back to the table's
        // colors instead of a color left from the previous row.
        setBackground(null);
        final Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Converting the row keeps the lookup on the right item when the table is sorted or
        // filtered.
        final PersonalQuotaItem item = getItem(table, table.convertRowIndexToModel(row));

        if (hasFocus) {
            return c;
        }

        if (isSelected) {
            return c;
        }

        if (item == null) {
            c.setBackground(UIManager.getColor("Table.unselectedBackground"));
            return c;
        }

        // The checks run in order and each overrides the one before. An item reporting several
        // types ends with region over sold-to over ship-to, and an item with none keeps the table
        // background.
        c.setBackground(table.getBackground());
        if (item.isShipToType()) {
            c.setBackground(SHIP_TO_QUOTA_TABLE_BACKGROUND_COLOR);
        }

        if (item.isSoldToType()) {
            c.setBackground(SOLD_TO_QUOTA_TABLE_BACKGROUND_COLOR);
        }
        if (item.isRegionType()) {
            c.setBackground(REGION_QUOTA_TABLE_BACKGROUND_COLOR);
        }

        return c;
    }
}
