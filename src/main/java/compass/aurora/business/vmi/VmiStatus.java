/*
 * Defines the fixed set of VMI exchange statuses as four shared constants with ids 0 to 3, each
 * with a display label. Lookup by id or OID searches a list of those constants built on first use,
 * so callers get back the same constant instances rather than new objects.
 */
package compass.aurora.business.vmi;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Класс статуса VMI
 * Список состояний
 */
@SuppressWarnings("serial")
public class VmiStatus extends SingleBusinessObject {

	public static final VmiStatus NON				= new VmiStatus(0, "не отправлять\\не принимать");
	public static final VmiStatus SEND				= new VmiStatus(1, "отправлять\\не принимать");
	public static final VmiStatus SEND_GET_NOREC	= new VmiStatus(2, "отправлять\\принимать все, кроме рек.заказов");
	public static final VmiStatus SEND_GET			= new VmiStatus(3, "отправлять\\принимать");

	/**
	 * Created on the first call to getPossibleVmiStatusList and reused afterwards; holds NON,
	 * SEND, SEND_GET_NOREC and SEND_GET in id order.
	 */
	private static BusinessObjectList possibleStatuses;

	private String name;

	public VmiStatus(OID oid) {
		super(oid);
	}
	
	public VmiStatus(int id) {
		this(new OID(Integer.valueOf(id)));
	}
	
	public VmiStatus(int id, String name) {
		this(id);
		this.setName(name);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		return getName();
	}

	/**
	 * Linear search comparing OIDs with equals; for example id 2 yields SEND_GET_NOREC, while an
	 * id outside 0 to 3 yields null.
	 */
	public static VmiStatus getVmiStatus(OID oid) {
		BusinessObjectList list = getPossibleVmiStatusList();
		for (int i = 0; i < list.size(); i++) {
			if (list.getBO(i).getOid().equals(oid)) {
				return (VmiStatus) list.getBO(i);
			}
		}
		return null;
	}

	public static VmiStatus getVmiStatus(int id) {
		return getVmiStatus(new OID(Integer.valueOf(id)));
	}
	
	public static BusinessObjectList getPossibleVmiStatusList() {
		if (possibleStatuses == null) {
			possibleStatuses = new BusinessObjectList();
			
			possibleStatuses.add(NON);
			possibleStatuses.add(SEND);
			possibleStatuses.add(SEND_GET_NOREC);
			possibleStatuses.add(SEND_GET);
		}
		
		return possibleStatuses;
	}

}
