/*
 * Describes a document type by class name and numeric id, and finds the entry in a given array
 * whose class name matches.
 */
package core.aurora.server.connector.queue;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;

public interface BusinessDocument {
  String getClassName();

  int getBusinessDocumentId();

  /**
   * Matching trims both sides and ignores case; the first match in array order wins, and no match
   * raises AuErrorException.
   */
  public static BusinessDocument getBusinessDocumentId(String className, BusinessDocument[] values) throws AuException {
    for (BusinessDocument doc : values) {
      if (doc.getClassName().trim().equalsIgnoreCase(className.trim())) {
        return doc;
      }
    }
    throw new AuErrorException("No business document type found: " + className);
  }
}
