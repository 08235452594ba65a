package compass.aurora.business.claims;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import core.aurora.service.datatypes.AuMoney;

import org.junit.Test;

/**
 * A discount request reports items with no price, or a zero price, as of unknown price.
 */
public class DiscountRequestTest {

    @Test
    public void itemWithoutPriceIsOfUnknownPrice() {
        DiscountRequest request = new DiscountRequest();
        DiscountRequestItem priced = new DiscountRequestItem();
        priced.setPrice(new AuMoney(12.5));
        request.add(priced);
        assertFalse(request.hasUnknownPriceItems());

        request.add(new DiscountRequestItem());
        assertTrue(request.hasUnknownPriceItems());
    }
}
