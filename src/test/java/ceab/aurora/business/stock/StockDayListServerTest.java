/*
 * Feeds StockDayListServer raw rows, one per report, together with distributor and address maps
 * keyed by id, then builds the list of stock days. The assertions expect rows to be grouped by
 * distributor and report date into days, and inside a day by address into lines, where the report
 * type decides which slot of the line a report fills. The second test shows an address id of 0
 * still forms a line of its own, found under OID 0.
 */
package ceab.aurora.business.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import org.junit.Test;

/**
 * Job "stock calendar" of the old-UI ManagerApplet (Склад › Выбрать дистрибьюторов › Поиск, where a
 * report day is then viewed, unlocked, posted to or deleted): the server's rows of a distributor's
 * stock report and own-warehouse report of one warehouse and day make one report day with one line
 * holding both reports.
 */
public class StockDayListServerTest {

    @Test
    public void theReportsOfAWarehouseAndDayMakeOneLine() {
        StockDayListServer server = new StockDayListServer();
        // Registered under the ids the rows carry, 1001 and 500001, so the day and line can be
        // found by them.
        server.getDistributors().put(1001, new Distributor(1001, "100001", "ООО Вектор"));
        server.getAddressList().put(500001, new Address(500001, "Москва"));
        // Two reports of different types for the same distributor, address and date; each fills
        // its own slot of a single line.
        server.add(row(7101, StockDayLine.REPORT_TYPE_CONSIGN));
        server.add(row(7102, StockDayLine.REPORT_TYPE_SOCRAT));

        StockDayList days = server.createStockDayList();

        StockDay day = days.getStockDay(new OID(1001), new AuDate("11.12.2026"));
        assertEquals(1, days.size());
        assertEquals(1, day.size());
        StockDayLine line = day.getStockDayLine(new OID(500001));
        assertEquals(new OID(7101), line.getStockReport().getOid());
        assertEquals(new OID(7102), line.getSocratReport().getOid());
        // A date with no rows yields null, not an empty day.
        assertNull(days.getStockDay(new OID(1001), new AuDate("12.12.2026")));
    }

    @Test
    public void theReportsOfADayWithoutWarehouseMakeOneLine() {
        StockDayListServer server = new StockDayListServer();
        server.getDistributors().put(1001, new Distributor(1001, "100001", "ООО Вектор"));
        StockDayServer stock = row(7101, StockDayLine.REPORT_TYPE_CONSIGN);
        // Address 0 has no entry in the address map, yet the line is still built under OID 0.
        stock.setAddressId(0);
        server.add(stock);
        StockDayServer socrat = row(7102, StockDayLine.REPORT_TYPE_SOCRAT);
        socrat.setAddressId(0);
        server.add(socrat);

        StockDay day = server.createStockDayList().getStockDay(new OID(1001), new AuDate("11.12.2026"));
        StockDayLine line = day.getStockDayLine(new OID(0));
        assertEquals(new OID(7101), line.getStockReport().getOid());
        assertEquals(new OID(7102), line.getSocratReport().getOid());
    }

    /**
     * Every row shares distributor 1001, one report and last report date, and address 500001;
     * callers change only what their case needs.
     */
    private static StockDayServer row(int reportId, int reportType) {
        StockDayServer row = new StockDayServer();
        row.setDistributorId(1001);
        row.setReportDate("11.12.2026");
        row.setLastReportDate("11.12.2026");
        row.setAddressId(500001);
        row.setReportType(reportType);
        row.setReportId(reportId);
        return row;
    }
}
