package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuWeight;

/**
 * Delivery type
 */
public class DeliveryType extends SingleBusinessObject
{
    private String name;
    /**
     * Stays 0 until a value is set.
     */
    private int pallets;
    private AuWeight maxWeight;

///////////////////////// DeliveryType constructors /////////////////////////
    /**
     * @param oid - delivery type's oid
     */
    public DeliveryType(OID oid) {super(oid);}

///////////////////////// DeliveryType details /////////////////////////
    /**
     * @param name - delivery type's name to set
     */
    public void setName(String name) { this.name = name; }
    
    /**
     * @return name
     */
    public String getName() { return name; }
    
    /**
     * @param n - number of pallets
     */
    public void setPallets(int n) { pallets = n; }
    
	/**
	 * @return pallets
	 */
    public int getPallets() { return pallets; }
    
    /**
     * @param w - max weight
     */
    public void setMaxWeight(AuWeight w) { maxWeight = w; }
    
    /**
     * @return max weight
     */
    public AuWeight getMaxWeight() { return maxWeight; }
       
    /**
     * Returns null when no name has been set, so list renderers may show a blank entry.
     */
    @Override
    public String toString() { return getName(); }
}
