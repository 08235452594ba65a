package compass.aurora.client.service;

import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.MessageUtil;
import core.aurora.service.ParamStorage;
import core.aurora.service.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Client end of the message exchange: posts a Message to the server's message servlet
 * (core.aurora.server.service.MessageHandler) below "aurora.server.base.url" and reads the reply.
 */
public class MessageHandler {

    /**
     * Path of the message servlet below the server base URL.
     */
    private static final String SERVLET_PATH = "/MessageHandler";

    private static MessageHandler instance;

    private MessageHandler() {
    }

    public static synchronized MessageHandler getInstance() {
        if (instance == null) {
            instance = new MessageHandler();
        }
        return instance;
    }

    /**
     * Sends the message and returns the server's reply. A "status failed" reply throws the
     * exception it carries. The message's timeout, when set, limits the wait for the reply.
     */
    public Message send(Message msg) throws Exception {
        // The version is set before compressing so that it travels inside the request bytes.
        msg.setVersion(Util.getSystemVersion());
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        // The request is compressed into memory first, so its full size is known for the speed
        // figure and it can be written in one go.
        MessageUtil.compressMessage(msg, request);

        HttpURLConnection connection = (HttpURLConnection) new URL(getServletUrl()).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        // HTTP Basic credentials the launcher or updater was given (CredentialsEncoder)
        String credentials = System.getProperty("aurora.launcher.credentials");
        if (credentials != null) {
            connection.setRequestProperty("Authorization", "Basic " + credentials);
        }
        if (msg.getTimeout() != null) {
            // The value is in milliseconds. Zero means no limit, and a negative value makes
            // setReadTimeout throw IllegalArgumentException.
            connection.setReadTimeout(msg.getTimeout().intValue());
        }

        // openConnection does not connect yet, so the measured time includes connecting, writing,
        // the server's work and reading.
        long start = System.currentTimeMillis();
        byte[] reply;
        try {
            OutputStream out = connection.getOutputStream();
            try {
                request.writeTo(out);
            } finally {
                out.close();
            }
            InputStream in = connection.getInputStream();
            try {
                reply = in.readAllBytes();
            } finally {
                in.close();
            }
        } finally {
            // Disconnecting in finally releases the connection even when writing or reading
            // throws. Such a failure propagates before any decoding.
            connection.disconnect();
        }
        long roundTrip = System.currentTimeMillis() - start;

        Message message = MessageUtil.decompressMessage(new ByteArrayInputStream(reply));
        // Bytes sent and received per millisecond of the trip, the server's processing time
        // left out.
        long transferTime = Math.max(1, roundTrip - message.getProcessingTime());
        // For example, 3000 bytes sent plus 7000 received over a 120 ms trip with 20 ms processing
        // gives 10000 / 100 = 100. The floor of 1 avoids division by zero when processing time
        // reaches the round trip.
        message.setRoundTripSpeed((int) ((request.size() + reply.length) / transferTime));

        // A failed status whose data is not an Exception is returned like any other reply.
        if (message.getCommand() != null
                && Command.STATUS_FAILED.equals(message.getCommand().getAction())
                && message.getData() instanceof Exception) {
            throw (Exception) message.getData();
        }
        return message;
    }

    private static String getServletUrl() {
        String baseUrl = ParamStorage.getParam("aurora.server.base.url");
        // A base ending in "/" would otherwise produce "//MessageHandler".
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return baseUrl + SERVLET_PATH;
    }
}
