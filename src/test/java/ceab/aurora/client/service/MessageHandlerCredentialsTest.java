/*
 * Checks that client messages sent through MessageHandler carry an HTTP Basic Authorization header
 * built from the launcher's login and password system properties. A JDK HttpServer on a free port
 * records each request's header and answers with a compressed THIS_IS message. The test points the
 * base URL at that server, sets the properties, publishes the encoding and then sends a CHECK
 * message. The After method stops the server and clears all three properties so they cannot reach
 * other tests.
 */
package ceab.aurora.client.service;

import static org.junit.Assert.assertEquals;

import ceab.aurora.launcher.updater.CredentialsEncoder;

import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.MessageUtil;
import core.aurora.service.ParamStorage;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;

/**
 * The launcher's HTTP Basic credentials (-Daurora.launcher.APP.login/password) on the client's
 * messages: a server that wants them finds them on every post.
 */
public class MessageHandlerCredentialsTest {

    private HttpServer server;
    /**
     * Holds the Authorization header of the last request the server received; it stays null until
     * a request arrives.
     */
    private String authorization;

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("aurora.launcher.manager4.login");
        System.clearProperty("aurora.launcher.manager4.password");
        System.clearProperty(CredentialsEncoder.CLIENT_CREDENTIALS);
    }

    @Test
    public void theClientsMessagesCarryTheLaunchersCredentials() throws Exception {
        server = HttpServer.create(new InetSocketAddress(0), 0);
        // The handler reads the whole request body before replying and sends the headers, with the
        // reply length, ahead of the body.
        server.createContext("/MessageHandler", exchange -> {
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            exchange.getRequestBody().readAllBytes();
            Message reply = new Message();
            reply.setCommand(new Command(Command.THIS_IS, "ceab.aurora.business.UserAccount"));
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            // The reply is compressed into a buffer first, so its size is known when
            // sendResponseHeaders is called.
            MessageUtil.compressMessage(reply, buf);
            exchange.sendResponseHeaders(200, buf.size());
            try (OutputStream out = exchange.getResponseBody()) {
                buf.writeTo(out);
            }
        });
        server.start();
        ParamStorage.loadParams();
        // The base URL ends in a slash; requests are expected at the /MessageHandler context
        // registered above.
        ParamStorage.setParam("aurora.server.base.url", "http://localhost:" + server.getAddress().getPort() + "/");
        System.setProperty("aurora.launcher.manager4.login", "upd");
        System.setProperty("aurora.launcher.manager4.password", "secret");

        // as the launcher does before it starts the applet
        CredentialsEncoder.getInstance("manager4").publishEncoding();
        Message msg = new Message();
        msg.setCommand(new Command(Command.CHECK, "ceab.aurora.business.UserAccount"));
        MessageHandler.getInstance().send(msg);

        // The header must equal the Basic value expected for the login and password set above.
        assertEquals("Basic dXBkOnNlY3JldA==", authorization);
    }
}
