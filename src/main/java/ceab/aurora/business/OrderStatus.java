/*
 * Records one status entry of an order: the order's OID, a referenced object, a document type, an
 * operation, a remark and an order SAP code. The status date is kept in the inherited date field.
 * Every setter ends in fireBOChanged, directly or through another setter. The static accessors
 * give generic access to the formatted date, SAP code, operation name and remark, and date and
 * remark can also be written through them.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.DirectoryItem;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.Date;

public class OrderStatus
    extends SingleBusinessObject
{

  /*
   * Constructors
   */

  public OrderStatus(OID oid)
  {
    super(oid);
  }

  /*
   * Order ID (the order that the status belongs to)
   */

  private OID orderId;

  public void setOrderId(OID orderId)
  {
    this.orderId = orderId;
    this.fireBOChanged();
  }

  public OID getOrderId()
  {
    return orderId;
  }

  /*
   * Referenced object ID
   */

  private OID refObjectId;

  public void setRefObjectId(OID refObjectId)
  {
    this.refObjectId = refObjectId;
    this.fireBOChanged();
  }

  public OID getRefObjectId()
  {
    return refObjectId;
  }

  /*
   * Document Type
   */

  private DirectoryItem documentType;

  public DirectoryItem getDocumentType()
  {
    return documentType;
  }

  public void setDocumentType(DirectoryItem documentType)
  {
    this.documentType = documentType;
    this.fireBOChanged();
  }

  /*
   * Operation
   */

  private DirectoryItem operation;

  public void setOperation(DirectoryItem operation)
  {
    this.operation = operation;
    this.fireBOChanged();
  }

  public DirectoryItem getOperation()
  {
    return operation;
  }

  /*
   * toString() returns the operation name
   */

  public String toString()
  {
    // Reads the operation's name, so a status without an operation throws NullPointerException
    // here; getOperationName and OperationName_OA behave the same way.
    return operation.getName();
  }

  /*
   * Status Date
   */

  public void setStatusDate(String date)
  {
    setStatusDate(new AuDate(date));
  }

  public void setStatusDate(AuDate date)
  {
    // The date is stored through the superclass setDate, so getStatusDate and getDate read the
    // same value.
    this.setDate(date);
    this.fireBOChanged();
  }

  public void setStatusDate(Date date)
  {
    setStatusDate(new AuDate(date));
  }

  public AuDate getStatusDate()
  {
    return this.getDate();
  }

  public String getStatusTime()
  {
    // Returns only the hour and minute of the stored status date, for example 14:30.
    return getStatusDate().format("HH:mm");
  }

  public void setStatusTime(String time)
  {
    // Parses the time as HH:mm and passes it with the current status date to AuDate.combine. The
    // result is stored through setStatusDate, which fires the change event.
    setStatusDate(AuDate.combine(getStatusDate(), new AuDate(time, "HH:mm")));
  }

  /*
   * Remark
   */

  private String remark = "";

  public void setRemark(String remark)
  {
    this.remark = remark;
    this.fireBOChanged();
  }

  public String getRemark()
  {
    return remark;
  }

  public String getOperationName() {
    return getOperation().getName();
  }

 /*
  * OrderSapCode
  */
  public String getOrderSapCode()
  {
    return this.orderSapCode;
  }

  public void setOrderSapCode(String code)
  {
    this.orderSapCode = code;
    fireBOChanged();
  }

  private String orderSapCode;

  /*
  * Object Accessors
  */

  public static final ObjectAccessor StatusDate_OA = new ObjectAccessor()
  {
    public Object getValue(Object bo)
    {
      // Sets a day-and-time display format on the AuDate returned by getStatusDate before
      // returning it; OrderStatusList sorts by this accessor.
      AuDate date = ( (OrderStatus) bo).getStatusDate();
      date.setDateFormat("dd.MM.yyyy HH:mm");
      return date;
    }

    // Expects an AuDate; any other value type throws ClassCastException.
    public void setValue(Object bo, Object value)
    {
      ( (OrderStatus) bo).setStatusDate( (AuDate) value);
    }
  };

  public static final ObjectAccessor OrderSapCode_OA = new ObjectAccessor()
  {
    public Object getValue(Object bo)
    {
      return ((OrderStatus) bo).getOrderSapCode();
    }
  };

  public static final ObjectAccessor OperationName_OA = new ObjectAccessor()
  {
    public Object getValue(Object bo)
    {
      return ((OrderStatus) bo).getOperation().getName();
    }
  };

  public static final ObjectAccessor Remark_OA = new ObjectAccessor()
  {
    public Object getValue(Object bo)
    {
      return ((OrderStatus) bo).getRemark();
    }

    // Writing goes through setRemark, so the change event fires just as with a direct call.
    public void setValue(Object bo, Object value)
    {
      ( (OrderStatus) bo).setRemark( (String) value);
    }
  };
}
