/*
 * Table renderer whose colors come from a TableColors set chosen by getTableColors. Editable cells
 * get the look-and-feel's editable and editing colors. Other cells leave every entry null, so the
 * table's selection or normal colors apply. Subclasses override getTableColors to change which
 * cells get these colors. Bold is a flag that switches to the "Table.cellBoldFont" font, and
 * alignment is fixed once in the constructor.
 */
package ceab.aurora.client.ui.renderers;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class AuSimpleRenderer extends DefaultTableCellRenderer {

    private boolean bold = false;

    public AuSimpleRenderer() {
        super();
    }

    public AuSimpleRenderer(final boolean bold) {
        this(bold, JLabel.LEFT);
    }

    public AuSimpleRenderer(final int align) {
        this(false, align);
    }

    /**
     * The cases are the SwingConstants values inherited through JLabel. Any other value, for
     * example 99, throws IllegalArgumentException, so only these five alignments can be set.
     */
    public AuSimpleRenderer(final boolean bold, final int align) {
        setBold(bold);
        switch (align) {
        case LEFT:
            setHorizontalAlignment(JLabel.LEFT);
            break;
        case CENTER:
            setHorizontalAlignment(JLabel.CENTER);
            break;
        case RIGHT:
            setHorizontalAlignment(JLabel.RIGHT);
            break;
        case LEADING:
            setHorizontalAlignment(JLabel.LEADING);
            break;
        case TRAILING:
            setHorizontalAlignment(JLabel.TRAILING);
            break;
        default:
            throw new IllegalArgumentException("unknown alignment: " + align);
        }
    }

    /**
     * The focus entries stay null here, so focused editable cells fall back to
     * "Table.focusCellForeground" and "Table.focusCellBackground".
     */
    protected TableColors getTableColors(JTable table, Object value, int row, int column) {
        TableColors tableColors = new TableColors();

        if (table.isCellEditable(row, column)) {
            tableColors.unselectedBackground = UIManager.getColor("Table.editableCellBackground");
            tableColors.unselectedForeground = UIManager.getColor("Table.editableCellForeground");
            tableColors.selectedBackground = UIManager.getColor("Table.editingCellBackground");
            tableColors.selectedForeground = UIManager.getColor("Table.editingCellForeground");
        }

        return tableColors;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row,
            final int column) {

        TableColors tableColors = getTableColors(table, value, row, column);

        // Each null entry falls back to the matching table color, so a subclass can override just
        // one of the four.
        if (isSelected) {
            setBackground(tableColors.selectedBackground == null ? table.getSelectionBackground() : tableColors.selectedBackground);
            setForeground(tableColors.selectedForeground == null ? table.getSelectionForeground() : tableColors.selectedForeground);
        } else {
            setBackground(tableColors.unselectedBackground == null ? table.getBackground() : tableColors.unselectedBackground);
            setForeground(tableColors.unselectedForeground == null ? table.getForeground() : tableColors.unselectedForeground);
        }
        setFont(isBold() ? UIManager.getFont("Table.cellBoldFont") : table.getFont());

        // Focus colors are applied after the selection colors and override them, but only for
        // editable cells; read-only cells get just the focus border.
        if (hasFocus) {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            if (table.isCellEditable(row, column)) {
                setForeground(tableColors.focusForeground == null ? UIManager.getColor("Table.focusCellForeground") : tableColors.focusForeground);
                setBackground(tableColors.focusBackground == null ? UIManager.getColor("Table.focusCellBackground") : tableColors.focusBackground);
            }
        } else {
            setBorder(noFocusBorder);
        }

        // A null value shows as empty text with an empty tooltip; otherwise the tooltip repeats
        // the rendered text.
        if (value == null) {
            setValue("");
            setToolTipText("");
        } else {
            setValue(value);
            setToolTipText(getText());
        }

        // Justify the update. Otherwise the fact that column had ever editable
        // causes issues.
        final Color back = getBackground();
        // A background equal to an opaque table's background makes the label non-opaque so the
        // table paints it. Any other background keeps the label opaque, so a color set for a
        // previously editable cell does not linger.
        final boolean colorMatch = (back != null) && (back.equals(table.getBackground())) && table.isOpaque();
        setOpaque(!colorMatch);

        return this;
    }

    /**
     * Read on every call to choose between the bold look-and-feel font and the table font.
     */
    public boolean isBold() {
        return bold;
    }

    public void setBold(final boolean bold) {
        this.bold = bold;
    }

}
