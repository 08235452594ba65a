/*
 * Runs the discount request transformer through makeDatasource, init and refresh for both the
 * header and the items, with the stub returning the request, the claim and the distributor by
 * class name. A single item with price 100, quantity 3 and rate 10 is expected to give a discount
 * of 30.0. A total row follows the items, so one item yields two rows. The header is checked for
 * the claim number and for the invoice number of the claim's order.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.business.claims.DiscountRequestItem;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestHeaderModel;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestTotalItemModel;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Discount request of a claim: the header shows the claim and its invoice, each item its discount
 * (cost times rate), and a last row the document's total discount.
 */
public class DiscountRequestFormTransformerTest {

    private static final String HEADER = ClaimsModelDescriptorsFactory.DISCOUNT_REQUEST_HEADER_MODEL_DS;
    private static final String ITEMS = ClaimsModelDescriptorsFactory.DISCOUNT_REQUEST_ITEM_MODEL_DS;

    @Test
    public void requestShowsItemsWithTheirDiscountAndTheTotal() throws Exception {
        Order order = new Order(5001);
        order.setInvoiceNumber("INV-77");
        Claim claim = new Claim(new OID(300));
        claim.setClaimNumber("П-300");
        claim.setOrder(order);
        claim.setDistributor(new Distributor(new OID(42), "D-42", "North Drinks"));
        DiscountRequestItem item = new DiscountRequestItem(new OID(11));
        // Worked value: cost 100 × 3 = 300, and rate 10 taken as a percent gives 30.0, the value
        // asserted for both the item row and the total row.
        item.setPrice(new AuMoney(100.0));
        item.setQuantity(new AuDouble(3.0));
        item.setRateOfDiscount(new AuDouble(10.0));
        DiscountRequest request = new DiscountRequest(new OID(9));
        request.add(item);
        Map<String, BusinessObject> stored = new HashMap<>();
        stored.put(DiscountRequest.class.getName(), request);
        stored.put(Claim.class.getName(), claim);
        // The distributor is stored under its own class name as well as set on the claim, so both
        // lookups find the same object.
        stored.put(Distributor.class.getName(), claim.getDistributor());

        DiscountRequestFormTransformer transformer = new DiscountRequestFormTransformer(StubApplication.with(stored), null);
        transformer.makeDatasource(ClaimsModelDescriptorsFactory.createTableDescriptor(HEADER));
        transformer.makeDatasource(ClaimsModelDescriptorsFactory.createTableDescriptor(ITEMS));
        transformer.init(new AuCriteria("ClaimId", new OID(300)));
        transformer.refresh(HEADER, Boolean.TRUE);
        transformer.refresh(ITEMS, Boolean.TRUE);

        DiscountRequestHeaderModel header = (DiscountRequestHeaderModel) transformer.getDatasource(HEADER).getData(null);
        assertEquals("П-300", header.getClaimNumber());
        assertEquals("INV-77", header.getInvoice());
        List<?> rows = (List<?>) transformer.getDatasource(ITEMS).getData(null);
        // One item row, then the total row; with only one item the total equals that item's 30.0.
        assertEquals(2, rows.size());
        assertEquals(30.0, ((DiscountRequestItemModel) rows.get(0)).getDiscountValue().doubleValue(), 0.001);
        assertEquals(30.0, ((DiscountRequestTotalItemModel) rows.get(1)).getDiscountValue().doubleValue(), 0.001);
    }
}
