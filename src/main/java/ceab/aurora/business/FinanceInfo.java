/*
 * Holds the last finance date of a business object, set either as an AuDate or as a string that
 * AuDate parses.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class FinanceInfo extends SingleBusinessObject
{
    /**
     * Starts as an AuDate rather than null.
     */
    private AuDate lastFinanceDate = new AuDate("");
    
    public FinanceInfo(OID id) {super(id);}
    
    public FinanceInfo(int id) {this(new OID(Integer.valueOf(id)));}
    
    public void setLastFinanceDate(AuDate d) {lastFinanceDate = d;}
    
    public void setLastFinanceDate(String s) {setLastFinanceDate(new AuDate(s));}
    
    public AuDate getLastFinianceDate() {return lastFinanceDate;}
}
