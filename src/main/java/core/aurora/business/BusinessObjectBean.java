/*
 * Business object bean whose no-argument form sets its OID to 0, and which reads and writes the
 * OID as an int and the date as java.util.Date.
 */
package core.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

/**
 *	Базовый класс бизнес сущности
 */
//===================================
public class BusinessObjectBean
extends SingleBusinessObject
{
  public BusinessObjectBean() {
    this.setOid(new OID(Integer.valueOf(0)));
  }

  public BusinessObjectBean(OID oid) {
    super(oid);
  }

	public int getOidAsInt() {
		 return this.getOid().toInt();
	}

	public void setOidAsInt(int id) {
		this.setOid(new OID(Integer.valueOf(id)));
	}

	public java.util.Date getUtilDate() {
		 return date == null ? null : date.getDate();
	}

	public void setUtilDate(java.util.Date date) {
		// A null date is still wrapped in an AuDate.
		this.date = new AuDate(date);
	}
}
