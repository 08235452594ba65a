/*
 * Regroups the standard TableRowSorter order into its own view-to-model and model-to-view arrays,
 * and the overridden conversion methods and view row count answer from those arrays instead of the
 * standard mapping. Model events and sorts only mark the arrays stale, and the next query rebuilds
 * them. Row kinds come from the row objects of a GroupTableModel. Under any other model no row
 * counts as a title or a total, so all rows fall into one segment in plain sorted order.
 */
package russia.aurora.client.newui;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Row sorter of a grouped table that keeps the groups together: sorting and filtering apply to the
 * item rows inside each group, while each group stays where it is, headed by its title row and
 * closed by its total rows. Title and total rows are never filtered out.
 */
public class GroupSkipRowSorter<M extends TableModel> extends TableRowSorter<M> {

    /**
     * Every model event and every sort raises this flag. While it is set, the next conversion or
     * view count call rebuilds both arrays.
     */
    private boolean dirty = true;
    /**
     * viewToModel holds the regrouped order. modelToView maps each model row back to its view row,
     * with -1 for a row that is not shown.
     */
    private int[] viewToModel = new int[0];
    private int[] modelToView = new int[0];

    public GroupSkipRowSorter(M model) {
        super(model);
    }

    @Override
    public void setRowFilter(RowFilter<? super M, ? super Integer> filter) {
        // A null filter removes filtering entirely, with no wrapper.
        if (filter == null) {
            super.setRowFilter(null);
            return;
        }
        final RowFilter<? super M, ? super Integer> wrapped = filter;
        super.setRowFilter(new RowFilter<M, Integer>() {
            @Override
            public boolean include(Entry<? extends M, ? extends Integer> entry) {
                // Under a model that is not a GroupTableModel the row object is null, so the
                // wrapped filter alone decides.
                Object row = rowObject(entry.getIdentifier());
                return row instanceof GroupElement || row instanceof TotalElement || wrapped.include(entry);
            }
        });
    }

    @Override
    public void sort() {
        // The flag is raised before the sort, so a listener that converts rows during the sort
        // gets a rebuild. It is raised again in finally, so the first call after the sort rebuilds
        // from the finished order, even if sorting threw.
        dirty = true;
        try {
            super.sort();
        } finally {
            dirty = true;
        }
    }

    @Override
    public void modelStructureChanged() {
        dirty = true;
        super.modelStructureChanged();
    }

    @Override
    public void allRowsChanged() {
        dirty = true;
        super.allRowsChanged();
    }

    @Override
    public void rowsInserted(int firstRow, int endRow) {
        dirty = true;
        super.rowsInserted(firstRow, endRow);
    }

    @Override
    public void rowsDeleted(int firstRow, int endRow) {
        dirty = true;
        super.rowsDeleted(firstRow, endRow);
    }

    @Override
    public void rowsUpdated(int firstRow, int endRow) {
        dirty = true;
        super.rowsUpdated(firstRow, endRow);
    }

    @Override
    public void rowsUpdated(int firstRow, int endRow, int column) {
        dirty = true;
        super.rowsUpdated(firstRow, endRow, column);
    }

    @Override
    public int convertRowIndexToModel(int index) {
        rebuildIfNeeded();
        // Bounds are checked against the regrouped arrays, not against the standard sorter's
        // arrays, whose lengths can differ.
        if (index < 0 || index >= viewToModel.length) {
            throw new IndexOutOfBoundsException("Invalid index");
        }
        return viewToModel[index];
    }

    @Override
    public int convertRowIndexToView(int index) {
        rebuildIfNeeded();
        if (index < 0 || index >= modelToView.length) {
            throw new IndexOutOfBoundsException("Invalid index");
        }
        // Gives -1 for a model row that the filter excluded or that the rebuild skipped.
        return modelToView[index];
    }

    @Override
    public int getViewRowCount() {
        rebuildIfNeeded();
        return viewToModel.length;
    }

    private Object rowObject(Object modelIndex) {
        TableModel model = getModel();
        if (model instanceof GroupTableModel && modelIndex instanceof Integer) {
            return ((GroupTableModel) model).getRowObject((Integer) modelIndex);
        }
        return null;
    }

    /**
     * Regroups the order the standard sorter gives: groups in model order, each as its title row, its
     * visible items in sorted order, then its total rows.
     */
    private void rebuildIfNeeded() {
        if (!dirty) {
            return;
        }
        // The two super calls below read the standard sorter's own order and count, not the
        // overridden ones.
        dirty = false;
        int modelRowCount = getModelWrapper().getRowCount();
        int sortedCount = super.getViewRowCount();

        // segment of each model row: a title row opens a new one
        int[] segmentOf = new int[modelRowCount];
        // Starting at one puts rows before the first title, and a title at row 0, into segment 0.
        // Example: rows title A, item, item, total, title B, item, total get segments 0, 0, 0, 0,
        // 1, 1, 1.
        int segments = 1;
        for (int row = 0; row < modelRowCount; row++) {
            if (rowObject(row) instanceof GroupElement && row > 0) {
                segments++;
            }
            segmentOf[row] = segments - 1;
        }

        List<List<Integer>> titles = new ArrayList<>();
        List<List<Integer>> items = new ArrayList<>();
        List<List<Integer>> totals = new ArrayList<>();
        for (int i = 0; i < segments; i++) {
            titles.add(new ArrayList<Integer>());
            items.add(new ArrayList<Integer>());
            totals.add(new ArrayList<Integer>());
        }
        // Example with the rows above: if the standard order is 5, 2, 1, 0, 6, 4, 3, segment 0
        // collects title 0, items 2 and 1 and total 3, and segment 1 collects title 4, item 5 and
        // total 6. The view order is then 0, 2, 1, 3, 4, 5, 6.
        for (int i = 0; i < sortedCount; i++) {
            int row = super.convertRowIndexToModel(i);
            if (row >= modelRowCount) {
                // a row the model has dropped before its change reached the sorter (a grid refilled off the EDT)
                continue;
            }
            Object object = rowObject(row);
            if (object instanceof GroupElement) {
                titles.get(segmentOf[row]).add(row);
            } else if (object instanceof TotalElement) {
                totals.get(segmentOf[row]).add(row);
            } else {
                items.get(segmentOf[row]).add(row);
            }
        }

        List<Integer> order = new ArrayList<>(sortedCount);
        for (int segment = 0; segment < segments; segment++) {
            order.addAll(titles.get(segment));
            order.addAll(items.get(segment));
            order.addAll(totals.get(segment));
        }

        viewToModel = new int[order.size()];
        modelToView = new int[modelRowCount];
        Arrays.fill(modelToView, -1);
        for (int view = 0; view < viewToModel.length; view++) {
            viewToModel[view] = order.get(view);
            modelToView[viewToModel[view]] = view;
        }
    }
}
