/*
 * Holds one service entry sheet record: its own and purchase order SAP codes, an amount with
 * currency, a cost category, deleted/updated flags, and links to a ShipmentOrder and a
 * TransportBill. The static ObjectAccessor instances let generic table code read (and for some,
 * write) values by column; many of them read through into the linked ShipmentOrder instead of this
 * object. A bill takes sheets through TransportBill.addServiceEntrySheets, which sets assigned to
 * true (firing the change event) and points bill back at that bill. Equality and hashing use only
 * sapCode, so sets of sheets collapse entries sharing a code.
 */
package ceab.aurora.business.transport;

import ceab.aurora.business.ShipmentOrder;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceEntrySheet extends SingleBusinessObject
{

    private String    sapCode;
    private String    purchaseOrderSapCode;

    private Double    amount;

    private Currency  currency;

    private ShipmentOrder shipmentOrder;

    private TransportBill bill;

    /**
     * Raw list of bills; within this class it is only read and replaced by its accessors and by
     * writeReplace.
     */
    private List      billList;

    private ShipmentCostCategory shipmentCostCategory;

    private String idoc_number;
    
    /* SAP deleted status */
    private boolean deleted;

    /* SAP updated date */
    private Date updateDate;

    /* SAP Flag for update after bill forming */
    private boolean updatedAfterBillForming;

    /* Set when the sheet is assigned to a bill */
    private boolean assigned;

    public ServiceEntrySheet()
    {
    }

    public ServiceEntrySheet(OID oid)
    {
        super(oid);
    }

    public String getSapCode()
    {
        return sapCode;
    }

    public void setSapCode(String sapCode)
    {
        this.sapCode = sapCode;
    }

    public ShipmentOrder getShipmentOrder()
    {
        return shipmentOrder;
    }

    public void setShipmentOrder(ShipmentOrder shipmentOrder)
    {
        this.shipmentOrder = shipmentOrder;
    }

    public String getPurchaseOrderSapCode()
    {
        return purchaseOrderSapCode;
    }

    public void setPurchaseOrderSapCode(String purchaseOrderSapCode)
    {
        this.purchaseOrderSapCode = purchaseOrderSapCode;
    }

    public Double getAmount()
    {
        return amount;
    }

    public void setAmount(Double amount)
    {
        this.amount = amount;
    }

    public Currency getCurrency()
    {
        return currency;
    }

    public void setCurrency(Currency currency)
    {
        this.currency = currency;
    }

    public boolean isDeleted()
    {
        return deleted;
    }

    public void setDeleted(boolean deleted)
    {
        this.deleted = deleted;
    }

    public Date getUpdateDate()
    {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate)
    {
        this.updateDate = updateDate;
    }

    public boolean isUpdatedAfterBillForming()
    {
        return updatedAfterBillForming;
    }

    public void setUpdatedAfterBillForming(boolean updatedAfterBillForming)
    {
        this.updatedAfterBillForming = updatedAfterBillForming;
    }

    public boolean isAssigned()
    {
        return assigned;
    }

    public void setAssigned(boolean assigned)
    {
        this.assigned = assigned;
        // Only setter here that notifies listeners, so toggling assignment through setAssigned,
        // Assigned_OA or Selected_OA marks the object changed while other setters do not.
        fireBOChanged();
    }

    public TransportBill getBill()
    {
        return bill;
    }

    public void setBill(TransportBill bill)
    {
        this.bill = bill;
    }

    /**
     * Serialization hook: before the object is written, a non-null billList is swapped for a new
     * ArrayList holding the same elements, so the stream carries an ArrayList whatever list type
     * was set; the object itself is returned unchanged otherwise.
     */
    public Object writeReplace() throws ObjectStreamException
    {
        if (getBillList() != null)
        {
            List billListCopy = new ArrayList();
            billListCopy.addAll(getBillList());
            setBillList(billListCopy);
        }
        return this;
    }

    /**
     * Read-only column showing the cost category's full name; setValue does nothing, so edits are
     * dropped.
     */
    public static final ObjectAccessor RemarkString_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            String ret = "";
            ServiceEntrySheet ses = (ServiceEntrySheet) bo;
            ShipmentCostCategory scc = ses.getShipmentCostCategory();
            ret = scc.getFullName();
            return ret;
        }

        public void setValue(Object bo, Object value) throws Exception
        {
        }
    };
    
    public static final ObjectAccessor Assigned_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).isAssigned();
        }

        public void setValue(Object bo, Object value) throws Exception
        {
            ((ServiceEntrySheet) bo).setAssigned((Boolean)value);
        }
    };
    
    /**
     * Inverse view of assigned: an unassigned sheet reads as selected (true), and setting true
     * stores assigned = false, still firing the change event.
     */
    public static final ObjectAccessor Selected_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return !((ServiceEntrySheet) bo).isAssigned();
        }

        public void setValue(Object bo, Object value) throws Exception
        {
            ((ServiceEntrySheet) bo).setAssigned(!((Boolean)value));
        }
    };
    
    public static final ObjectAccessor SapCode_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getSapCode();
        }

        public void setValue(Object bo, Object value) throws Exception
        {
            ((ServiceEntrySheet) bo).setSapCode((String)value);
        }
    };
    
    public static final ObjectAccessor PurchaseSapCode_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getPurchaseOrderSapCode();
        }

        public void setValue(Object bo, Object value) throws Exception
        {
            ((ServiceEntrySheet) bo).setPurchaseOrderSapCode((String)value);
        }
    };
    
    
    public static final ObjectAccessor Amount_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getAmount();
        }

        // Expects the edited value as a String and parses it, so "12.5" stores 12.5; a non-numeric
        // string throws NumberFormatException from the Double constructor.
        public void setValue(Object bo, Object value) throws Exception
        {
            ((ServiceEntrySheet) bo).setAmount(new Double((String)value));
        }
    };
    
    /**
     * Reads and writes the linked shipment order's SAP code, not this sheet's own sapCode, so
     * editing this column changes the ShipmentOrder.
     */
    public static final ObjectAccessor ShipmentOrderSapCode_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getSapCode();
        }

        public void setValue(Object bo, Object value) throws Exception
        {
            ((ServiceEntrySheet) bo).getShipmentOrder().setSapCode((String)value);
        }
    };
    
    public static final ObjectAccessor OrderSapCode_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getOrderSapCode();
        }
    };
    
    public static final ObjectAccessor LoadDate_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getPlannedLoadDate();
        }
    };

    public static final ObjectAccessor TruckType_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getTruckTypeName();
        }
    };
    
    /**
     * Yields null while the sheet has no bill, otherwise that bill's number.
     */
    public static final ObjectAccessor BillNumber_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            TransportBill retBill = ((ServiceEntrySheet)bo).getBill();
            if (retBill == null)
                return null;
            else
                return retBill.getBillNumber();
        }
    };
    
    /**
     * Pallet counts are returned as strings via toString on the shipment order's values.
     */
    public static final ObjectAccessor Pallets_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getPallets().toString();
        }
    };
    
    public static final ObjectAccessor CommercialPallets_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getCommercialPallets().toString();
        }
    };
    
    public static final ObjectAccessor StorageLocation_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getStorageLocation();
        }
    };
    
    /**
     * Distributor comes from the shipment order's first order only.
     */
    public static final ObjectAccessor Distributor_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getFirstOrder().getDistributorName();
        }
    };
    
    public static final ObjectAccessor AddressTown_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getAddressTown();
        }
    };
    
    public static final ObjectAccessor ShipmentCostCategory_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((ServiceEntrySheet) bo).getShipmentCostCategory();
        }
    };

    public List getBillList()
    {
        return billList;
    }

    public void setBillList(List billList)
    {
        this.billList = billList;
    }

    public String getIDOC_number() {
        return idoc_number;
    }

    public void setIDOC_number(String idoc_number) {
        this.idoc_number = idoc_number;
    }

    public ShipmentCostCategory getShipmentCostCategory() {
        return shipmentCostCategory;
    }

    public void setShipmentCostCategory(ShipmentCostCategory costCategory) {
        this.shipmentCostCategory = costCategory;
    }

    /**
     * Sheets are equal when their sapCode values match, or both are null; all other fields,
     * including the OID, are ignored.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ServiceEntrySheet that = (ServiceEntrySheet) o;

        return sapCode != null ? sapCode.equals(that.sapCode) : that.sapCode == null;
    }

    /**
     * Kept consistent with equals: same sapCode gives the same hash, and null codes hash to 0.
     */
    public int hashCode() {
        return (sapCode != null ? sapCode.hashCode() : 0);
    }
}
