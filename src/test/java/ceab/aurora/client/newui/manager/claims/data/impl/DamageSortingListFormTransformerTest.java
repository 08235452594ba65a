/*
 * Runs the damage-sorting transformer in the order make both datasources from their descriptors,
 * init with a claim criterion, refresh each, and then reads the header model and the item rows.
 * The stub answers every lookup by class name alone, so the act, the claim and the order are found
 * whatever the ClaimId criterion holds. The expected warehouse text joins the address SAP code and
 * its name with " - ". The item row is expected to show the count to destroy (2.0), not the total
 * cases (5.0).
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.business.claims.DamageSortingListItem;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListHeaderModel;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListItemModel;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Damage-sorting act of a claim: a claim without a warehouse address shows its order's delivery
 * address, and each item its cases to destroy.
 */
public class DamageSortingListFormTransformerTest {

    /**
     * The same name keys makeDatasource, refresh and getDatasource, so each of those calls below
     * uses one of these two constants.
     */
    private static final String HEADER = ClaimsModelDescriptorsFactory.DAMAGE_SORTING_LIST_HEADER_MODEL_DS;
    private static final String ITEMS = ClaimsModelDescriptorsFactory.DAMAGE_SORTING_LIST_ITEM_MODEL_DS;

    @Test
    public void actShowsTheOrdersAddressAndItsCases() throws Exception {
        Order order = new Order(5001);
        order.setSapCode("0080001234");
        // With SAP code 200001 and name "Склад 1", the header's address is expected to read
        // "200001 - Склад 1".
        Address address = new Address(7, "Склад 1");
        address.setSapCode("200001");
        order.setAddress(address);
        Claim claim = new Claim(new OID(300));
        claim.setClaimNumber("П-300");
        claim.setOrder(order);
        // The third constructor argument is the name that the header shows as the distributor
        // name.
        claim.setDistributor(new Distributor(new OID(42), "D-42", "North Drinks"));
        DamageSortingListItem item = new DamageSortingListItem(new OID(11));
        item.setSapCode("1000");
        // Cases 5.0 and to-destruction 2.0 differ, so the assertion on 2.0 shows which of the two
        // fields the row reads.
        item.setCases(new AuDoubleCounter(5.0));
        item.setToDestruction(new AuDoubleCounter(2.0));
        DamageSortingList act = new DamageSortingList(new OID(9));
        act.add(item);
        Map<String, BusinessObject> stored = new HashMap<>();
        stored.put(DamageSortingList.class.getName(), act);
        stored.put(Claim.class.getName(), claim);
        stored.put(Order.class.getName(), order);

        DamageSortingListFormTransformer transformer = new DamageSortingListFormTransformer(StubApplication.with(stored), null);
        transformer.makeDatasource(ClaimsModelDescriptorsFactory.createTableDescriptor(HEADER));
        transformer.makeDatasource(ClaimsModelDescriptorsFactory.createTableDescriptor(ITEMS));
        // The criterion names claim 300, which matches the stored claim, although the stub ignores
        // it.
        transformer.init(new AuCriteria("ClaimId", new OID(300)));
        transformer.refresh(HEADER, Boolean.TRUE);
        transformer.refresh(ITEMS, Boolean.TRUE);

        DamageSortingListHeaderModel header = (DamageSortingListHeaderModel) transformer.getDatasource(HEADER).getData(null);
        assertEquals("П-300", header.getClaimNumber());
        assertEquals("North Drinks", header.getDistributorName());
        assertEquals("200001 - Склад 1", header.getDistributorWHAddress());
        List<?> rows = (List<?>) transformer.getDatasource(ITEMS).getData(null);
        assertEquals(1, rows.size());
        DamageSortingListItemModel row = (DamageSortingListItemModel) rows.get(0);
        assertEquals("1000", row.getSapCode());
        assertEquals(2.0, row.getDesctructCasesCount().doubleValue(), 0.001);
    }
}
