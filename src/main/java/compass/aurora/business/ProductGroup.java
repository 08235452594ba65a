/*
 * Models a product group that is itself a list of items, with international and national names, an
 * order number, a SAP flag, a showbox flag and its own changed flag. getItem throws instead of
 * returning null for an unknown oid, and resort reorders the items with an AuComparator.
 * readExternal and writeExternal carry every field except the SAP flag, in a fixed order. clone
 * copies the extra fields onto the base class clone.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.business.Stateful;
import core.aurora.service.AuComparator;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public class ProductGroup extends Group implements Stateful {

	private boolean sapGroup = false;

	private String internationalName = "";

	private String nationalName = "";

	/**
	 * Stays -1 until set; ProductGroupList.sortByOrder resorts groups by getOrderNum.
	 */
	private int orderNum = -1;

	private boolean showboxForPseudo = false;

	private boolean changed = false;

	public ProductGroup(OID oid) {
		super(oid);
	}

	public ProductGroup(OID oid, String name) {
		super(oid, name);
	}

	public ProductGroup(OID oid, String name, int orderNum) {
		super(oid, name);
		setOrderNum(orderNum);
	}

	public void setInternationalName(String name) {
		internationalName = name;
	}

	public String getInternationalName() {
		return internationalName;
	}

	public void setNationalName(String name) {
		nationalName = name;
	}

	public String getNationalName() {
		return nationalName;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setShowboxForPseudo(boolean showboxForPseudo) {
		this.showboxForPseudo = showboxForPseudo;
	}

	public boolean isShowboxForPseudo() {
		return showboxForPseudo;
	}

	public boolean getShowboxForPseudo() {
		return isShowboxForPseudo();
	}

	@Override
	public Item getItem(OID oid) throws AuException{
		// Turns a missing item into an AuErrorException, so callers never receive null from this
		// method.
		Item item =  super.getItem(oid);
		if (item == null)
			throw new AuErrorException("Продукт не найден");

		return item;
	}

    @Override
    public void resort(String className, String gettingKeyMethodName, int listReturnType){
        // Copies the items into an array, sorts it and refills the list. Arrays.sort on objects is
        // stable, so items with equal keys keep their relative order.
        AuComparator comparator = new AuComparator(className, gettingKeyMethodName, listReturnType);
        Item[] entries = null;
        entries = getArray();
        Arrays.sort(entries, comparator);
        clear();
        addAll(Arrays.asList(entries));
    }

    private Item[] getArray(){
        Item[] entries = null;
        entries = (Item[]) toArray(new Item[size()]);
        return entries;
    }

	@Override
	public boolean isChanged() {
		return changed;
	}

	@Override
	public void setChanged(boolean isChanged) {
		changed = isChanged;
	}

		@Override
		public String toString() {
			return getName();
		}
		
		/**
		 * Reads in the same order writeExternal writes. sapGroup is not in the stream, so on a new
		 * group it stays false.
		 */
		public void readExternal(ObjectInput in) throws IOException,
		ClassNotFoundException {
			setOid(new OID(in.readInt()));
			setName(in.readUTF());
			setInternationalName(in.readUTF());
			setNationalName(in.readUTF());
			setOrderNum(in.readInt());
			showboxForPseudo = in.readBoolean();
			changed = in.readBoolean();
		}

		public void writeExternal(ObjectOutput out) throws IOException {
			out.writeInt(getOid().toInt());
			out.writeUTF(getName());
			out.writeUTF(getInternationalName());
			out.writeUTF(getNationalName());
			out.writeInt(getOrderNum());
			out.writeBoolean(showboxForPseudo);
			out.writeBoolean(changed);
		}

	public boolean isSapGroup() {
		return sapGroup;
	}

	public void setSapGroup(boolean sapGroup) {
		this.sapGroup = sapGroup;
	}
	
	@Override
	public BusinessObjectList newInstance(){
		return new ProductGroup(getOid());
	}
	
	@Override
	public Object clone()throws CloneNotSupportedException{
		// Copies the extra fields onto the base clone explicitly, including the date field from
		// the base class.
		ProductGroup cloned = (ProductGroup)super.clone();
		cloned.changed = changed;
		cloned.date = date;
		cloned.internationalName = internationalName;
		cloned.nationalName = nationalName;
		cloned.orderNum = orderNum;
		cloned.sapGroup = sapGroup;
		cloned.showboxForPseudo = showboxForPseudo;	
		return cloned;
	}

}
