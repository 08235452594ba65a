/*
 * Base servlet for queue endpoints that answers requests with an XML text reply. GET and POST both
 * reply with a fixed message here. sendReply sets an XML UTF-8 content type, prepends the XML
 * header, writes and logs the reply, then closes the writer. init loads the file folder settings
 * and sets up logging before the superclass init.
 */
package core.aurora.server.connector.queue;

import core.aurora.server.service.ServerLoggerInitiator;
import core.aurora.service.XMLUtil;
import core.aurora.service.log.LoggerContainer;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class QueueConnector extends HttpServlet {
  public static final String GET_REPLY_MESSAGE = "Method GET is not supported.";

  @Override
  protected void doGet(HttpServletRequest req, HttpServletResponse resp)
                                                   throws ServletException,
                                                          IOException {
    String reply = GET_REPLY_MESSAGE;
    sendReply(resp, reply);
  }

  @Override
  protected void doPost(HttpServletRequest request,
                        HttpServletResponse response) throws ServletException,
                                                             IOException {
    sendReply(response, "Incorrect Post method");
  }

  /**
   * The writer is closed in finally even if printing or logging throws.
   */
  protected void sendReply(HttpServletResponse response, String reply)
                                           throws IOException {
    response.setContentType("text/xml;charset=UTF-8");
    PrintWriter out = null;

    try {
      out = response.getWriter();
      reply = XMLUtil.getXMLHeader() + '\n' + reply;
      out.println(reply);
      out.flush();
      LoggerContainer.registerEvent(20, this, reply);
    } finally {
      if (out != null) {
        out.close();
      }
    }
  }

  @Override
  public void init() throws ServletException {
    // Folder paths are loaded here so FileHelper has them before any request is handled.
    FileHelper.initPaths();

    // Logger setup receives the web application's root as a real file system path.
    ServerLoggerInitiator.init(getServletContext().getRealPath("/"));
    super.init();
  }
}
