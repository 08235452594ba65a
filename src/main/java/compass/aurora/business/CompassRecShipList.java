package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * List of recommended shipment objects (CompassRecShipBO), one page of a paged query: the server also gives the number of rows that
 * match the query (count, over all pages) and the number of rows without the filters (totalCount).
 */
public class CompassRecShipList extends BusinessObjectList {

    /**
     * Number of rows matching the query, over all pages.
     */
    private int count;

    /**
     * Number of rows without the column filters.
     */
    private int totalCount;

    /**
     * Ship-to and channel the recommended shipments are for; saved with the flag below before the
     * page query, so the server computes the page for this pair.
     */
    private String shipto;
    /**
     * Set separately from shipto, so both must be set before the query; changing either leaves the
     * rows already held unchanged.
     */
    private String channel;

    /**
     * Whether the inquiry values are calculated (the inquiries are checked) for this pair.
     */
    private boolean calcInquiryValues;

    /**
     * Keeps the given OID as is; the int and no-argument constructors both end in this call.
     */
    public CompassRecShipList(OID oid) {
        super(oid);
    }

    public CompassRecShipList(int id) {
        this(new OID(id));
    }

    /**
     * Defaults its own OID to OID.POSITIVE.
     */
    public CompassRecShipList() {
        this(OID.POSITIVE);
    }

    public String getShipto() {
        return shipto;
    }

    public void setShipto(String shipto) {
        this.shipto = shipto;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isCalcInquiryValues() {
        return calcInquiryValues;
    }

    /**
     * Defaults to false, so a new list has no inquiry calculation requested until this is set.
     */
    public void setCalcInquiryValues(boolean calcInquiryValues) {
        this.calcInquiryValues = calcInquiryValues;
    }

    public int getCount() {
        return count;
    }

    /**
     * Stored as given with no check: a negative value, or a count above totalCount, is kept.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * No link to count is kept here; setting one never updates the other.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
