/*
 * Builds an inquiry line for a product packed 40 cases a pallet, 8 a layer and 12 pieces a case,
 * attaches a quota and checks how setQuotaDetailInfo trims the ordered quantity. The first test
 * stacks region, sold-to and ship-to additions and expects only the ship-to sum to count; the
 * second expects the cut to stay in the unit the line was ordered in.
 */
package ceab.aurora.business.quota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.Product;

import core.aurora.service.OID;

import org.junit.Test;

/**
 * Quota check on an inquiry line: the quota of the most specific level counts, and a line above
 * it is cut down to the quoted cases.
 */
public class InquiryItemQuotaTest {

    private static InquiryItem line(int pallets, int pieces) {
        Product product = new Product(new OID(Integer.valueOf(4)), "Product", "SAP4");
        product.setCasePerPallet(40);
        product.setCasePerLayer(8);
        product.setPiecePerCase(12);
        InquiryItem item = new InquiryItem(new PriceBasedItem(product, 10.0, 20.0), Integer.valueOf(pallets),
                Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(pieces), "");
        // Derives the case total from pallets and pieces, so the line's size is known before a
        // quota is applied.
        item.setTotalCases();
        return item;
    }

    @Test
    public void lineAboveQuotaIsCutToTheShipToQuota() {
        QuotaDetailInfo quota = new QuotaDetailInfo();
        quota.addRegionAdditionalCases(100);
        quota.addSoldToAdditionalCases(50);
        quota.addShipToAdditionalCases(25);
        // Ship-to additions add up: 25 + 5 = 30 quota cases.
        quota.addShipToAdditionalCases(5);
        InquiryItem item = line(2, 0);   // 80 cases

        item.setQuotaDetailInfo(quota, true);
        // Recomputed after the cut so the total reflects the reduced quantity, not the original
        // 80.
        item.setTotalCases();

        assertTrue(item.isQuoted());
        assertTrue(item.isQuotaOnShipTo());
        assertEquals(30, item.getQuotaCases());
        // 80 cases against a 30-case quota: the pallets are dropped and the 30 are kept as loose
        // cases.
        assertEquals(0, item.getPallet().intValue());
        assertEquals(30, item.getCases().intValue());
        assertEquals(30, item.getTotalCases().intValue());
    }

    @Test
    public void lineInPiecesIsCutInPiecesAndLineWithinQuotaIsKept() {
        QuotaDetailInfo quota = new QuotaDetailInfo();
        quota.addSoldToAdditionalCases(3);
        InquiryItem inPieces = line(0, 120);   // 10 cases
        inPieces.setQuotaDetailInfo(quota, true);
        // The 10-case line exceeds the 3-case sold-to quota and is cut in pieces: 3 × 12 = 36.
        assertEquals(36, inPieces.getPiece().intValue());

        InquiryItem within = line(0, 24);      // 2 cases
        within.setQuotaDetailInfo(quota, true);
        // 2 cases fit within 3, so the 24 pieces stay.
        assertEquals(24, within.getPiece().intValue());
    }
}
