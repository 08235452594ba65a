package compass.aurora.client.ui.renderers;

import compass.aurora.client.ui.AuColor;

import javax.swing.BorderFactory;
import javax.swing.JTable;

import java.awt.Component;

/**
 * Header renderer of the printable copies: print colours and a thin line border instead of the
 * screen header look.
 */
public class PrintHeaderRenderer extends HeaderRenderer {

    public PrintHeaderRenderer() {
        // This runs after the HeaderRenderer constructor, so these print colours replace the
        // screen colours.
        setColor(AuColor.COLOR_PRINT_FORE, AuColor.COLOR_PRINT_BACK);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Set after the base call, which installed the screen header border.
        setBorder(BorderFactory.createLineBorder(AuColor.COLOR_PRINT_FORE, thickness));
        return this;
    }
}
