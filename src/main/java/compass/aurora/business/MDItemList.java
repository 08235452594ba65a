/*
 * Business object list constructed by passing OID.POSITIVE to the BusinessObjectList constructor.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class MDItemList extends BusinessObjectList {

  public MDItemList() {
    super(OID.POSITIVE);
  }

  private String source;

}
