package compass.aurora.client.ui.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table header that can show captions over groups of columns (see ColumnGroup). Without groups it
 * looks and works like a plain header. Column reordering starts off, since a moved column would leave
 * its group.
 */
public class GroupableTableHeader extends JTableHeader {

    protected List<ColumnGroup> columnGroups = new ArrayList<ColumnGroup>();

    public GroupableTableHeader(TableColumnModel model) {
        super(model);
        setReorderingAllowed(false);
    }

    public void updateUI() {
        setUI(new GroupableTableHeaderUI());
    }

    public void addColumnGroup(ColumnGroup g) {
        columnGroups.add(g);
        // Each group adds a caption level, so the header height and painting are redone.
        resizeAndRepaint();
    }

    public boolean hasColumnGroups() {
        return !columnGroups.isEmpty();
    }

    /**
     * Groups above the column, outermost first; empty when the column is in no group.
     */
    public List<ColumnGroup> getColumnGroups(TableColumn column) {
        // The first top-level group holding the column wins. A column added to two groups shows
        // only under the one added first.
        for (ColumnGroup group : columnGroups) {
            List<ColumnGroup> path = group.getColumnGroups(column, new ArrayList<ColumnGroup>());
            if (path != null) {
                return path;
            }
        }
        // This shared empty list cannot be changed; callers only iterate over it.
        return Collections.emptyList();
    }
}
