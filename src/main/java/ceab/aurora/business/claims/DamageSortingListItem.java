/*
 * Product line of a damage sorting list: the cases found and how many of them go to sale,
 * destruction, samples or return. isCorrect checks that sale, destruction and samples together
 * account for all cases. Only the four disposal setters call fireBOChanged; setCases and
 * setComments do not.
 */
package ceab.aurora.business.claims;

import ceab.aurora.business.Product;
import ceab.aurora.business.Verifiable;
import ceab.aurora.service.Util;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

public class DamageSortingListItem extends Product implements Verifiable
{
    private String comments = "";
    private OID productID;
    private OID damageSortingListID;
    /**
     * All counters start at zero, so a new item balances and isCorrect returns true.
     */
    private AuDoubleCounter cases = new AuDoubleCounter(0.0);
    private AuDoubleCounter toDestruction = new AuDoubleCounter(0.0);
    private AuDoubleCounter toReturn = new AuDoubleCounter(0.0);
    private AuDoubleCounter toSale = new AuDoubleCounter(0.0);
    private AuDoubleCounter toSamples = new AuDoubleCounter(0.0);

    public DamageSortingListItem(OID oid)
	{
		super(oid);
	}

    public AuDoubleCounter getCases()
    {
        return cases;
    }

    public void setCases(AuDoubleCounter cases)
    {
        this.cases = cases;
    }

    public void setComments(String comments)
    {
        this.comments = comments;
    }

    public String getComments()
    {
        return comments;
    }

    public void setToSale(AuDoubleCounter toSale)
    {
        this.toSale = toSale;
        fireBOChanged();
    }

    public AuDoubleCounter getToSale()
    {
        return toSale;
    }

    public void setToDestruction(AuDoubleCounter toDestruction)
    {
        this.toDestruction = toDestruction;
        fireBOChanged();
    }

    public AuDoubleCounter getToDestruction()
    {
        return toDestruction;
    }

    public void setToSamples(AuDoubleCounter toSamples)
    {
        this.toSamples = toSamples;
        fireBOChanged();
    }

    public AuDoubleCounter getToSamples()
    {
        return toSamples;
    }

    public void setToReturn(AuDoubleCounter toReturn)
    {
        this.toReturn = toReturn;
        fireBOChanged();
    }

    public AuDoubleCounter getToReturn()
    {
        return toReturn;
    }

    public OID getDamageSortingListID()
    {
        return damageSortingListID;
    }

    public OID getProductID()
    {
        return productID;
    }

    public void setDamageSortingListID(OID damageSortingListID)
    {
        this.damageSortingListID = damageSortingListID;
    }

    public void setProductID(OID productID)
    {
        this.productID = productID;
    }

    public boolean isCorrect()
    {
        // Each counter is rebuilt from its toString text before its double is read, so the check
        // works on the value as that text gives it.
        double casesD = new AuDoubleCounter(cases.toString()).doubleValue();
        double toSaleD = new AuDoubleCounter(toSale.toString()).doubleValue();
        double toDestructionD = new AuDoubleCounter(toDestruction.toString()).doubleValue();
        double toSamplesD = new AuDoubleCounter(toSamples.toString()).doubleValue();

        // Only sale, destruction and samples are subtracted; toReturn is not part of this balance.
        double checkSum = casesD-toSaleD-toDestructionD-toSamplesD;

        // round to hundredths to absorb floating point noise
        long roundVal = Math.round(checkSum*100.0);
        // Example: cases 1.0, sale 0.7 and destruction 0.3 give about 5.55e-17 raw, which rounds
        // to 0 and passes, while a remainder of 0.01 stays 0.01 and fails.
        checkSum =  roundVal/100.0;


        if(checkSum != 0)
            return false;
        else
            return true;
    }

    /**
     * Equal when toSale, toReturn, toSamples and comments match; cases, toDestruction and the ids
     * are not compared, and hashCode uses the oid.
     */
    public boolean equals(Object o)
    {
        if(o instanceof DamageSortingListItem)
        {
            DamageSortingListItem damageSortingListItem = (DamageSortingListItem)o;
            if(!Util.compareObjects(toSale, damageSortingListItem.getToSale()))
                return false;
            if(!Util.compareObjects(toReturn, damageSortingListItem.getToReturn()))
                return false;
            if(!Util.compareObjects(toSamples, damageSortingListItem.getToSamples()))
                return false;
            if(!Util.compareObjects(comments, damageSortingListItem.getComments()))
                return false;
            return true;
        }
        else
            return false;
    }

    public int hashCode()
    {
        return getOid() != null ? getOid().toInt() : 0;
    }
}
