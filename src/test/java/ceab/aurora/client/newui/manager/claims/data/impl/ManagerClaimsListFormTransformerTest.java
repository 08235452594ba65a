/*
 * Builds a claim list with one region group holding one claim, and checks that the items
 * datasource flattens it into a region row followed by the claim row. The header takes the
 * manager's full name from the stored user, and it takes the period from the DateFrom and DateTo
 * criteria given to the constructor, while init and both refresh calls get null. The claim row
 * takes its order number from the order's SAP code and its distributor name and division code from
 * the distributor. Its state text comes from the claim's state number.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.Order;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimList;
import ceab.aurora.business.claims.ClaimRegionGroup;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsListGroupItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsListHeaderModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsListItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Claims list of the manager: the header names the manager and the period, and each region's
 * claims follow a row naming the region.
 */
public class ManagerClaimsListFormTransformerTest {

    private static final String HEADER = ClaimsModelDescriptorsFactory.CLAIMSLISTHEADERMODEL_MODEL_DS;
    private static final String ITEMS = ClaimsModelDescriptorsFactory.CLAIMSLISTITEMMODEL_MODEL_DS;

    @Test
    public void claimsAreListedUnderTheirRegion() throws Exception {
        Distributor distributor = new Distributor(new OID(42), "D-42", "North Drinks");
        // The division's code "10", not its name, is what the row is expected to show.
        DistributorDivision division = new DistributorDivision(new OID(3), "Напитки");
        division.setCode("10");
        distributor.setDistributorDivision(division);
        Claim claim = new Claim(new OID(300));
        claim.setClaimNumber("П-300");
        claim.setDistributor(distributor);
        Order order = new Order(5001);
        order.setSapCode("0080001234");
        claim.setOrder(order);
        // State 1 is expected to appear in the row as the text "Отправлена".
        claim.setState(1);
        ClaimRegionGroup region = new ClaimRegionGroup(new OID(1), "Центр");
        region.addItem(claim);
        ClaimList claims = new ClaimList();
        claims.addGroup(region);
        UserAccount account = new UserAccount(new OID(1));
        account.setFullName("Иванов И.И.");
        User user = new User(new OID(1));
        user.setUserAccount(account);
        Map<String, BusinessObject> stored = new HashMap<>();
        stored.put(User.class.getName(), user);
        stored.put(ClaimList.class.getName(), claims);

        // The dates are passed as text, and the header is expected to join them as "01.11.2026 -
        // 30.11.2026".
        AuCriteria criteria = new AuCriteria("DateFrom", "01.11.2026");
        criteria.setCriterion("DateTo", "30.11.2026");
        ManagerClaimsListFormTransformer transformer = new ManagerClaimsListFormTransformer(StubApplication.with(stored), criteria);
        transformer.makeDatasource(ClaimsModelDescriptorsFactory.createTableDescriptor(HEADER));
        transformer.makeDatasource(ClaimsModelDescriptorsFactory.createTableDescriptor(ITEMS));
        // Nothing is passed to init or refresh, because the period came in through the
        // constructor's criteria.
        transformer.init(null);
        transformer.refresh(HEADER, null);
        transformer.refresh(ITEMS, null);

        ClaimsListHeaderModel header = (ClaimsListHeaderModel) transformer.getDatasource(HEADER).getData(null);
        assertEquals("Иванов И.И.", header.getEmployee());
        assertEquals("01.11.2026 - 30.11.2026", header.getDatesInterval());
        List<?> rows = (List<?>) transformer.getDatasource(ITEMS).getData(null);
        // The group row comes first and its single claim row second, so row 0 is cast to the group
        // model and row 1 to the item model.
        assertEquals(2, rows.size());
        assertEquals("Центр", ((ClaimsListGroupItemModel) rows.get(0)).getGroupName());
        ClaimsListItemModel row = (ClaimsListItemModel) rows.get(1);
        assertEquals("П-300", row.getClaimNumber());
        assertEquals("0080001234", row.getOrderNumber());
        assertEquals("North Drinks", row.getDistributorName());
        assertEquals("10", row.getDivision());
        assertEquals("Отправлена", row.getState());
    }
}
