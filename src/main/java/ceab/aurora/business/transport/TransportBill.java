/*
 * Transport bill grouping service entry sheets under one number, vendor, status, currency and
 * signatories. Totals are computed on demand from the sheets' amounts and the vat fraction, and
 * ObjectAccessor instances expose number, date, status text, totals, vat and currency to generic
 * table code. Sheets are attached through addServiceEntrySheets, which also marks each sheet
 * assigned and links it back to this bill. checkSheets reports whether none, some or all attached
 * sheets are flagged deleted. Setters for number and signatories fire a change event only when the
 * value actually differs.
 */
package ceab.aurora.business.transport;

import ceab.aurora.business.Vendor;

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

/**
 * Class represents entity TransportBill
 */
public class TransportBill extends SingleBusinessObject
{
    /**
     * Status codes stored in billStatus; a new bill starts as NEW, and only setBillStatus changes
     * it.
     */
    public static final int DELELED = -2;
    public static final int NEW = -1;
    public static final int SAVED = 1;
    public static final int SEND = 2;
    public static final int ACCEPTED = 3;
    public static final int REJECTED = 4;


    private String billNumber;

    /*
    -2 - deleted
    -1 - new
    1 - saved
    2 - sended
    3 - accepted
    4 - rejected
     */
    private int billStatus = NEW;
    private Vendor vendor;
    /**
     * VAT as a fraction applied to the total, not a percentage; Vat_OA multiplies by 100 for
     * display.
     */
    private double vat = 0.22;

    /* One to many with ServiceEntrySheet */
    private List<ServiceEntrySheet> sheetList = new ArrayList<ServiceEntrySheet>();
    private String cheefDirector;
    private String cheefAccountant;

    /**
     * Every bill starts with this currency object until setCurrency replaces it.
     */
    private Currency currency = new Currency(-1, "def", "default");


    public Currency getCurrency()
    {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * Both constructors stamp the current time via setUtilDate and assign a timestamp-based
     * default number, so the number matches the creation second.
     */
    public TransportBill()
    {
        setUtilDate(new Date());
        billNumber = generateDefaultNumber();
    }

    public TransportBill(OID oid)
    {
        super(oid);
        setUtilDate(new Date());
        billNumber = generateDefaultNumber();
    }

    /**
     * Adds up the amounts of all attached sheets; an empty list gives 0.
     */
    public double getTotalSum()
    {
        double result = 0;
        for(ServiceEntrySheet sheet : sheetList)
        {
            result += sheet.getAmount();
        }
        return result;
    }

    /**
     * Example: sheets of 100 and 50 with vat 0.22 give a total of 150, VAT of 33 and a total with
     * VAT of 183.
     */
    public double getTotalSumVat()
    {
        return getTotalSum() * getVat();
    }

    public double getTotalSumWithVat()
    {
        return getTotalSum() + getTotalSumVat();
    }

    public String getBillNumber()
    {
        return billNumber;
    }

    /**
     * Fires the change event before storing, and only if valueChanged reports a real difference.
     */
    public void setBillNumber(String billNumber)
    {
        if (valueChanged(this.billNumber, billNumber))
            fireBOChanged();
        this.billNumber = billNumber;
    }

    public int getBillStatus()
    {
        return billStatus;
    }

    public void setBillStatus(int billStatus)
    {
        this.billStatus = billStatus;
    }

    public Vendor getVendor()
    {
        return vendor;
    }

    public void setVendor(Vendor vendor)
    {
        this.vendor = vendor;
    }

    public List<ServiceEntrySheet> getSheetList()
    {
        return sheetList;
    }

    public void setSheetList(List<ServiceEntrySheet> sheetList)
    {
        this.sheetList = sheetList;
    }

    public String getCheefAccountant()
    {
        return cheefAccountant;
    }

    public void setCheefAccountant(String cheefAccountant)
    {
        if (valueChanged(this.cheefAccountant, cheefAccountant))
            fireBOChanged();
        this.cheefAccountant = cheefAccountant;
    }

    public String getCheefDirector()
    {
        return cheefDirector;
    }

    public void setCheefDirector(String cheefDirector)
    {
        if (valueChanged(this.cheefDirector, cheefDirector))
            fireBOChanged();
        this.cheefDirector = cheefDirector;
    }

    /**
     * Treats two nulls or two equal values as unchanged; null versus non-null counts as a change.
     */
    private boolean valueChanged(Object value1, Object value2)
    {
        return !((value1 == value2) ||
            (value1 != null && value2 != null && value1.equals(value2)));
    }

    public static final ObjectAccessor BillNumber_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((TransportBill)bo).getBillNumber();
        }

        public void setValue(Object bo, Object value) throws Exception
        {
            ((TransportBill)bo).setBillNumber((String)value);
        }
    };

    public static final ObjectAccessor Director_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((TransportBill)bo).getCheefDirector();
        }

        public void setValue(Object bo, Object value) throws Exception
        {
            ((TransportBill)bo).setCheefDirector((String)value);
        }
    };

    public static final ObjectAccessor ChiefAccountant_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((TransportBill)bo).getCheefAccountant();
        }

        public void setValue(Object bo, Object value) throws Exception
        {
            ((TransportBill)bo).setCheefAccountant((String)value);
        }
    };

    /**
     * Maps the status code to a display label; ACCEPTED, REJECTED and any unknown code yield an
     * empty string.
     */
    public static final ObjectAccessor BillStatusString_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            TransportBill bill = (TransportBill)bo;

            switch (bill.billStatus)
            {
                case DELELED:
                    return "Удален";
                case NEW:
                    return "Новый";
                case SAVED:
                    return "Не отослан";
                case SEND:
                    return "Отослан";
                default:
                    return "";
            }

        }

        public void setValue(Object bo, Object value) throws Exception
        {
        }
    };

    /**
     * Serialization hook: replaces a non-null sheetList with an ArrayList copy of the same
     * elements before the object is written.
     */
    public Object writeReplace() throws ObjectStreamException
    {
        if (getSheetList() != null)
        {
            List<ServiceEntrySheet> orderListCopy = new ArrayList<ServiceEntrySheet>();
            orderListCopy.addAll(getSheetList());
            setSheetList(orderListCopy);
        }
        return this;
    }

    public static final ObjectAccessor BillDate_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            // Formats the business object date as day.month.year text, e.g. "05.03.2021" style.
            return ((TransportBill)bo).getDate().format("dd.MM.yyyy");
        }

        public void setValue(Object bo, Object value) throws Exception
        {
        }
    };

    public static final ObjectAccessor TotalSum_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return new AuDouble(((TransportBill)bo).getTotalSum());
        }

        public void setValue(Object bo, Object value) throws Exception
        {
        }
    };

    public static final ObjectAccessor TotalSumVat18_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return new AuDouble(((TransportBill)bo).getTotalSumVat());
        }

        public void setValue(Object bo, Object value) throws Exception
        {
        }
    };

    public static final ObjectAccessor TotalSumWithVat18_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return new AuDouble(((TransportBill)bo).getTotalSumWithVat());
        }

        public void setValue(Object bo, Object value) throws Exception
        {
        }
    };

    /**
     * Shows vat as a percentage string; the default 0.22 yields "22.0".
     */
    public static final ObjectAccessor Vat_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return String.valueOf(((TransportBill)bo).getVat()*100);
        }

        public void setValue(Object bo, Object value) throws Exception
        {
        }
    };

    public static final ObjectAccessor Currency_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((TransportBill)bo).getCurrency();
        }

        public void setValue(Object bo, Object value) throws Exception
        {
           ((TransportBill)bo).setCurrency((Currency)value);
        }
    };

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    /**
     * Appends the set's sheets to sheetList, then sets each one assigned (firing its change event)
     * and points its bill at this bill. Since ServiceEntrySheet equality is by sapCode, the set
     * holds at most one sheet per code.
     */
    public void addServiceEntrySheets(Set<ServiceEntrySheet> sesSet)
    {
        sheetList.addAll(sesSet);
        for (Object sesObject : sesSet)
        {
            ServiceEntrySheet ses = (ServiceEntrySheet)sesObject;
            ses.setAssigned(true);
            ses.setBill(this);
        }
    }

    /**
     * Timestamp down to the second, so two bills created in the same second receive the same
     * default number.
     */
    public static String generateDefaultNumber()
    {
        AuDate date = AuDate.getCurrentDate();
        return date.format("ddMMyyyy_HHmmss");
    }

    /**
     * 1 - all service entry sheets are deleted, 2 - some of entry sheets are deleted, 0 - nothing to do
     *
     * @return - 1 - all service entry sheets are deleted, 2 - some of entry sheets are deleted, 0 - nothing to do
     */
    public int checkSheets()
    {
        int res = 0;
        int deleted = 0;

        for (Object sheetObject : sheetList)
        {
            ServiceEntrySheet ses = (ServiceEntrySheet)sheetObject;
            if (ses.isDeleted())
                deleted ++;
        }

        // Example: 3 sheets all deleted give 1; 1 of 3 deleted gives 2; an empty list gives 0
        // because deleted must be above zero.
        if (deleted == sheetList.size() && deleted > 0)
            res = 1;
        else if (deleted > 0)
            res = 2;

        return res;
    }
}
