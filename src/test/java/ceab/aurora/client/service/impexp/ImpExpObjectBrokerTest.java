/*
 * Imports one quoted row into a product list through the broker's import side. It then checks that
 * the written value and the all-imported flag come out as if the quotes had never been there.
 */
package ceab.aurora.client.service.impexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.impexp.ImpExp;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * A quoted import: the row values reach validators and accessors without their quotes.
 */
public class ImpExpObjectBrokerTest {

    /**
     * A minimal concrete broker whose conversion hook returns null, which is enough for the import
     * side.
     */
    private static class Broker extends ImpExpObjectBroker {
        protected BusinessObject impExp2businessObject(ImpExp impExp) {
            return null;
        }
    }

    @Test
    public void quotedValuesAreDequoted() throws Exception {
        Product product = new Product(new OID(Integer.valueOf(1)), "Product", "SAP1");
        ProductGroup group = new ProductGroup(new OID(Integer.valueOf(7)), "Group");
        group.add(product);
        ProductList products = new ProductList();
        products.addGroup(group);
        Broker broker = new Broker();
        broker.getImportBroker().setIsQuoted(true);
        // Column 1 of each row is written to the product name through an integer validator, which
        // must see 12 rather than the quoted form.
        broker.getImportBroker().addColumn(1, Product.Name_OA, broker.new IEIntegerValidator(), null);
        Map<List<String>, List<String>> items = new LinkedHashMap<List<String>, List<String>>();
        items.put(broker.HEADERS, Collections.<String>emptyList());
        // The key is the SAP code list that picks product SAP1, and the value is the row; both
        // carry quotes.
        items.put(Arrays.asList("\"SAP1\""), Arrays.asList("\"SAP1\"", "\"12\""));

        broker.getImportBroker().importValues(products, items);

        assertTrue(broker.isAllProductsImported());
        assertEquals("12", product.getName());
    }
}
