package ceab.aurora.business;

import static org.junit.Assert.assertEquals;

import core.aurora.service.OID;

import org.junit.Test;

/**
 * The product list is copied (writeExternal/readExternal) before a form works on it; a product
 * without a loading mapping is copied too instead of emptying the copy.
 */
public class ProductListCloneTest {

    @Test
    public void copyKeepsProductsWithoutLoadingMapping() throws Exception {
        ProductList products = new ProductList(OID.POSITIVE);
        products.addGroup(new ProductGroup(new OID(1), "Напитки"));
        Product mapped = new Product(new OID(101), "Product 101", "1000101");
        mapped.setGroupId(1);
        mapped.setLoadingMappingId(new OID(5));
        Product unmapped = new Product(new OID(102), "Product 102", "1000102");
        unmapped.setGroupId(1);
        products.addItem(mapped);
        products.addItem(unmapped);

        ProductList copy = products.clone();

        assertEquals(5, copy.getProduct(101).getLoadingMappingId().toInt());
        assertEquals("1000102", copy.getProduct(102).getSapCode());
        assertEquals(-1, copy.getProduct(102).getLoadingMappingId().toInt());
    }
}
