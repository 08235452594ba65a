/*
 * List of order statuses with lookups by operation and day or by operation code, and removal by
 * operation and day. Both getOrderStatus variants first resort the list itself by status date, so
 * calling them changes the element order.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.DirectoryItem;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class OrderStatusList
    extends BusinessObjectList
{
  /*
   * Constructors
   */

  public OrderStatusList()
  {
    super();
  }

  public OrderStatusList(OID id)
  {
    super(id);
  }

  public boolean containsOperation(DirectoryItem operation)
  {
    for (Object orderStatus1 : this) {
      OrderStatus orderStatus = (OrderStatus) orderStatus1;

      // The status's operation is the receiver of equals, so a status with a null operation throws
      // NullPointerException.
      if (orderStatus.getOperation().equals(operation)) {
        return true;
      }
    }
    return false;
  }

  public OrderStatus getOrderStatus(DirectoryItem operation, AuDate statusDate)
  {

    OrderStatus rv = null;

    resort(OrderStatus.StatusDate_OA, true);

    for (Object orderStatus1 : this) {
      OrderStatus orderStatus = (OrderStatus) orderStatus1;

      // The loop does not stop at a match, so the last match in date order is returned; it returns
      // null if nothing matches on that day.
      if (orderStatus.getOperation().equals(operation)) {
        if (orderStatus.getStatusDate().equalsByDay(statusDate)) {
          rv = orderStatus;
        }
      }
    }

    return rv;
  }

  /**
   * Returns the first status with the given operation code after sorting by status date
   */
  public OrderStatus getOrderStatus(int operationCode)
  {
    resort(OrderStatus.StatusDate_OA, true);

    for (Object orderStatus1 : this) {
      OrderStatus orderStatus = (OrderStatus) orderStatus1;

      // Returns on the first match in date order, comparing operation codes rather than using
      // DirectoryItem equality.
      if (orderStatus.getOperation().getCode() == operationCode) {
        return orderStatus;
      }
    }

    return null;
  }

  public void clearStatuses(DirectoryItem operation, AuDate date) {

    for(int i=0; i < this.size(); ) {
      OrderStatus orderStatus = (OrderStatus) get(i);

      if (orderStatus.getOperation().equals(operation)) {
        if (orderStatus.getStatusDate().equalsByDay(date)) {
          removeOid(orderStatus.getOid());
          continue;
        }
      }
      // i advances only when nothing was removed, so after removeOid the same index is read again.
      i++;
    }

  }
}
