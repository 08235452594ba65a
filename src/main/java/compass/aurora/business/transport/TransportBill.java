/*
 * Groups ServiceEntrySheet objects for a Vendor into a transport bill, totals their amounts and
 * applies a VAT rate on top. Sheets are added through addServiceEntrySheets, which marks each one
 * assigned and links it back to this bill; checkSheets reports how many of them carry the deleted
 * flag. The status is an int taken from the constants below. Static accessors expose the number,
 * signatories, status text, date, totals, VAT and currency, and most of them ignore writes. New
 * bills get the current date and a number built from a timestamp.
 */
package compass.aurora.business.transport;

import compass.aurora.business.Vendor;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class TransportBill extends SingleBusinessObject {

    /**
     * Status codes stored in billStatus, which starts at NEW; BillStatusString_OA has labels only
     * for the first four.
     */
    public static final int DELELED = -2;
    public static final int NEW = -1;
    public static final int SAVED = 1;
    public static final int SEND = 2;
    public static final int ACCEPTED = 3;
    public static final int REJECTED = 4;

    private String billNumber;

    private Vendor vendor;

    private int billStatus = -1;
    /**
     * Stored as a fraction, not a percent; it multiplies the total directly.
     */
    private double vat = 0.22;

    /**
     * Starts as an empty list rather than null, so a new bill totals 0.
     */
    private List<ServiceEntrySheet> sheetList = new ArrayList<ServiceEntrySheet>();

    private String cheefDirector;
    private String cheefAccountant;

    /**
     * Placeholder currency used until setCurrency is called.
     */
    private Currency currency = new Currency(-1, "def", "default");

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public TransportBill() {
        // Sets the inherited date to the current time, which BillDate_OA later formats.
        setUtilDate(new Date());
        billNumber = generateDefaultNumber();
    }

    public TransportBill(OID oid) {
        super(oid);
        setUtilDate(new Date());
        billNumber = generateDefaultNumber();
    }

    public double getTotalSum() {
        double result = 0;
        for(ServiceEntrySheet sheet : sheetList) {
            // Each sheet's Double amount is unboxed, so every sheet must have an amount. Amounts
            // 100 and 50 give 150; an empty list gives 0.
            result += sheet.getAmount();
        }
        return result;
    }

    public double getTotalSumVat() {
        // Returns the VAT portion only: a total of 150 at 0.22 gives 33.0, and getTotalSumWithVat
        // adds it to the total for 183.0.
        return getTotalSum() * getVat();
    }

    public double getTotalSumWithVat() {
        return getTotalSum() + getTotalSumVat();
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        // Fires only when valueChanged reports a difference, and it fires before the field is
        // updated.
        if(valueChanged(this.billNumber, billNumber)) {
            fireBOChanged();
        }
        this.billNumber = billNumber;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    public List<ServiceEntrySheet> getSheetList() {
        // Returns the live list, so any change a caller makes alters this bill's totals.
        return sheetList;
    }

    public void setSheetList(List<ServiceEntrySheet> sheetList) {
        this.sheetList = sheetList;
    }

    public String getCheefAccountant() {
        return cheefAccountant;
    }

    public void setCheefAccountant(String cheefAccountant) {
        if(valueChanged(this.cheefAccountant, cheefAccountant)) {
            fireBOChanged();
        }
        this.cheefAccountant = cheefAccountant;
    }

    public String getCheefDirector() {
        return cheefDirector;
    }

    public void setCheefDirector(String cheefDirector) {
        if(valueChanged(this.cheefDirector, cheefDirector)) {
            fireBOChanged();
        }
        this.cheefDirector = cheefDirector;
    }

    private boolean valueChanged(Object value1, Object value2) {
        // A null-safe inequality test: two nulls or two equal objects count as unchanged, while
        // null followed by "A" counts as changed.
        return !(value1 == value2 ||
               value1 != null && value2 != null && value1.equals(value2));
    }

    public static final ObjectAccessor BillNumber_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((TransportBill) bo).getBillNumber();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((TransportBill) bo).setBillNumber((String) value);
        }
    };

    public static final ObjectAccessor Director_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((TransportBill) bo).getCheefDirector();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((TransportBill) bo).setCheefDirector((String) value);
        }
    };

    public static final ObjectAccessor ChiefAccountant_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((TransportBill) bo).getCheefAccountant();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((TransportBill) bo).setCheefAccountant((String) value);
        }
    };

    public static final ObjectAccessor BillStatusString_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            TransportBill bill=(TransportBill)bo;
            // Reads the field directly; ACCEPTED, REJECTED and any other code fall through to the
            // empty string.
            switch (bill.billStatus){
                 case DELELED: return "Удален";
                 case NEW: return "Новый";
                 case SAVED: return "Не отослан";
                 case SEND: return "Отослан";
            }
            return "";
        }

         public void setValue(Object bo, Object value) throws Exception {

         }
    };

    /**
     * The same serialization hook as in ServiceEntrySheet: the sheet list is replaced with an
     * ArrayList copy on the live object before this object is written.
     */
    public Object writeReplace() throws ObjectStreamException {
        if (getSheetList() != null) {
            List<ServiceEntrySheet> sheetListCopy = new ArrayList<ServiceEntrySheet>();
            sheetListCopy.addAll(getSheetList());
            setSheetList(sheetListCopy);
        }
        return this;
    }

    public static final ObjectAccessor BillDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((TransportBill) bo).getDate().format("dd.MM.yyyy");
        }
        public void setValue(Object bo, Object value) throws Exception {
        }
    };

    /**
     * Totals are recomputed from the current sheet list on each read and wrapped in AuDouble; they
     * are never stored.
     */
    public static final ObjectAccessor TotalSum_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return new AuDouble(((TransportBill) bo).getTotalSum());
        }
        public void setValue(Object bo, Object value) throws Exception {
        }
    };

    public static final ObjectAccessor TotalSumVat18_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            // Uses whatever rate vat currently holds: 0.22 unless setVat has changed it.
            return new AuDouble(((TransportBill) bo).getTotalSumVat());
        }
        public void setValue(Object bo, Object value) throws Exception {
        }
    };

    public static final ObjectAccessor TotalSumWithVat18_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return new AuDouble(((TransportBill) bo).getTotalSumWithVat());
        }
        public void setValue(Object bo, Object value) throws Exception {
        }
    };

    public static final ObjectAccessor Vat_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            // Converts the fraction to a percent string, so 0.22 gives "22.0".
            return String.valueOf(((TransportBill) bo).getVat() * 100);
        }
        public void setValue(Object bo, Object value) throws Exception {
        }
    };

    public static final ObjectAccessor Currency_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((TransportBill) bo).getCurrency();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((TransportBill)bo).setCurrency((Currency)value);
        }
    };

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public void addServiceEntrySheets(Set<ServiceEntrySheet> sesSet) {
        // Appends the sheets without checking whether any are already in the list. Because the
        // argument is a set, equality by sapCode removes duplicates only within the argument. Each
        // sheet is then marked assigned, which triggers its change notification, and linked back
        // to this bill.
        sheetList.addAll(sesSet);

        for (Object sesObject : sesSet) {
            ServiceEntrySheet ses = (ServiceEntrySheet) sesObject;
            ses.setAssigned(true);
            ses.setBill(this);
        }

    }

    public static String generateDefaultNumber() {
        AuDate date = AuDate.getCurrentDate();
        // Uses day, month, four-digit year, an underscore, then hours, minutes and seconds, so two
        // bills created in the same second get the same default number.
        return date.format("ddMMyyyy_HHmmss");
    }

    /**
     *
     * @return 0 - всё ок; 1 - все удалённые; 2 - часть удалённых
     */
    public int checkSheets() {
        int res;
        int deleted = 0;

        for (Object o : sheetList) {
            ServiceEntrySheet ses = (ServiceEntrySheet) o;
            if (ses.isDeleted()) {
                deleted++;
            }
        }
        // The deleted > 0 check keeps an empty list at 0 rather than 1. Three sheets with one
        // deleted give 2; three with all three deleted give 1.
        if (deleted == sheetList.size() && deleted > 0) {
            res = 1;
        } else if (deleted > 0) {
            res = 2;
        } else {
            res = 0;
        }
        return res;
    }
}
