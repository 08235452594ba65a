package ceab.aurora.business.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ceab.aurora.business.Product;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

import org.junit.Test;

/**
 * Claim amounts: cases for sale follow from the documented cases and the misfit blocks, and the
 * claimed amount is the price of the cases not for sale.
 */
public class ClaimItemTest {

    private static ClaimItemBlock block(int type, ClaimItem item, double cases) {
        ClaimItemBlock block = new ClaimItemBlock(type, item);
        block.setCasesCount(new AuDoubleCounter(cases));
        return block;
    }

    @Test
    public void claimedAmountIsPriceOfMissingAndDamagedLessSuperfluous() {
        Product product = new Product(new OID(Integer.valueOf(3)), "Product", "SAP3");
        ClaimItem item = new ClaimItem(product, 10.0, 20.0);
        item.setDocumentationCasesCount(Integer.valueOf(12));
        // Missing and damaged cases reduce the cases for sale, and superfluous cases add to them.
        item.setMissing(block(ClaimItemBlock.MISSED, item, 2));
        item.setDamaged(block(ClaimItemBlock.DAMAGED, item, 1.5));
        item.setSuperfluous(block(ClaimItemBlock.SUP, item, 0.5));

        // 12 - 2 - 1.5 + 0.5
        assertEquals(9.0, item.getForSaleCasesCount().doubleValue(), 0.001);
        // The cases not for sale are 12 - 9 = 3. At 10.0 each, the claimed price is 30.0.
        assertEquals(3.0, item.getTotalCases().doubleValue(), 0.001);
        assertEquals(30.0, item.getTotalPrice().doubleValue(), 0.001);
        assertTrue(item.isCorrect());
        assertTrue(item.isClaimed());

        // a negative block can never balance
        item.setSuperfluous(block(ClaimItemBlock.SUP, item, -1));
        assertFalse(item.isCorrect());
    }
}
