package ceab.aurora.client.newui;

import static org.junit.Assert.assertEquals;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

import org.junit.Test;

public class GroupSkipRowSorterTest {

    /**
     * A group title row. Any row that is not a Group is an Item.
     */
    private static class Group extends DataModel implements GroupElement {
        private final String name;

        Group(int id, String name) {
            super(id);
            this.name = name;
        }

        @Override
        public String getGroupName() {
            return name;
        }
    }

    private static class Item extends DataModel {
        private final String name;

        Item(int id, String name) {
            super(id);
            this.name = name;
        }
    }

    private GroupTableModel model() {
        GroupTableModel model = emptyModel();
        model.setData(rows());
        return model;
    }

    private GroupTableModel emptyModel() {
        TableModelDescriptor descriptor = new TableModelDescriptor("ITEMS");
        descriptor.addColumn(new AuTableColumn("Name", new ObjectAccessor() {
            @Override
            public Object getValue(Object row) {
                // Serves both row kinds, so any other row type would fail the cast.
                return row instanceof Item ? ((Item) row).name : ((Group) row).name;
            }
        }));
        return new GroupTableModel(descriptor);
    }

    /**
     * Two groups, each followed by its items in reverse name order: b, a and d, c.
     */
    private static List<DataModel> rows() {
        List<DataModel> rows = new ArrayList<>();
        rows.add(new Group(1, "Water"));
        rows.add(new Item(11, "b"));
        rows.add(new Item(12, "a"));
        rows.add(new Group(2, "Juice"));
        rows.add(new Item(21, "d"));
        rows.add(new Item(22, "c"));
        return rows;
    }

    /**
     * Maps each view row to its model row and collects the ids, so the view order can be compared
     * as a list.
     */
    private static List<Integer> viewOrder(GroupSkipRowSorter<GroupTableModel> sorter) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < sorter.getViewRowCount(); i++) {
            ids.add(sorter.getModel().getRowObject(sorter.convertRowIndexToModel(i)).getId());
        }
        return ids;
    }

    /**
     * Sorting a grouped grid sorts the items inside their own group and keeps each group under its
     * title, in the groups' order.
     */
    @Test
    public void sortsWithinGroupsAndKeepsTheGroups() {
        GroupSkipRowSorter<GroupTableModel> sorter = new GroupSkipRowSorter<>(model());
        sorter.setSortKeys(Collections.singletonList(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
        // Descending keeps b before a and d before c as given, and titles 1 and 2 stay at the head
        // of their groups.
        assertEquals(java.util.Arrays.asList(1, 11, 12, 2, 21, 22), viewOrder(sorter));
        sorter.setSortKeys(Collections.singletonList(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
        // Ascending swaps the items only within their own group.
        assertEquals(java.util.Arrays.asList(1, 12, 11, 2, 22, 21), viewOrder(sorter));
        // Model row 1 (item b, id 11) is at view row 2 after the ascending sort.
        assertEquals(2, sorter.convertRowIndexToView(1));
    }

    /**
     * A filter hides items but never the group titles.
     */
    @Test
    public void filterKeepsTheTitles() {
        GroupSkipRowSorter<GroupTableModel> sorter = new GroupSkipRowSorter<>(model());
        // Only names a and c match, yet the titles stay although their names do not match.
        sorter.setRowFilter(RowFilter.regexFilter("^[ac]$", 0));
        assertEquals(java.util.Arrays.asList(1, 12, 2, 22), viewOrder(sorter));
    }

    /**
     * The grouped grids of russia and compass keep their titles under a filter as well.
     */
    @Test
    public void filterKeepsTheTitlesInRussiaAndCompass() {
        russia.aurora.client.newui.GroupSkipRowSorter<GroupTableModel> russia = new russia.aurora.client.newui.GroupSkipRowSorter<>(model());
        russia.setRowFilter(RowFilter.regexFilter("^[ac]$", 0));
        // The view is 1, 12, 2, 22, so view row 1 is model row 2.
        assertEquals(2, russia.convertRowIndexToModel(1));
        assertEquals(4, russia.getViewRowCount());
        compass.aurora.client.newui.GroupSkipRowSorter<GroupTableModel> compass = new compass.aurora.client.newui.GroupSkipRowSorter<>(model());
        compass.setRowFilter(RowFilter.regexFilter("^[ac]$", 0));
        assertEquals(0, compass.convertRowIndexToModel(0));
        assertEquals(4, compass.getViewRowCount());
    }

    /**
     * No selected row (-1) fails as an array index, which the grids and the selection checkers read
     * as "no selection".
     */
    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void noSelectedRowIsAnArrayIndexFault() {
        new GroupSkipRowSorter<>(model()).convertRowIndexToModel(-1);
    }

    /**
     * A row count read by the event thread in the middle of a sort (the price list set by a worker
     * after the products), even where a listener of the sorter then fails (the order view's row
     * counter), is not kept as the view: all rows are shown.
     */
    @Test
    public void aCountReadDuringASortThatFailsIsNotKept() {
        GroupTableModel model = emptyModel();
        GroupSkipRowSorter<GroupTableModel> sorter = new GroupSkipRowSorter<>(model);
        JTable grid = new JTable(model);
        // The grid now reads its row count through the sorter.
        grid.setRowSorter(sorter);
        sorter.setRowFilter(new RowFilter<Object, Object>() {
            private boolean painted;

            @Override
            public boolean include(Entry<?, ?> entry) {
                // The first include call reads the grid's row count in the middle of the sort,
                // which is the read under test.
                if (!painted) {
                    painted = true;
                    grid.getRowCount();
                }
                return true;
            }
        });
        // This listener throws on every notification, so each sort's notification fails.
        sorter.addRowSorterListener(e -> {
            throw new IndexOutOfBoundsException("Invalid index");
        });

        try {
            model.setData(rows());
        } catch (IndexOutOfBoundsException e) {
            // the grid's refresh prints it and goes on
        }

        // All six rows are shown, not the count read mid-sort.
        assertEquals(6, grid.getRowCount());
    }

    @Test
    public void aModelRefilledBeforeItsChangeReachesTheSorterShowsItsOwnRows() {
        GroupTableModel model = model();
        GroupSkipRowSorter<GroupTableModel> sorter = new GroupSkipRowSorter<>(model);
        // Matches every row, so the sorter keeps a filtered view of its own.
        sorter.setRowFilter(RowFilter.regexFilter(".*"));

        // Refilled with three rows. The view must show these and no trace of the former six.
        model.setData(rows().subList(0, 3));

        assertEquals(List.of(1, 11, 12), viewOrder(sorter));
    }
}
