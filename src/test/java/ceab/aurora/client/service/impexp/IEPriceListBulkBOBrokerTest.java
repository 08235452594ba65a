/*
 * Builds a price list with one product and one price, and exports it through
 * IEPriceListBulkBOBroker into LocalStoreBroker.FOLDER. It then opens the one resulting .xls with
 * POI and looks for the product's code, name and price among the texts of all its cells. The
 * product sits in a group inside a ProductList. The PriceList carries the date, type, sales
 * organization, currency and the priced item. PriceListBulkBO.setup joins the two lists. The
 * exported file is deleted afterwards, and the folder only if the test created it.
 */
package ceab.aurora.client.service.impexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.PriceListBulkBO;
import ceab.aurora.business.PriceListType;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.client.service.localstore.LocalStoreBroker;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;

/**
 * Price list -> "Экспорт в Excel": the report goes through dynamicreports/jasperreports into an
 * .xls that POI reads back with the list's rows.
 */
public class IEPriceListBulkBOBrokerTest {

    @Test
    public void priceListIsWrittenAsXlsWithItsRows() throws Exception {
        // The third argument "4000001" is the code later looked for as a cell text.
        Product cola = new Product(new OID(2001), "Напиток газированный 0.5 л", "4000001");
        ProductGroup group = new ProductGroup(new OID(51), "Газированные напитки");
        group.addItem(cola);
        ProductList products = new ProductList();
        products.addGroup(group);
        PriceList priceList = new PriceList();
        priceList.setDate(new AuDate("01.01.2026"));
        priceList.setPriceListType(new PriceListType(new OID(81), "01", "Базовый прайс-лист"));
        SalesOrganization salesOrg = new SalesOrganization(61);
        salesOrg.setSapCode("CEAB");
        salesOrg.setName("CEAB");
        priceList.setSalesOrganization(salesOrg);
        priceList.setCurrency(91, "RUB", "Рубль");
        // The 480.0 given here is the value later expected as the cell text "480.0".
        PriceBasedItem item = new PriceBasedItem(cola, 480.0, 20.0);
        item.setPriceIncome(400.0);
        priceList.add(item);
        PriceListBulkBO bulk = new PriceListBulkBO();
        bulk.setRequestDate(priceList.getDate());
        bulk.setup(products, priceList);

        File localStore = new File(LocalStoreBroker.FOLDER);
        // mkdirs returns true only when it created the folder, so only then does the cleanup
        // remove the folder.
        boolean made = localStore.mkdirs();
        try {
            new IEPriceListBulkBOBroker().export(bulk);
        } catch (IOException noExcelHere) {
            // the file is written first; only the start of EXCEL.EXE through cmd fails off Windows
        }

        // Only names that start with "PriceList-" and end with ".xls" are counted. Any such file
        // already in the folder would break the count of one.
        File[] written = localStore.listFiles((d, name) -> name.startsWith("PriceList-") && name.endsWith(".xls"));
        assertEquals(1, written.length);
        List<String> texts = new ArrayList<String>();
        try (FileInputStream in = new FileInputStream(written[0]); HSSFWorkbook book = new HSSFWorkbook(in)) {
            for (Row row : book.getSheetAt(0)) {
                for (Cell cell : row) {
                    // POI's Cell.toString renders a numeric cell as a double, giving "480.0". The
                    // code must therefore be a text cell to read as "4000001" and not "4000001.0".
                    texts.add(cell.toString());
                }
            }
        } finally {
            // Deleted in finally, so a failed read does not leave a file behind that would break
            // the next run's count of one.
            written[0].delete();
            if (made) {
                localStore.delete();
            }
        }
        assertTrue(texts.toString(), texts.contains("4000001"));
        assertTrue(texts.toString(), texts.contains("Напиток газированный 0.5 л"));
        assertTrue(texts.toString(), texts.contains("480.0"));
    }
}
