/*
 * Runs the distributor's archive transformer for a one-month period and checks the criteria it
 * sent for the inquiry list and what its two datasources return. The object storage is a dynamic
 * proxy. It returns distributor 1001 for a Distributor lookup. It records the criteria of every
 * InquiryList lookup before returning a list of one inquiry, so the test can read back exactly
 * what the transformer asked for.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryList;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.model.ArchInqListDistributorInfoModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ArchiveInquiryListFormTransformerTest {

    /**
     * The inquiry archive of a period asks for the distributor's sent inquiries (status 1) of
     * that period and shows them under a header with the period.
     */
    @Test
    public void listsTheSentInquiriesOfThePeriod() throws Exception {
        final InquiryList sent = new InquiryList(new OID(1));
        sent.add(new Inquiry(new OID(51), new OID(1001)));
        // Filled by the storage proxy in call order; the assertions read only the first entry.
        final List<AuCriteria> asked = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    // args[0] is the class name the storage is asked for; any other call,
                    // including get for any other name, yields null.
                    if (method.getName().equals("get") && Distributor.class.getName().equals(args[0])) {
                        return new Distributor(1001);
                    }
                    if (method.getName().equals("get") && InquiryList.class.getName().equals(args[0])) {
                        asked.add((AuCriteria) args[1]);
                        return sent;
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        ArchiveInquiryListFormTransformer transformer = new ArchiveInquiryListFormTransformer(application);
        // Both datasources are registered before init, and the test reads them only after init.
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("ARCH_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS"));
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("ARCH_INQUIRY_HEADER_LIST_MODEL_DS"));
        AuCriteria period = new AuCriteria();
        period.setCriterion("DateFrom", "01.11.2026");
        period.setCriterion("DateTo", "30.11.2026");
        transformer.init(period);

        // The expected criteria are status 1 for sent inquiries, compared as a string, the
        // distributor id of the Distributor the storage returned, and the period start passed
        // through as given.
        assertEquals("1", asked.get(0).getCriterion("Status"));
        assertEquals("1001", asked.get(0).getCriterion("DistributorId"));
        assertEquals("01.11.2026", asked.get(0).getCriterion("DateFrom"));
        List shown = (List) transformer.getDatasource("ARCH_INQUIRY_HEADER_LIST_MODEL_DS").getData(period);
        assertEquals(1, shown.size());
        ArchInqListDistributorInfoModel header = (ArchInqListDistributorInfoModel)
                transformer.getDatasource("ARCH_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS").getData(period);
        // The header joins DateFrom and DateTo with a hyphen and leaves both exactly as they were
        // in the period criteria.
        assertEquals("01.11.2026-30.11.2026", header.getDatesInterval());
    }
}
