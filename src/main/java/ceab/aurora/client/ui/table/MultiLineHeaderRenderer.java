package ceab.aurora.client.ui.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that wraps a long caption (and breaks it at line breaks) over several lines in
 * the column's width, so the header grows in height instead of cutting the text.
 */
public class MultiLineHeaderRenderer extends JTextArea implements TableCellRenderer {

    /**
     * Border, font and colours come from the header defaults of the current look and feel, so
     * wrapped captions look like plain ones. They are read once, here.
     */
    public MultiLineHeaderRenderer() {
        setEditable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(true);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        setFont(UIManager.getFont("TableHeader.font"));
        setBackground(UIManager.getColor("TableHeader.background"));
        setForeground(UIManager.getColor("TableHeader.foreground"));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        setText(value == null ? "" : value.toString());
        // The preferred height follows the wrapping, which needs the column's width.
        if (table != null && column >= 0 && column < table.getColumnModel().getColumnCount()) {
            setSize(table.getColumnModel().getColumn(column).getWidth(), Short.MAX_VALUE);
        }
        // The same component is returned for every caption, so its text and size hold only until
        // the next call.
        return this;
    }
}
