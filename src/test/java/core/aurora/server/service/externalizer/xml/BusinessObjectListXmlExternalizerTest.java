package core.aurora.server.service.externalizer.xml;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.server.service.externalizer.DesDescriptor;
import core.aurora.service.OID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BusinessObjectListXmlExternalizerTest {

    @Test
    public void listWrittenToXmlIsReadBackWithItsItems() throws Exception {
        BusinessObjectList list = new BusinessObjectList(new OID(5));
        list.addBO(new SingleBusinessObject(new OID(11)));
        list.addBO(new SingleBusinessObject(new OID(12)));

        DesDescriptor descriptor = new DesDescriptor();
        descriptor.addDescriptor("item", new DesDescriptor());
        BusinessObjectListXmlExternalizer writer = new BusinessObjectListXmlExternalizer();
        writer.setDescriptor(descriptor);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.write(out, list);
        assertTrue(out.toString("UTF-8").contains("<item "));

        BusinessObjectList read = (BusinessObjectList) new BusinessObjectListXmlExternalizer()
                .read(new ByteArrayInputStream(out.toByteArray()));

        assertEquals(2, read.size());
        assertEquals(SingleBusinessObject.class, read.getBO(0).getClass());
    }
}
