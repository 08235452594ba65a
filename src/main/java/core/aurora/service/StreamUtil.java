/*
 * Static stream and file helpers: copying streams byte by byte, closing without throwing, reading
 * and writing text files as UTF-8 by default, and logging JDBC connection closes. compress wraps
 * an output stream in zip or gzip, and closeCompressStream must later be called with the same type
 * string to flush the compressed data. uncompress picks a decoder from markers in a content-type
 * string. The writeUTF/readUTF and writeOID/readOID pairs encode nullable values with sentinels,
 * so each reader must be paired with its matching writer.
 */
package core.aurora.service;

import core.aurora.service.log.LoggerContainer;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class StreamUtil {
    public static final String ZIP_COMPRESS = "zip";
    public static final String GZIP_COMPRESS = "gzip";
    public static final String NULL_STR = "null";
    /**
     * Sentinel used by writeOID for null; an OID whose toInt() equals this value reads back as
     * null.
     */
    public static final int NULL_OID = -1941;

    private StreamUtil() {
    }

    /**
     * Copies all data from input stream to output stream.
     * <p/>
     * <p> If any of exceptions occurs - it will be propagated.
     *
     * @param input  the stream from which data is read, cannot be <code>null</code>.
     * @param output the stream into which data is copied, cannot be <code>null</code>.
     * @throws java.io.IOException if IO error occurs.
     */
    public static void copy(InputStream input, OutputStream output)
            throws IOException {
        // Holds each byte read; the loop makes one read and one write call per byte, so unbuffered
        // streams are slow here.
        int value;
        if (input == null || output == null) {
            throw new NullPointerException("Streams must not be null");
        }

        // Stops at end of stream (-1); neither stream is closed or flushed, which is left to the
        // caller.
        while ((value = input.read()) != -1) {
            output.write(value);
        }
    }

    public static void quietClose(OutputStream output) {
        if (output == null) {
            return;
        }
        // Any exception from close, including runtime ones, is dropped.
        try {
            output.close();
        } catch (Exception ignored) { 
        }
    }

    public static void quietClose(InputStream input) {
        if (input == null) {
            return;
        }
        try {
            input.close();
        } catch (Exception ignored) { 
        }
    }

    public static ByteArrayOutputStream createByteArrayOutputStream(InputStream input) throws Exception {
        if (input == null) {
            throw new NullPointerException("InputStream must not be null");
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Reads the input to its end but leaves it open; the caller still owns and closes it.
        copy(input, output);
        return output;
    }

    public static String readTextFile(String fileName, String enc) throws Exception {
        FileInputStream fis = null;
        ByteArrayOutputStream output = null;
        try {
            fis = new FileInputStream(fileName);
            output = createByteArrayOutputStream(fis);
            // Decodes the whole file with the given charset name; an unknown name throws, and the
            // finally block still closes the file stream.
            return output.toString(enc);
        } finally {
            StreamUtil.quietClose(fis);
            StreamUtil.quietClose(output);
        }
    }
    
    public static String readTextFile(String fileName) throws Exception {
        return readTextFile(fileName, "UTF-8");
    }    

    /**
     * Close JDBC connection
     *
     * @throws java.sql.SQLException
     */
    public static void close(Connection conn) throws SQLException {
        // A null or already closed connection is skipped without logging.
        if (conn != null && !conn.isClosed()) {
            conn.close();
            // Logs after the close, so the message shows whether close() took effect.
            LoggerContainer.registerEvent(30, StreamUtil.class, "connection is closed: " + conn.isClosed());
        }
    }

    public static void writeToFile(File file, String message) throws IOException {
        // The shorter overloads all default to appending rather than overwriting.
        writeToFile(file, message, true);
    }    
    
    public static void writeToFile(File file, String message, boolean append)
            throws IOException {
        FileOutputStream fos = null;
        try {
            // append=false truncates an existing file; the file is created if it does not exist.
            fos = new FileOutputStream(file.getPath(), append);
            // Writes the text as UTF-8 with no line separator added, so repeated appends run
            // together.
            fos.write(message.getBytes("UTF-8"));
        } finally {
            StreamUtil.quietClose(fos);
        }
    }

    public static void writeToFile(File dir, String fileName, String message, boolean append) throws IOException {
        File file = new File(dir, fileName);
        writeToFile(file, message, append);
    }

    public static void writeToFile(File dir, String fileName, String message) throws IOException {
        writeToFile(dir, fileName, message, true);
    }

    public static void writeToFile(String path, String fileName, String message, boolean append) throws IOException {
        File dir = new File(path);
        writeToFile(dir, fileName, message, append);
    }
    
    public static void writeToFile(String path, String fileName, String message) throws IOException {
        writeToFile(path, fileName, message, true);
    }      

    public static void writeToFile(String fileName, String message, boolean append) throws IOException {
        File file = new File(fileName);
        writeToFile(file, message, append);
    }
    
    public static void writeToFile(String fileName, String message) throws IOException {
        writeToFile(fileName, message, true);
    }  

    public static void writeToFile(String fileName, Exception ex, boolean append) throws IOException {
        PrintWriter writer = null;
        try {
            // The PrintWriter uses the platform default charset, unlike the UTF-8 text overloads;
            // closing it also closes the file stream.
            writer = new PrintWriter(new FileOutputStream(fileName, append));
            ex.printStackTrace(writer);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }    
    
    public static void writeToFile(File dir, String fileName, Exception ex) throws IOException {
        // The path is built by joining dir.toString() and the name with "/".
        writeToFile(dir + "/" + fileName, ex, true);
    }

    public static InputStream uncompress(String contentType, InputStream in) throws IOException, AuErrorException {
        // Unzip a data stream
        if (contentType.contains("compressed")) {
            // Only reached for types containing "compressed"; e.g. "x-compressed-gz-data" holds
            // "-gz-" and yields a gzip decoder, while a type without any known marker throws.
            if (contentType.contains("-gzip-") || contentType.contains("-gz-")) {
                return new GZIPInputStream(in);
            } else if (contentType.contains("-zip-")) {
                ZipInputStream stream = new ZipInputStream(in);
                // Positions the stream at the first entry so reads return its data; reads stop at
                // that entry's end.
                stream.getNextEntry();
                return stream;
            } else {
                throw new AuErrorException("Unknown compressed content-type: " + contentType);
            }
        } else {
            return in;
        }
    }

    /**
     * @param out  стрим для сохранения данных в нужном формате
     * @param type тип сжатия
     * @return стрим для записи сжимаемых данных
     * @throws IOException при неизвестном типе сжатия или ошибке записи
     */
    public static OutputStream compress(OutputStream out, String type) throws IOException {
        // type must be non-null; the comparison is exact and case-sensitive, so "ZIP" is rejected.
        if (type.equals(ZIP_COMPRESS)) {
            ZipOutputStream zout = new ZipOutputStream(out);
            // Every zip output holds one entry with this fixed name.
            zout.putNextEntry(new ZipEntry("compressed_file"));
            return zout;
        } else if (type.equals(GZIP_COMPRESS)) {
            return new GZIPOutputStream(out);
        } else {
            throw new IOException("Unknown compressing type <" + type + ">");
        }
    }

    /**
     * Finishes compression without closing the underlying stream; out must be the stream compress
     * returned for the same type, or the casts fail.
     */
    public static void closeCompressStream(OutputStream out, String type) throws IOException {
        if (type.equals(ZIP_COMPRESS)) {
            ((ZipOutputStream) out).closeEntry();
        }
        ((DeflaterOutputStream) out).finish();
    }

    // null is written as NULL_STR, so the string NULL_STR itself can't be put into the stream
    public static void writeUTF(DataOutput out, String text) throws IOException {
        // DataOutput.writeUTF rejects strings whose encoded form exceeds 65535 bytes.
        if (text == null)
            out.writeUTF(NULL_STR);
        else
            out.writeUTF(text);
    }

    public static String readUTF(DataInput in) throws IOException {
        String text = in.readUTF();
        // The match is exact, so "NULL" or " null" round-trip unchanged.
        if (NULL_STR.equals(text))
            text = null;
        return text;
    }

    // null is written as NULL_OID
    public static void writeOID(DataOutput out, OID oid) throws IOException {
        if (oid == null)
            out.writeInt(NULL_OID);
        else
            out.writeInt(oid.toInt());
    }

    public static OID readOID(DataInput in) throws IOException {
        OID oid;
        // Reads the four bytes writeOID wrote.
        int oidInt = in.readInt();
        if (oidInt == NULL_OID)
            oid = null;
        else
            oid = new OID(Integer.valueOf(oidInt));
        return oid;
    }
}
