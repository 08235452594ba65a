/*
 * Sends Message objects through compressMessage and decompressMessage, and through getBytes and
 * restore. Their fields and data must survive each trip. Three random bytes must be refused as a
 * LopsidedMessageException. A message carrying a commons collections map must fail with
 * InvalidClassException while it is decompressed.
 */
package core.aurora.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InvalidClassException;

import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;

import org.junit.Test;

public class MessageUtilTest {

    /**
     * The client compresses a login request, the server reads it, answers with a failure carrying
     * the exception, and the client reads that back: both directions go through compress and
     * decompress.
     */
    @Test
    public void messageTravelsCompressedBothWays() throws Exception {
        // Each field set here is checked again after the trip.
        Message request = new Message();
        request.setCommand(new Command(Command.AUTHORIZE, "ceab.aurora.business.UserAccount"));
        request.setData(new AuCriteria("Login", "ivanov"));
        request.setSessionNumber("S-1");
        request.setVersion(42);
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        MessageUtil.compressMessage(request, wire);

        Message received = MessageUtil.decompressMessage(new ByteArrayInputStream(wire.toByteArray()));
        assertEquals(Command.AUTHORIZE, received.getCommand().getAction());
        assertEquals("ivanov", ((AuCriteria) received.getData()).getCriterion("Login"));
        assertEquals("S-1", received.getSessionNumber());
        assertEquals(42, received.getVersion());

        Message reply = new Message();
        reply.setCommand(new Command(Command.STATUS_FAILED, "Unknown"));
        try {
            // Called only to obtain a thrown VersionMismatchException. fail runs if nothing is
            // thrown.
            MessageUtil.throwVersionException(true, null);
            fail();
        } catch (VersionMismatchException e) {
            // The exception itself becomes the reply's data, so it must survive the trip back.
            reply.setData(e);
        }
        ByteArrayOutputStream back = new ByteArrayOutputStream();
        MessageUtil.compressMessage(reply, back);
        Message answer = MessageUtil.decompressMessage(new ByteArrayInputStream(back.toByteArray()));
        assertTrue(answer.getData() instanceof VersionMismatchException);
    }

    @Test
    public void uncompressedBytesRestoreAndGarbageIsLopsided() throws Exception {
        Message message = new Message();
        message.setCommand(new Command(Command.GET, "X"));
        // getBytes and restore carry a message without compression.
        assertEquals(Command.GET, Message.restore(message.getBytes()).getCommand().getAction());
        try {
            // Three bytes that are no message must give LopsidedMessageException, not another
            // error.
            Message.restore(new byte[] {1, 2, 3});
            fail();
        } catch (LopsidedMessageException expected) {
        }
    }

    @Test(expected = InvalidClassException.class)
    public void aClassOutsideThePlatformAndTheProgramIsNotMade() throws Exception {
        Message message = new Message();
        // An empty map is enough, because the class is refused, not its contents.
        message.setData(new ArrayListValuedHashMap<String, String>());
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        MessageUtil.compressMessage(message, wire);
        MessageUtil.decompressMessage(new ByteArrayInputStream(wire.toByteArray()));
    }
}
