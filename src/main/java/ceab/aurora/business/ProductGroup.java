/*
 * A group of items that carries national and international names, an order number, a
 * showbox-for-pseudo flag, a sapGroup flag and its own changed flag. getItem turns a missing item
 * into an AuErrorException. resort reorders the members in place with an AuComparator built from a
 * class name, key method name and key type. readExternal and writeExternal stream the scalar
 * fields in one shared order, and clone copies every field of this class.
 */
package ceab.aurora.business;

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

	private boolean sapGroup = false;
	private String internationalName = "";
	private String nationalName = "";
	/**
	 * Stays -1 until set; ProductGroupList.sortByOrder sorts groups on this value.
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

  public ProductGroup(OID oid, String name, int order) {
    super(oid, name);
    this.setOrderNum(order);
  }


	public void setInternationalName(String name) {
		this.internationalName = name;
	}

	public String getInternationalName() {
		return this.internationalName;
	}

	public void setNationalName(String name) {
		this.nationalName = name;
	}

	public String getNationalName() {
		return this.nationalName;
	}

	public void setOrderNum(int order) {
		this.orderNum = order;
	}

	public int getOrderNum() {
		return this.orderNum;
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

	/**
	 * Throws AuErrorException with a fixed message instead of returning null when the inherited
	 * lookup finds nothing.
	 */
	@Override
	public Item getItem(OID oid) throws AuException {
		Item item = super.getItem(oid);
		if (item == null)
			throw new AuErrorException("\u041f\u0440\u043E\u0434\u0443\u043A\u0442 \u043D\u0435 \u043D\u0430\u0439\u0434\u0435\u043D");
		return item;
	}

	/**
	 * Sorts an array copy of the members, then clears the group and adds them back in sorted
	 * order, so the contents stay the same and only their order changes.
	 */
	@Override
	public void resort(String className, String gettingKeyMethodName, int keyType) {
		AuComparator comparator = new AuComparator(className, gettingKeyMethodName, keyType);
		BusinessObject[] newArray = getArray();

		Arrays.sort(newArray, comparator);
		this.clear();
		this.addAll(Arrays.asList(newArray));
	}

	/**
	 * toArray fills an Item array, so a member that is not an Item makes it throw
	 * ArrayStoreException.
	 */
	private Item[] getArray() {
		return (Item[]) this.toArray(new Item[size()]);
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
		return this.getName();
	}

	/**
	 * Reads the same seven values in the order writeExternal writes them. Neither sapGroup nor the
	 * member items are part of the stream.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.setOid(new OID(Integer.valueOf(in.readInt())));
		this.setName(in.readUTF());
		this.setInternationalName(in.readUTF());
		this.setNationalName(in.readUTF());
		this.setOrderNum(in.readInt());
		this.showboxForPseudo = in.readBoolean();
    this.changed = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(this.getOid().toInt());
		out.writeUTF(this.getName());
		out.writeUTF(this.getInternationalName());
		out.writeUTF(this.getNationalName());
		out.writeInt(this.getOrderNum());
		out.writeBoolean(this.showboxForPseudo);
    out.writeBoolean(this.changed);
	}

	public boolean isSapGroup() {
		return sapGroup;
	}

	public void setSapGroup(boolean sapGroup) {
		this.sapGroup = sapGroup;
	}

  /**
   * Builds a new group from this oid alone; none of this group's other fields are copied.
   */
  @Override
  public BusinessObjectList newInstance() {
    return new ProductGroup(getOid());
  }

  /**
   * Copies this class's fields and the inherited date field onto the object returned by
   * super.clone.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    ProductGroup clone = (ProductGroup)super.clone();
    clone.changed = changed;
    clone.date = date;
    clone.internationalName = internationalName;
    clone.nationalName = nationalName;
    clone.orderNum = orderNum;
    clone.sapGroup = sapGroup;
    clone.showboxForPseudo = showboxForPseudo;
    return clone;
  }
}
