/*
 * Represents a service entry sheet identified by its SAP code, holding an amount, a currency, a
 * link to a ShipmentOrder, an optional TransportBill, and flags for deletion and assignment. The
 * static ObjectAccessor constants let generic code read and write these values through accessor
 * objects, along with values reached through the linked shipment order, bill and cost category.
 * Equality and hashing use only sapCode, so sets of sheets merge entries that share a code.
 * setAssigned is the only setter here that also calls the inherited fireBOChanged.
 */
package compass.aurora.business.transport;

import compass.aurora.business.ShipmentOrder;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceEntrySheet extends SingleBusinessObject {

    private String sapCode;
    private String purchaseOrderSapCode;
    private Double amount;
    private Currency currency;
    private ShipmentOrder shipmentOrder;
    private TransportBill bill;
    /**
     * A raw list kept separately from the single bill reference; writeReplace replaces it with an
     * ArrayList copy before serialization.
     */
    private List billList;

    private ShipmentCostCategory shipmentCostCategory;

    private String idoc_number;
    /**
     * Deletion is recorded as a flag, not by removal; TransportBill.checkSheets counts the sheets
     * that have this flag set.
     */
    private boolean deleted;
    private Date updateDate;
    private boolean updatedAfterBillForming;

    /**
     * TransportBill.addServiceEntrySheets sets this to true, and Selected_OA exposes its inverse.
     */
    private boolean assigned;

    public ServiceEntrySheet() {
    }

    public ServiceEntrySheet(OID oid) {
        super(oid);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public ShipmentOrder getShipmentOrder() {
        return shipmentOrder;
    }

    public void setShipmentOrder(ShipmentOrder shipmentOrder) {
        this.shipmentOrder = shipmentOrder;
    }

    public String getPurchaseOrderSapCode() {
        return purchaseOrderSapCode;
    }

    public void setPurchaseOrderSapCode(String purchaseOrderSapCode) {
        this.purchaseOrderSapCode = purchaseOrderSapCode;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public boolean isUpdatedAfterBillForming() {
        return updatedAfterBillForming;
    }

    public void setUpdatedAfterBillForming(boolean updatedAfterBillForming) {
        this.updatedAfterBillForming = updatedAfterBillForming;
    }

    public boolean isAssigned() {
        return assigned;
    }

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
        // Runs on every call, even when the value is unchanged, so each write through Assigned_OA
        // or Selected_OA triggers it.
        fireBOChanged();
    }

    public TransportBill getBill() {
        return bill;
    }

    public void setBill(TransportBill bill) {
        this.bill = bill;
    }

    /**
     * Java serialization calls this hook before writing the object. A non-null billList is
     * replaced with a new ArrayList holding the same elements, so the stream carries a plain
     * ArrayList whatever List type was set before. The object itself is then written. The
     * replacement stays on the live object afterwards.
     */
    public Object writeReplace() throws ObjectStreamException {
        if (getBillList() != null) {
            List billListCopy = new ArrayList();
            billListCopy.addAll(getBillList());
            setBillList(billListCopy);
        }

        return this;
    }

    /**
     * getValue requires a cost category to be set and returns its full name; setValue ignores its
     * input.
     */
    public static final ObjectAccessor RemarkString_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            String ret = "";
            ServiceEntrySheet ses = (ServiceEntrySheet) bo;
            ShipmentCostCategory scc = ses.getShipmentCostCategory();
            ret = scc.getFullName();
            return ret;
        }

        public void setValue(Object bo, Object value) throws Exception {
        }
    };

    public static final ObjectAccessor Assigned_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return Boolean.valueOf(((ServiceEntrySheet) bo).isAssigned());
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((ServiceEntrySheet) bo).setAssigned(((Boolean) value).booleanValue());
        }
    };

    /**
     * Inverts Assigned_OA in both directions: getValue is true for an unassigned sheet, and
     * writing true stores assigned as false through setAssigned.
     */
    public static final ObjectAccessor Selected_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return Boolean.valueOf(!((ServiceEntrySheet) bo).isAssigned());
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((ServiceEntrySheet) bo).setAssigned(!((Boolean) value).booleanValue());
        }
    };

    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getSapCode();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((ServiceEntrySheet) bo).setSapCode((String) value);
        }
    };

    public static final ObjectAccessor PurchaseSapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getPurchaseOrderSapCode();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((ServiceEntrySheet) bo).setPurchaseOrderSapCode((String) value);
        }
    };

    public static final ObjectAccessor Amount_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getAmount();
        }

        // Reads return a Double, but writes expect a String, which is parsed with new Double:
        // "12.5" stores 12.5. A non-String value throws ClassCastException, and an unparsable
        // string throws NumberFormatException.
        public void setValue(Object bo, Object value) throws Exception {
            ((ServiceEntrySheet) bo).setAmount(new Double((String) value));
        }
    };

    /**
     * Both directions act on the linked ShipmentOrder, so setValue changes that order's SAP code,
     * not this sheet's. A sheet must have a shipment order for either call to work.
     */
    public static final ObjectAccessor ShipmentOrderSapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getSapCode();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((ServiceEntrySheet) bo).getShipmentOrder().setSapCode((String) value);
        }
    };

    /**
     * This accessor and the shipment-order accessors after it call getShipmentOrder() without a
     * null check, so the order must be set.
     */
    public static final ObjectAccessor OrderSapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getOrderSapCode();
        }
    };

    public static final ObjectAccessor LoadDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getPlannedLoadDate();
        }
    };

    public static final ObjectAccessor TruckType_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getTruckTypeName();
        }
    };

    /**
     * Unlike the shipment-order accessors, this one handles a sheet with no bill by returning
     * null.
     */
    public static final ObjectAccessor BillNumber_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            TransportBill retBill = ((ServiceEntrySheet) bo).getBill();
            if(retBill == null) {
                return null;
            } else {
                return retBill.getBillNumber();
            }
        }
    };

    /**
     * Returns the pallet count as a String via toString, so getPallets must not return null.
     */
    public static final ObjectAccessor Pallets_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getPallets().toString();
        }
    };

    public static final ObjectAccessor CommercialPallets_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getCommercialPallets().toString();
        }
    };

    public static final ObjectAccessor StorageLocation_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getStorageLocation();
        }
    };

    /**
     * Follows two links, through the shipment order's first order, to reach the distributor name.
     */
    public static final ObjectAccessor Distributor_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getFirstOrder().getDistributorName();
        }
    };

    public static final ObjectAccessor AddressTown_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getShipmentOrder().getAddressTown();
        }
    };

    public static final ObjectAccessor ShipmentCostCategory_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ServiceEntrySheet) bo).getShipmentCostCategory();
        }
    };

    public List getBillList() {
        return billList;
    }

    public void setBillList(List billList) {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ServiceEntrySheet that = (ServiceEntrySheet) o;

        // Two sheets with equal codes are equal whatever their amount or bill, and two sheets with
        // no code are also equal. Because getClass must match, a subclass instance never equals a
        // plain ServiceEntrySheet.
        return sapCode != null ? sapCode.equals(that.sapCode) : that.sapCode == null;

    }

    @Override
    public int hashCode() {
        // Consistent with equals: hashes only sapCode, using 0 for null. Changing sapCode while a
        // sheet is in a hash-based set leaves it stored under its old hash.
        return sapCode != null ? sapCode.hashCode() : 0;
    }
}
