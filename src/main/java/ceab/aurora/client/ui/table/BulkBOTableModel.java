/*
 * Turns a bulk business object into table rows, each a Composition that pairs one business object
 * with the descriptor and column spans for its kind of row: group header, item, group total, bulk
 * total, or the CRPC percent and amount rows. getRowCount counts those rows from the descriptor
 * flags, and generateCellSpanAndRowValues fills an array of exactly that size in the same order
 * while merging cells row by row. Cell reads and writes go through the row's Composition, which
 * maps a table column to a descriptor column that then reads or writes the business object. A
 * second constructor takes a ready Composition array with no bulk behind it.
 */
package ceab.aurora.client.ui.table;

import ceab.aurora.client.ui.AuroraSpecificTM;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.spanview.AttributiveCellTableModel;
import ceab.aurora.client.ui.spanview.CellSpan;
import ceab.aurora.client.ui.spanview.DefaultCellAttribute;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import java.util.List;

public class BulkBOTableModel extends AttributiveCellTableModel implements AuroraSpecificTM
{
    /**
     * One Composition per table row, indexed by row number.
     */
    private Composition[] rowValues;
    private BulkBusinessObject bulk;
    private BulkBODescriptor bulkBODescriptor;
    /**
     * When true, only the bulk total rows are built, with no group or item rows.
     */
    private boolean justTotal;

    //- for use with BulkBO
    public BulkBOTableModel(BulkBusinessObject bulk, BulkBODescriptor bulkBODescriptor, boolean justTotal)
    {
        this.bulk = bulk;
        this.bulkBODescriptor = bulkBODescriptor;
        // descriptor is the inherited field that getColumnCount reads.
        descriptor = bulkBODescriptor.getItemDescriptor();
        this.justTotal = justTotal;
        generateCellSpanAndRowValues();
    }
    //- for use with Composition array
    public BulkBOTableModel(Composition[] rowValues)
    {
        // With no bulk, getRowCount returns this array's length, and no cell spans are generated
        // here.
        this.rowValues = rowValues;
        justTotal = false;
    }

    /**
     * Sizes the row array and the span table from getRowCount, then fills rows in the same order
     * getRowCount counts them, so a change to one method must be matched in the other or rows are
     * left null or the array is overrun. Example: two non-empty groups of 3 and 1 items, with
     * group totals and an inner total but no CRPC descriptor, give (1+3+1)+(1+1+1)+1 = 9 rows.
     */
    protected void generateCellSpanAndRowValues()
    {
        int r = getRowCount();
        rowValues = new Composition[r];
        DefaultCellAttribute da = new DefaultCellAttribute(r, bulkBODescriptor.getItemDescriptor().getColumnCount());
        if (justTotal)
        {
            // In total-only mode row 0 is the bulk total, and rows 1 and 2 are added only when a
            // CRPC percent descriptor exists, matching the 1 or 3 rows getRowCount reports.
            rowValues[0] = new Composition(bulk, bulkBODescriptor.getTotalDescriptor(), bulkBODescriptor.getTotalSpans());
            generateSpan(da, bulkBODescriptor.getTotalSpans(), 0);
            if (bulkBODescriptor.getTotalCRPCPercentDescriptor() != null) {
                rowValues[1] = new Composition(bulk, bulkBODescriptor.getTotalCRPCPercentDescriptor(), bulkBODescriptor.getTotalCRPCPercentSpans());
                generateSpan(da, bulkBODescriptor.getTotalCRPCPercentSpans(), 1);
                rowValues[2] = new Composition(bulk, bulkBODescriptor.getTotalCRPCAmountDescriptor(), bulkBODescriptor.getTotalCRPCAmountSpans());
                generateSpan(da, bulkBODescriptor.getTotalCRPCAmountSpans(), 2);
            }
        } else {
            int row = 0;
            List groups = bulk.getSortedGroups();
            for (Object groupObject : groups) {
                Group group = (Group) groupObject;
                // Items are re-sorted by getSapCode before their rows are built; empty groups get
                // no rows at all, just as getRowCount skips them.
                if (!group.isEmpty()) {
                    group.resort(group.getItem(0).getClassName(), "getSapCode", 2);
                }
                if (group.isEmpty()) {
                    continue;
                }
                // Header and group total rows both hold the Group itself, which is how BulkBOTable
                // tells them apart from item rows.
                rowValues[row] = new Composition(group, bulkBODescriptor.getGroupDescriptor(), bulkBODescriptor.getGroupSpans());
                generateSpan(da, bulkBODescriptor.getGroupSpans(), row++);
                for(int j = 0; j < group.size(); j++) {
                    rowValues[row] = new Composition(group.getItem(j), bulkBODescriptor.getItemDescriptor(), bulkBODescriptor.getItemSpans());
                    generateSpan(da, bulkBODescriptor.getItemSpans(), row++);
                }
                if (bulkBODescriptor.isUsedTotalGroup()) {
                    rowValues[row] = new Composition(group, bulkBODescriptor.getTotalGroupDescriptor(), bulkBODescriptor.getTotalGroupSpans());
                    generateSpan(da, bulkBODescriptor.getTotalGroupSpans(), row++);
                }
            }
            // Bulk totals go inside this table only when the descriptor marks them as inner
            // totals.
            if (bulkBODescriptor.isUsedTotal() && bulkBODescriptor.isInnerTotal()) {
                rowValues[row] = new Composition(bulk, bulkBODescriptor.getTotalDescriptor(), bulkBODescriptor.getTotalSpans());
                generateSpan(da, bulkBODescriptor.getTotalSpans(), row++);
            }
            if (bulkBODescriptor.isUsedTotal() && bulkBODescriptor.getTotalCRPCPercentDescriptor() != null && bulkBODescriptor.isInnerTotal()) {
                rowValues[row] = new Composition(bulk, bulkBODescriptor.getTotalCRPCPercentDescriptor(), bulkBODescriptor.getTotalCRPCPercentSpans());
                generateSpan(da, bulkBODescriptor.getTotalCRPCPercentSpans(), row++);
                rowValues[row] = new Composition(bulk, bulkBODescriptor.getTotalCRPCAmountDescriptor(), bulkBODescriptor.getTotalCRPCAmountSpans());
                // row is not advanced here because no row follows.
                generateSpan(da, bulkBODescriptor.getTotalCRPCAmountSpans(), row);
            }
        }
        // The new span table replaces the inherited one only after every row has been merged.
        cellAtt = da;
    }

    /**
     * Merges cells of one row from spans taken in ascending pos order: each span wider than one
     * column becomes one merged cell, and any gap before the next span's pos is merged into one
     * cell too. Example: spans (0,2) and (4,1) on row 5 merge columns 0 to 1, then the gap columns
     * 2 to 3, while span (4,1) stays single. Columns before the first span or after the last are
     * left unmerged.
     */
    private void generateSpan(CellSpan da, Span[] s, int row)
    {
        for (int s1 = 0; s1 < s.length; s1++) {
            int pos = s[s1].pos;
            int num = s[s1].num;
            if (num > 1) {
                int i[] = { row };
                int j[] = new int[num];
                for (int k = 0; k < num; k++)
                {
                    j[k] =  pos + k;
                }
                da.combine(i, j);
            }
            if (s1 + 1 < s.length)
            {
                int pos_next = s[s1 + 1].pos;
                if (pos_next > pos + num)
                {
                    int i[] = { row };
                    int j[] = new int[pos_next - (pos + num)];
                    for (int k = 0; k < pos_next - (pos + num); k++)
                        j[k] = (pos + num) + k;

                    da.combine(i, j);
                }
            }
        }

    }

    /**
     * Columns in no span of the row read as an empty string; any failure, including a bad row
     * index, is rethrown as IllegalArgumentException carrying only the cause's message.
     */
    public Object getValueAt(int row, int col)
    {
        try {
            AuTableColumn atc = rowValues[row].getColumn(col);
            if (atc == null) return "";
            return atc.getBOValue(rowValues[row].getBO());
        } catch (Exception ex)
        {
            throw new IllegalArgumentException("Cannot getValueAt("+row+","+col+"): "+ex.getMessage());
        }
    }

    /**
     * Writes only through columns that are editable and not dummy, ignoring others, yet fires a
     * cell update whenever nothing throws; failures are logged and rethrown without the cause.
     */
    public void setValueAt(Object aValue, int row, int col)
    {
        try {
            AuTableColumn atc = rowValues[row].getColumn(col);
            if (atc != null && atc.getEditable() && !atc.getDummy()) {
                atc.setBOValue(rowValues[row].getBO(), aValue);
            }
        } catch(Exception ex)
        {
            LoggerContainer.debug("Cannot setValueAt("+row+","+col+")");
            LoggerContainer.debug(ex);
            throw new IllegalArgumentException("Cannot setValueAt("+row+","+col+")");
        }
        fireTableCellUpdated(row, col);
    }

    /**
     * Editability comes from getEditable alone, so a dummy editable column still reports editable
     * even though setValueAt ignores writes to it.
     */
    public boolean isCellEditable(int row, int col)
    {
        AuTableColumn atc = rowValues[row].getColumn(col);
        return (atc != null && atc.getEditable());
    }

    /**
     * Returns the row's Composition as an Object, which callers cast to reach its business object.
     */
    public Object getObjectAt(int row)
    {
        return rowValues[row];
    }

    public int getColumnCount()
    {
        return descriptor.getColumnCount();
    }

    public int getRowCount()
    {
        // A null bulk marks a model built from a Composition array.
        if (bulk == null) return rowValues.length;  //- Composition array
        if( justTotal)                              //- basic total
        {
            if (bulkBODescriptor.getTotalCRPCPercentDescriptor() != null)
                return 3;
            else
                return 1;
        } else
        {
            // Counts in the order generateCellSpanAndRowValues fills: for each non-empty group a
            // header, its items and an optional group total, then the optional inner total and the
            // two CRPC rows.
            int rc = 0;
            List<Group> groups = bulk.getSortedGroups();
            for (Group group : groups) {
                if (group.isEmpty()) continue;
                rc += 1 + group.size();
                if (bulkBODescriptor.isUsedTotalGroup()) rc++;
            }
            if (bulkBODescriptor.isUsedTotal() && bulkBODescriptor.isInnerTotal()) rc++;
            if (bulkBODescriptor.isUsedTotal() && bulkBODescriptor.getTotalCRPCPercentDescriptor() != null && bulkBODescriptor.isInnerTotal()) rc += 2;
            return rc;
        }
    }

    /**
     * Total-only tables report String for every column; otherwise the class is sampled from row 1,
     * which in the full layout is the first group's first item, and a null value gives Object.
     */
    public Class getColumnType(int columnIndex)
    {
        if(justTotal) return String.class;
        Object value;
        value = getValueAt(1, columnIndex);
        return (value == null) ? Object.class : value.getClass();
    }

    public Class getColumnClass(int columnIndex)
    {
        return getColumnType(columnIndex);
    }

    /**
     * Binds one row's business object to the descriptor and spans that lay it out; as an inner
     * class, each instance belongs to a model instance.
     */
    public class Composition
    {
        private BusinessObject bo;
        private TableModelDescriptor descriptor;
        private Span spans[];

        public Composition(BusinessObject bo, TableModelDescriptor descriptor, Span spans[])
        {
            this.bo = bo;
            this.descriptor = descriptor;
            this.spans = spans;
        }

        public BusinessObject getBO()
        {
            return bo;
        }

        public TableModelDescriptor getDescriptor()
        {
            return descriptor;
        }

        public Span[] getSpans()
        {
            return spans;
        }

        /**
         * Maps a table column to a descriptor column index: with no spans the index is the column
         * itself, otherwise it is the index of the span covering the column, or -1 in a gap.
         * Example: spans (0,2) and (2,3) map column 3 to index 1, and columns 0 and 1 both to 0.
         */
        public int getPosition(int tableColumn)
        {
            if(spans.length == 0) return tableColumn;
            for(int i = 0; i < spans.length; i++)
                if(tableColumn >= spans[i].pos && tableColumn < spans[i].pos + spans[i].num) return i;
            return -1;
        }

        /**
         * Returns null for a column in no span, which the model treats as an empty, non-editable
         * cell.
         */
        public AuTableColumn getColumn(int tableColumn)
        {
            int idx = getPosition(tableColumn);
            if(idx >= 0 ) return (AuTableColumn)descriptor.getColumn(idx);
            else return null;
        }
    }
}
