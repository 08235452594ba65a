/*
 * Currency with a name, a sapCode and one exchange rate against a single basic currency, set
 * together with its date by setRate. The name and sapCode setters call fireBOChanged, but setRate
 * does not. getRate and getDateRate compare oids as ints and answer only for the basic currency,
 * otherwise returning null.
 */
package core.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

public class Currency extends SingleBusinessObject  {

    private String name;
    private String sapCode;
    private AuMoney rate;
    /**
     * Holds the single currency that rate and date refer to; setRate replaces it.
     */
    private transient Currency basicCurrency;

    public Currency() {
    }

    public Currency(int id) {
        this(new OID(id));
    }

    public Currency(OID id) {
        super(id);
    }

    public Currency(int id, String sapCode, String name) {
        this(new OID(id), sapCode, name);
    }

    public Currency(OID oid, String sapCode, String name) {
        this(oid);
        setSapCode(sapCode);
        setName(name);
    }

    public int getId() {
        return getOid().toInt();
    }

    public void setName(String name) {
        this.name = name;
        fireBOChanged();
    }

    public String getName() {
        return name;
    }

    public void setSapCode(String code) {
        this.sapCode = code;
        fireBOChanged();
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setRate (Currency otherCurrency, AuDate date, AuMoney rate) {
        this.basicCurrency = otherCurrency;
        this.rate = rate;
        this.setDate(date);
    }

    public Currency getBasicCurrency () {
        return basicCurrency;
    }

    public AuMoney getRate (Currency currency) {
        // Requires setRate to have been called first; with basicCurrency null this throws
        // NullPointerException.
        if (basicCurrency.getOid().toInt() == currency.getOid().toInt())
            return rate;
        else
            return null;
    }

    public AuDate getDateRate (Currency currency) {
        if (basicCurrency.getOid().toInt() == currency.getOid().toInt())
            return getDate();
        else
            return null;
    }

    public String toString() {
        // For example, sapCode EUR and name Euro give "EUR (Euro)".
        return getSapCode() + " (" + getName() +")";
    }

    /**
     * Reads sapCode for AuComparator-based sorting, for example resort(Currency.SapCode_OA).
     */
    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
            public Object getValue(Object bo) throws Exception {
                return ((Currency)bo).getSapCode();
            }
        };
}
