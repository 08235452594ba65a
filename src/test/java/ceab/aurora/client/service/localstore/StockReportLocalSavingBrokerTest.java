/*
 * Saves a StockReport through StockReportLocalSavingBroker's document form and reads it back,
 * checking that its id, distributor id and version survive the round trip.
 */
package ceab.aurora.client.service.localstore;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.stock.StockReport;

import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import org.junit.Test;

public class StockReportLocalSavingBrokerTest {

    /**
     * A stock report saved locally is read back with the header it was saved with.
     */
    @Test
    public void readsBackTheSavedHeader() throws Exception {
        StockReport report = new StockReport(new OID(77));
        report.setPriceListId(new DateOID(5, new AuDate("01.03.2027")));
        report.setDistributorId(new OID(1001));
        report.setVersion(3);
        StockReportLocalSavingBroker broker = new StockReportLocalSavingBroker();

        // The document from writeBOToDocument goes straight into readBOFromDocument, with no file
        // in between.
        StockReport read = (StockReport) broker.readBOFromDocument(broker.writeBOToDocument(report));

        assertEquals(77, read.getOid().toInt());
        assertEquals(1001, read.getDistributorId().toInt());
        assertEquals(3, read.getVersion());
    }
}
