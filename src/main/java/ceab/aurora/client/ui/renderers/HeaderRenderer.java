package ceab.aurora.client.ui.renderers;

import ceab.aurora.client.ui.AuColor;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Table header renderer of the screen tables: header colours, raised header border, centred text.
 * A header text with line breaks is shown on several lines.
 */
public class HeaderRenderer extends AuRenderer {

    public HeaderRenderer() {
        super(AuColor.COLOR_FORE, AuColor.COLOR_HEADER_BACK);
        setHorizontalAlignment(JLabel.CENTER);
        setVerticalAlignment(JLabel.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A header cell is never drawn as selected or focused.
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        // Opaque so the header background colour is painted.
        setOpaque(true);
        return this;
    }

    public void setValue(Object value) {
        String text = value == null ? "" : value.toString();
        // Only text with a line break becomes HTML, e.g. "Sum\nUSD" becomes
        // "<html><center>Sum<br>USD</center></html>"; other text stays plain.
        if (text.indexOf('\n') >= 0) {
            text = "<html><center>" + text.replace("\n", "<br>") + "</center></html>";
        }
        super.setValue(text);
    }

    /**
     * Header colours are the ones given to the constructor, not the table's cell colours.
     */
    protected void configOrdinaryColor(JTable table, Object value) {
        configOrdinaryDefaultColor(table);
    }
}
