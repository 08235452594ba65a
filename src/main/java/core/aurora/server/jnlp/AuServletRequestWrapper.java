/*
 * Wraps a ServletRequest and implements the interface by passing each call on to it. Every method
 * shown calls the same method on the wrapped request with the same arguments and returns its
 * result, so exceptions such as IllegalStateException come unchanged from the wrapped request. A
 * subclass can override single methods to change what callers see, while the rest keeps the
 * container's behaviour. Attributes, streams and async state all live on the wrapped request, so
 * changes made through the wrapper show on it too.
 */
package core.aurora.server.jnlp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.servlet.AsyncContext;
import javax.servlet.DispatcherType;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Base of the request wrappers: holds the container's request and passes every ServletRequest
 * call straight to it.
 */
public class AuServletRequestWrapper implements ServletRequest {

    /**
     * Set once in the constructor and never null-checked; every method dereferences it, so a null
     * request fails on the first call.
     */
    private final ServletRequest request;

    public AuServletRequestWrapper(ServletRequest request) {
        this.request = request;
    }

    /**
     * Gives back the wrapped request so callers can reach the container's object beneath this
     * wrapper.
     */
    public ServletRequest getRequest() {
        return request;
    }

    public Object getAttribute(String name) {
        return request.getAttribute(name);
    }

    public Enumeration getAttributeNames() {
        return request.getAttributeNames();
    }

    public String getCharacterEncoding() {
        return request.getCharacterEncoding();
    }

    /**
     * Must come before any parameter or body is read in order to affect them, as for any
     * ServletRequest.
     */
    public void setCharacterEncoding(String env) throws UnsupportedEncodingException {
        request.setCharacterEncoding(env);
    }

    public int getContentLength() {
        return request.getContentLength();
    }

    public String getContentType() {
        return request.getContentType();
    }

    /**
     * The servlet API allows only one of getInputStream and getReader per request; forwarding both
     * keeps that rule with the wrapped request.
     */
    public ServletInputStream getInputStream() throws IOException {
        return request.getInputStream();
    }

    /**
     * For a form post, the first parameter call reads the body, after which getInputStream and
     * getReader find it consumed.
     */
    public String getParameter(String name) {
        return request.getParameter(name);
    }

    public Map getParameterMap() {
        return request.getParameterMap();
    }

    public Enumeration getParameterNames() {
        return request.getParameterNames();
    }

    public String[] getParameterValues(String name) {
        return request.getParameterValues(name);
    }

    public String getProtocol() {
        return request.getProtocol();
    }

    public String getScheme() {
        return request.getScheme();
    }

    public String getServerName() {
        return request.getServerName();
    }

    public int getServerPort() {
        return request.getServerPort();
    }

    public BufferedReader getReader() throws IOException {
        return request.getReader();
    }

    public String getRemoteAddr() {
        return request.getRemoteAddr();
    }

    public String getRemoteHost() {
        return request.getRemoteHost();
    }

    public void setAttribute(String name, Object o) {
        request.setAttribute(name, o);
    }

    public void removeAttribute(String name) {
        request.removeAttribute(name);
    }

    public Locale getLocale() {
        return request.getLocale();
    }

    public Enumeration getLocales() {
        return request.getLocales();
    }

    public boolean isSecure() {
        return request.isSecure();
    }

    public RequestDispatcher getRequestDispatcher(String path) {
        return request.getRequestDispatcher(path);
    }

    /**
     * Deprecated in ServletRequest (ServletContext.getRealPath replaces it), still forwarded.
     */
    public String getRealPath(String path) {
        return request.getRealPath(path);
    }

    public int getRemotePort() {
        return request.getRemotePort();
    }

    public String getLocalName() {
        return request.getLocalName();
    }

    public String getLocalAddr() {
        return request.getLocalAddr();
    }

    public int getLocalPort() {
        return request.getLocalPort();
    }

    public ServletContext getServletContext() {
        return request.getServletContext();
    }

    /**
     * Started on the wrapped request, so the AsyncContext refers to it rather than to this
     * wrapper; the two-argument form lets the caller pass in the wrapper itself.
     */
    public AsyncContext startAsync() throws IllegalStateException {
        return request.startAsync();
    }

    public AsyncContext startAsync(ServletRequest servletRequest, ServletResponse servletResponse) throws IllegalStateException {
        return request.startAsync(servletRequest, servletResponse);
    }

    public boolean isAsyncStarted() {
        return request.isAsyncStarted();
    }

    public boolean isAsyncSupported() {
        return request.isAsyncSupported();
    }

    public AsyncContext getAsyncContext() {
        return request.getAsyncContext();
    }

    public DispatcherType getDispatcherType() {
        return request.getDispatcherType();
    }
}
