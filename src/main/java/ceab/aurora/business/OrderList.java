/*
 * Business-object list for orders, adding only constructors with or without an OID.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class OrderList
    extends BusinessObjectList
{

  /*
   * Constructors
   */

  public OrderList()
  {
    super();
  }

  public OrderList(OID id)
  {
    super(id);
  }

}
