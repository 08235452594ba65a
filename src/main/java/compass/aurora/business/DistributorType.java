package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Distributor's type
 */
public class DistributorType extends SingleBusinessObject
{
	/**
	 * Distributor's types constants
	 */
	public final static int UNKNOWN = 0;
	/**
	 * Fixed type ids; UNKNOWN is 0.
	 */
	public final static int REAL_CONSIGNEE = 1;
	public final static int CREDITABLE = 2;
	public final static int PREPAYABLE = 3;
	public final static int PSEUDO_CONSIGNEE = 4;
	public final static int INTER = 5;
	public final static int INTRA = 6;

	private String internationalName;
	private String nationalName;
	
///////////////////////// DistributorType constructors /////////////////////////
    /**
     * @param oid - type's oid
     */
    public DistributorType(OID oid) { super(oid); }

    
    /**
     * @param oid - type's oid
     * @param internationalName - type's international name
     * @param nationalName - type's national name
     */
    public DistributorType(OID oid, String internationalName, String nationalName) {
    	// Sets both names after the oid so the object is complete before it is used.
    	this(oid);
    	setInternationalName(internationalName);
    	setNationalName(nationalName);
    }
    

	/**
	 * init Distributor type with its id and names
	 * @param id   - id of type
	 * @param internationalName - international name of type
	 * @param nationalName - national name of type
	 */
	public DistributorType(int id, String internationalName, String nationalName)
		{ this(new OID(Integer.valueOf(id)), internationalName, nationalName); }

	
///////////////////////// DistributorType details /////////////////////////
    /**
	 * @param name - international name
	 */
    public void setInternationalName(String name) { internationalName = name; }
    

	/**
	 * @return international name
	 */
    public String getInternationalName() { return internationalName; }


	/**
	 * @param name - local name
	 */
    public void setNationalName(String name) { nationalName = name; }


	/**
	 * @return local name
	 */
    public String getNationalName() { return nationalName; }


    /**
     * Shows the national name, which may be null when built from an oid alone.
     */
    @Override
    public String toString() { return getNationalName(); }
}
