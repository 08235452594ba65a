/*
 * Adds items to a stock report and checks the report's totals of quantities and money. The
 * expected money sums follow from price with VAT and, for sales, from income plus received minus
 * outcome, as the worked figures below show.
 */
package ceab.aurora.business.stock;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.Product;

import core.aurora.service.OID;

import org.junit.Test;

/**
 * Stock report totals: quantities and sums of the items, summed per product group and over the
 * report, with the VAT part of the sales sum split by rate.
 */
public class StockReportTotalsTest {

    private static StockReportItem item(StockReport report, int id, double price, double vat,
                                        int income, int sales, int received, int outcome) {
        Product product = new Product(new OID(Integer.valueOf(id)), "Product " + id, "SAP" + id);
        // The four quantities go in the order income, sales, received, outcome, with a fifth
        // argument of 0.
        StockReportItem item = new StockReportItem(new PriceBasedItem(product, price, vat),
                income, sales, received, outcome, 0);
        item.setReport(report);
        item.setMeasureUnit(new MeasureUnit(new OID(Integer.valueOf(1)), "case", 1.0));
        return item;
    }

    @Test
    public void reportTotalsSumItemQuantitiesAndSums() {
        StockReport report = new StockReport(new OID(Integer.valueOf(1)));
        // Discount 0, so the sums use plain price with VAT: 100 at 20 percent gives 120 a case.
        report.setDistributorDiscount(0.0);
        report.addItem(item(report, 1, 100.0, 20.0, 10, 4, 5, 11));
        // No receipt or outcome here, so this item's sales sum equals its income sum, 2 × 55 =
        // 110.
        report.addItem(item(report, 2, 50.0, 10.0, 2, 2, 0, 0));

        assertEquals(12, report.getTotalIncome().intValue());
        assertEquals(6, report.getTotalSales().intValue());
        assertEquals(5, report.getTotalReceived().intValue());
        assertEquals(11, report.getTotalOutcome().intValue());
        // income: 10 * 120 + 2 * 55
        assertEquals(1310.0, report.getTotalIncomeSum().doubleValue(), 0.001);
        // sales: (1200 + 600 - 1320) + (110 + 0 - 0)
        assertEquals(590.0, report.getTotalSumSales().doubleValue(), 0.001);
        // VAT part of the 20-percent sales sum: 480 × 20 / 120 = 80.
        assertEquals(80.0, report.getTotalSalesSumVat20().doubleValue(), 0.001);
        // VAT part of the 10-percent sales sum: 110 × 10 / 110 = 10.
        assertEquals(10.0, report.getTotalSalesSumVat10().doubleValue(), 0.001);
    }
}
