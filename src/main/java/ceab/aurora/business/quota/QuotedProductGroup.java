/*
 * A product group whose item lookup fails with an AuErrorException instead of returning null. It
 * also builds prefixed display names, and its toString prints only the name.
 */
package ceab.aurora.business.quota;

import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class QuotedProductGroup extends Group {

	public QuotedProductGroup() {
	}
	
	public QuotedProductGroup(OID oid) {
		super(oid);
	}
	
	public QuotedProductGroup(OID oid, String name) {
		super(oid, name);
	}

	/**
	 * The base lookup's null result becomes an error whose message says the allocated product was
	 * not found, so callers never receive null from here.
	 */
	public Item getItem(OID oid) throws AuException {
		Item item = super.getItem(oid);
		if (item==null){
			throw new AuErrorException("Аллокированный продукт не найден");
		}
		return item;
	}

	/**
	 * For example, prefix "Q1" and name "Beer" give "Q1:Beer".
	 */
	public String getName(String prefix) {
		return prefix + ":" + getName();
	}

	public String toString() {
		return getName();
	}
}
