/*
 * Builds order lines from priced products that all share one packing (40 cases a pallet, 8 a
 * layer, 12 pieces a case), adds them to a group and checks what calculate() writes back into each
 * line and into the group. Every total is read only after calculate() runs.
 */
package ceab.aurora.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import core.aurora.service.OID;

import org.junit.Test;

/**
 * Order totals: a line's cases, cost with VAT and partial-pallet surcharge, and the group sums.
 */
public class OrderBOItemGroupTest {

    /**
     * The id keeps each product's name and SAP code distinct; vat is a percent, as 20.0 gives the
     * factor 1.2 used in the expected costs.
     */
    private static PriceBasedItem priced(int id, double price, double vat, double surcharge) {
        Product product = new Product(new OID(Integer.valueOf(id)), "Product " + id, "SAP" + id);
        // A pallet is 40 cases or 5 layers of 8, and a case is 12 pieces, so 24 pieces make 2
        // cases.
        product.setCasePerPallet(40);
        product.setCasePerLayer(8);
        product.setPiecePerCase(12);
        PriceBasedItem item = new PriceBasedItem(product, price, vat);
        // Surcharge per case beyond whole pallets: 60 cases leave 20 over one pallet, which adds
        // 20 × 2 = 40 before VAT.
        item.setSurcharge(surcharge);
        return item;
    }

    @Test
    public void groupSumsLineTotalsWithVatAndPartialPalletSurcharge() {
        // 1 pallet (40) + 2 layers (16) + 2 cases + 24 pieces (2 cases) = 60 cases
        OrderBOItem partial = new OrderBOItem(priced(1, 10.0, 20.0, 2.0), 1, 2, 2, 24, "");
        // exactly 2 pallets: no surcharge
        OrderBOItem full = new OrderBOItem(priced(2, 5.0, 20.0, 2.0), 2, 0, 0, 0, "");
        OrderBOItemGroup group = new OrderBOItemGroup(1, "group");
        group.addItem(partial);
        group.addItem(full);

        group.calculate();

        assertEquals(60, partial.getTotalCases().intValue());
        assertTrue("partial pallet is flagged", partial.getTotalCases().isError());
        // (10 * 60 + 20 leftover cases * 2) * 1.2
        assertEquals(768.00, partial.getTotalCost().doubleValue(), 0.001);
        // Low cost is price times cases with neither VAT nor surcharge: 10 × 60 = 600.
        assertEquals(600.00, partial.getTotalLowCost().doubleValue(), 0.001);
        assertFalse(full.getTotalCases().isError());
        // 80 cases are exactly 2 pallets, so no surcharge applies: 5 × 80 × 1.2 = 480.
        assertEquals(480.00, full.getTotalCost().doubleValue(), 0.001);

        // 60 + 80 cases.
        assertEquals(140, group.getTotalCases().intValue());
        // 768 + 480, each line already including its VAT and surcharge.
        assertEquals(1248.00, group.getTotalCost().doubleValue(), 0.001);
        assertEquals(1000.00, group.getTotalLowCost().doubleValue(), 0.001);
        // 140 cases / 40 per pallet = 3.5 pallets.
        assertEquals(3.5, group.getTotalPallet().doubleValue(), 0.001);
    }

    @Test
    public void lineOfAProductWithNoPiecesPerCaseStaysFlagged() {
        PriceBasedItem item = priced(3, 10.0, 20.0, 2.0);
        // With zero pieces per case, pieces cannot be turned into cases, and the line must be
        // flagged even though it asks for a whole pallet.
        item.setPiecePerCase(0);
        OrderBOItem line = new OrderBOItem(item, 1, 0, 0, 0, "");
        OrderBOItemGroup group = new OrderBOItemGroup(1, "group");
        group.addItem(line);

        group.calculate();

        assertTrue("a line that cannot be counted is flagged", line.getTotalCases().isError());
    }
}
