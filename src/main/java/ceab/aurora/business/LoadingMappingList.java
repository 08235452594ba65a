/*
 * A BusinessObjectList subclass that only adds a no-argument constructor and an OID constructor.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Title:       LoadingMappingList
 */

public class LoadingMappingList extends BusinessObjectList {
  public LoadingMappingList() {}
  public LoadingMappingList(OID oid) {
    super(oid);
  }
}
