/*
 * Base servlet for connectors that take a POST body, turn it into a Message and answer with XML.
 * doPost checks the server state, reads the body through processHTTPRequest, hands the bytes to
 * the subclass's parseInputData, runs the subclass's processRequest and sends a reply at the point
 * chosen by sendReplyPoint; any exception goes to processException instead. init must run first to
 * set logDir, on which the daily log written by toLog depends, and outIdocDir. service wraps every
 * Throwable from request handling in a ServletException.
 */
package core.aurora.server.connector;

import core.aurora.server.admin.ServerManager;
import core.aurora.server.service.ServerLoggerInitiator;
import core.aurora.service.Message;
import core.aurora.service.ParamStorage;
import core.aurora.service.ServerParametersUpdater;
import core.aurora.service.StreamUtil;
import core.aurora.service.Util;
import core.aurora.service.XMLUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class GenericHTTPConnector extends HttpServlet {
    protected File logDir;
    protected File outIdocDir;
    /**
     * Two possible values for sendReplyPoint; the default, DONE, sends the string that
     * processRequest returns.
     */
    protected final int DONE = 1;
    protected final int CREATED_MESSAGE = 2;
    protected int sendReplyPoint = DONE;

    public GenericHTTPConnector() {
        super();
    }

    public void init() throws ServletException {
        try {
            ServerParametersUpdater.updateParameters();
            ServerLoggerInitiator.init(getServletContext().getRealPath("/"));
            logDir = new File(ParamStorage.getParam("aurora.rel_log_dir"));
            LoggerContainer.registerEvent(30, this, "logDir is: " + logDir);

            String idocDirTemplate= ParamStorage.getParam("aurora.out_idoc_dir");
            // Expands any {TIMESTAMP} marker in the output directory template, using a year-month
            // format when none is given.
            String idocDir = getIDOCDir(idocDirTemplate, "yyyyMM");
            // The output IDoc directory is resolved beneath the log directory, using the path part
            // of logDir's URI.
            outIdocDir = new File(logDir.toURI().getPath() , idocDir);
            LoggerContainer.registerEvent(30, this, "outIdocDir is: " +  outIdocDir);
        } 
        catch (Exception ex) {
            LoggerContainer.registerEvent(0, this, ex);
        }
    }

    private String getIDOCDir(String idocDirTemplate, String defaultFormat) {
        // Matches {TIMESTAMP} or {TIMESTAMP:format}, with group 2 holding the format; for the
        // template out/{TIMESTAMP:yyyy} the format is yyyy and the result is out/ followed by the
        // four-digit current year. The greedy .* runs to the last closing brace in the template.
        Pattern pattern = Pattern.compile("\\{TIMESTAMP(:(.*))?\\}");
        Matcher matcher = pattern.matcher(idocDirTemplate);
        if (matcher.find()) {
            String format;
            if (matcher.group(2) != null)
                format = matcher.group(2);
            else
                format = defaultFormat;

            DateFormat df = new SimpleDateFormat(format);
            Date today = Calendar.getInstance().getTime();
            String dateString = df.format(today);
            // Every match is replaced by the single date string built from the first match's
            // format; a template with no marker is returned unchanged.
            return matcher.replaceAll(dateString);
        }
        else {
            return idocDirTemplate;
        }

    }

    protected String getName(){
        return this.getClass().getName();
    }

    protected void toLog(String message){
        if (getLogFileName() == null){
            return;
        }
        try{
            StreamUtil.writeToFile(logDir, getLogFileName(), message+"\r\n");
        }
        catch (Exception ex){
            LoggerContainer.registerEvent(0, this, ex);
        }
    }

    /**
     * Supplies the charset that sendReply puts in the content type.
     */
    public static String getEncoding(){
        return "UTF-8";
    }

    protected void sendReply(HttpServletResponse response, String reply) throws IOException {
        // The charset has to be set before getWriter is called so that the writer encodes the
        // reply in UTF-8.
        response.setContentType("text/xml;charset=" + getEncoding());
        PrintWriter out = null;


        try {
            out = response.getWriter();
            // Every reply, error replies from processException included, is prefixed with the XML
            // header line from XMLUtil.
            reply = XMLUtil.getXMLHeader() + "\n" + reply;
            out.println(reply);
            out.flush();
            toLog(getLogPrefix() +  "Outcoming message sent");
            toLog(reply);
        } finally {
            if( out != null) {
                // The writer is closed even when printing fails, which finishes the response after
                // one reply.
                out.close();
            }
        }
    }

    /**
     * Process incoming POST, send values to abstract processing
     *
     * @param request  - HTTP request
     * @param response - HTTP response
     * @throws ServletException - servlet exception
     * @throws IOException      - IO exception
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        toLog(getLogPrefix() +"START PROCESSING POST REQUEST");
        try{
            // Runs before anything is read; if it throws, the request goes straight to
            // processException and is never parsed.
            ServerManager.checkServerState();

            toLog(getLogPrefix() +  getName() + ": ");
            toLog(getLogPrefix() +  "Start processing HTTP request");
            Message auRequest = processHTTPRequest(request);
            toLog(getLogPrefix() +  "End processing HTTP request");

            // With CREATED_MESSAGE the client gets a fixed upload acknowledgement before
            // processRequest starts, and the string processRequest returns is not sent.
            if(sendReplyPoint == CREATED_MESSAGE ){
               sendReply(response, "<AURORA>File successfully uploaded.</AURORA>"); 
            }

            String reply = processRequest(auRequest);

            if(sendReplyPoint == DONE ){
               sendReply(response, reply); 
            }
        }
        catch (Exception ex){
            toLog(getLogPrefix() +  getName() + ": " + ex.toString());
            processException(ex, response);
        }
        finally{
            toLog(getLogPrefix() +"END PROCESSING POST REQUEST");
        }
    }

    /**
     * Extract and process input data, return incoming message.
     * <p/>
     * Working algorithm:<br>
     * 1. Read the request body<br>
     * 2. Log the received data<br>
     * 3. Parse the data into an incoming message<br>
     *
     * @param request - HTTP request
     * @return - incoming message
     * @throws Exception
     */
    protected Message processHTTPRequest(HttpServletRequest request) throws Exception {
        // Buffers the whole body in memory after passing the stream through the
        // processReceivedInputStream hook; the buffer is logged at level 30 before it is parsed.
        ByteArrayOutputStream buffer = StreamUtil.createByteArrayOutputStream(processReceivedInputStream(request.getInputStream()));

        LoggerContainer.registerEvent(30, this, buffer);
        return parseInputData(buffer);
    }

    /**
     * Extract input data from the request input stream
     *
     * @param in - request input stream
     * @return - extracted data
     * @throws Exception
     */
    protected ByteArrayOutputStream getInputData(javax.servlet.ServletInputStream in) throws Exception {
        return StreamUtil.createByteArrayOutputStream(in);
    }

    /**
     * Hook for subclasses to wrap or replace the raw request stream before it is buffered; by
     * default it returns the stream unchanged.
     */
    protected InputStream processReceivedInputStream(InputStream is){
        return is;
    }

    /**
     * Analyze input data, create incoming message
     *
     * @param buffer - extracted data
     * @return - incoming message
     * @throws Exception
     */
    protected abstract Message parseInputData(ByteArrayOutputStream buffer) throws Exception;

    /**
     * Process incoming message
     *
     * @param message - incoming message
     * @return - reply
     * @throws Exception
     */
    protected abstract String processRequest(Message message) throws Exception;

    protected abstract String getLogFileName();

    protected void processException(Exception ex, HttpServletResponse response) throws ServletException, IOException {
        // Logs at level 0, then sends the exception's toString as the reply text after the XML
        // header; no error status is set here.
        LoggerContainer.registerEvent(0, this, ex);
        sendReply(response, ex.toString());
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            // Catches Throwable, so Errors, as well as any ServletException or IOException from
            // super.service, are written to stderr with a stack trace and rethrown wrapped in a
            // new ServletException that names this servlet.
            super.service(request, response);
        }
        catch(Throwable e) {
            Util.toErr(this + " CAUGHT THROWABLE: " + e.toString());
            e.printStackTrace();
            throw new ServletException("Error in " + this, e);
        }
    }
    
    protected String getLogPrefix() {
    	// The millisecond timestamp and the thread id let lines from concurrent requests, which
    	// share one log file, be told apart.
    	String threadId = "" + Thread.currentThread().getId();
    	return "" +  AuDate.getCurrentDate("yyyy-MM-dd HH:mm:ss,SSS") + " [thread-" + threadId + "]: "; 
    }

}
