/*
 * A labeled list of WeekAmount entries whose positions 0 to 4 hold the first to fifth week counts.
 * The type code doubles as the list's OID.
 */
package ceab.aurora.business.reporting;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;

public class LabeledWeekAmount extends BusinessObjectList {

	private int typeCode;
	
	private String label;
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
		// Keeps the OID equal to the type code, e.g. type code 2 gives OID 2.
		setOid(new OID(typeCode));
	}
	
	public AuDouble getFirstWeekAmount() {
		// Each week accessor casts the entry at its fixed index, so the list must already hold
		// WeekAmount objects up to index 4 before the fifth-week getter or setter is used.
		return ((WeekAmount)get(0)).getCount();
	}

	public AuDouble getSecondWeekAmount() {
		return ((WeekAmount)get(1)).getCount();
	}

	public AuDouble getThirdWeekAmount() {
		return ((WeekAmount)get(2)).getCount();
	}

	public AuDouble getFourthWeekAmount() {
		return ((WeekAmount)get(3)).getCount();
	}
	
	public AuDouble getFifthWeekAmount() {
		return ((WeekAmount)get(4)).getCount();
	}	
	
	public void setFirstWeekAmount(AuDouble value) {
		((WeekAmount)get(0)).setCount(value);
	}

	public void setSecondWeekAmount(AuDouble value) {
		((WeekAmount)get(1)).setCount(value);
	}

	public void setThirdWeekAmount(AuDouble value) {
		((WeekAmount)get(2)).setCount(value);
	}

	public void setFourthWeekAmount(AuDouble value) {
		((WeekAmount)get(3)).setCount(value);
	}
	
	public void setFifthWeekAmount(AuDouble value) {
		((WeekAmount)get(4)).setCount(value);
	}		
}
