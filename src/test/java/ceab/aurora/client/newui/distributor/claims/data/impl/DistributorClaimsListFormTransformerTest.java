/*
 * Checks that the distributor claims list transformer queries claims with its prefilter and turns
 * the result into a header and item rows. The storage proxy gives a Distributor as the authorized
 * user. For a get of ClaimList it records the criteria in asked and returns one region group
 * holding one claim; everything else returns null. The prefilter passed to the constructor carries
 * the distributor ids, the period and the status list. The two datasources are made before init,
 * and init is expected to run the ClaimList query. The test then checks the status list that was
 * passed, the header's period text and the fields of the single row.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimList;
import ceab.aurora.business.claims.ClaimRegionGroup;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsListHeaderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsListItemModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DistributorClaimsListFormTransformerTest {

    /**
     * The claims list asks for the claims with the prefilter's criteria and shows each with its
     * number, its order's SAP and invoice numbers and its state as text, under the chosen period.
     */
    @Test
    public void listsTheClaimsOfThePrefilter() throws Exception {
        // The order supplies the SAP code and invoice number that the row is expected to show as
        // its order and invoice numbers.
        Order order = new Order(5001);
        order.setSapCode("0080001234");
        order.setInvoiceNumber("INV-77");
        Claim claim = new Claim(new OID(300));
        claim.setClaimNumber("П-300");
        claim.setOrder(order);
        // State 1 is expected to appear in the row as the state text checked at the end.
        claim.setState(1);
        ClaimRegionGroup region = new ClaimRegionGroup(new OID(1), "Центр");
        // The claim sits inside a region group, and the list holds only that group. The test
        // expects exactly one row, the claim itself, not a separate row for the group.
        region.addItem(claim);
        final ClaimList claims = new ClaimList();
        claims.addGroup(region);
        final List<AuCriteria> asked = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getAuthorizedUser")) {
                        return new Distributor(1001);
                    }
                    if (method.getName().equals("get") && ClaimList.class.getName().equals(args[0])) {
                        // Each ClaimList get adds its criteria here, so asked.get(0) is the first
                        // query made.
                        asked.add((AuCriteria) args[1]);
                        return claims;
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        AuCriteria prefilter = new AuCriteria();
        prefilter.setCriterion("DistributorIds", "1001");
        prefilter.setCriterion("DateFrom", "01.11.2026");
        prefilter.setCriterion("DateTo", "30.11.2026");
        prefilter.setCriterion("ClaimStatusList", "1,2");
        DistributorClaimsListFormTransformer transformer = new DistributorClaimsListFormTransformer(application, prefilter);
        transformer.makeDatasource(ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIMSLISTHEADERMODEL_MODEL_DS"));
        transformer.makeDatasource(ClaimsModelDescriptorsFactory.createTableDescriptor("CLAIMSLISTITEMMODEL_MODEL_DS"));
        // init gets null; the criteria come from the prefilter given to the constructor.
        transformer.init(null);

        // The status list must reach the query unchanged.
        assertEquals("1,2", asked.get(0).getCriterion("ClaimStatusList"));
        ClaimsListHeaderModel header = (ClaimsListHeaderModel) transformer
                .getDatasource("CLAIMSLISTHEADERMODEL_MODEL_DS").getData(null);
        // The expected period text is the DateFrom and DateTo values joined by space, hyphen,
        // space.
        assertEquals("01.11.2026 - 30.11.2026", header.getDatesInterval());
        // Both datasources are read with a null argument.
        List rows = (List) transformer.getDatasource("CLAIMSLISTITEMMODEL_MODEL_DS").getData(null);
        assertEquals(1, rows.size());
        ClaimsListItemModel row = (ClaimsListItemModel) rows.get(0);
        assertEquals("П-300", row.getClaimNumber());
        assertEquals("0080001234", row.getOrderNumber());
        assertEquals("INV-77", row.getInvoiceNumber());
        assertEquals("Отправлена", row.getState());
    }
}
