/*
 * Represents a credit control area by SAP code and name. One accessor exposes the SAP code for
 * generic field access.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class CreditControlArea extends SingleBusinessObject{

    private String sapCode;
    private String ccAreaName;

    public CreditControlArea(){
        super();
    }

    public CreditControlArea(OID newOid) {
        super(newOid);
    }

    /**
     * Wraps the int id in an OID and delegates to the OID constructor.
     */
    public CreditControlArea(int id){
        this(new OID(id));
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapcode) {
        this.sapCode = sapcode;
    }

    public String getCCAreaName() {
        return ccAreaName;
    }

    public void setCCAreaName(String ccAreaName) {
        this.ccAreaName = ccAreaName;
    }

    public static final ObjectAccessor SapCode_OA = new ObjectAccessor(){
        public Object getValue(Object bo){
            return ((CreditControlArea)bo).getSapCode();
        }
    };

    /**
     * Joins code and name with a comma, so a null field prints as the text null. Example: "1000,
     * null".
     */
    public String toString(){
        return getSapCode()+", "+getCCAreaName();
    }

}
