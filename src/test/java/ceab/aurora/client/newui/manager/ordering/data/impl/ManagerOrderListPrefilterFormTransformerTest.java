/*
 * Checks which order statuses the order list prefilter offers, depending on whether the
 * distributor is flagged ICB. The shared helper builds the transformer over a stub that holds only
 * that distributor. It calls init with OID and period criteria and collects the codes of the
 * filter models. Each model must start selected.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.ordering.data.model.TreeFilterOperationModel;

import core.aurora.service.AuCriteria;
import core.aurora.service.Directory;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Orders of a distributor: the order list prefilter offers the order statuses to filter by.
 */
public class ManagerOrderListPrefilterFormTransformerTest {

    /**
     * Returns the operation codes of the offered filters, in the order the transformer lists them.
     */
    private static List<Integer> offeredStatusCodes(boolean icb) throws Exception {
        Distributor distributor = new Distributor(new OID(42), "D-42", "Distributor 42");
        distributor.setIsICB(icb);
        ManagerOrderListPrefilterFormTransformer transformer = new ManagerOrderListPrefilterFormTransformer(
                StubApplication.with(Collections.singletonMap(Distributor.class.getName(), distributor)), null);
        AuCriteria criteria = new AuCriteria("OID", "42");
        criteria.setCriterion("DateFrom", "01.01.2027");
        criteria.setCriterion("DateTo", "31.01.2027");
        // init alone fills the filter list; no datasource or refresh is needed.
        transformer.init(criteria);

        List<Integer> codes = new ArrayList<>();
        for (SingleFilterModel model : transformer.getFiltersModelList()) {
            // Every offered status starts selected.
            assertTrue(model.getValue());
            codes.add(((TreeFilterOperationModel) model).getCode());
        }
        return codes;
    }

    @Test
    public void icbDistributorAlsoGetsDeliveryAndInvoiceSteps() throws Exception {
        List<Integer> codes = offeredStatusCodes(true);

        // ICB distributor: nine statuses, among them CREATE_INVOICE_KZ, CREATE_DELIVERY and
        // RECEIVE_ICBINVOICE.
        assertEquals(9, codes.size());
        assertTrue(codes.contains(Directory.OPERATION.CREATE_INVOICE_KZ.getCode()));
        assertTrue(codes.contains(Directory.OPERATION.CREATE_DELIVERY.getCode()));
        assertTrue(codes.contains(Directory.OPERATION.RECEIVE_ICBINVOICE.getCode()));
    }

    @Test
    public void ordinaryDistributorGetsSevenStatuses() throws Exception {
        List<Integer> codes = offeredStatusCodes(false);

        // Ordinary distributor: seven statuses, including CREATE_INVOICE.
        assertEquals(7, codes.size());
        assertTrue(codes.contains(Directory.OPERATION.CREATE_INVOICE.getCode()));
    }
}
