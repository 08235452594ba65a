/*
 * Holds a dated list of price items together with the currency, price list type and sales
 * organization they belong to, and writes itself out by hand through Externalizable. Every
 * constructor ends in the DateOID one, so each list is keyed by an id plus a date. readExternal
 * must read in exactly the order writeExternal writes: oid, type, currency, sales organization,
 * date as epoch milliseconds, then an entry count. After the count, each entry has a flag that
 * chooses between inline PriceBasedItem fields and standard object serialization.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Iterator;

public class PriceList extends BusinessObjectList implements Externalizable
{
    protected Currency currency;
    protected PriceListType priceListType;
    protected SalesOrganization salesOrganization;

    public PriceList()
    {
        // Defaults to OID.NEGATIVE as the id and stamps the list with the current date from
        // AuDate.
        this(new DateOID(OID.NEGATIVE, AuDate.getCurrentDate()));
    }

    public PriceList(int id, Date curDate)
    {
        this(new DateOID(id, curDate));
    }

    public PriceList(DateOID oid)
    {
        super (oid);
    }

    public void setCurrency(Currency currency)
    {
        this.currency = currency;
        // Only the currency setter calls fireBOChanged; the type and sales organization setters do
        // not, so changing those raises no change event here.
        fireBOChanged();
    }

    /**
     * Builds a new Currency from the raw id, SAP code and name rather than looking one up, then
     * goes through setCurrency so fireBOChanged still runs.
     */
    public void setCurrency(int currencyId, String sapCode, String name) {
        Currency currency = new Currency(new OID(Integer.valueOf(currencyId)));
        currency.setSapCode(sapCode);
        currency.setName(name);
        setCurrency(currency);
    }

    public Currency getCurrency()
    {
        return currency;
    }

    public OID getCurrencyId()
    {
        // Throws NullPointerException if no currency has been set yet.
        return currency.getOid();
    }

    public void setPriceListType(PriceListType priceListType)
    {
        this.priceListType = priceListType;
    }

    public void setPriceListType(int priceListTypeId, String sapCode, String name) {
        PriceListType priceListType = new PriceListType(new OID(Integer.valueOf(priceListTypeId)));
        priceListType.setSapCode(sapCode);
        priceListType.setName(name);
        setPriceListType(priceListType);
    }

    public PriceListType getPriceListType()
    {
        return priceListType;
    }

    /**
     * Dereferences the type without a check, so a list with no price list type throws
     * NullPointerException.
     */
    public String getTypeName()
    {
        return getPriceListType().getName();
    }

    public SalesOrganization getSalesOrganization()
    {
        return salesOrganization;
    }

    public void setSalesOrganization(SalesOrganization salesOrganization)
    {
        this.salesOrganization = salesOrganization;
    }

    /**
     * Linear scan that returns the first item whose SAP code equals the argument, or null if none
     * matches or the list is empty; every element must be a PriceBasedItem or the cast fails, and
     * an item with a null SAP code throws NullPointerException.
     */
    public PriceBasedItem getProduct(String sapCode) {
        Iterator it = iterator();
        while (it.hasNext()) {
            PriceBasedItem item = (PriceBasedItem) it.next();
            if(item.getSapCode().equals(sapCode))
                return item;
        }
        return null;
    }


    public String getCurrencyName() {
        return getCurrency().getName();
    }


    // io

    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException
    {
        setOid((OID) input.readObject());
        setPriceListType((PriceListType) input.readObject());
        setCurrency((Currency) input.readObject());
        setSalesOrganization((SalesOrganization) input.readObject());
        // The date arrives as epoch milliseconds and is rebuilt into an AuDate.
        setDate(new AuDate(new Date(input.readLong())));

        int size = input.readInt();
        for ( int j = 0; j < size; j++)
        {
            // True means this entry's fields follow inline and are read by a new PriceBasedItem;
            // false means a whole serialized object follows.
            boolean self = input.readBoolean();
            if (self)
            {
                PriceBasedItem price = new PriceBasedItem();
                price.readExternal(input);

                addBO(price);
            }
            else
            {
                addBO((PriceBasedItem) input.readObject());
            }
        }
    }

    public void writeExternal(ObjectOutput output) throws IOException
    {
        output.writeObject(getOid());
        output.writeObject(getPriceListType());
        output.writeObject(getCurrency());
        output.writeObject(getSalesOrganization());
        // The date is written as a long, so a list with no date throws here.
        output.writeLong(getDate().toUtilDate().getTime());
        // The count goes first so readExternal knows how many flagged entries to read.
        output.writeInt(size());
        for ( Object price: this)
        {
            if (price instanceof PriceBasedItem)
            {
                // PriceBasedItem entries are written field by field through their own
                // writeExternal, matching the inline branch in readExternal.
                output.writeBoolean(true);
                ((PriceBasedItem) price).writeExternal(output);
            }
            else
            {
                output.writeBoolean(false);
                // Any other entry goes through writeObject, and readExternal casts whatever it
                // reads back to PriceBasedItem.
                output.writeObject(price);
            }
        }
    }
}
