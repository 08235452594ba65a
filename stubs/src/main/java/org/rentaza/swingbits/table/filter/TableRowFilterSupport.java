/*
 * Stand-in for org.rentaza.swingbits.table.filter.TableRowFilterSupport of the patched swingbits
 * fork (no artifact serves it; the org.oxbow:swingbits 1.3.0 class filters rows on the client and
 * knows no paginated grid). Builder that puts the fork's column filter popup
 * (TableFilterColumnPopup, filtering and sorting through the grid's business data info) on the
 * header of a PaginatedNavigationGridWidget's table.
 */
package org.rentaza.swingbits.table.filter;

import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;

import java.util.Set;

import org.oxbow.swingbits.table.filter.ITableFilter;

public final class TableRowFilterSupport {

    private final ITableFilter<?> filter;
    private boolean searchable;
    private boolean actionsVisible = true;
    private boolean useTableRenderers;
    private UiNode parent;
    private PaginatedNavigationGridWidget widget;
    private TableFilterColumnPopup filterPopup;

    private TableRowFilterSupport(ITableFilter<?> filter) {
        this.filter = filter;
    }

    public static TableRowFilterSupport forFilter(ITableFilter<?> filter) {
        return new TableRowFilterSupport(filter);
    }

    public TableRowFilterSupport searchable(boolean searchable) {
        this.searchable = searchable;
        return this;
    }

    public TableRowFilterSupport actions(boolean actionsVisible) {
        this.actionsVisible = actionsVisible;
        return this;
    }

    public TableRowFilterSupport useTableRenderers(boolean useTableRenderers) {
        this.useTableRenderers = useTableRenderers;
        return this;
    }

    public TableRowFilterSupport setParent(UiNode parent) {
        this.parent = parent;
        return this;
    }

    public TableRowFilterSupport setWidget(PaginatedNavigationGridWidget widget) {
        this.widget = widget;
        return this;
    }

    /**
     * Creates the column popup for the table header and turns it on.
     */
    public TableRowFilterSupport applyAndGetFilterSupport() {
        filterPopup = new TableFilterColumnPopup(filter, widget, parent);
        filterPopup.setSearchable(searchable);
        filterPopup.setActionsVisible(actionsVisible);
        filterPopup.setUseTableRenderers(useTableRenderers);
        filterPopup.setEnabled(true);
        return this;
    }

    public void setBusinessDataInfo(PaginatedWidgetBusinessDataInfo businessDataInfo) {
        filterPopup.setBusinessDataInfo(businessDataInfo);
    }

    public Set<Integer> getColumnsWithActiveFilters() {
        return filterPopup.getColumnsWithActiveFilters();
    }
}
