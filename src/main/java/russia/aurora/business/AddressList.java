/*
 * Holds a list of Address objects keyed by an OID. newInstance builds another AddressList that
 * carries this list's OID.
 */
package russia.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Набор адресов
 */
public class AddressList extends BusinessObjectList {
	public AddressList() {
	}

	public AddressList(int oid) {
		super(new OID(Integer.valueOf(oid)));
	}

	public AddressList(OID oid) {
		super(oid);
	}

	public BusinessObjectList newInstance() {
		return new AddressList(getOid());
	}
}
