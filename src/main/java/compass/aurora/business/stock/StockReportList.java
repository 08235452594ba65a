/*
 * Keeps a distributor's stock reports together with per-distributor dates and flags: the last
 * report date, attach dates for the Socrat and own-stock links, and the multi_storehouse setting
 * with its change date. Reports are found by date, and the connection flags hold when the matching
 * attach date is set.
 */
package compass.aurora.business.stock;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

/**
 * Список отчетов.
 */
public class StockReportList extends BusinessObjectList {
    /**
     * Stored and returned only, with no check against the dates of the reports in the list.
     */
    private AuDate lastStockReportDate;

    private AuDate attachSocratDate;
    private AuDate attachOwnStockDate; // дата присоединения остатков

    // multi_storehouse or not?
    private boolean m_bIsMulti_storehouse;
    private AuDate m_dtMulti_storehouseChangeDate;

    public final static String SELECT_BY_DISTRIBUTOR = "selectByDistributor";
    public final static String SELECT_BY_MANAGER = "selectByManager";

    public StockReportList(OID oid) {
        super(oid);
    }

    public void setLastReportDate(AuDate date) {
        lastStockReportDate = date;
    }

    public AuDate getLastReportDate() {
        return lastStockReportDate;
    }

    /**
     * Linear scan that returns the first report whose date equals the given one, or null when none
     * matches.
     */
    public StockReport getReport(AuDate date) {
        for (int i = 0; i < size(); i++) {
            if (((StockReport) getBO(i)).getDate().equals(date)) {
                return (StockReport) getBO(i);
            }
        }
        return null;
    }

    public AuDate getAttachSocratDate() {
        return attachSocratDate;
    }

    public void setAttachSocratDate(AuDate attachSocratDate) {
        this.attachSocratDate = attachSocratDate;
    }

    public void setAttachSocratDate(String attachSocratDate) {
        setAttachSocratDate(new AuDate(attachSocratDate));
    }

    /**
     * True once an attach date has been set by either overload.
     */
    public boolean isSocrated() {
        return getAttachSocratDate() != null;
    }

    public AuDate getMulti_storehouseChangeDate() {
        return m_dtMulti_storehouseChangeDate;
    }

    public void setMulti_storehouseChangeDate(AuDate dat) {
        m_dtMulti_storehouseChangeDate = dat;
    }

    public void setMulti_storehouseChangeDate(String stradat) {
        setMulti_storehouseChangeDate(new AuDate(stradat));
    }

    public boolean isMulti_storehouse() {
        return m_bIsMulti_storehouse;
    }

    public void setMulti_storehouse(boolean sign) {
        m_bIsMulti_storehouse = sign;
    }

    /**
     * The flag can only become true, because the only setter always builds a new date from its
     * string argument.
     */
    public boolean isConnectOwnStock() {
        return getAttachOwnStockDate() != null;
    }

    public AuDate getAttachOwnStockDate() {
        return attachOwnStockDate;
    }

    public void setAttachOwnStockDate(String attachOwnStockDate) {
        this.attachOwnStockDate = new AuDate(attachOwnStockDate);
    }
}
