/*
 * Exposes the JNLP download servlet under this package. GET handling is passed straight to the
 * parent, so serving behaviour is exactly the parent's.
 */
package core.aurora.server.jnlp;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jnlp.sample.servlet.JnlpDownloadServlet;

public class AuJnlpDownloadServlet extends JnlpDownloadServlet {

    public AuJnlpDownloadServlet() {
        super();
    }

    public void doGet(HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse) throws ServletException,IOException {

        super.doGet(httpServletRequest, httpServletResponse);
    }
}
