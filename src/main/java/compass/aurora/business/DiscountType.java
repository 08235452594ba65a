package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Discount type.
 */
public class DiscountType extends SingleBusinessObject
{
    /**
     * Both stay null until set.
     */
    private String sapCode, name;
    private boolean isActive;

///////////////////////// DiscountType constructors /////////////////////////
    /**
     * constructor with its id
     * @param id - discount type id
     */
    public DiscountType(int id) { this(new OID(Integer.valueOf(id))); }
    
	/**
	 * constructor with its oid
	 * @param oid - discount type oid
	 */
    public DiscountType(OID oid) { super(oid); }

///////////////////////// DiscountType details /////////////////////////
    /**
	 * @param sapCode - discount type sapCode to set
	 */
    public void setSapCode(String sapCode) 
	{ 
		this.sapCode = sapCode; 
		fireBOChanged();
	}


    /**
	 * @return discount type sapCode
	 */
    public String getSapCode() { return sapCode; }


    /**
	 * @param name - discount type name to set
	 */
    public void setName(String name) 
	{ 
		this.name = name; 
		fireBOChanged();
	}


    /**
	 * @return discount type name
	 */
    public String getName() { return name; }

    /**
     * @param isActive - flag to set
     */
    public void setActive(boolean isActive) 
    { 
	    this.isActive = isActive; 
	    fireBOChanged();
    }


    /**
     * @return isActive-flag
     */
    public boolean getActive() { return isActive; }
    /**
     * Alias of getActive, so either bean naming style reads the same flag.
     */
    public boolean isActive() { return getActive(); }
}
