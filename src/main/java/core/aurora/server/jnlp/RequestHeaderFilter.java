/*
 * Servlet filter that writes a debug dump of each HTTP request and then passes the request and
 * response on down the chain unchanged. The dump lists core request properties, then parameters,
 * attributes and headers, each group between start and end markers. A non-HTTP request gets a
 * single notice instead. Between requests the filter keeps only the config stored at init.
 */
package core.aurora.server.jnlp;

import core.aurora.service.log.LoggerContainer;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

@SuppressWarnings("unused")
public class RequestHeaderFilter implements Filter {

    private FilterConfig filterConfig;

    public  RequestHeaderFilter() {
    }

    public void init(FilterConfig filterConfig)
    throws ServletException {
        this.filterConfig = filterConfig;
    }

    public void doFilter(ServletRequest servletRequest,
                         ServletResponse servletResponse,
                         FilterChain filterChain ) throws IOException, ServletException {

        // The cast is needed for the HTTP-only getters, and the instanceof check prevents a
        // ClassCastException on a plain ServletRequest. The chain still runs in both branches.
        if (servletRequest instanceof HttpServletRequest) {
            HttpServletRequest request = ((HttpServletRequest) servletRequest);
            // Every message string is built before the call, whatever the logger then does with
            // debug output, so this cost is paid on each request.
            LoggerContainer.debug("request.getMethod()=" + request.getMethod());
            LoggerContainer.debug("request.getContextPath()=" + request.getContextPath());
            LoggerContainer.debug("request.getAuthType()=" + request.getAuthType());
            LoggerContainer.debug("request.getPathInfo()=" + request.getPathInfo());
            LoggerContainer.debug("request.getPathTranslated()=" + request.getPathTranslated());
            LoggerContainer.debug("request.getQueryString()=" + request.getQueryString());
            LoggerContainer.debug("request.getRemoteUser()=" + request.getRemoteUser());
            LoggerContainer.debug("request.getRequestedSessionId()=" + request.getRequestedSessionId());
            LoggerContainer.debug("request.getRequestURI()=" + request.getRequestURI());
            // getRequestURL rebuilds scheme, host, port and path but not the query string, which
            // is logged separately above.
            LoggerContainer.debug("request.getRequestURL().toString()=" + request.getRequestURL().toString());
            LoggerContainer.debug("request.getServletPath()=" + request.getServletPath());
            LoggerContainer.debug("request.getServerPort()=" + request.getServerPort());
            LoggerContainer.debug("request.getServerName()=" + request.getServerName());
            LoggerContainer.debug("request.getScheme()=" + request.getScheme());

            // Reading parameter names makes the container parse the query string and, for a
            // url-encoded form POST, the request body. After that, later code can no longer read
            // that body as a stream. Only the first value of a repeated parameter is logged,
            // because getParameter returns one value: ?a=1&a=2 logs a=1.
            Enumeration enumParameters = request.getParameterNames();
            LoggerContainer.debug("start request parameters =========");
            while (enumParameters.hasMoreElements()) {
                String parameter = (String)enumParameters.nextElement();
                String parameterValue = request.getParameter(parameter);
                LoggerContainer.debug("parameter=" + parameter + ":parameterValue=" + parameterValue);
            }
            LoggerContainer.debug("end request parameters =========");

            Enumeration enumAttributes = request.getAttributeNames();
            LoggerContainer.debug("start request attributes =========");
            while (enumAttributes.hasMoreElements()) {
                String attribute = (String)enumAttributes.nextElement();
                Object attributeValue = request.getAttribute(attribute);
                // Attribute values are logged through string concatenation, so a null value prints
                // as null.
                LoggerContainer.debug("attribute=" + attribute + ":headerValue=" + attributeValue);
            }
            LoggerContainer.debug("end request attributes =========");

            Enumeration enumHeaders = request.getHeaderNames();
            LoggerContainer.debug("start request headers =========");
            while (enumHeaders.hasMoreElements()) {
                // As with parameters, getHeader gives only the first value of a repeated header.
                String header = (String)enumHeaders.nextElement();
                String headerValue = request.getHeader(header);
                LoggerContainer.debug("header=" + header + ":headerValue=" + headerValue) ;
            }
            LoggerContainer.debug("end request headers =========");
        } else {
            LoggerContainer.debug("not httpRequest!!!");
        }

        // A blank line separates one request's dump from the next in the log.
        LoggerContainer.debug(" ");

        // This runs after logging whether or not the request was HTTP, so the filter never blocks
        // a request. Exceptions from later filters or the servlet pass out unchanged.
        filterChain.doFilter(servletRequest, servletResponse);
    }

    public void destroy() {
    }
}
