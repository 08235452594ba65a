/*
 * Serves every HTTP request to this servlet as one message exchange. service sends every request
 * to doPost, which decodes a compressed Message from the request body, picks a broker by the
 * command's action and runs it, then writes the broker's reply, or a failure message carrying the
 * exception, back as a compressed Message. Per-request data (client IP, sequence tag, session
 * number) travels in a RequestParams object handed to the broker. init must run first, since it
 * loads server parameters, time zone data and the file logger that the request code logs through.
 */
package core.aurora.server.service;

import core.aurora.server.admin.ServerManager;
import core.aurora.server.service.elastic.ElasticBroker;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuTimeZoneUtil;
import core.aurora.service.Command;
import core.aurora.service.DateUtil;
import core.aurora.service.Message;
import core.aurora.service.MessageUtil;
import core.aurora.service.ParamStorage;
import core.aurora.service.ServerParametersUpdater;
import core.aurora.service.Util;
import core.aurora.service.log.LoggerContainer;

import java.io.IOException;
import java.io.InvalidClassException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MessageHandler extends HttpServlet
{

    /**
     * Static, so it is shared by every instance and request; init resets it to zero and
     * getRequestSequence hands out values from it.
     */
    private static int requestSequence;

    public MessageHandler()
    {
        super();
    }

    @Override
    public void init()
    {
        // Failures here are only printed, not rethrown, so the servlet still starts and accepts
        // requests even if parameters or logging did not load.
        try
        {
            ServerParametersUpdater.updateParameters();
            requestSequence = 0;
            AuTimeZoneUtil.initialize();

            // The web application's real root directory is passed to the logger setup and stored
            // as a parameter for other code to read.
            String serverRootDir = getServletContext().getRealPath("/");
            ServerLoggerInitiator.init(serverRootDir);
            ParamStorage.setParam("aurora.runtime.environment", "server");
            ParamStorage.setParam("aurora.server.app.root", serverRootDir);
        }
        catch (Exception e)
        {
            Util.toErr("MessageHandler init:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Any HTTP method ends up in doPost. doPost handles Exceptions itself, so what reaches this
     * catch is mostly Errors, which are logged and wrapped in a ServletException for the
     * container.
     */
    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        try
        {
            doPost(request, response);
        }
        catch (Throwable e)
        {
            Util.toErr(this + " CAUGHT THROWABLE: " + e.toString());
            e.printStackTrace();
            throw new ServletException("Error in " + this, e);
        }
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
    {
        // Stays "unknown" until a message is decoded, and is attached to every log event of this
        // request.
        String SID = "unknown";
        RequestParams params = new RequestParams();
        params.setProperty(RequestParams.IP_ADDRESS, request.getRemoteAddr());

        // Taken once per request and used as a prefix on each log line, e.g. the sixth request
        // after init is tagged "REQNUM: 5; ".
        String reqSequence = "REQNUM: " + getRequestSequence() + "; ";
        params.setProperty(RequestParams.REQUEST_SEQUENCE_NUM, reqSequence);
        Date start = new Date();
        LoggerContainer.registerEvent(30, this, reqSequence + "doPost started");
        // Remains null if anything in the first try fails; writeMessage then sends err instead.
        Message outcomingMessage = null;
        int errorCount = 0;

        Exception err = null;
        try
        {
            // Checked before the body is read; a failure goes to the first catch, so the client
            // still receives an error reply.
            ServerManager.checkServerState();
            
            Date readStart = new Date();
            LoggerContainer.registerEvent(30, this, reqSequence + "start reading message");
            Message incomingMessage;
            try
            {
                incomingMessage = MessageUtil.decompressMessage(request.getInputStream());
            }
            catch (InvalidClassException e)
            {
                // If this call returns instead of throwing, the decode failure is still raised, so
                // incomingMessage is never used unassigned.
                MessageUtil.throwVersionException(true, e);
                throw new IllegalArgumentException(e);
            }

            // With a null message the version check is skipped and SID stays "unknown", but
            // processing still runs.
            if (incomingMessage != null)
            {
                ServerManager.checkVersion(incomingMessage);
                SID = Util.NVL(incomingMessage.getSessionNumber(), "unknown");
            }
            params.setProperty(RequestParams.SID, SID);
            LoggerContainer.registerEvent(30, this, reqSequence + "message restored", SID, null);

            LoggerContainer.registerEvent(30, this, reqSequence + "start processing message", SID, null);
            outcomingMessage = processMessage(incomingMessage, params);

            Date readFinish = new Date();
            // Measured from readStart, so the reported time covers both decoding and broker
            // execution.
            outcomingMessage.setProcessingTime(readFinish.getTime() - readStart.getTime());
            LoggerContainer.registerEvent(30, this, reqSequence + "end processing message, delay="
                    + DateUtil.timeDelay(readStart, readFinish), SID, null);
        }
        catch (Exception e)
        {
            // The exception is kept for writeMessage, and control falls through to the write step
            // so a reply is still attempted.
            err = e;
            errorCount++;
            LoggerContainer.registerEvent(0, this, e, SID, null);
        }

        // The write step is guarded separately so that a failed write is counted and logged on its
        // own; errorCount ends between 0 and 2.
        try
        {
            Date writeStart = new Date();
            LoggerContainer.registerEvent(30, this, reqSequence + "start writing message", SID, null);
            writeMessage(response, params, outcomingMessage, err);
            LoggerContainer.registerEvent(30, this, reqSequence + "end writing message, delay="
                    + DateUtil.timeDelay(writeStart, new Date()), SID, null);
        }
        catch (Exception e)
        {
            errorCount++;
            LoggerContainer.registerEvent(0, this, e, SID, null);
        }
        finally
        {
            LoggerContainer.registerEvent(30, this, reqSequence + "doPost finished with "
                    + errorCount + " errors" + ", delay=" + DateUtil.timeDelay(start, new Date()), SID, null);
        }
    }

    /**
     * When err is set, outcomingMessage is ignored and the client receives a new message with
     * command "status failed" whose data is the exception. The output stream is closed in finally
     * even if compression throws.
     */
    private void writeMessage(HttpServletResponse response, RequestParams params, Message outcomingMessage, Exception err)
            throws IOException
    {
        String reqSequence = params.getProperty(RequestParams.REQUEST_SEQUENCE_NUM);
        String SID = params.getProperty(RequestParams.SID);
        Message message;
        if (err != null)
        {
            message = new Message();
            message.setCommand(new Command("status failed", "Unknown"));
            message.setData(err);
        }
        else
        {
            message = outcomingMessage;
        }

        ServletOutputStream out = null;
        try
        {
            out = response.getOutputStream();
            MessageUtil.compressMessage(message, out);
        }
        finally
        {
            if (out != null)
                out.close();
        }
    }

    /**
     * The broker receives the request parameters before execute, so it can read the client IP, SID
     * and sequence tag while it works.
     */
    private Message processMessage(Message incomingMessage, RequestParams params) throws AuErrorException
    {
        ExternalSystemBroker broker = getBroker(incomingMessage);
        broker.setRequestParams(params);
        Date start = new Date();
        Message outcomingMessage = broker.execute(incomingMessage);
        LoggerContainer.registerEvent(30, this, params.getProperty(RequestParams.REQUEST_SEQUENCE_NUM) + " " + broker.getClass().getName() + " "
                + " executed OK, delay=" + DateUtil.timeDelay(start, new Date()), params.getProperty(RequestParams.SID), null);
        return outcomingMessage;
    }

    /**
     * Returns the value before the increment, so the first request after init gets 0.
     */
    private synchronized int getRequestSequence()
    {
        return requestSequence++;
    }

    /**
     * Only the action "select_history" selects ElasticBroker; any other action goes to DbBroker. A
     * new broker is made on every call, so no broker state carries over between requests.
     */
    private ExternalSystemBroker getBroker(Message incomingMessage) throws AuErrorException
    {
        Command command = incomingMessage.getCommand();
        if ( command.getAction().equals("select_history"))
        {
            return new ElasticBroker();
        }
        else
        {
            return new DbBroker();
        }
    }

}
