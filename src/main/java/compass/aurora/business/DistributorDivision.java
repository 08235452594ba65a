package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Distributor's division
 */
public class DistributorDivision extends SingleBusinessObject
{
	//Default divisions
	public final static int UNKNOWN = 0;
	/**
	 * Fixed division ids; UNKNOWN is 0.
	 */
	public final static int PETCARE = 1;
	public final static int SNACKFOOD = 2;
	public final static int FOOD = 3;

	private String name;
	private String code;
	private String description;

///////////////////////// DistributorDivision constructors /////////////////////////
    /**
     * @param oid - division's oid
     */
    public DistributorDivision(OID oid) { super(oid); }

    
    /**
     * @param oid - division's oid
     * @param name - division's name
     */
    public DistributorDivision(OID oid, String name) {
    	// Delegating to the oid constructor first keeps the superclass setup in one place.
    	this(oid);
    	setName(name);
    }
    

	/**
	 * init division with its id and name
	 * @param id   - id of division
	 * @param name - name of division
	 */
	public DistributorDivision(int id, String name)	{ this(new OID(Integer.valueOf(id)), name); }
    
	/**
	 * @param code - division code
	 */
	public DistributorDivision(String code)
	{
		// A division built only from its code has the NEGATIVE oid and no name.
		setOid(OID.NEGATIVE);
		setCode(code);
	}


///////////////////////// DistributorDivision details /////////////////////////
    /**
	 * @param name
	 */
    public void setName(String name) { this.name = name; }


    /**
	 * @return name
	 */
    public String getName() { return name; }


    /**
	 * @param code
	 */
    public void setCode(String code) { this.code = code; }
	

    /**
	 * @return code
	 */
    public String getCode() { return code; }
    
    
	/**
	 * @param description
	 */
    public void setDivisionDescription(String description) { this.description = description; }
	
	
	/**
	 * @return description
	 */
    public String getDivisionDescription() { return description; }
    
    
    /**
     * May return null when built from a code alone.
     */
    @Override
    public String toString(){ return getName(); }
}
