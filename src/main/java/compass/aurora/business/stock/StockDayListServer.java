/*
 * Turns a flat list of StockDayServer rows into a StockDayList of StockDay objects, each holding
 * StockDayLine rows with their reports. Rows are appended with add. The addresses and distributors
 * maps, keyed by the ids that the rows carry, must be filled before createStockDayList runs. That
 * method merges rows by distributor and report day into one StockDay, and by address id into one
 * StockDayLine. Each row attaches either a consignment StockReport or a SocratReport to its line.
 */
package compass.aurora.business.stock;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;

import core.aurora.business.BasicBusinessObject;
import core.aurora.business.Currency;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDayListServer extends BasicBusinessObject {

    private List<StockDayServer> list = new ArrayList<StockDayServer>();
    private Map<Integer, Address> addressList = new HashMap<>();
    private Map<Integer, Distributor> distributors = new HashMap<>();


    public StockDayListServer() {
        super();
    }

    /**
     * @return the list
     */
    public List<StockDayServer> getList() {
        return list;
    }

    /**
     * @param list the list to set
     */
    public void setList(ArrayList<StockDayServer> list) {
        this.list = list;
    }

    /**
     * @return the addressList
     */
    public Map<Integer, Address> getAddressList() {
        return addressList;
    }

    /**
     * @param addressList the addressList to set
     */
    public void setAddressList(Map<Integer, Address> addressList) {
        this.addressList = addressList;
    }

    /**
     * @return the distributors
     */
    public Map<Integer, Distributor> getDistributors() {
        return distributors;
    }

    /**
     * @param distributors the distributors to set
     */
    public void setDistributors(Map<Integer, Distributor> distributors) {
        this.distributors = distributors;
    }

    public void add(StockDayServer day) {
        // Inserting at index size() appends, so rows keep the order in which they were added.
        list.add(list.size(), day);
    }

    public StockDayList createStockDayList()
    {
        StockDayList days = new StockDayList();
        for(StockDayServer serverDay : list) {
            int distributorId = serverDay.getDistributorId();
            // A distributor id missing from the map gives null here, and distributor.getOid()
            // below then throws NullPointerException.
            Distributor distributor = distributors.get(distributorId);
            AuDate reportDate = new AuDate(serverDay.getReportDate());
            // Days built for earlier rows are already in days, so a row with the same distributor
            // and day reuses that StockDay.
            StockDay day = days.getStockDay(distributor.getOid(), reportDate);
            boolean newDay = day == null;
            if(newDay)
            {
                day = new StockDay(reportDate);
                day.setDistributor(distributor);
                // Only the first row of a day supplies its last report date; the value on later
                // rows of that day is not read.
                day.setLastReportDate(serverDay.getLastReportDate());
            }

            StockDayLine line;
            int addressId = serverDay.getAddressId();
            // Ids of 0 or below mean no address; such rows share the day's oid-0 line.
            if(addressId > 0)
            {
                line = day.getStockDayLine(new OID(Integer.valueOf(addressId)));
                if(line == null)
                {
                    // An address id missing from the map gives null, and the StockDayLine
                    // constructor then fails on address.getOid().
                    Address address = addressList.get(addressId);
                    line = new StockDayLine(address);
                }
            }
            else
            {
                line = day.getStockDayLine(new OID(Integer.valueOf(0)));
                if(line == null)
                {
                    line = new StockDayLine();
                }
            }
            // Type 0 attaches a StockReport and type 1 a SocratReport; any other type attaches
            // nothing, but the line is still added below.
            int reportType = serverDay.getReportType();
            if(reportType == StockDayLine.REPORT_TYPE_CONSIGN)
            {
                StockReport stockReport = new StockReport(new OID(Integer.valueOf(serverDay.getReportId())));
                stockReport.setStatus(serverDay.getReportStatus());
                stockReport.setPresetTotalOutcomeSum(serverDay.getReportAmount());
                stockReport.setCurrency(new Currency(0, serverDay.getAmountMeasure(),""));
                line.setStockReport(stockReport);
                // When the range has Socrat reports but this date has none, a dummy SocratReport
                // is attached. The line then carries a non-null Socrat report in StockDay's status
                // and viewability checks.
                if( serverDay.isHasSocratThisRange() && !serverDay.isHasSocratThisDate() )
                {
                    SocratReport sr = new SocratReport();
                    sr.setDummy(true);
                    line.setSocratReport(sr);
                }
            }
            else if(reportType == StockDayLine.REPORT_TYPE_SOCRAT)
            {
                SocratReport socratReport = new SocratReport(new OID(Integer.valueOf(serverDay.getReportId())));
                socratReport.setStatus(serverDay.getReportStatus());
                socratReport.setTotalRealSales(serverDay.getReportAmount());
                line.setSocratReport(socratReport);
            }
            // For a line taken from the day, addBO finds its oid and returns false; the report set
            // above has already changed that same line object, so it still reaches the day.
            day.addBO(line);
            // A new day is appended once, after its first line is in place.
            if(newDay)
            {
                days.add(day);
            }
        }

        return days;
    }
}
