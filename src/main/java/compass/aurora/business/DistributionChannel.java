package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

/**
 * Distribution Channel
 */
public class DistributionChannel extends SingleBusinessObject
{
    private String sapCode;
    private String name;
    private String sapName;
    private String shortName;

///////////////////////// DistributionChannel constructors /////////////////////////
    public DistributionChannel() { super(); }
    
    /**
     * @param oid - channel's oid
     */
    public DistributionChannel(OID oid) { super(oid); }
	
    /**
	 * @param id - channel's id
	 */
    public DistributionChannel(int id) { this(new OID(Integer.valueOf(id))); }
    
    /**
	 * @param code - channel's sap code
	 */
    public DistributionChannel(String code)
	{
		// A channel built from a code alone gets the NEGATIVE oid, which marks it as having no
		// stored identity yet, only a sap code.
		setOid(OID.NEGATIVE);
		setSapCode(code);
	}

///////////////////////// DistributionChannel details /////////////////////////
    /**
	 * @return channel sap code
	 */
    public String getSapCode() { return sapCode; }


    /**
	 * @param sapcode - channel's sap code to set
	 */
    public void setSapCode(String sapcode) { sapCode = sapcode; }


    /**
	 * @return channel name
	 */
    public String getName() { return name; }


    /**
	 * @param name - channel name to set
	 */
    public void setName(String name) { this.name = name; }


    /**
	 * @return channel sap name
	 */
    public String getSapName() { return sapName; }


    /**
	 * @param sapName - channel sap name to set
	 */
    public void setSapName(String sapName) { this.sapName = sapName; }

    
    
    public String getShortName() { return shortName; }
    public void setShortName(String shortName) { this.shortName = shortName; }

    
    /**
     * Reads the sap code from any object given; a non-channel argument throws ClassCastException.
     */
    public static final ObjectAccessor SapCode_OA = new ObjectAccessor()
    	{ @Override public Object getValue(Object bo){ return ((DistributionChannel)bo).getSapCode(); }};
	
    
    
    
    /**
     * Returns the name, which may be null for channels built from a code.
     */
    @Override
    public String toString() { return getName(); }
}
