/*
 * Checks that the drafts-list transformer asks storage for a distributor's unsent inquiries, and
 * that deleting one removes it from the shown list. The proxy ObjectStorage returns a fixed
 * two-inquiry list for any InquiryList query and records the criteria, and it answers 1 to any
 * delete. The distributor comes from the constructor criteria, and init is called with null.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryList;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EditableInquiryListTransformerTest {

    /**
     * The drafts list asks for the distributor's inquiries that are not sent yet (status 0) and
     * shows them; a draft deleted in storage leaves the list.
     */
    @Test
    public void listsTheDraftsAndDropsADeletedOne() throws Exception {
        // Two drafts, OIDs 41 and 42, both belonging to distributor 1001.
        final InquiryList drafts = new InquiryList(new OID(1));
        drafts.add(new Inquiry(new OID(41), new OID(1001)));
        drafts.add(new Inquiry(new OID(42), new OID(1001)));
        final List<AuCriteria> asked = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get") && Distributor.class.getName().equals(args[0])) {
                        return new Distributor(1001);
                    }
                    // The same list object is returned for every InquiryList query, and each
                    // query's criteria are recorded.
                    if (method.getName().equals("get") && InquiryList.class.getName().equals(args[0])) {
                        asked.add((AuCriteria) args[1]);
                        return drafts;
                    }
                    // Any delete call answers 1, whatever is passed.
                    if (method.getName().equals("delete")) {
                        return 1;
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        // The distributor id is given as an OID under "OID", yet the query is expected to carry it
        // as the string "1001" under DistributorId.
        EditableInquiryListTransformer transformer =
                new EditableInquiryListTransformer(application, new AuCriteria("OID", new OID(1001)));
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("EDIT_INQUIRY_HEADER_LIST_MODEL_DS"));
        // init gets null, so the constructor criteria alone decide the query.
        transformer.init(null);

        assertEquals("0", asked.get(0).getCriterion("Status"));
        assertEquals("1001", asked.get(0).getCriterion("DistributorId"));
        List shown = (List) transformer.getDatasource("EDIT_INQUIRY_HEADER_LIST_MODEL_DS").getData(null);
        assertEquals(2, shown.size());

        // Deleting the first shown draft (41) leaves 42 as the only row when the datasource is
        // read again.
        transformer.delete((InquiryHeaderModel) shown.get(0));
        shown = (List) transformer.getDatasource("EDIT_INQUIRY_HEADER_LIST_MODEL_DS").getData(null);
        assertEquals(1, shown.size());
        assertEquals(42, ((InquiryHeaderModel) shown.get(0)).getId());
    }
}
