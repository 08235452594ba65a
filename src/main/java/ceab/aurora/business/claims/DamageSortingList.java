/*
 * Damage sorting document attached to a claim: distributor and order details are read through
 * getClaim, and its elements are checked and compared as a list. hasIncorrectItems asks each
 * element, as a Verifiable, whether it is correct, and addBOListener spreads one listener to the
 * list and its current elements.
 */
package ceab.aurora.business.claims;

import ceab.aurora.business.Verifiable;
import ceab.aurora.service.Util;

import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.util.Iterator;

public class DamageSortingList extends AbstractClaimDocument
{
    private String itemDate;
    private int status = 0;

	public DamageSortingList(OID oid)
	{
		super(oid);
	}

    public String getItemDate()
    {
        return itemDate;
    }

    public void setItemDate(String itemDate)
    {
        this.itemDate = itemDate;
    }

    /**
     * Joins the order number and order date with a space; getClaim and its order must both be
     * non-null.
     */
    public String getOrderInfo()
    {
        return getClaim().getOrderNumber()+" "+getClaim().getOrder().getDate();
    }

    public String getDistributorSapCode()
    {
        return getClaim().getDistributorSapCode();
    }
    public String getDistributorCode()
    {
        return getClaim().getDistributorCode();
    }

    public String getDistributorName()
    {
        return getClaim().getDistributorName();
    }

    public String getDistributorWHAddress()
    {
        return getClaim().getDistributorWHAddress();
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getName()
    {
        return "Акт разбраковки";
    }

    /**
     * Stops at the first element that is not correct; an empty list gives false.
     */
    public boolean hasIncorrectItems()
    {
        for(Iterator iterator = this.iterator(); iterator.hasNext();)
        {
            Verifiable element = (Verifiable)iterator.next();
            if(!element.isCorrect())
                return true;
        }
        return false;
    }

    /**
     * Only elements present at this call get the listener; elements added later are not registered
     * here.
     */
    public void addBOListener(BOListener boListener)
    {
        super.addBOListener(boListener);
        for(Iterator iterator = this.iterator(); iterator.hasNext();)
        {
            BusinessObject element = (BusinessObject)iterator.next();
            element.addBOListener(boListener);
        }
    }

    /**
     * Compares sizes, then elements by position, so the same items in another order are not equal;
     * oid and status are not compared, while hashCode uses the oid.
     */
    public boolean equals(Object o)
    {
        if(o instanceof DamageSortingList){
            DamageSortingList damageSortingList = (DamageSortingList)o;
            if(damageSortingList.size() != this.size())
                return false;
            for(int i=0; i< this.size();i++)
            {
                if(!Util.compareObjects(damageSortingList.get(i), this.get(i)))
                    return false;
            }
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
