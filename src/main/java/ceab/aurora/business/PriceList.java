package ceab.aurora.business;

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

public class PriceList extends BusinessObjectList implements Externalizable {

	protected Currency currency;
	protected PriceListType priceListType;
	protected SalesOrganization salesOrganization;

	/**
	 * Default constructor.
	 */
	public PriceList() {
		// A new price list gets a negative key stamped with today's date, which marks it as not
		// yet stored; a loaded list gets its key through the other constructors.
		this(new DateOID(OID.NEGATIVE, AuDate.getCurrentDate()));
	}

	/**
	 * Constructor with an int value to set the primary key of the price list.
	 * 
	 * @param priceListId
	 *            the primary key of the price list.
	 * @param priceListDate
	 *            the date of the price list.
	 */
	public PriceList(int priceListId, Date priceListDate) {
		this(new DateOID(priceListId, priceListDate));
	}

	/**
	 * Constructor with a key parameter.
	 * 
	 * @param key
	 *            the primary key of the price list.
	 */
	public PriceList(DateOID key) {
		super(key);
	}

	/**
	 * Set the currency of the price list.
	 * 
	 * @param currency
	 *            a <code>Currency</code> object.
	 */
	public void setCurrency(Currency currency) {
		this.currency = currency;
		// Only a currency change notifies listeners; setting the type or the sales organization
		// does not fire an event.
		fireBOChanged();
	}

	/**
	 * Set the currency of the price list from the currency primary key, SapCode
	 * and name.
	 * 
	 * @param currencyId
	 *            the currency primary key.
	 * @param sapCode
	 *            the SapCode
	 * @param name
	 *            the name of currency.
	 */
	public void setCurrency(int currencyId, String sapCode, String name) {
		// The currency built here carries only key, SapCode and name, enough for display and for
		// matching by key.
		Currency currency = new Currency(new OID(Integer.valueOf(currencyId)));
		currency.setSapCode(sapCode);
		currency.setName(name);
		setCurrency(currency);
	}

	/**
	 * Get the currency of the price list.
	 * 
	 * @return a <code>Currency</code> object.
	 */
	public Currency getCurrency() {
		return currency;
	}

	/**
	 * Get the primary key of the currency of the price list.
	 * 
	 * @return the primary key.
	 */
	public OID getCurrencyId() {
		// Throws NullPointerException when no currency has been set.
		return currency.getOid();
	}

	/**
	 * Set the price list type to the price list.
	 * 
	 * @param priceListType
	 *            a <code>PriceListType</code> object.
	 */
	public void setPriceListType(PriceListType priceListType) {
		this.priceListType = priceListType;
	}

	/**
	 * Set the price list type to the price list from the price list type ID,
	 * sapCode and the name.
	 * 
	 * @param priceListTypeId
	 *            the primary key of the price list type.
	 * @param sapCode
	 *            the SapCode of the price list type.
	 * @param name
	 *            the name of the price list type.
	 */
	public void setPriceListType(int priceListTypeId, String sapCode,
			String name) {
		PriceListType priceListType = new PriceListType(new OID(Integer.valueOf(priceListTypeId)));
		priceListType.setSapCode(sapCode);
		priceListType.setName(name);
		setPriceListType(priceListType);
	}

	/**
	 * Get the price list type of the price list.
	 * 
	 * @return a <code>PriceListType</code> object.
	 */
	public PriceListType getPriceListType() {
		return priceListType;
	}

	/**
	 * Get the name of the price list type.
	 * 
	 * @return a string of the price list type name.
	 */
	public String getTypeName() {
		// Throws NullPointerException when no price list type has been set.
		return getPriceListType().getName();
	}

	public SalesOrganization getSalesOrganization() {
		return salesOrganization;
	}

	public void setSalesOrganization(SalesOrganization salesOrganization) {
		this.salesOrganization = salesOrganization;
	}

	/**
	 * Linear search by SapCode; returns the first match, or null when none matches. Every element
	 * must be a PriceBasedItem or the cast fails.
	 */
	public PriceBasedItem getProduct(String sapCode) {
		for (Object o : this) {
			PriceBasedItem item = (PriceBasedItem) o;
			// A null sapCode argument never matches; an item with a null SapCode throws here.
			if (item.getSapCode().equals(sapCode)) {
				return item;
			}
		}
		return null;
	}

	public String getCurrencyName() {
		return getCurrency().getName();
	}

	/**
	 * Fields are read in exactly the order writeExternal writes them: key, type, currency, sales
	 * organization, date as epoch millis, then the item count and items. Changing one side without
	 * the other breaks the stream.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

		this.setOid((OID) in.readObject());
		this.setPriceListType((PriceListType) in.readObject());
		this.setCurrency((Currency) in.readObject());
		this.setSalesOrganization((SalesOrganization) in.readObject());
		this.setDate(new AuDate(new Date(in.readLong())));
		int size = in.readInt();
		for(int j = 0; j < size; j++){
			// The flag tells how each item was written: true means inline through
			// PriceBasedItem.writeExternal, false means standard object serialization.
			boolean self = in.readBoolean();
			if(self){
				PriceBasedItem price = new PriceBasedItem();
				price.readExternal(in);
				// Items go through addBO, so a currency set earlier in this method has already
				// fired a change event before the items arrive.
				this.addBO(price);
			}else{
				this.addBO((PriceBasedItem) in.readObject());
			}
		}
		
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {

		out.writeObject(getOid());
		out.writeObject(getPriceListType());
		out.writeObject(getCurrency());
		out.writeObject(this.getSalesOrganization());
		// The date travels as milliseconds, so a null date fails here with NullPointerException.
		out.writeLong(getDate().toUtilDate().getTime());
		out.writeInt(this.size());
		for(Object price: this){
			if(price instanceof PriceBasedItem){
				// Writing the item inline avoids the object stream's class descriptor and
				// reference overhead for the common item type.
				out.writeBoolean(true);
				((PriceBasedItem) price).writeExternal(out);
			} else {
				out.writeBoolean(false);
				out.writeObject(price);
			}
		}
	}
}
