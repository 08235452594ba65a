/*
 * A list of payments that can give the latest payment date, the sum of the billing-document
 * totals, and remove entries by OID.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

public class PaymentList extends BusinessObjectList
{
    public AuDate getLastPaymentDate () {
      	AuDate maxDate = null; 
      	
        for (int i = 0; i < size (); i++) {
            Payment p = (Payment) getBO (i);

            if (null == maxDate ||
                p.getDate ().later (maxDate)) {
    
                // The kept date is a new AuDate parsed from the payment date's string, not the
                // payment's own object.
                maxDate = new AuDate (p.getDate ().toString ());
            }
        }
        
        // On an empty list this returns an AuDate built from an empty string instead of null.
        if (null == maxDate)
            maxDate = new AuDate ("");
        
        return maxDate;
   	}
    
    public AuMoney getTotalAmount()
    {
        double sum = 0.0;
       	for (int i = 0; i < size (); i++) {
        			BusinessObject bo = getBO (i);
        			// Entries that are not a `BillingDocument` are skipped. An empty list gives an
        			// AuMoney of 0.
        			if (bo instanceof BillingDocument)
        				sum += ((BillingDocument) bo).getTotalAmount().doubleValue();
        	}
        return new AuMoney(sum);
    }

  	public boolean removeOid(OID oid) {
        boolean deleted = false;
        
	  	for (int i = 0; i < size (); i++) {
			if (getBO(i).getOid().toInt() == oid.toInt()) {
                deleted = true;
                remove(i);
                // Steps back so the element that moved into slot i is also checked. Every entry
                // with a matching OID is removed.
                i--;
			}
	    }
      	
        return deleted;
 	}
}
