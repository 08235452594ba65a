/*
 * Business object list for claim reasons, created with or without an OID.
 */
package compass.aurora.business.claims;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class ClaimReasonList extends BusinessObjectList
{
  public ClaimReasonList(){
      super();
  }

  public ClaimReasonList(OID oid){
      super(oid);
  }
}
