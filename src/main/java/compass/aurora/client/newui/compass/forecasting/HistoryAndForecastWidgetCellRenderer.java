/*
 * Renders cells of a horizontal table in which each column is backed by its own
 * HistoryAndForecastModel, taken from the HorizontalTableModel, and each row corresponds to one
 * column descriptor. Each cell starts from the generic renderer's component and then gets an
 * editable or non-editable background and a fixed text colour. A cell also gets a thick left
 * border when its column's date is the descriptor's first future date, and row 0 of a locked
 * column gets a lock icon on the right. Editability combines the row's column descriptor flag with
 * DynamicallyEditableDescriptor.checkCell.
 */
package compass.aurora.client.newui.compass.forecasting;

import compass.aurora.client.newui.HorizontalTableModel;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.forecasting.data.model.HistoryAndForecastModel;
import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.HistoryAndForecastModelDescriptor;
import compass.aurora.client.newui.data.model.descriptors.HorizontalTableModelDescriptor;
import compass.aurora.client.newui.data.model.descriptors.HorizontalTableModelDescriptorAdapter;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.newui.widget.impl.GenericTableCellRenderer;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;

import jiconfont.icons.FontAwesome;

public class HistoryAndForecastWidgetCellRenderer extends GenericTableCellRenderer {

    private final HistoryAndForecastModelDescriptor descriptor;

    /**
     * These colours are read once when the class loads, so later UIManager changes are not picked
     * up.
     */
    private static final Color EDITABLE_CELL_COLOR = UIManager.getColor("Grid.editableCellColor");
    private static final Color NOTEDITABLE_CELL_COLOR = Color.WHITE;
    private static final Color FOREGROUND_CELL_COLOR = UIManager.getColor("Grid.textColor");

    public HistoryAndForecastWidgetCellRenderer(final HistoryAndForecastModelDescriptor descriptor) {

        this.descriptor = descriptor;
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        JComponent c = (JComponent) super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);

        // The table must use a HorizontalTableModel; the model is chosen by column, so every cell
        // in a column reads the same record.
        final HorizontalTableModel tableModel = (HorizontalTableModel) table.getModel();
        final HistoryAndForecastModel model = (HistoryAndForecastModel) tableModel.getModel(column);

        if (isCellEditable(table, model, row, column)) {
            c.setBackground(EDITABLE_CELL_COLOR);
        } else {
            c.setBackground(NOTEDITABLE_CELL_COLOR);
        }
        c. setForeground(FOREGROUND_CELL_COLOR);

        final Color color = UIManager.getColor("Grid.borderColor");
        final AuDate date = model.getDate();
        final AuDate firstFutureDate = descriptor.getFirstFutureDate();

        // A thick left border marks the first future column
        if (firstFutureDate != null && date.equalsByDay(firstFutureDate)) {
            // Wraps the existing border in a 3-pixel left edge instead of replacing it. The match
            // is by day only, and model.getDate() must not be null whenever a first future date is
            // set.
            c.setBorder(new CompoundBorder(
                    new MatteBorder(0, 3, 0, 0, color), c.getBorder()));
        }

        final AuInteger lock = model.getLock();

        // Locked columns show a lock icon in their first row
        if (row == 0 && lock != null && lock.intValue() >= 0) {
            // A lock value of 0 or more counts as locked: 0 shows the icon, -1 or null does not.
            // The cell is placed in the centre of a panel with the icon to the east, and both take
            // the cell's background.
            final JPanel panel = new JPanel(new BorderLayout());
            panel.setBackground(c.getBackground());

            // The icon's preferred size is a square whose side is the theme's default icon size.
            final int size = UIManager.getInt("Icon.defaultSize");
            final JLabel iconLabel = new JLabel(UiUtils.createDefaultIcon(FontAwesome.LOCK, size, color));
            iconLabel.setBackground(c.getBackground());
            iconLabel.setPreferredSize(new Dimension(size, size));
            panel.add(c, BorderLayout.CENTER);
            panel.add(iconLabel, BorderLayout.EAST);

            return panel;
        }

        return c;
    }

    protected boolean isCellEditable(JTable table, DataModel columnData, int row, int column) {

        // The row, not the column, indexes the adapted descriptor, because in this horizontal
        // layout each table row stands for one descriptor column.
        final HorizontalTableModelDescriptorAdapter columnModel = (HorizontalTableModelDescriptorAdapter) table.getColumnModel();
        final HorizontalTableModelDescriptor adapted = columnModel.getAdapted();
        final AuTableColumn auTableColumn = (AuTableColumn) adapted.getColumn(row);

        // A column marked non-editable in its descriptor is refused before the per-cell dynamic
        // check runs.
        if( !auTableColumn.getEditable() )
            return false;

        // The dynamic check gets the column's data model, so editability can vary from record to
        // record within the same row.
        if(!DynamicallyEditableDescriptor.checkCell(adapted, columnData, row, column))
            return false;

        return true;
    }

}
