/*
 * Builds an inquiry with two product lines in one group and two pallet-measured CRPC categories,
 * runs calculate, then checks the case, pallet and cost totals and which category was chosen.
 */
package ceab.aurora.business;

import static org.junit.Assert.assertEquals;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuPercent;

import org.junit.Test;

/**
 * Inquiry totals: line totals summed over the groups, plus the CRPC charge of the matching
 * pallet category on the full cost.
 */
public class InquiryTotalsTest {

    private static final OID GROUP_ID = new OID(Integer.valueOf(7));

    /**
     * Every product has 40 cases per pallet, so a line of n pallets holds 40 times n cases; the
     * other quantities are zero.
     */
    private static InquiryItem line(int productId, double price, int pallets) {
        Product product = new Product(new OID(Integer.valueOf(productId)), "Product", "SAP" + productId);
        product.setCasePerPallet(40);
        product.setCasePerLayer(8);
        product.setPiecePerCase(12);
        InquiryItem item = new InquiryItem(new PriceBasedItem(product, price, 20.0),
                Integer.valueOf(pallets), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), "");
        item.setGroupId(GROUP_ID);
        return item;
    }

    /**
     * Builds a category measured in pallets, covering low to high, with its percent charge.
     */
    private static InquiryCRPCCategory palletCategory(int id, double low, double high, double percent) {
        InquiryCRPCCategory category = new InquiryCRPCCategory(new OID(Integer.valueOf(id)));
        category.setMeasureUnit(InquiryCRPCCategory.PALET);
        category.setLowLevel(low);
        category.setHighLevel(high);
        category.setPercent(new AuPercent(percent));
        return category;
    }

    @Test
    public void inquiryTotalAddsCrpcOfMatchingPalletCategory() throws Exception {
        ProductList catalog = new ProductList();
        catalog.addGroup(new ProductGroup(GROUP_ID, "Chocolate"));
        Inquiry inquiry = new Inquiry(new OID(Integer.valueOf(10)));
        // Items are added after setup with a catalog that holds their group, GROUP_ID.
        inquiry.setup(catalog);
        inquiry.addItem(line(1, 5.0, 2));   // 80 cases, 400.00 net, 480.00 with VAT
        inquiry.addItem(line(2, 2.5, 1));   // 40 cases, 100.00 net, 120.00 with VAT
        inquiry.getCRPC().add(palletCategory(1, 0, 2.99, 4.0));
        inquiry.getCRPC().add(palletCategory(2, 3, 10, 2.5));

        inquiry.calculate();

        // Worked totals: 80 plus 40 gives 120 cases, which at 40 per pallet is 3.0 pallets; 400
        // plus 100 gives 500 net.
        assertEquals(120, inquiry.getTotalCases().intValue());
        assertEquals(3.0, inquiry.getTotalPallet().doubleValue(), 0.001);
        assertEquals(500.00, inquiry.getTotalLowCost().doubleValue(), 0.001);
        // 3 pallets fall in the 2.5 % category: 600.00 + 15.00
        assertEquals(2, inquiry.getCRPC().getCurrentCRPCid());
        assertEquals(615.00, inquiry.getTotalCost().doubleValue(), 0.001);
    }
}
