package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.HorizontalTableModel;
import compass.aurora.client.newui.compass.forecasting.data.model.MaskHistoryModel;

import core.aurora.client.newui.data.model.DataModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer of the mask history grid, a horizontal table with one column per date: the mask row
 * (Boolean values) shows a check box, disabled where the column's MaskHistoryModel may not be
 * edited; the other rows show their value as text.
 */
public class MaskHistoryCellRenderer implements TableCellRenderer {

    /**
     * Looked up once when the class loads, so a later look-and-feel change does not reach these
     * colors.
     */
    private static final Color EDITABLE_CELL_COLOR = UIManager.getColor("Grid.editableCellColor");
    private static final Color NOTEDITABLE_CELL_COLOR = Color.WHITE;
    private static final Color FOREGROUND_CELL_COLOR = UIManager.getColor("Grid.textColor");

    /**
     * One component of each kind serves every cell, so each call sets every property it relies on.
     */
    private final GenericTableCheckBox checkBox = new GenericTableCheckBox();
    private final DefaultTableCellRenderer textRenderer = new DefaultTableCellRenderer();

    public MaskHistoryCellRenderer() {
        // Opaque so the per-cell background is painted.
        checkBox.setOpaque(true);
        textRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        DataModel columnData = ((HorizontalTableModel) table.getModel()).getModel(column);
        // Columns whose model is not a MaskHistoryModel count as enabled.
        boolean enabled = !(columnData instanceof MaskHistoryModel) || ((MaskHistoryModel) columnData).isEnabled();

        if (value instanceof Boolean) {
            checkBox.setSelected((Boolean) value);
            checkBox.setEnabled(enabled);
            checkBox.setBackground(enabled ? EDITABLE_CELL_COLOR : NOTEDITABLE_CELL_COLOR);
            return checkBox;
        }

        Component c = textRenderer.getTableCellRendererComponent(table, value == null ? "" : value.toString(),
                isSelected, hasFocus, row, column);
        // The fixed background replaces the selection color, so selected text cells look
        // unselected.
        c.setBackground(NOTEDITABLE_CELL_COLOR);
        c.setForeground(FOREGROUND_CELL_COLOR);
        return c;
    }
}
