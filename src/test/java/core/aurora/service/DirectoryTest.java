package core.aurora.service;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class DirectoryTest {

    /** A status read from a message still equals the constant the business rules compare with. */
    @Test
    public void itemFromTheWireEqualsConstant() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The deserialized status must equal the constant, or comparisons against SO_STATUS
            // fail for values received in messages.
            out.writeObject(Directory.SO_STATUS.CONFIRMED);
        }
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(Directory.SO_STATUS.CONFIRMED, read);
    }
}
