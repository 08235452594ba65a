/*
 * Flattens a BulkBusinessObject into table rows and works out in advance which cells are merged.
 * In the grouped layout, each non-empty group gives a header row, one row per item and an optional
 * group total, followed by optional overall total rows. In the total-only layout there are one or
 * three total rows. Each row is a Composition that pairs a business object with the descriptor and
 * Span list for that kind of row, and values, edits and column lookups all go through it.
 * getRowCount must count rows exactly as generateCellSpanAndRowValues fills them, because its
 * result sizes the row array.
 */
package compass.aurora.client.ui.table;

import compass.aurora.client.ui.AuroraSpecificTM;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.spanview.AttributiveCellTableModel;
import compass.aurora.client.ui.spanview.CellSpan;
import compass.aurora.client.ui.spanview.DefaultCellAttribute;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import java.util.Iterator;
import java.util.List;

public class BulkBOTableModel extends AttributiveCellTableModel implements AuroraSpecificTM {
    /**
     * One entry per table row, in display order. getObjectAt exposes these to BulkBOTable.
     */
    private Composition[] rowValues;
    private BulkBusinessObject bulk;
    private BulkBODescriptor bulkBODescriptor;
    /**
     * Selects the total-only layout in both getRowCount and generateCellSpanAndRowValues; it
     * cannot change after construction.
     */
    private final boolean justTotal;

    public BulkBOTableModel(BulkBusinessObject bulk, BulkBODescriptor bulkBODescriptor, boolean justTotal) {
        this.bulk = bulk;
        this.bulkBODescriptor = bulkBODescriptor;
        // The inherited descriptor field is set to the item descriptor, so getColumnCount reports
        // the item layout's columns for every row type.
        this.descriptor = bulkBODescriptor.getItemDescriptor();
        this.justTotal = justTotal;
        // Needs bulk, bulkBODescriptor and justTotal already set, because it calls getRowCount,
        // which reads them.
        generateCellSpanAndRowValues();
    }

    //---------------
    public BulkBOTableModel(Composition[] rowValues) {
        // Builds a model over rows that are already made. With bulk left null, getRowCount returns
        // this array's length, and no spans are generated.
        this.rowValues = rowValues;
        this.justTotal = false;
    }

    //generate span and values
    protected void generateCellSpanAndRowValues() {
        // The array is sized from getRowCount, so each row written below must be counted there.
        int rows = this.getRowCount();
        rowValues = new Composition[rows];
        // The span grid has the same shape as the table: rows by item-descriptor columns.
        DefaultCellAttribute span = new DefaultCellAttribute(rows, this.bulkBODescriptor.getItemDescriptor().getColumnCount());


        if (this.justTotal) {
            {
                // Total-only layout: row 0 is the overall total, and rows 1 and 2 are the CRPC
                // percent and amount rows when a percent descriptor exists. getRowCount returns 3
                // in that case, and 1 otherwise.
                this.rowValues[0] = new Composition(bulk, this.bulkBODescriptor.getTotalDescriptor(), this.bulkBODescriptor.getTotalSpans());
                this.generateSpan(span, this.bulkBODescriptor.getTotalSpans(), 0);
            }

            if (this.bulkBODescriptor.getTotalCRPCPercentDescriptor() != null) {
                {
                    this.rowValues[1] = new Composition(bulk, this.bulkBODescriptor.getTotalCRPCPercentDescriptor(), this.bulkBODescriptor.getTotalCRPCPercentSpans());
                    this.generateSpan(span, this.bulkBODescriptor.getTotalCRPCPercentSpans(), 1);
                }

                {
                    this.rowValues[2] = new Composition(bulk, this.bulkBODescriptor.getTotalCRPCAmountDescriptor(), this.bulkBODescriptor.getTotalCRPCAmountSpans());
                    this.generateSpan(span, this.bulkBODescriptor.getTotalCRPCAmountSpans(), 2);
                }
            }

        }
        else {
            {
                int row = 0;

                // Empty groups are skipped both here and in getRowCount, so they produce no rows
                // at all.
                List groups = this.bulk.getSortedGroups();
                Iterator groupIter = groups.iterator();
                while (groupIter.hasNext()) {

                    Group group = (Group)groupIter.next();
                    if (!group.isEmpty()) {
                        // The items are re-sorted before their rows are built, so the item rows
                        // follow that order. Reading item 0 is why the resort only runs for
                        // non-empty groups.
                        group.resort(group.getItem(0).getClassName(), "getSapCode", 2);
                    }

                    if (!group.isEmpty()) {

                        this.rowValues[row] = new Composition(group, this.bulkBODescriptor.getGroupDescriptor(), this.bulkBODescriptor.getGroupSpans());
                        // The header and group-total rows both hold the Group itself as their
                        // business object. This is how BulkBOTable recognises rows to skip.
                        this.generateSpan(span, this.bulkBODescriptor.getGroupSpans(), row++);

                        //ITEMS
                        for (int j = 0; j < group.size(); j++) {
                            this.rowValues[row] = new Composition(group.getItem(j), this.bulkBODescriptor.getItemDescriptor(), this.bulkBODescriptor.getItemSpans());
                            this.generateSpan(span, this.bulkBODescriptor.getItemSpans(), row++);
                        }

                        if (this.bulkBODescriptor.isUsedTotalGroup()) {
                            this.rowValues[row] = new Composition(group, this.bulkBODescriptor.getTotalGroupDescriptor(), this.bulkBODescriptor.getTotalGroupSpans());
                            this.generateSpan(span, this.bulkBODescriptor.getTotalGroupSpans(), row++);
                        }
                    }
                }

                // The overall total rows come last, and only when totals are used and marked as
                // inner.
                if (this.bulkBODescriptor.isUsedTotal() && this.bulkBODescriptor.isInnerTotal()) {
                    this.rowValues[row] = new Composition(bulk, this.bulkBODescriptor.getTotalDescriptor(), this.bulkBODescriptor.getTotalSpans());
                    this.generateSpan(span, this.bulkBODescriptor.getTotalSpans(), row++);
                }

                if (this.bulkBODescriptor.isUsedTotal() && this.bulkBODescriptor.getTotalCRPCPercentDescriptor() != null && this.bulkBODescriptor.isInnerTotal()) {
                    this.rowValues[row] = new Composition(bulk, this.bulkBODescriptor.getTotalCRPCPercentDescriptor(), this.bulkBODescriptor.getTotalCRPCPercentSpans());
                    this.generateSpan(span, this.bulkBODescriptor.getTotalCRPCPercentSpans(), row++);

                    this.rowValues[row] = new Composition(bulk, this.bulkBODescriptor.getTotalCRPCAmountDescriptor(), this.bulkBODescriptor.getTotalCRPCAmountSpans());
                    // This is the last row that can be written, so row is not advanced.
                    this.generateSpan(span, this.bulkBODescriptor.getTotalCRPCAmountSpans(), row);

                }
            }
        }


        // Swaps in the new span grid only after every row has been merged.
        this.cellAtt = span;
    }

    /**
     * Just update span
     */
    private void generateSpan(CellSpan span, Span[] spans, int row) {
        // Merges cells on one row. Each span of more than one column becomes one cell, and the gap
        // before the next span's pos also becomes one cell. For spans (0,2),(4,1): columns 0–1
        // merge, columns 2–3 merge, and column 4 stays alone.
        int pos, num;
        for (int index = 0; index < spans.length; index++) {
            pos = spans[index].pos;
            num = spans[index].num;
            {
                if (num > 1) {
                    int rows[] = {
                                 row };
                    int cols[] = new int[num];
                    for (int k = 0; k < num; k++) {
                        cols[k] = pos + k;
                    }
                    span.combine(rows, cols);
                }
            }
            {
                if (index + 1 < spans.length) {
                    int nextPos = spans[index + 1].pos;
                    // Gap columns end up with no descriptor column, so they show an empty string.
                    if (nextPos > pos + num) {
                        int rows[] = {
                                     row };
                        int cols[] = new int[nextPos - (pos + num)];
                        for (int k = 0; k < nextPos - (pos + num); k++) {
                            cols[k] = pos + num + k;
                        }
                        span.combine(rows, cols);
                    }
                }
            }
        }
    }

    //---------------

    public Object getValueAt(int row, int col) {
        try {
            // Values are read from the row's business object through the column that this row's
            // Composition maps to col.
            AuTableColumn column = rowValues[row].getColumn(col);
            if (column == null) {
                return "";
            }
            else {
                return column.getBOValue(rowValues[row].getBO());
            }
        }
        catch (Exception ex) {
            throw new IllegalArgumentException("Cannot getValueAt(" + row + "," + col + "): " + ex.getMessage());
        }
    }

    public void setValueAt(Object aValue, int row, int col) {
        try {
            AuTableColumn column = rowValues[row].getColumn(col);
            // Writes only to editable, non-dummy columns. Otherwise the value is dropped, but a
            // cell update is still fired below.
            if (column != null && column.getEditable() && !column.getDummy()) {
                column.setBOValue(rowValues[row].getBO(), aValue);
            }
        }
        catch (Exception ex) {
            LoggerContainer.debug("Cannot setValueAt(" + row + "," + col + ")");
            LoggerContainer.debug(ex);
            // Any failure is logged and then rethrown as IllegalArgumentException that names the
            // cell.
            throw new IllegalArgumentException("Cannot setValueAt(" + row + "," + col + ")");
        }
        this.fireTableCellUpdated(row, col);
    }


    public boolean isCellEditable(int row, int col) {
        // Gap columns that have no descriptor column are never editable.
        AuTableColumn column = rowValues[row].getColumn(col);
        return (column != null && column.getEditable());
    }

    public Object getObjectAt(int row) {
        return this.rowValues[row];
    }

    public int getColumnCount() {
        return descriptor.getColumnCount();
    }

    public int getRowCount() {
        // A null bulk marks a model built from a ready-made Composition array.
        if (bulk == null) return rowValues.length;  //- Composition array
        if (justTotal) {
            if (this.bulkBODescriptor.getTotalCRPCPercentDescriptor() != null) {
                return 3;
            }
            else {
                return 1;
            }

        }
        else {
            // Counts in the same order the rows are built. Two non-empty groups of 3 and 2 items
            // with group totals give (1+3+1)+(1+2+1)=9 rows. The overall total adds 1 more, and
            // the CRPC rows add 2, for 12.
            int rows = 0;
            List groups = this.bulk.getSortedGroups();
            Iterator groupIter = groups.iterator();
            while (groupIter.hasNext()) {
                Group group = (Group)groupIter.next();
                if (group.isEmpty()) {
                    continue;
                }
                rows++; //grupa
                rows += group.size(); //items
                if (this.bulkBODescriptor.isUsedTotalGroup()) {
                    rows++;
                }
            }
            if (this.bulkBODescriptor.isUsedTotal() && this.bulkBODescriptor.isInnerTotal()) {
                rows++; //total
            }
            if (this.bulkBODescriptor.isUsedTotal() && this.bulkBODescriptor.getTotalCRPCPercentDescriptor() != null && this.bulkBODescriptor.isInnerTotal()) {
                rows++; //total percent
                rows++ ;
            }
            return rows;
        }

    }

    public Class getColumnType(int columnIndex) {
        if (justTotal) {
            return String.class;
        }
        else {
            // Every table column takes its class from row 1. In the grouped layout, that is the
            // first item row after the first group header.
            Object value = this.getValueAt(1, columnIndex);
            return (value == null) ?
                   Object.class :
                   value.getClass();
        }
    }

    public Class getColumnClass(int columnIndex) {
        return getColumnType(columnIndex);
    }

    public class Composition {
        /**
         * The business object whose values this row shows. For group and total rows it is the
         * Group or the whole bulk.
         */
        private final BusinessObject bo;
        private final TableModelDescriptor descriptor;
        private final Span[] spans;

        public Composition(BusinessObject bo, TableModelDescriptor descriptor, Span[] spans) {
            this.bo = bo;
            this.descriptor = descriptor;
            this.spans = spans;
        }

        public BusinessObject getBO() {
            return bo;
        }

        public TableModelDescriptor getDescriptor() {
            return descriptor;
        }

        public Span[] getSpans() {
            return spans;
        }

        /**
         * Returns the index of the span that contains tableColumn, which is also the index of the
         * descriptor column. With spans (0,2),(4,1): column 1 gives 0, column 4 gives 1, and
         * column 2 gives -1. With no spans, the column index is used as it stands.
         */
        public int getPosition(int tableColumn) {
            if (this.spans.length == 0) {
                return tableColumn;
            }
            for (int i = 0; i < spans.length; i++) {
                if (tableColumn >= spans[i].pos && tableColumn < (spans[i].pos + spans[i].num)) {
                    return i;
                }
            }
            // A column inside a gap between spans, or past the last span, belongs to no span.
            return -1;
        }

        public AuTableColumn getColumn(int tableColumn) {
            int idx;
            // A negative position means there is no column here, which callers treat as an empty,
            // non-editable cell.
            if ((idx = this.getPosition(tableColumn)) >= 0) {
                return (AuTableColumn)descriptor.getColumn(idx);
            }
            else {
                return null;
            }
        }

    }
}
