/*
 * Collects the statuses of an order and searches them by operation, by operation and day, or by
 * operation code. Both getOrderStatus methods resort the list by status date before scanning, so
 * the order they search in is the date order and the list stays resorted afterwards. clearStatuses
 * removes every status whose operation and day both match.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.DirectoryItem;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.Iterator;

public class OrderStatusList  extends BusinessObjectList {

	public OrderStatusList() {
		super();
	}

    public OrderStatusList(OID oid) {
		super(oid);
	}

	public boolean containsOperation(DirectoryItem operation) {
		Iterator<?> i = iterator();
		while (i.hasNext()) {
			OrderStatus status = (OrderStatus) i.next();
			// Calls equals on each status's operation, so every stored status must have an
			// operation set.
			if(status.getOperation().equals(operation)) {
				return true;
			}
		}
		return false;
	}

	public OrderStatus getOrderStatus(DirectoryItem operation, AuDate statusDate)  {
		OrderStatus res = null;
		// After sorting by date the loop keeps overwriting res, so it returns the last match in
		// sorted order, or null if none match the operation on that day.
		resort(OrderStatus.StatusDate_OA, true);		
		Iterator<?> i = iterator();
		while (i.hasNext()) {
			OrderStatus status = (OrderStatus) i.next();
			if(status.getOperation().equals(operation) && status.getStatusDate().equalsByDay(statusDate)) {
				res = status;
			}
		}	
		return res;
	}

    public OrderStatus getOrderStatus(int operationCode)  {
		// Unlike the date variant, this returns the first status in date order whose operation
		// code matches.
		resort(OrderStatus.StatusDate_OA, true);		
        for (Object o : this) {
            OrderStatus status = (OrderStatus) o;
            if (status.getOperation().getCode() == operationCode) {
                return status;
            }
        }
		return null;
	}
	
	public void clearStatuses(DirectoryItem operation, AuDate date) {
	  	// The index only advances when nothing is removed, because removing the current status
	  	// shifts the next one into position i.
	  	for (int i = 0; i < size();) {
			OrderStatus status = (OrderStatus) get(i);
			if(status.getOperation().equals(operation) && status.getStatusDate().equalsByDay(date)) {
				removeOid(status.getOid());
			}  else {
				i++; 
			}
		}
	}	

}
