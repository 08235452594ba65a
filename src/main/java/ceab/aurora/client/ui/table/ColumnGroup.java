package ceab.aurora.client.ui.table;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A caption over several neighbouring columns of a GroupableTableHeader. A group holds table
 * columns and other groups; its width is the sum of their widths.
 */
public class ColumnGroup {

    protected TableCellRenderer renderer;
    /**
     * Holds TableColumn and ColumnGroup children in caption order.
     */
    protected List<Object> v = new ArrayList<Object>();
    protected String text;

    public ColumnGroup(String text) {
        this(null, text);
    }

    public ColumnGroup(TableCellRenderer renderer, String text) {
        this.renderer = renderer;
        this.text = text;
    }

    /**
     * @param obj a TableColumn or a ColumnGroup
     */
    public void add(Object obj) {
        // Null children are ignored, so getSize and lookups never meet a null.
        if (obj == null) {
            return;
        }
        v.add(obj);
    }

    /**
     * Path of groups from this group down to the one that holds the column, or null when the column
     * is not in this group.
     */
    public List<ColumnGroup> getColumnGroups(TableColumn column, List<ColumnGroup> path) {
        // This group is added before searching, so the path runs outermost first. Each nested
        // search gets a copy, so a branch that fails leaves no entries behind.
        path.add(this);
        if (v.contains(column)) {
            return path;
        }
        for (Object obj : v) {
            if (obj instanceof ColumnGroup) {
                List<ColumnGroup> found = ((ColumnGroup) obj).getColumnGroups(column, new ArrayList<ColumnGroup>(path));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public TableCellRenderer getHeaderRenderer(JTableHeader header) {
        return renderer != null ? renderer : header.getDefaultRenderer();
    }

    public void setHeaderRenderer(TableCellRenderer renderer) {
        this.renderer = renderer;
    }

    public Object getHeaderValue() {
        return text;
    }

    /**
     * Width of all columns of the group; height of the group caption as its renderer draws it.
     */
    public Dimension getSize(JTableHeader header) {
        JTable table = header.getTable();
        Component component = getHeaderRenderer(header).getTableCellRendererComponent(
                table, getHeaderValue(), false, false, -1, -1);
        int height = component.getPreferredSize().height;
        int width = 0;
        for (Object obj : v) {
            if (obj instanceof TableColumn) {
                width += ((TableColumn) obj).getWidth();
            } else {
                // Any child that is not a TableColumn is cast to ColumnGroup; add accepts any
                // object, so another type fails here.
                width += ((ColumnGroup) obj).getSize(header).width;
            }
        }
        return new Dimension(width, height);
    }
}
