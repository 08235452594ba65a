/*
 * Exports an inquiry with one item whose price is set to null and expects the text body to begin
 * with the SAP code, the name and then an empty price cell. The item's group OID 7 matches the
 * only group in the catalog.
 */
package compass.aurora.client.service.impexp;

import static org.junit.Assert.assertTrue;

import compass.aurora.business.Inquiry;
import compass.aurora.business.InquiryItem;
import compass.aurora.business.PriceBasedItem;
import compass.aurora.business.PriceList;
import compass.aurora.business.Product;
import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductList;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;

import org.junit.Test;

/**
 * Text export of an inquiry: one tab-separated line per item in descriptor order.
 */
public class IEInquiryBrokerTest {

    @Test
    public void itemWithoutPriceIsExportedWithAnEmptyCell() throws Exception {
        OID groupId = new OID(Integer.valueOf(7));
        ProductList catalog = new ProductList();
        catalog.addGroup(new ProductGroup(groupId, "Chocolate"));
        Inquiry inquiry = new Inquiry(new OID(Integer.valueOf(10)), new OID(Integer.valueOf(20)));
        inquiry.setup(catalog, new PriceList());
        Product product = new Product(new OID(Integer.valueOf(1)), "Product", "SAP1");
        InquiryItem item = new InquiryItem(new PriceBasedItem(product, 5.0, 20.0),
                Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), "");
        // The cast selects the setPrice(AuMoney) overload for the null argument.
        item.setPrice((AuMoney) null);
        item.setGroupId(groupId);
        inquiry.addItem(item);

        IEInquiryBroker broker = new IEInquiryBroker();
        // getHeader runs before getBody, and its result is not used.
        broker.getHeader(inquiry);
        String body = broker.getBody(inquiry);

        // The body is passed as the failure message, so a mismatch shows the exported text.
        assertTrue(body, body.startsWith("SAP1\tProduct\t\t"));
    }
}
