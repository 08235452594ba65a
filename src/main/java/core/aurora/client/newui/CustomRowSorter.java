package core.aurora.client.newui;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;

/**
 * Row sorter for tables whose sorting is not DefaultRowSorter's: it sorts the model rows by its
 * sort keys with a comparator per column (set through setComparator, as TableModelDescriptor does);
 * a subclass changes how two rows compare by overriding compareRows.
 * Columns without a comparator compare Comparable values by their natural order and other values
 * by their text; null comes first.
 */
public class CustomRowSorter<M extends TableModel> extends RowSorter<M> {

    private final M model;
    private final Map<Integer, Comparator> comparators = new HashMap<Integer, Comparator>();
    /**
     * Always an unmodifiable copy or the empty list, never the caller's list.
     */
    private List<? extends SortKey> sortKeys = Collections.emptyList();
    /** View index to model index; null while the rows are unsorted. */
    private int[] viewToModel;
    private int[] modelToView;

    public CustomRowSorter(M model) {
        this.model = model;
    }

    @Override
    public M getModel() {
        return model;
    }

    /**
     * A null comparator removes the column's entry, so the column falls back to the default
     * comparison.
     */
    public void setComparator(int column, Comparator comparator) {
        if (comparator == null) {
            comparators.remove(column);
        } else {
            comparators.put(column, comparator);
        }
    }

    /**
     * Sorts by the column ascending, or turns an ascending sort by it into a descending one.
     */
    @Override
    public void toggleSortOrder(int column) {
        SortOrder order = SortOrder.ASCENDING;
        // Only the primary key counts. Ascending on this column turns descending; anything else,
        // including descending, becomes ascending.
        if (!sortKeys.isEmpty() && sortKeys.get(0).getColumn() == column
                && sortKeys.get(0).getSortOrder() == SortOrder.ASCENDING) {
            order = SortOrder.DESCENDING;
        }
        setSortKeys(Collections.singletonList(new SortKey(column, order)));
    }

    @Override
    public int convertRowIndexToModel(int index) {
        // A null mapping means view order and model order are the same.
        return viewToModel == null ? index : viewToModel[index];
    }

    @Override
    public int convertRowIndexToView(int index) {
        return modelToView == null ? index : modelToView[index];
    }

    @Override
    public void setSortKeys(List<? extends SortKey> keys) {
        List<? extends SortKey> old = sortKeys;
        sortKeys = keys == null ? Collections.<SortKey>emptyList()
                : Collections.unmodifiableList(new ArrayList<SortKey>(keys));
        // Equal keys fire nothing and skip the re-sort.
        if (!sortKeys.equals(old)) {
            fireSortOrderChanged();
            sort();
        }
    }

    @Override
    public List<? extends SortKey> getSortKeys() {
        return sortKeys;
    }

    @Override
    public int getViewRowCount() {
        // There is no filtering, so the view always has as many rows as the model.
        return model.getRowCount();
    }

    @Override
    public int getModelRowCount() {
        return model.getRowCount();
    }

    @Override
    public void modelStructureChanged() {
        // A column change can make the key columns invalid, so the keys are dropped and the rows
        // return to model order.
        sortKeys = Collections.emptyList();
        sort();
    }

    @Override
    public void allRowsChanged() {
        // Every change re-sorts all rows rather than patching the mapping.
        sort();
    }

    @Override
    public void rowsInserted(int firstRow, int endRow) {
        sort();
    }

    @Override
    public void rowsDeleted(int firstRow, int endRow) {
        sort();
    }

    @Override
    public void rowsUpdated(int firstRow, int endRow) {
        sort();
    }

    @Override
    public void rowsUpdated(int firstRow, int endRow, int column) {
        sort();
    }

    /**
     * Orders the model rows by the sort keys and tells the listeners.
     */
    public void sort() {
        // The previous mapping goes to the listeners so they can translate selection and row
        // indexes.
        int[] oldViewToModel = viewToModel;
        int rowCount = model.getRowCount();
        if (sortKeys.isEmpty()) {
            viewToModel = null;
            modelToView = null;
        } else {
            List<Integer> rows = new ArrayList<Integer>(rowCount);
            for (int i = 0; i < rowCount; i++) {
                rows.add(i);
            }
            Collections.sort(rows, new Comparator<Integer>() {
                public int compare(Integer row1, Integer row2) {
                    return compareRows(row1, row2);
                }
            });
            viewToModel = new int[rowCount];
            modelToView = new int[rowCount];
            for (int view = 0; view < rowCount; view++) {
                viewToModel[view] = rows.get(view);
                // Inverse mapping: viewToModel [2, 0, 1] gives modelToView [1, 2, 0].
                modelToView[rows.get(view)] = view;
            }
        }
        fireRowSorterChanged(oldViewToModel);
    }

    /**
     * Compares two model rows by the sort keys in turn; equal rows keep the model order.
     */
    protected int compareRows(int row1, int row2) {
        for (SortKey key : sortKeys) {
            if (key.getSortOrder() == SortOrder.UNSORTED) {
                continue;
            }
            int column = key.getColumn();
            int result = compareValues(column, model.getValueAt(row1, column), model.getValueAt(row2, column));
            if (result != 0) {
                // Only the column result is negated; the model-order tie-break below stays
                // ascending.
                return key.getSortOrder() == SortOrder.DESCENDING ? -result : result;
            }
        }
        // Row indexes are non-negative, so this subtraction cannot overflow.
        return row1 - row2;
    }

    @SuppressWarnings("unchecked")
    protected int compareValues(int column, Object value1, Object value2) {
        if (value1 == null || value2 == null) {
            // Nulls never reach a comparator. They come first ascending and last descending,
            // because the result is negated there.
            return value1 == value2 ? 0 : (value1 == null ? -1 : 1);
        }
        Comparator comparator = comparators.get(column);
        if (comparator != null) {
            return comparator.compare(value1, value2);
        }
        // The class check keeps mixed value types away from compareTo, which would otherwise throw
        // ClassCastException.
        if (value1 instanceof Comparable && value1.getClass().isInstance(value2)) {
            return ((Comparable) value1).compareTo(value2);
        }
        // Text comparison uses the default locale's collation.
        return Collator.getInstance().compare(value1.toString(), value2.toString());
    }
}
