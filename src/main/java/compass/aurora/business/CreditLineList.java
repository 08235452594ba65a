/*
 * Holds a list of credit lines and looks them up by their own OID or by their credit type's OID,
 * comparing ids through toInt().
 */
package compass.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Список количественных лимитов
 */

@SuppressWarnings("serial")
public class CreditLineList extends BusinessObjectList
{
    public boolean removeOid( OID oid )
    {
    	boolean res = false;
        for (int i = 0; i < this.size(); i++)
        {
            // Keeps scanning after a match, so every element with this id is removed; returns true
            // if at least one was removed.
            if (getBO(i).getOid().toInt() == oid.toInt())
			{
			   res = true;
			   remove(i);
			   // the next element has moved to index i
			   i--;
			}
        }
        return res;
    }
    
    public boolean containsTypeOid( OID oid )
    {
        boolean res = false;
        for (int i = 0; i < this.size(); i++)
        {
            CreditLine cl = (CreditLine)getBO(i);
            // Requires every element to be a CreditLine with a credit type set; the search stops
            // at the first match.
            if (cl.getCreditType().getOid().toInt() == oid.toInt())
            {
               res = true;
               break;
            }
        }
        return res;
    }
    
    public BusinessObject getBObyType( OID oid )
    {
    	// Returns the first credit line whose type matches, or null when none matches.
    	BusinessObject res = null;
        for (int i = 0; i < this.size(); i++)
        {
            CreditLine cl = (CreditLine)getBO(i);
            if (cl.getCreditType().getOid().toInt() == oid.toInt())
            {
               res = cl;
               break;
            }
        }
        return res;
    }
}
