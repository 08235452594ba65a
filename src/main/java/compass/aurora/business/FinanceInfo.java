/*
 * Holds one finance date for a business object identified by an OID, and accepts it either as an
 * AuDate or as a string converted to one.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class FinanceInfo extends SingleBusinessObject {
	private AuDate lastFinanceDate = new AuDate("");
    
    public FinanceInfo(OID _oid){
        super(_oid);
    }
    
	public FinanceInfo(int _oid) {
		this(new OID(_oid));
	}
	
	public void setLastFinanceDate(AuDate lastDate) {
		lastFinanceDate = lastDate;
	}
	public void setLastFinanceDate(String lastDate) {
		setLastFinanceDate(new AuDate(lastDate));
	}
	public AuDate getLastFinianceDate() {
		return this.lastFinanceDate;
	}	
	
}
