/*
 * List of DML error records identified by an OID.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Список ошибок DML
 */
public class CompassDmlErrorList extends BusinessObjectList {

	public CompassDmlErrorList(OID oid) {
		super(oid);
	}
	
	public CompassDmlErrorList(int oid) {
		this(new OID(Integer.valueOf(oid)));
	}
	
	/**
	 * конструктор по умолчанию
	 */
	public CompassDmlErrorList() {
		// The no-argument form defaults to OID.POSITIVE, and the int form wraps its value in a new
		// OID.
		this(OID.POSITIVE);
	}

}
