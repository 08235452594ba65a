/*
 * Sends a compressed Message to MessageHandler.service as the body of an HTTP POST and
 * decompresses the response into the reply. selectCurrencies builds a GET_LIST request for
 * CurrencyList carrying the system version and a session number. With no DataSource bound, the
 * reply is STATUS_FAILED with an AuErrorException as its data. With the server closed, the data is
 * an AuWarningException instead. Closing changes state that outlives the test, so @After reopens
 * the server.
 */
package core.aurora.server.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import core.aurora.server.admin.ServerManager;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.MessageUtil;
import core.aurora.service.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class MessageHandlerTest {

    @After
    public void openServer() {
        new ServerManager().processCommand("open");
    }

    private static Message post(Message message) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        MessageUtil.compressMessage(message, body);
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/MessageHandler");
        request.setContent(body.toByteArray());
        MockHttpServletResponse response = new MockHttpServletResponse();
        new MessageHandler().service(request, response);
        return MessageUtil.decompressMessage(new ByteArrayInputStream(response.getContentAsByteArray()));
    }

    private static Message selectCurrencies() {
        Message message = new Message();
        message.setVersion(Util.getSystemVersion());
        message.setSessionNumber("S1");
        message.setCommand(new Command(Command.GET_LIST, "core.aurora.business.CurrencyList"));
        message.setData("");
        return message;
    }

    @Test
    public void withoutDatabaseTheReplyIsStatusFailedWithTheDataSourceError() throws Exception {
        Message reply = post(selectCurrencies());

        assertEquals(Command.STATUS_FAILED, reply.getCommand().getAction());
        assertTrue(reply.getData() instanceof AuErrorException);
        // The error text must mention DataSource, which ties the failure to the data source
        // lookup.
        assertTrue(((Exception) reply.getData()).getMessage().contains("DataSource"));
    }

    @Test
    public void closedServerRepliesWithTheMaintenanceRefusal() throws Exception {
        // With the server closed, the reply carries the warning rather than the data source error
        // of the first test.
        new ServerManager().processCommand("close");

        Message reply = post(selectCurrencies());

        assertEquals(Command.STATUS_FAILED, reply.getCommand().getAction());
        assertTrue(reply.getData() instanceof AuWarningException);
    }
}
