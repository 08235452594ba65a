package compass.aurora.client.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer that draws the cell with another renderer and puts an empty margin inside the cell's
 * border, so the text does not touch the cell's edges.
 */
public class AuEmptyBorderCellRenderer implements TableCellRenderer {

    /**
     * A single shared instance, because the identity checks below detect the margin only by this
     * exact object. It adds 3 pixels left and right, and nothing top or bottom.
     */
    private static final EmptyBorder MARGIN = new EmptyBorder(0, 3, 0, 3);

    private final TableCellRenderer renderer;

    public AuEmptyBorderCellRenderer(TableCellRenderer renderer) {
        this.renderer = renderer;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        Component component = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (component instanceof JComponent) {
            JComponent jComponent = (JComponent) component;
            Border border = jComponent.getBorder();
            // A renderer that keeps its border between calls already has the margin.
            boolean hasMargin = border == MARGIN
                    || (border instanceof CompoundBorder && ((CompoundBorder) border).getInsideBorder() == MARGIN);
            // Without this check, a renderer component reused across cells would gain another
            // nested margin on every paint.
            if (!hasMargin) {
                // Wrapping keeps the existing border, such as a focus border, outside the margin.
                jComponent.setBorder(border == null ? MARGIN : BorderFactory.createCompoundBorder(border, MARGIN));
            }
        }
        return component;
    }
}
