/*
 * Holds one row of the complex report as a list of ReportDay entries, each pairing a report date
 * with a stock or Socrat report. The item type (DUMMY separator, DISTRIBUTOR root or ADDRESS)
 * decides the display strings and the SAP code. For address rows the report type also feeds into
 * the SAP code. Date lookups scan the entries and compare them by day. The group id is derived
 * from the distributor's region, matching the key ComplexReportBulk uses to place items. The
 * ObjectAccessor constants expose the display getters as values a table column can read.
 */
package compass.aurora.client.ui.employee.stock;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.StockReport;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Item;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;

public class ComplexReportItem extends BusinessObjectList implements Item {

    public static final int DUMMY = 0;
    public static final int DISTRIBUTOR = 1;
    public static final int ADDRESS = 3;

    private int itemType = DISTRIBUTOR;

    /**
     * CONSIGN has the same value, 1, as DISTRIBUTOR, and root items set their report type to
     * DISTRIBUTOR.
     */
    public static final int CONSIGN = 1;
    public static final int SOCRAT = 2;

    private int reportType = CONSIGN;

    private Distributor distributor;
    private Address address;
    private AuDate lastReportDate;

    /**
     * One dated report entry; its OID comes from the report, so the report must be non-null.
     */
    class ReportDay extends SingleBusinessObject {

        private AuDate reportDate;
        private BusinessObject report;
        private Distributor distributor;

        public ReportDay(AuDate reportDate, BusinessObject report) {
            super(report.getOid());
            this.reportDate = reportDate;
            this.report = report;
        }

        public AuDate getReportDate() {
            return reportDate;
        }

        public BusinessObject getReport() {
            return report;
        }

        public void setDistributor(Distributor distributor) {
            this.distributor = distributor;
        }

        public Distributor getDistributor() {
            return distributor;
        }

        /**
         * Stock reports give their preset total outcome sum and Socrat reports their total real
         * sales; any other report gives null.
         */
        public AuDouble getReportAmount() {
            if (getReport() instanceof StockReport) {
                StockReport sr = (StockReport) getReport();
                return sr.getPresetTotalOutcomeSum();
            } else if (getReport() instanceof SocratReport) {
                SocratReport sr = (SocratReport) getReport();
                return sr.getTotalRealSales();
            } else {
                return null;
            }
        }

        /**
         * Delegates to the report's own editable flag; any other report type counts as not
         * editable.
         */
        public boolean isReportEditable() {
            if (getReport() instanceof StockReport) {
                StockReport sr = (StockReport) getReport();
                return sr.isEditable();
            } else if (getReport() instanceof SocratReport) {
                SocratReport sr = (SocratReport) getReport();
                return sr.isEditable();
            } else {
                return false;
            }
        }

    }

    public ComplexReportItem() {
    }

    /**
     * The default branch covers ADDRESS rows and shows the address SAP code and name, for example
     * "A1 - Store"; with no address it shows an empty string. DISTRIBUTOR rows need a non-null
     * distributor.
     */
    public String getItemSapCode() {
        String value = "";
        switch (getItemType()) {
        case DUMMY:
            value = "";
            break;
        case DISTRIBUTOR:
            value = getDistributor().getSapCode();
            break;
        default:
            value = getAddress() == null ? "" : getAddress().getSapCode() + " - " + getAddress().getName();
            break;
        }
        return value;
    }

    /**
     * Address rows show the same "SAP code - name" text here as in getItemSapCode.
     */
    public String getItemDivisionCode() {
        String value = "";
        switch (getItemType()) {
        case DUMMY:
            value = "";
            break;
        case DISTRIBUTOR:
            value = getDistributor().getDivisionCode();
            break;
        default:
            value = getAddress() == null ? "" : getAddress().getSapCode() + " - " + getAddress().getName();
            break;
        }
        return value;
    }

    /**
     * As in the other display getters, address rows fall back to the address SAP code and name.
     */
    public String getItemDistributionChannel() {
        String value = "";
        switch (getItemType()) {
        case DUMMY:
            value = "";
            break;
        case DISTRIBUTOR:
            value = getDistributor().getDistrChannelShort();
            break;
        default:
            value = getAddress() == null ? "" : getAddress().getSapCode() + " - " + getAddress().getName();
            break;
        }
        return value;
    }

    /**
     * Only distributor rows have a name; separators and address rows show empty text.
     */
    public String getItemName() {
        String value = "";
        switch (getItemType()) {
        case DUMMY:
            value = "";
            break;
        case DISTRIBUTOR:
            value = getDistributor().getName();
            break;
        default:
            value = "";
            break;
        }
        return value;
    }

    /**
     * The entry is stamped with the current distributor, so setDistributor must run first, as
     * ComplexReportBulk does. Duplicate dates are not checked, and a date lookup returns the first
     * match.
     */
    public void addReportDay(AuDate reportDate, BusinessObject report) {
        ReportDay reportDay = new ReportDay(reportDate, report);
        reportDay.setDistributor(getDistributor());
        addBO(reportDay);
    }

    public ReportDay getReportDay(int index) {
        return (ReportDay) getBO(index);
    }

    /**
     * @return null if there is no such report day.
     */
    public AuDouble getReportAmount(AuDate reportDate) {
        ReportDay reportDay = getReportDay(reportDate);
        if (reportDay == null) return null;
        return reportDay.getReportAmount();
    }

    /**
     * @return null if there is no such report day.
     */
    public ReportDay getReportDay(AuDate reportDate) {
        // equalsByDay ignores the time of day; the first entry on that day wins.
        for (int i = 0; i < size(); i++) {
            if (getReportDay(i).getReportDate().equalsByDay(reportDate)) {
                return getReportDay(i);
            }
        }
        return null;
    }

    public boolean isReportDay(AuDate reportDate) {
        return getReportDay(reportDate) != null;
    }

    /**
     * Returns null when there is no report on that day.
     */
    public OID getReportId(AuDate reportDate) {
        ReportDay reportDay = getReportDay(reportDate);
        if (reportDay == null) return null;
        return reportDay.getReport().getOid();
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public Distributor getDistributor() {
        return distributor;
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public AuDate getLastReportDate() {
        return lastReportDate;
    }

    public void setLastReportDate(AuDate lastReportDate) {
        this.lastReportDate = lastReportDate;
    }

    @Override
    public void setGroupId(OID groupId) {
        // Do nothing, group id should be set at distributor object.
    }

    /**
     * Derived from the distributor's region id, the same key ComplexReportBulk.addItem uses to
     * choose the group.
     */
    @Override
    public OID getGroupId() {
        return getDistributor().getRegionId();
    }

    @Override
    public void setSapCode(String sapCode) {
        throw new RuntimeException("Method is not implemented");
    }

    /**
     * For ADDRESS rows the code joins distributor SAP code, address SAP code and report type, for
     * example "D1_A1_2" for a Socrat row, so the CONSIGN and SOCRAT rows of one address differ.
     */
    @Override
    public String getSapCode() {
        switch (itemType) {
        case DISTRIBUTOR:
            return getDistributor().getSapCode();
        case ADDRESS:
            return getDistributor().getSapCode() + '_' + getAddress().getSapCode() + '_' + getReportType();
        case DUMMY:
        default:
            return "";
        }
    }

    @Override
    public void setName(String name) {
        throw new RuntimeException("Method is not implemented");
    }

    @Override
    public String getName() {
        switch (itemType) {
        case DISTRIBUTOR:
            return getDistributor().getName();
        case ADDRESS:
            return "";
        case DUMMY:
        default:
            return "";
        }
    }

    /**
     * Each accessor casts its argument, so it must only be applied to ComplexReportItem objects.
     */
    public static final ObjectAccessor ItemSapCode_OA = new ObjectAccessor() {
        public Object getValue(Object object) throws Exception {
            return ((ComplexReportItem) object).getItemSapCode();
        }
    };

    public static final ObjectAccessor ItemName_OA = new ObjectAccessor() {
        public Object getValue(Object object) throws Exception {
            return ((ComplexReportItem) object).getItemName();
        }
    };

    public static final ObjectAccessor ItemDivisionCode_OA = new ObjectAccessor() {
        public Object getValue(Object object) throws Exception {
            return ((ComplexReportItem) object).getItemDivisionCode();
        }
    };

    public static final ObjectAccessor ItemDistributionChannel_OA = new ObjectAccessor() {
        public Object getValue(Object object) throws Exception {
            return ((ComplexReportItem) object).getItemDistributionChannel();
        }
    };


}
