/*
 * For each cell, picks one of two delegate renderers depending on whether a TableModelDescriptor
 * reports the cell as editable. The descriptor and both renderers must be set through the setters
 * before the table paints, because getTableCellRendererComponent calls them directly. The colors
 * passed to the constructors go to AuRenderer.
 */
package compass.aurora.client.ui.reporting;

import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.renderers.AuRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SwitchableCellRenderer extends AuRenderer
{
    private TableCellRenderer editableRenderer;
    private TableCellRenderer notEditableRenderer;
    
    private TableModelDescriptor descriptor;

    public SwitchableCellRenderer() {}

    public SwitchableCellRenderer(Color background)
    {
        super(background);
    }

    public SwitchableCellRenderer(Color foreground, Color background)
    {
        super(foreground, background);
    }

    public TableModelDescriptor getDescriptor()
    {
        return descriptor;
    }

    public void setDescriptor(TableModelDescriptor descriptor)
    {
        this.descriptor = descriptor;
    }

    public TableCellRenderer getEditableRenderer()
    {
        return editableRenderer;
    }

    public void setEditableRenderer(TableCellRenderer editableRenderer)
    {
        this.editableRenderer = editableRenderer;
    }

    public TableCellRenderer getNotEditableRenderer()
    {
        return notEditableRenderer;
    }

    public void setNotEditableRenderer(TableCellRenderer notEditableRenderer)
    {
        this.notEditableRenderer = notEditableRenderer;
    }

    /**
     * Hands the whole call to one delegate, so this renderer's own AuRenderer colors don't affect
     * what is drawn. For example, an editable cell is drawn entirely by editableRenderer.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        return descriptor.isCellEditable(row, column) ?
            editableRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column) :
            notEditableRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
