package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * List of calendar objects (CompassCalendarBO), one page of a paged query: the server also gives the number of rows that
 * match the query (count, over all pages) and the number of rows without the filters (totalCount).
 */
public class CompassCalendarList extends BusinessObjectList {

    /**
     * Number of rows matching the query, over all pages.
     */
    private int count;

    /**
     * Number of rows without the column filters.
     */
    private int totalCount;

    public CompassCalendarList(OID oid) {
        super(oid);
    }

    public CompassCalendarList(int id) {
        this(new OID(id));
    }

    /**
     * Defaults its own OID to OID.POSITIVE.
     */
    public CompassCalendarList() {
        this(OID.POSITIVE);
    }

    public int getCount() {
        // This is a total over all pages, not the number of elements held in this one-page list.
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalCount() {
        // Counted without the column filters, so it can differ from count for the same query.
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
