package core.aurora.server.service.externalizer.xml;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.server.service.externalizer.DesDescriptor;
import core.aurora.server.service.externalizer.DesDescriptorEntry;
import core.aurora.service.OID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BusinessObjectListXmlExternalizerTest {

    @Test
    public void listWrittenToXmlIsReadBackWithItsItems() throws Exception {
        BusinessObjectList list = new BusinessObjectList(new OID(5));
        list.addBO(new SingleBusinessObject(new OID(11)));
        list.addBO(new SingleBusinessObject(new OID(12)));

        DesDescriptor descriptor = new DesDescriptor();
        // The sub-descriptor registered under "item" names each list element, which the assertion
        // below checks.
        descriptor.addDescriptor("item", new DesDescriptor());
        BusinessObjectListXmlExternalizer writer = new BusinessObjectListXmlExternalizer();
        writer.setDescriptor(descriptor);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.write(out, list);
        assertTrue(out.toString("UTF-8").contains("<item "));

        // The reader gets no descriptor: the XML alone must give two items, each restored as
        // SingleBusinessObject.
        BusinessObjectList read = (BusinessObjectList) new BusinessObjectListXmlExternalizer()
                .read(new ByteArrayInputStream(out.toByteArray()));

        assertEquals(2, read.size());
        assertEquals(SingleBusinessObject.class, read.getBO(0).getClass());
    }

    @Test
    public void nullAttributesAreWrittenAndReadBackAsNull() throws Exception {
        DesDescriptor descriptor = new DesDescriptor();
        descriptor.add(new DesDescriptorEntry("SapCode", "SapCode"));
        descriptor.add(new DesDescriptorEntry("Name", "Name"));
        descriptor.add(new DesDescriptorEntry("Date", "Date", true, true));
        BusinessObjectXmlExternalizer writer = new BusinessObjectXmlExternalizer();
        writer.setDescriptor(descriptor);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The name is null and no date is set. Both must be written so that they read back as
        // null, not as empty strings.
        writer.write(out, new Currency(new OID(7), "USD", null));

        Currency read = (Currency) new BusinessObjectXmlExternalizer().read(new ByteArrayInputStream(out.toByteArray()));

        assertEquals("USD", read.getSapCode());
        assertNull(read.getName());
        assertNull(read.getDate());
    }
}
