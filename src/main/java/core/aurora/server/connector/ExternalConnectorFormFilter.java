/*
 * Servlet filter that, for multipart requests, parses the form with Commons FileUpload, finds the
 * first uploaded file part named "file" and sends the rest of the filter chain a new mock POST
 * request whose body is just that file's bytes. Non-HTTP and non-multipart requests, and multipart
 * forms without such a part, pass through unchanged. Size and parse failures end the request with
 * an HTTP error instead of reaching the chain. Each step is written to a daily log file in the
 * directory set up by init, which must run before doFilter so that filterConfig and logDir are
 * set.
 */
package core.aurora.server.connector;

import core.aurora.server.service.ServerLoggerInitiator;
import core.aurora.service.ParamStorage;
import core.aurora.service.ServerParametersUpdater;
import core.aurora.service.StreamUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DefaultFileItemFactory;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.springframework.mock.web.MockHttpServletRequest;

/*
 * 
 * Filter that extract multipart data and send it to servlet to work with extracted data
 * 
 *
 */
public class ExternalConnectorFormFilter implements Filter {
    protected FilterConfig filterConfig;
    protected File logDir;
    /**
     * Passed as it stands to the item factory as the in-memory size threshold for each parsed
     * part.
     */
    private int _nSizeThreshold = -1;
    /**
     * Upper limit on the whole request, 512 * 1024 = 524288 bytes; a larger request makes
     * parseRequest throw SizeLimitExceededException, which is answered with status 413.
     */
    private long _nRequestSizeMax = 512 * 1024;
    
    @Override
    public void doFilter(ServletRequest request, ServletResponse response,
                         FilterChain chain) throws IOException, ServletException {

        // Multipart parsing needs the HTTP request API, so any other request is logged and
        // forwarded untouched.
        if (!(request instanceof HttpServletRequest)) {
            toLog(new Date() + ": (FILTER) Request is not HttpServletRequest");
            chain.doFilter(request, response);
            return;
        }

        HttpServletRequest httpRequest = (HttpServletRequest)request;
        boolean isMultipart = ServletFileUpload.isMultipartContent(httpRequest);

        if (isMultipart) {
            toLog(new Date() + ": (FILTER) Request is multipart");
            DefaultFileItemFactory factory = new DefaultFileItemFactory();
            factory.setSizeThreshold(_nSizeThreshold);
            ServletFileUpload upload = new ServletFileUpload(factory);
            upload.setSizeMax(_nRequestSizeMax);
            try {
                // Reads and splits the whole request body into items, enforcing the request size
                // limit set above.
                List<FileItem> listItems = upload.parseRequest(httpRequest);
                Iterator iterator = listItems.iterator();

                while (iterator.hasNext()) {
                    FileItem item = (FileItem)iterator.next();
                    // Only the first part that is a file upload, not a plain form field, with
                    // field name "file" is used; parts after it are never examined.
                    if (item.getFieldName().equals("file") && !item.isFormField()) {

                        toLog(new Date() + ": (FILTER) Field found field name=" + item.getFieldName());
                        toLog(new Date() + ": (FILTER) Field found name=" + item.getName());
                        toLog(new Date() + ": (FILTER) Field found content type=" + item.getContentType());

                        byte[] buff = item.get();

                        toLog(new Date() + ": (FILTER) File size=" + buff.length);
                        toLog(new Date() + ": (FILTER) Request Caracter Encoding = " + request.getCharacterEncoding());

                        // Decoded with the platform default charset only for the log line below;
                        // the forwarded body stays the raw bytes in buff.
                        String fileContent = new String(buff);

                        toLog(new Date() + ": (FILTER) File content ----\n " + fileContent + "\n-----\n");

                        // The mock request carries the servlet context and the POST method but
                        // none of the original headers or parameters, so downstream code that
                        // reads its input stream sees only the file content.
                        MockHttpServletRequest rq = new MockHttpServletRequest(filterConfig.getServletContext(), "POST", "http://ru.wikipedia.org");
                        rq.setContent(buff);

                        // The method returns right after this, so the chain runs once per request.
                        chain.doFilter(rq, response);

                        return;
                    }
                }
                // no file field in the form: pass the original request on
                chain.doFilter(request, response);
            } 
            catch (org.apache.commons.fileupload.FileUploadBase.SizeLimitExceededException e) {
                // SizeLimitExceededException is a subclass of FileUploadException, so it has to be
                // caught first to answer 413 rather than 400.
                toLog(new Date() + ": (FILTER) Request is more then size limit");
                toLog(new Date() + ": (FILTER) Exception message: " + e.getMessage());
                ((HttpServletResponse)response).sendError(HttpServletResponse.SC_REQUEST_ENTITY_TOO_LARGE);
            } 
            catch (org.apache.commons.fileupload.FileUploadException e) {
                toLog(new Date() + ": (FILTER) File upload exception");
                toLog(new Date() + ": (FILTER) Exception message: " + e.getMessage());
                ((HttpServletResponse)response).sendError(HttpServletResponse.SC_BAD_REQUEST);
            } 
            catch (Exception e) {
                // Anything else, including an IOException or ServletException thrown by the chain
                // itself, is logged; those two types are rethrown unchanged to fit the method
                // signature and all others are wrapped.
                toLog(new Date() + ": (FILTER) Exception message: " + e.getMessage());
                if (e instanceof IOException) {
                    throw (IOException)e;
                }
                if (e instanceof ServletException) {
                    throw (ServletException)e;
                }
                throw new ServletException(e);
            }
        }
        else {
            toLog(new Date() + ": (FILTER) Request is not multipart");
            chain.doFilter(request, response);
        }   
    }

    /**
     * Loads server parameters, starts logging under the web application root and points logDir at
     * the aurora.rel_log_dir parameter; a failure is only logged, so the filter still starts but
     * logDir may be left unset.
     */
    public void init(FilterConfig config) throws ServletException {
        filterConfig = config;
        try {
            ServerParametersUpdater.updateParameters();
            ServerLoggerInitiator.init(filterConfig.getServletContext().getRealPath("/"));
            logDir = new File(ParamStorage.getParam("aurora.rel_log_dir"));
            LoggerContainer.registerEvent(30, this, "logDir is: " + logDir);
        } 
        catch (Exception ex) {
            LoggerContainer.registerEvent(0, this, ex);
        }
    }

    public void destroy() {
    }

    protected void toLog(String message) {
        // The null check lets a subclass whose getLogFileName returns null turn logging off; write
        // errors go to LoggerContainer and never reach the request.
        if (getLogFileName() == null) {
            return;
        }
        try {
            StreamUtil.writeToFile(logDir, getLogFileName(), message + "\r\n");
        }
        catch (Exception ex) {
            LoggerContainer.registerEvent(0, this, ex);
        }
    }

    protected String getLogFileName() {
        // One log file per day, named with the current date in yyyy-MM-dd form, so all requests on
        // the same day append to the same file.
        return "ext_connector_" + AuDate.getCurrentDate().format("yyyy-MM-dd") + ".log";
    }
}
