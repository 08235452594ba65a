package compass.aurora.client.ui.table.renderers;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.StringUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Shows cell text on several lines. A column set up with setMultiLineDescription is broken after
 * its maximum line length (StringUtil.wrap with the column's word setting); the text is also wrapped
 * at the column's width.
 * MultiLineAuTable.resizeRows makes the rows high enough for it.
 */
public class MultiLineCellRenderer extends JTextArea implements TableCellRenderer {

    /**
     * Word wrapping lets long text break between words. Opacity lets the selection and table
     * backgrounds set below be painted.
     */
    public MultiLineCellRenderer() {
        setEditable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        String text = value == null ? "" : value.toString();
        TableColumn tableColumn = table.getColumnModel().getColumn(column);
        // Only columns set up with a positive maximum line length get the hard breaks. All other
        // text is wrapped only at the column width.
        if (tableColumn instanceof AuTableColumn && ((AuTableColumn) tableColumn).isMultiLine()
                && ((AuTableColumn) tableColumn).getMaxLineLength() > 0) {
            AuTableColumn auColumn = (AuTableColumn) tableColumn;
            text = StringUtil.wrap(text, auColumn.getMaxLineLength(), "\n", auColumn.isWordSeparate());
        }
        setText(text);
        // An empty cell gets no tooltip. Otherwise the tooltip shows the value as given, without
        // the inserted breaks. A null value gives empty text, so value.toString is not reached
        // then.
        setToolTipText(text.isEmpty() ? null : value.toString());
        setFont(table.getFont());

        if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        if (hasFocus) {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        } else {
            // An unfocused cell gets a one-pixel empty border, so its text keeps an inset.
            setBorder(new EmptyBorder(1, 1, 1, 1));
        }
        // The area is given the column width before it is measured, so its wrapped line count and
        // preferred height follow that width. Short.MAX_VALUE leaves the height unconstrained.
        setSize(tableColumn.getWidth(), Short.MAX_VALUE);
        return this;
    }
}
