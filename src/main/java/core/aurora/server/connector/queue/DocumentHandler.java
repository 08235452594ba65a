/*
 * One-method contract that processes a document and returns a string result.
 */
package core.aurora.server.connector.queue;

public interface DocumentHandler {
  String processDocument() throws Exception;
}
