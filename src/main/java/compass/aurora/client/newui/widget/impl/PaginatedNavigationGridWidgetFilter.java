package compass.aurora.client.newui.widget.impl;

import java.util.Collection;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.oxbow.swingbits.table.filter.AbstractTableFilter;
import org.oxbow.swingbits.table.filter.DistinctColumnItem;

/**
 * Column filter of a paginated grid. The grid shows one page of rows that the data source has
 * already filtered and sorted (the column popup hands searches and sorters to the grid's
 * PaginatedWidgetBusinessDataInfo), so the rows on the page are not filtered again here: the
 * filter only remembers the chosen column state.
 */
public class PaginatedNavigationGridWidgetFilter extends AbstractTableFilter<JTable> {

    private static final long serialVersionUID = 1L;

    public PaginatedNavigationGridWidgetFilter(JTable table) {
        super(table);
    }

    /**
     * Never hides a row here. A search changes which page the data source returns, not which rows
     * of the current page are visible.
     */
    @Override
    protected boolean execute(int col, Collection<DistinctColumnItem> items) {
        // rows of the page come filtered from the data source
        return true;
    }

    /**
     * A new table model starts without remembered column states.
     */
    @Override
    public void modelChanged(TableModel model) {
        clear();
    }
}
