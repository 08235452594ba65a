/*
 * A product group list that adds names in other languages, an order number, a SAP flag, a
 * showbox-for-pseudo flag and a changed flag to Group. Lookup by OID throws instead of returning
 * null. resort sorts the held items with a comparator built from a class name, key method name and
 * key type, then refills the list in that order. readExternal and writeExternal share one field
 * order. They carry neither the contained items nor the sapGroup flag.
 */
package russia.aurora.business;

import core.aurora.business.BusinessObject;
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
	
	private boolean sapGroup;
	private String internationalName;
	private String nationalName;
	private int orderNum;
	private boolean showboxForPseudo;
	
	private boolean changed;
	
	public ProductGroup (OID oid){
		super(oid);
		
		this.sapGroup = false;
		this.internationalName = "";
		this.nationalName = "";
		// -1 is the default order number until setOrderNum is called; the third constructor sets
		// it from its argument instead.
		this.orderNum = -1;
		this.showboxForPseudo = false;
		this.changed = false;
	}
	
	public ProductGroup (OID oid, String name){
		super(oid, name);
		
		this.sapGroup = false;
		this.internationalName = "";
		this.nationalName = "";
		this.orderNum = -1;
		this.showboxForPseudo = false;
		this.changed = false;
	}
	
	public ProductGroup (OID oid, String name, int order){
		super(oid, name);
		
		this.sapGroup = false;
		this.internationalName = "";
		this.nationalName = "";
		setOrderNum(order);
		this.showboxForPseudo = false;
		this.changed = false;
	}
	
	public void setInternationalName(String name){
		this.internationalName = name;
	}
	
	public String getInternationalName(){
		return this.internationalName;
	}
	
	public void setNationalName(String name){
		this.nationalName = name;
	}
	
	public String getNationalName(){
		return this.nationalName;
	}
	
	public void setOrderNum(int order){
		this.orderNum = order;
	}
	
	public int getOrderNum(){
		return this.orderNum;
	}
	
	public void setShowboxForPseudo(boolean showboxForPseudo) {
		this.showboxForPseudo = showboxForPseudo;
	}
	
	/**
	 * Возвращает признак разрешения вычисления ящиков в шоубоксах для псевдо-позиций.
	 * 
	 * @return признак разрешения вычисления ящиков в шоубоксах для псевдо-позиций.
	 */
	public boolean isShowboxForPseudo() {
		return showboxForPseudo;
	}
	
	/**
	 * Возвращает признак разрешения вычисления ящиков в шоубоксах для псевдо-позиций.
	 * 
	 * @return признак разрешения вычисления ящиков в шоубоксах для псевдо-позиций.
	 * 
	 * @see {@link #isShowboxForPseudo()}
	 */
	public boolean getShowboxForPseudo() {
		return isShowboxForPseudo();
	}
	
	// в отличие от родителя бросает исключение, если продукт не найден
	public Item getItem(OID oid) throws AuException{
		Item item = super.getItem(oid);
		if (item == null){
			throw new AuErrorException("Продукт не найден");
		}
		return item;
	}
	
	public void resort(String className, String gettingKeyMethodName, int keyType){
		AuComparator comparator = new AuComparator(className, gettingKeyMethodName, keyType);
		// The items are copied out before clear(), so the sorted copy is the only source for
		// refilling; clearing first would lose every item.
		BusinessObject[] newArray = getArray();
		
		Arrays.sort(newArray, comparator);
		
		clear();

		// addAll appends in the sorted order, so the list's new order is the comparator's order.
		// Items with equal keys keep their previous relative order because Arrays.sort on objects
		// is stable.
		this.addAll(Arrays.asList(newArray));
	}
	
	private Item[] getArray(){
		// Uses an Item array of exact size; toArray throws ArrayStoreException if any element is
		// not an Item.
		return (Item[])this.toArray(new Item[this.size()]);
	}

	public boolean isChanged() {
		return this.changed;
	}

	public void setChanged(boolean isChanged) {
		this.changed = isChanged;
	}

	public String toString(){
		return this.getName();
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Read order must match writeExternal exactly: oid, name, international name, national
		// name, order number, showbox flag, changed flag. Changing one side requires the same
		// change on the other.
		setOid(new OID(Integer.valueOf(in.readInt())));
		setName(in.readUTF());
		setInternationalName(in.readUTF());
		setNationalName(in.readUTF());
		setOrderNum(in.readInt());
		this.showboxForPseudo = in.readBoolean();
		this.changed = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(getOid().toInt());
		// The three names must be non-null here, since writeUTF rejects null; the constructors
		// start them as empty strings but the setters accept null.
		out.writeUTF(this.getName());
		out.writeUTF(this.getInternationalName());
		out.writeUTF(this.getNationalName());
		out.writeInt(this.getOrderNum());
		out.writeBoolean(showboxForPseudo);
		out.writeBoolean(this.changed);
	}
	
	public boolean isSapGroup(){
		return this.sapGroup;
	}
	
	public void setSapGroup(boolean sapGroup){
		this.sapGroup  = sapGroup;
	}


	public BusinessObjectList newInstance(){
		// The new empty group keeps only the OID; name and other fields take the one-argument
		// constructor's defaults.
		return new ProductGroup(this.getOid());
	}
	
	public Object clone() throws CloneNotSupportedException{
		// super.clone copies the list part; the lines below copy this class's fields and the date
		// field onto the clone.
		ProductGroup clone = (ProductGroup)super.clone();
		
		clone.changed = this.changed;
		clone.date = this.date;
		clone.internationalName = this.internationalName;
		clone.nationalName = this.nationalName;
		clone.orderNum = this.orderNum;
		clone.sapGroup = this.sapGroup;
		clone.showboxForPseudo = this.showboxForPseudo;
		
		return clone;
	}
}
