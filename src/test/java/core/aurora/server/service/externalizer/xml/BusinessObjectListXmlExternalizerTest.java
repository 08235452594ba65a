/*
 * Writes business objects and lists to XML, with a DesDescriptor choosing what goes out. Each is
 * read back through a fresh externalizer that has no descriptor, so the XML alone must carry each
 * class and attribute. The tests cover a list round trip and null attributes. They also cover an
 * attribute whose value is of a class of its own, and a hand-written attribute whose class does
 * not match the object's field.
 */
package core.aurora.server.service.externalizer.xml;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.server.service.externalizer.DesDescriptor;
import core.aurora.server.service.externalizer.DesDescriptorEntry;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class BusinessObjectListXmlExternalizerTest {

    @Test
    public void listWrittenToXmlIsReadBackWithItsItems() throws Exception {
        BusinessObjectList list = new BusinessObjectList(new OID(5));
        list.addBO(new SingleBusinessObject(new OID(11)));
        list.addBO(new SingleBusinessObject(new OID(12)));

        DesDescriptor descriptor = new DesDescriptor();
        // The nested descriptor under item makes each list element be written as an item element,
        // which the contains check relies on.
        descriptor.addDescriptor("item", new DesDescriptor());
        BusinessObjectListXmlExternalizer writer = new BusinessObjectListXmlExternalizer();
        writer.setDescriptor(descriptor);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.write(out, list);
        assertTrue(out.toString("UTF-8").contains("<item "));

        // The reader gets no descriptor, so the item count and the item class must come from the
        // XML.
        BusinessObjectList read = (BusinessObjectList) new BusinessObjectListXmlExternalizer()
                .read(new ByteArrayInputStream(out.toByteArray()));

        assertEquals(2, read.size());
        // Items come back as the exact class they were written as, not a general one.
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
        // Sap code USD and a null name. The date is never set, so it is null as well.
        writer.write(out, new Currency(new OID(7), "USD", null));

        Currency read = (Currency) new BusinessObjectXmlExternalizer().read(new ByteArrayInputStream(out.toByteArray()));

        assertEquals("USD", read.getSapCode());
        // Null attributes must come back as null, not as empty text.
        assertNull(read.getName());
        assertNull(read.getDate());
    }

    @Test
    public void attributeOfItsOwnClassIsReadBack() throws Exception {
        DesDescriptor descriptor = new DesDescriptor();
        descriptor.add(new DesDescriptorEntry("Date", "Date", true, true));
        BusinessObjectXmlExternalizer writer = new BusinessObjectXmlExternalizer();
        writer.setDescriptor(descriptor);
        Currency currency = new Currency(new OID(7), "USD", null);
        // The date is read back and compared by its text, which must equal the text given to the
        // constructor.
        currency.setDate(new AuDate("17.12.2026"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.write(out, currency);

        Currency read = (Currency) new BusinessObjectXmlExternalizer().read(new ByteArrayInputStream(out.toByteArray()));

        assertEquals("17.12.2026", read.getDate().toString());
    }

    @Test
    public void attributeOfAClassTheObjectDoesNotHoldIsRefusedAsWrongType() throws Exception {
        // Hand-written XML that gives Currency's Name attribute an Integer value.
        String xml = "<obj cn=\"core.aurora.business.Currency\" v=\"1.0\"><attr name=\"Name\" value=\"5\" cn=\"java.lang.Integer\"/></obj>";
        try {
            new BusinessObjectXmlExternalizer().read(new ByteArrayInputStream(xml.getBytes("UTF-8")));
            fail();
        } catch (AuErrorException e) {
            // The read throws an AuErrorException that wraps the type error. The message is
            // checked on its cause.
            assertEquals("Wrong type of object to be externalized. Must be java.lang.String.", e.getCause().getMessage());
        }
    }
}
