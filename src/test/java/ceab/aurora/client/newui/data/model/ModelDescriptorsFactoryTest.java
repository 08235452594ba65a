package ceab.aurora.client.newui.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ceab.aurora.client.newui.data.model.descriptors.DistrChannelFilterListDesriptor;

import core.aurora.client.newui.TableModelDescriptor;

import org.junit.Test;

public class ModelDescriptorsFactoryTest {

    /**
     * The new-inquiry form of the distributor asks the factory for its header, items, totals and
     * pick lists by name; each comes back as a descriptor of that name with its columns.
     */
    @Test
    public void buildsTheDescriptorsOfTheNewInquiryForm() throws Exception {
        // Every descriptor the new-inquiry form asks for by name.
        String[] names = {"DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS", "DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS",
                "DISTRIBUTOR_CREATE_INQUIRY_TOTAL_ITEM_DS", "DISTRIBUTOR_CREATE_INQUIRY_TOTALS_DS",
                "DELIVERY_TYPE_MODEL_DS", "ADDRESS_SEARCH_FILTER_LIST_DS"};
        for (String name : names) {
            TableModelDescriptor descriptor = ModelDescriptorsFactory.createTableDescriptor(name);
            assertEquals(name, descriptor.getDescriptorName());
            // A descriptor built with no columns fails here, named in the message.
            assertTrue(name, descriptor.getColumnCount() > 0);
        }
    }

    /**
     * The distribution-channel pick list of the permission prefilters (DistributionChannelModelDescriptor)
     * is built by name through the factory.
     */
    @Test
    public void buildsTheDistributionChannelPickList() throws Exception {
        // The class is checked as spelled, DistrChannelFilterListDesriptor.
        assertTrue(ModelDescriptorsFactory.createTableDescriptor("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")
                instanceof DistrChannelFilterListDesriptor);
    }

    /**
     * A name the factory does not know throws IllegalArgumentException rather than returning null.
     */
    @Test(expected = IllegalArgumentException.class)
    public void rejectsAnUnknownName() throws Exception {
        ModelDescriptorsFactory.createTableDescriptor("NO_SUCH_MODEL_DS");
    }
}
