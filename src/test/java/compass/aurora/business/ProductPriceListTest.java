/*
 * Checks that an inquiry item is gone after the inquiry is set up again through the three-argument
 * setup with null as its last argument, when its product is in the price list but in no catalogue
 * group.
 */
package compass.aurora.business;

import static org.junit.Assert.assertNull;

import core.aurora.service.OID;

import org.junit.Test;

/**
 * Loading a document against a catalogue and a price list.
 */
public class ProductPriceListTest {

    @Test
    public void itemWhoseProductLeftTheCatalogueIsDroppedInSetupWithDivisionMap() throws Exception {
        OID groupId = new OID(Integer.valueOf(7));
        ProductList catalog = new ProductList();
        catalog.addGroup(new ProductGroup(groupId, "Chocolate"));
        Product product = new Product(new OID(Integer.valueOf(1)), "Product", "SAP1");
        PriceList priceList = new PriceList();
        priceList.addBO(new PriceBasedItem(product, 5.0, 20.0));
        Inquiry inquiry = new Inquiry(new OID(Integer.valueOf(10)), new OID(Integer.valueOf(20)));
        inquiry.setup(catalog, new PriceList());
        InquiryItem item = new InquiryItem(new PriceBasedItem(product, 5.0, 20.0),
                Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), "");
        // Group 7 exists in the catalogue but holds no product, so the item's group is present
        // while its product is not.
        item.setGroupId(groupId);
        inquiry.addItem(item);

        inquiry.setup(catalog, priceList, null);

        // A null from seekItem for the product's OID means the item was dropped.
        assertNull(inquiry.seekItem(product.getOid()));
    }
}
