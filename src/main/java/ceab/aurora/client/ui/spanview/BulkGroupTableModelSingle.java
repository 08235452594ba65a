/*
 * Flattens a bulk's sorted groups into table rows, where each non-empty group contributes a
 * GroupMarker row followed by its business objects. Display rows reach list entries through
 * rowNumbers, whose first visibleRowCount entries are the visible list indexes. getValueAt,
 * setValueAt and getRowObj all go through convertRow, so collapsed items disappear without
 * touching the list. Marker rows are combined across all columns, and per-column row spans combine
 * blocks of item rows. Clicking a marker through the shared mouseListener toggles its group, which
 * rebuilds the mapping and spans and fires a data change, while groupRenderer draws marker cells
 * with a show or hide icon.
 */
package ceab.aurora.client.ui.spanview;

import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This is group table model. It contains group items. 
 */
public class BulkGroupTableModelSingle extends AttributiveCellTableModel {
    /**
     * One entry per non-empty group, in list order, filled by createList.
     */
    private GroupMarker[] groupMarkers;
    /**
     * Indexed by list row, not display row; true while the row is shown.
     */
    private boolean[] visibleRowFlags;
    private int[] rowNumbers;
    private int visibleRowCount;
    /**
     * Block height per column used by applyRowSpan; values of 1 or less leave that column
     * unspanned.
     */
    private int[] rowSpans;


    public BulkGroupTableModelSingle(BulkBusinessObject bulk, TableModelDescriptor descriptor) throws NoSuchAccessorException {
        List groups = bulk.getSortedGroups();
        // createList writes into groupMarkers, so the arrays must exist before it runs; spans are
        // applied only after init has loaded the rows.
        SizeInfo sizeInfo = getListSize(groups);
        groupMarkers = new GroupMarker[sizeInfo.groupSize];
        visibleRowCount = sizeInfo.itemSize;
        visibleRowFlags = createVisibleFlags(sizeInfo.itemSize);
        rowNumbers = createRowNumbers(sizeInfo.itemSize);
        rowSpans = new int[descriptor.getColumnCount()];

        List items = createList(groups, sizeInfo.itemSize);
        init(items, descriptor);
        applyGroupSpan();
        applyRowSpan();
    }

    //take the subList of the bulk items while maintain the group structure
    public BulkGroupTableModelSingle(BulkBusinessObject bulk, int fromIndex, int toIndex, TableModelDescriptor descriptor) throws NoSuchAccessorException {
        List<Group> groups = bulk.getSortedGroups();
        SizeInfo sizeInfo = getListSize(groups);
        groupMarkers = new GroupMarker[sizeInfo.groupSize];
        visibleRowCount = toIndex-fromIndex;
        visibleRowFlags = createVisibleFlags(toIndex-fromIndex);
        rowNumbers = createRowNumbers(toIndex-fromIndex);
        rowSpans = new int[descriptor.getColumnCount()];

        List allItems = createList(groups, toIndex-fromIndex);
        // Marker positions are shifted so they index into the sub-list: with fromIndex 10, a
        // marker at 12 moves to 2, and markers before fromIndex become negative.
        for (GroupMarker marker : groupMarkers) {
            marker.pos -= fromIndex;
        }
        // subList is copied so the model holds its own list of just the requested range.
        List items = new ArrayList(allItems.subList(fromIndex, toIndex));
        init(items, descriptor);
        applyGroupSpan();
        applyRowSpan();
    }

    /**
     * Every row starts visible.
     */
    private boolean[] createVisibleFlags(int rowSize) {
        boolean[] visibleFlags = new boolean[rowSize];
        for (int i = 0; i < visibleFlags.length; i++) {
            visibleFlags[i] = true;
        }
        return visibleFlags;    
    }

    /**
     * Starts as the identity mapping, display row i to list row i.
     */
    private int[] createRowNumbers(int rowSize) {
        int[] rowNumbers = new int[rowSize];
        for (int i = 0; i < rowNumbers.length; i++) {
            rowNumbers[i] = i;
        }
        return rowNumbers;
    }

    public Object getValueAt(int row, int count) {
        return super.getValueAt(convertRow(row), count);
    }

    public void setValueAt(Object aValue, int row, int col) {
        super.setValueAt(aValue, convertRow(row), col);
    }

    public Object getRowObj(int row) {
        int r = convertRow(row);
        return list.get(r);
    }

    /**
     * An index outside rowNumbers, such as -1, yields -1 instead of an exception.
     */
    protected int convertRow(int row) {
        try {
            return rowNumbers[row];
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns only visible rows; splitSpan uses super.getRowCount for the full list.
     */
    public int getRowCount() {
        return visibleRowCount;
    }

    /**
     * Takes effect only at the next applyRowSpan call.
     */
    public void setRowSpan (int col, int span) {
        rowSpans[col] = span;
    }

    /**
     * The array's length decides how many columns applyRowSpan processes.
     */
    public void setRowSpans(int[] rowSpan) {
        rowSpans = rowSpan;
    }


    /**
     * Clears every combine over all list rows so spans can be rebuilt for a new visible set.
     */
    private void splitSpan () {
        CellSpan cellAtt = (CellSpan) getCellAttribute ();
        int rowCount = super.getRowCount();
        int colCount = getColumnCount();
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                cellAtt.split(row,col);
            }
        }
    }


    /**
     * Runs over display rows, so span attributes follow the current visible mapping; each marker
     * row becomes one cell across all columns.
     */
    private void applyGroupSpan() {
        int colCount = getColumnCount();
        if (colCount <= 0) {
            return;
        }

        int[] cols = new int[colCount];
        for (int i = 0; i < colCount; i++) {
            cols[i] = i;
        }
        int[] rows = new int[1];
        CellSpan cellAtt = (CellSpan) getCellAttribute();
        for (int i = 0; i < getRowCount(); i++) {
            Object obj = getRowObj(i);
            if (obj instanceof GroupMarker) {
                rows[0] = i;
                cellAtt.combine(rows, cols);
            }
        }
    }

    public void applyRowSpan() {
        applyRowSpan(rowSpans);
    }

    private void applyRowSpan (int[] rowSpan) {
        int colSize = rowSpan.length;
        int rowCount = getRowCount();
        CellSpan cellAtt = (CellSpan) getCellAttribute();
        int[] rows;

        int[] cols = new int[1];
        for (int col = 0; col < colSize; col++) {
            int sp = rowSpan[col];
            if (sp > 1) {
                cols[0] = col;
                rows = new int[sp];
                // A block start that hits a marker row sets row to row-sp+1, so the loop's +sp
                // resumes at the row after the marker. For example, with sp 3 and a marker at 0,
                // row becomes -2 and then 1, so rows 1 to 3 are combined next.
                for (int row = 0; row < rowCount; row += sp) {
                    Object obj = getRowObj(row);
                    if (!(obj instanceof IGroupMarker)) {
                        for (int i = 0; i < sp; i++) {
                            rows[i] = row + i;
                        }
                        cellAtt.combine(rows, cols);
                    } else {
                        row = row - sp + 1;
                    }
                }
            }
        }
    }

    /**
     * A marker is returned as the value of every column, which lets renderers and click handlers
     * detect marker rows by instanceof anywhere on the row; any other item type yields null.
     */
    protected Object processItem(Object item, AuTableColumn tableColumn) throws Exception {
        Object d = null;
        if (item instanceof BusinessObject) {
            d = super.processItem(item, tableColumn);
        } else if (item instanceof IGroupMarker) {
            d = item;
        }
        return d;
    }


    private List createList(List<Group> groups, int groupsLen) {
        List res = new ArrayList(groupsLen);
        int labelIndex = 0;
        for (Object aGroups : groups) {
            Group group = (Group) aGroups;
            // Each non-empty group is resorted by "getSapCode" using its first item's class name.
            // Empty groups are skipped entirely, matching getListSize.
            if (group.size() > 0) {
                group.resort(group.getItem(0).getClassName(), "getSapCode", 2);
            }
            if (group.size() > 0) {
                // The marker's position is its index in res, just before its own items.
                GroupMarker label = new GroupMarker(group.getName(), res.size(), group.size());
                res.add(label);
                groupMarkers[labelIndex++] = label;
                for (Object aG : group) {
                    BusinessObject bo = (BusinessObject) aG;
                    res.add(bo);
                }
            }
        }
        return res;
    }

    private SizeInfo getListSize(List groups) {
        SizeInfo info = new SizeInfo();
        for (Object group : groups) {
            Group g = (Group) group;
            if (g.size() > 0) {
                // Each non-empty group needs one extra row for its marker: sizes 3, 0 and 2 give
                // itemSize 4+3=7 and groupSize 2.
                info.itemSize += g.size() + 1;
                info.groupSize++;
            }
        }
        return info;
    }

    private static class SizeInfo {
        public int groupSize;
        public int itemSize;
    }


    /**
     * The public view of a marker row that tables and UIs test with instanceof.
     */
    public static interface IGroupMarker {
        public boolean isVisible();

        public int getSize();
    }

    /**
     * pos is the marker's list index and size its item count; both are used to flag the rows that
     * follow it.
     */
    private class GroupMarker implements IGroupMarker {
        private String caption;
        private int pos;
        private int size;
        private boolean fVisible;

        public GroupMarker(String caption, int groupPos, int size) {
            this.caption = caption;
            this.pos = groupPos;
            this.size = size;
            this.fVisible = true;
        }

        public String getCaption() {
            return caption;
        }

        public int getPos() {
            return pos;
        }

        public int getSize() {
            return size;
        }

        public void setVisible(boolean fVisible) {
        	this.fVisible = fVisible;
        	// The count adjusted here is recomputed from the flags by prepareVisibleRowFlags. The
        	// order matters: flags, then mapping, then clearing old spans, then reapplying group
        	// and row spans on the new display rows, then notifying listeners.
        	visibleRowCount = visibleRowCount + (fVisible?size:-size);
        	setItemsVisible(fVisible);
            prepareVisibleRowFlags();
            splitSpan();
            applyGroupSpan();
            applyRowSpan();
            fireTableDataChanged();
        }

     private void setItemsVisible(boolean fVisible) {
           // Flags list rows pos+1 through pos+size, clipped to the array, so the marker row
           // itself stays visible: pos 4 and size 3 flag rows 5, 6 and 7.
           for (int i = pos + 1; i < Math.min(pos + size + 1, visibleRowFlags.length); i++) {
                 visibleRowFlags[i] = fVisible;
           }
     }

        /**
         * Packs the indexes of visible list rows into the front of rowNumbers and sets
         * visibleRowCount to their number; entries past visibleRowCount are left stale.
         */
        private void prepareVisibleRowFlags() {
            int p = 0;
            for (int i = 0; i < rowNumbers.length; i++) {
                if (visibleRowFlags[i]) {
                    rowNumbers[p++] = i;
                }
            }
            visibleRowCount = p;
        }

        public boolean isVisible() {
            return fVisible;
        }

        public String toString() {
            return caption;
        }

    }

    /**
     * A single shared JLabel is reconfigured for every marker cell, and the value must be a
     * GroupMarker. A visible group shows hide.jpg and a collapsed group shows show.jpg, both
     * loaded relative to AuButton's class.
     */
    public static TableCellRenderer groupRenderer = new TableCellRenderer() {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            GroupMarker marker = (GroupMarker) value;
            comp.setIcon(marker.isVisible()? hideIcon : showIcon);
            comp.setText(value.toString());
            // the label paints its own background only when the opaque table
            // does not already paint the same color
            final boolean colorMatch = back.equals(table.getBackground()) && table.isOpaque();
            comp.setOpaque(!colorMatch);
            return comp;
        }

        private JLabel comp = new JLabel();
        private Icon hideIcon = new ImageIcon(AuButton.class.getResource("hide.jpg"));
        private Icon showIcon = new ImageIcon(AuButton.class.getResource("show.jpg"));
        Color back = AuColor.COLOR_HEADER_BACK;
        {
            comp.setBackground(back);
            comp.setForeground(Color.black);
        }
    };

    /**
     * Shared by every table that registers it. Because every column of a marker row holds the
     * marker, a click on any cell of that row toggles the group.
     */
    public static MouseListener mouseListener = new MouseAdapter() {
        public void mouseClicked(MouseEvent event) {
            MultiSpanCellTable table = (MultiSpanCellTable) event.getSource();
            BulkGroupTableModelSingle model = (BulkGroupTableModelSingle) table.getModel();
            int row = table.rowAtPoint(event.getPoint());
            int col = table.columnAtPoint(event.getPoint());
            Object obj = model.getValueAt(row, col);
            if (obj instanceof GroupMarker) {
                GroupMarker groupMarker = (GroupMarker) obj;
                groupMarker.setVisible(!groupMarker.isVisible());
            }
        }
    };


}
