/*
 * Describes a kind of distributor by an identifier plus international and national names, and
 * defines integer codes 0 to 6 for the known kinds; toString shows the national name.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class DistributorType extends SingleBusinessObject{
    /**
     * FinanceOperationFactory.createAuroraOperationByType switches on these codes: UNKNOWN and
     * PSEUDO_CONSIGNEE share one operation set, and every other value gets the default set.
     */
    public static final int UNKNOWN = 0;
    public static final int REAL_CONSIGNEE = 1;
    public static final int CREDITABLE = 2;
    public static final int PREPAYABLE = 3;
    public static final int PSEUDO_CONSIGNEE = 4;
    public static final int INTER = 5;
    public static final int INTRA = 6;
    
    private String internationalName,nationalName;
    
    public DistributorType(OID id){super(id);}
    
    public DistributorType(OID id, String internationalName, String nationalName){
        this(id);
        setInternationalName(internationalName);
        setNationalName(nationalName);
    }
    
    /**
     * Wraps the plain int code in an OID and delegates, so DistributorType(4, ...) gets OID 4.
     */
    public DistributorType(int id, String internationalName, String nationalName){
        this(new OID(Integer.valueOf(id)),internationalName,nationalName);
    }
    
    
    public void setInternationalName(String name){internationalName = name;}
    
    public String getInternationalName(){return internationalName;}
    
    public void setNationalName(String name){nationalName = name;}
    
    public String getNationalName(){return nationalName;}
    
    public String toString(){return getNationalName();}
    
}
