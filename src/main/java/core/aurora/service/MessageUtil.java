package core.aurora.service;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/**
 * Wire format of Message between client and server: the message is written with Java
 * serialization (business objects use their own writeExternal/readExternal or writeObject code
 * inside it); compressMessage/decompressMessage put the same bytes through gzip, which is what
 * goes over HTTP in both directions.
 */
public class MessageUtil {

    /**
     * The classes a message may hold: the platform's and the program's own; any other class in
     * the bytes is rejected before it is made (InvalidClassException).
     */
    private static final ObjectInputFilter MESSAGE_CLASSES = ObjectInputFilter.Config.createFilter(
            "java.**;javax.**;sun.util.calendar.*;core.**;ceab.**;compass.**;russia.**;checker.**;outer.**;!*");

    private MessageUtil() {
    }

    /**
     * Writes the serialized message to out; out stays open.
     */
    public static void writeMessage(Message message, OutputStream out) throws IOException {
        ObjectOutputStream objectOut = new ObjectOutputStream(out);
        objectOut.writeObject(message);
        objectOut.flush();
    }

    /**
     * Reads a message written by writeMessage.
     *
     * @throws LopsidedMessageException when the bytes are not a whole message of the known classes
     */
    public static Message readMessage(InputStream in) throws LopsidedMessageException {
        try {
            return restore(in);
        } catch (IOException e) {
            throw new LopsidedMessageException("Message can not be read", e);
        }
    }

    /**
     * Writes the message gzip-compressed to out. The gzip stream is finished, but out stays open
     * for the caller to close.
     */
    public static void compressMessage(Message message, OutputStream out) throws IOException {
        OutputStream zipOut = StreamUtil.compress(out, StreamUtil.GZIP_COMPRESS);
        writeMessage(message, zipOut);
        StreamUtil.closeCompressStream(zipOut, StreamUtil.GZIP_COMPRESS);
        out.flush();
    }

    /**
     * Reads a message written by compressMessage. A class that differs between the two sides
     * (other version of the program) comes out as java.io.InvalidClassException, which callers
     * take as the sign of a version mismatch.
     *
     * @throws LopsidedMessageException when the bytes are no message or name an unknown class
     */
    public static Message decompressMessage(InputStream in) throws IOException, LopsidedMessageException {
        return restore(new GZIPInputStream(in));
    }

    private static Message restore(InputStream in) throws IOException, LopsidedMessageException {
        ObjectInputStream objectIn = new ObjectInputStream(in);
        objectIn.setObjectInputFilter(MESSAGE_CLASSES);
        Object object;
        try {
            object = objectIn.readObject();
        } catch (ClassNotFoundException e) {
            throw new LopsidedMessageException("Unknown class in message: " + e.getMessage(), e);
        }
        if (!(object instanceof Message)) {
            throw new LopsidedMessageException("Not a message: "
                    + (object == null ? "null" : object.getClass().getName()));
        }
        return (Message) object;
    }

    /**
     * Reports that client and server run different versions of the program.
     *
     * @param clientIsOlder true when the client is the older side (it must be updated), false when
     *                      the server is
     * @param cause         what showed the mismatch, may be null
     * @throws VersionMismatchException always
     */
    public static void throwVersionException(boolean clientIsOlder, Exception cause) throws VersionMismatchException {
        String message = clientIsOlder
                ? "Версия клиента устарела. Обновите приложение."
                : "Версия сервера не совпадает с версией клиента. Обратитесь к администратору системы.";
        if (cause == null) {
            throw new VersionMismatchException(message);
        }
        throw new VersionMismatchException(message, cause);
    }
}
