/*
 * Wraps an HttpServletRequest so that code expecting the HTTP request interface can be given this
 * wrapper. Each HTTP method here forwards its arguments unchanged to the wrapped request, which it
 * reaches through a private cast helper. The wrapped request is handed to the base wrapper's
 * constructor and fetched back from it on every call. No state is kept here, so each answer
 * reflects the wrapped request at the moment of the call.
 */
package core.aurora.server.jnlp;

import java.io.IOException;
import java.security.Principal;
import java.util.Collection;
import java.util.Enumeration;

import javax.servlet.AsyncContext;
import javax.servlet.DispatcherType;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.Part;

public class AuHttpServletRequestWrapper extends AuServletRequestWrapper implements HttpServletRequest{

    /**
     * The HttpServletRequest parameter type is what lets the helper below cast safely, provided
     * the base wrapper's getRequest returns the object passed to it here.
     */
    public AuHttpServletRequestWrapper(HttpServletRequest request) {
        super(request);
    }

    /**
     * Casts on every call rather than keeping a second typed field, so there is no separate
     * reference that could drift from the one the base class holds. If that object were not an
     * HttpServletRequest, every method here would throw ClassCastException.
     */
    private HttpServletRequest _getHttpServletRequest() {
        return (HttpServletRequest)super.getRequest();
    }

    public String getAuthType() {
        return _getHttpServletRequest().getAuthType();
    }

    public Cookie[] getCookies() {
        return _getHttpServletRequest().getCookies();
    }

    /**
     * As the servlet API defines, this returns -1 when the header is absent and throws
     * IllegalArgumentException when its value cannot be read as a date.
     */
    public long getDateHeader(String name) {
        return _getHttpServletRequest().getDateHeader(name);
    }

    public String getHeader(String name) {
        return _getHttpServletRequest().getHeader(name);
    }

    public Enumeration getHeaders(String name) {
        return _getHttpServletRequest().getHeaders(name);
    }

    public Enumeration getHeaderNames() {
        return _getHttpServletRequest().getHeaderNames();
    }

    /**
     * As the servlet API defines, this returns -1 when the header is absent and throws
     * NumberFormatException when its value is not an integer.
     */
    public int getIntHeader(String name) {
        return _getHttpServletRequest().getIntHeader(name);
    }

    public String getMethod() {
        return _getHttpServletRequest().getMethod();
    }

    public String getPathInfo() {
        return _getHttpServletRequest().getPathInfo();
    }

    public String getPathTranslated() {
        return _getHttpServletRequest().getPathTranslated();
    }

    public String getContextPath() {
        return _getHttpServletRequest().getContextPath();
    }

    public String getQueryString() {
        return _getHttpServletRequest().getQueryString();
    }

    public String getRemoteUser() {
        return _getHttpServletRequest().getRemoteUser();
    }

    public boolean isUserInRole(String role) {
        return _getHttpServletRequest().isUserInRole(role);
    }

    public Principal getUserPrincipal() {
        return _getHttpServletRequest().getUserPrincipal();
    }

    public String getRequestedSessionId() {
        return _getHttpServletRequest().getRequestedSessionId();
    }

    public String getRequestURI() {
        return _getHttpServletRequest().getRequestURI();
    }

    public StringBuffer getRequestURL() {
        return _getHttpServletRequest().getRequestURL();
    }

    public String getServletPath() {
        return _getHttpServletRequest().getServletPath();
    }


    /**
     * Although getServerName, getServletContext and the async methods come from the plain
     * ServletRequest interface, they are still answered by the same HTTP-typed wrapped request.
     */
    public String getServerName() {
        return _getHttpServletRequest().getServerName();
    }


    public ServletContext getServletContext() {
        return _getHttpServletRequest().getServletContext();
    }


    /**
     * This is called on the wrapped request, so the wrapper itself is not passed in. For async
     * dispatch to see this wrapper, use the two-argument form with the wrapper as its argument.
     */
    public AsyncContext startAsync() throws IllegalStateException {
        return _getHttpServletRequest().startAsync();
    }


    public AsyncContext startAsync(ServletRequest servletRequest, ServletResponse servletResponse) throws IllegalStateException {
        return _getHttpServletRequest().startAsync(servletRequest, servletResponse);
    }


    public boolean isAsyncStarted() {
        return _getHttpServletRequest().isAsyncStarted();
    }


    public boolean isAsyncSupported() {
        return _getHttpServletRequest().isAsyncSupported();
    }


    public AsyncContext getAsyncContext() {
        return _getHttpServletRequest().getAsyncContext();
    }


    public DispatcherType getDispatcherType() {
        return _getHttpServletRequest().getDispatcherType();
    }

    /**
     * With create set to false, the result is null when no session exists. The no-argument form
     * below behaves like create set to true.
     */
    public HttpSession getSession(boolean create) {
        return _getHttpServletRequest().getSession(create);
    }

    public HttpSession getSession() {
        return _getHttpServletRequest().getSession();
    }

    public boolean isRequestedSessionIdValid() {
        return _getHttpServletRequest().isRequestedSessionIdValid();
    }

    public boolean isRequestedSessionIdFromCookie() {
        return _getHttpServletRequest().isRequestedSessionIdFromCookie();
    }

    public boolean isRequestedSessionIdFromURL() {
        return _getHttpServletRequest().isRequestedSessionIdFromURL();
    }

    /**
     * This older spelling and isRequestedSessionIdFromURL above each forward to their own
     * counterpart on the wrapped request.
     */
    public boolean isRequestedSessionIdFromUrl() {
        return _getHttpServletRequest().isRequestedSessionIdFromUrl();
    }

    /**
     * authenticate, login and logout act on the wrapped request, so any identity they set is the
     * wrapped request's. getRemoteUser and getUserPrincipal above read that identity back.
     */
    public boolean authenticate(HttpServletResponse httpServletResponse) throws IOException, ServletException {
        return _getHttpServletRequest().authenticate(httpServletResponse);
    }

    public void login(String username, String password) throws ServletException {
        _getHttpServletRequest().login(username, password);
    }

    public void logout() throws ServletException {
        _getHttpServletRequest().logout();
    }

    /**
     * As the servlet API defines, the parts methods throw ServletException when the request is not
     * multipart/form-data.
     */
    public Collection<Part> getParts() throws IOException, ServletException {
        return _getHttpServletRequest().getParts();
    }

    public Part getPart(String name) throws IOException, ServletException {
        return _getHttpServletRequest().getPart(name);
    }
}
