/*
 * Base type for tables shown on their side. Subclasses provide a header text for each data model,
 * a column width, the width of the vertical header, and the renderer and editor that
 * HorizontalTableModelDescriptorAdapter uses when it rebuilds columns.
 */
package compass.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.ui.AuTableColumn;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class HorizontalTableModelDescriptor extends TableModelDescriptor {
    public HorizontalTableModelDescriptor(String descriptorName) {
        super(descriptorName);
    }
    protected abstract String getHeaderValue(DataModel model);
    /**
     * The adapter fixes this width and turns off resizing only when the value is above zero; zero
     * or less leaves the default sizing.
     */
    protected abstract int getColumnsWidth();
    public abstract int getVerticalHeaderWidth();
    protected abstract TableCellRenderer getRender ();
    /**
     * The adapter calls this once for each column it creates and passes that new column in.
     */
    protected abstract TableCellEditor getEditor(AuTableColumn column);
}
