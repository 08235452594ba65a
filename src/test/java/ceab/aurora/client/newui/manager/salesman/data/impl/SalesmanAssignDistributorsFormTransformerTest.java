/*
 * Checks that the assign-distributors form refuses to link more distributors than the limit held
 * in a Constants object. Salesman 3001 starts linked to distributor 1001, distributors 1001 to
 * 1003 exist, and the limit is 2. Each step selects distributors with
 * updateSelectedAvailableDistributors and then calls linkSelected. A refusal must raise
 * AuErrorException with the limit in its message.
 */
package ceab.aurora.client.newui.manager.salesman.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ceab.aurora.business.Constants;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.SalesMan;
import ceab.aurora.business.SalesManDistributor;
import ceab.aurora.business.SalesManDistributorList;
import ceab.aurora.business.SalesManList;
import ceab.aurora.client.newui.manager.salesman.data.model.DistributorAssignmentModel;
import ceab.aurora.client.newui.manager.StubApplication;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Job "assign distributors" of manager4: a salesman is linked to no more distributors than the
 * link limit, the constant MaxLinkedDistributorsForSalesman (here 2; one is linked already).
 */
public class SalesmanAssignDistributorsFormTransformerTest {

    @Test
    public void linksNoMoreThanTheLimit() throws Exception {
        SalesMan salesMan = new SalesMan(new OID(3001));
        SalesManDistributor link = new SalesManDistributor();
        link.setSalesManID(3001);
        link.setDistributorID(1001);
        SalesManDistributorList links = new SalesManDistributorList();
        links.add(link);
        DistributorList distributors = new DistributorList();
        for (int id = 1001; id <= 1003; id++) {
            // Each SAP code is "10000" followed by id % 10, so ids 1001, 1002 and 1003 give
            // 100001, 100002 and 100003.
            distributors.add(new Distributor(id, "10000" + id % 10, "Дистрибьютор " + id));
        }
        Constants limit = new Constants(new OID(1));
        // The limit 2 is stored as a string and appears again in the expected refusal message.
        limit.setValue("2");
        Map<String, BusinessObject> stored = new HashMap<>();
        stored.put(SalesManDistributorList.class.getName(), links);
        stored.put(DistributorList.class.getName(), distributors);
        stored.put(SalesManList.class.getName(), new SalesManList());
        stored.put(SalesMan.class.getName(), salesMan);
        stored.put(Constants.class.getName(), limit);
        stored.put(RegionList.class.getName(), new RegionList());
        SalesmanAssignDistributorsFormTransformer transformer = new SalesmanAssignDistributorsFormTransformer(StubApplication.with(stored));
        // init takes the salesman id 3001, which matches both the stored SalesMan OID and the
        // existing link.
        transformer.init(3001);

        // One linked distributor plus two selected makes 3, above the limit of 2, so this link is
        // expected to be refused.
        transformer.updateSelectedAvailableDistributors(List.of(new DistributorAssignmentModel(1002), new DistributorAssignmentModel(1003)));
        refused(transformer);
        // One linked distributor plus one selected makes 2, equal to the limit, so this link is
        // expected to succeed.
        transformer.updateSelectedAvailableDistributors(List.of(new DistributorAssignmentModel(1002)));
        transformer.linkSelected(null);
        // Two distributors are now linked, and adding 1003 would make 3, so this link is refused
        // again.
        transformer.updateSelectedAvailableDistributors(List.of(new DistributorAssignmentModel(1003)));
        refused(transformer);
    }

    /**
     * Calls linkSelected and passes only if it throws AuErrorException with the exact message
     * naming the limit 2. A call that returns normally fails the test.
     */
    private static void refused(SalesmanAssignDistributorsFormTransformer transformer) throws Exception {
        try {
            transformer.linkSelected(null);
            fail("linked past the limit");
        } catch (AuErrorException e) {
            assertEquals("Количество связанных дистрибьюторов превышает максимально допустимое: 2", e.getMessage());
        }
    }
}
