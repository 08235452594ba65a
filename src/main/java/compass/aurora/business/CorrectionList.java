/*
 * Sums a list of distributor billing documents by currency for one named attribute, and offers two
 * read-only totals, TotalAmount and TotalAmountByRate. Both getters pass the attribute name to
 * getTotal, and both setters ignore their argument. getTotal reads each element's attribute and
 * takes the amount and currency from an AmountSum, or only the amount from a Number. It merges
 * entries that share a currency id. It returns one AmountSum, an AmountSumList when several
 * currencies occur, or a zero sum in an empty currency when the list is empty.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.log.LoggerContainer;

public class CorrectionList extends BusinessObjectList
{    

    public CorrectionList() 
    {
    	super();
    }
 
    //---- TotalAmount  ----

    public void setTotalAmount(String newTotalAmount)
    {
       // temporarily calculated value -> not needed
    }

    public Object getTotalAmount()
    {
        // Fallback result, returned when getTotal throws: zero in a currency with id -1 and a
        // blank name and SAP code.
        Currency c = new Currency(-1);
        c.setName("");
        c.setSapCode("");
        Object result = new AmountSum( 0.0, c );
        try 
        {
            result = getTotal("TotalAmount");
        } 
        catch( Exception ex )
        {
            // Any exception from getTotal, such as a ClassCastException when an element is not a
            // DistributorBillingDocument, is logged at debug level with its stack trace, and the
            // fallback is returned.
            LoggerContainer.debug
                    ("CorrectionList.getTotalAmount(): Невозможно определить общую сумму для списка корректировок");
            ex.printStackTrace();
        }

        return result; 
    }

    //---- TotalAmountByRate  ----

    public void setTotalAmountByRate(String newTotalAmountByRate)
    {
       // temporarily calculated value -> not needed
    }

    public Object getTotalAmountByRate()
    {
        // Uses the same fallback and error handling as getTotalAmount, but over the
        // TotalAmountByRate attribute.
        Currency c = new Currency(-1);
        c.setName("");
        c.setSapCode("");
        Object result = new AmountSum(0.0,c);
        
        try {
            result = getTotal("TotalAmountByRate");
        }
        catch( Exception ex )
        {
            LoggerContainer.debug
                    ("CorrectionList.getTotalAmountByRate(): Невозможно определить общую сумму по курсу для списка корректировок");
            ex.printStackTrace();
        }
        
        return result; 
    }

    private Object getTotal( String method ) throws Exception 
    {
        // формируем список сумм для обэектов 
        AmountSumList res_sum_list = new AmountSumList();
        
        AmountSum total_amount = null;

        for (int i = 0; i < this.size(); i++) 
        {
            DistributorBillingDocument w = (DistributorBillingDocument) getBO(i);
            // The document's own currency is used unless the attribute is an AmountSum that
            // carries its own currency. An attribute that is neither an AmountSum nor a Number
            // counts as 0.0.
            Currency val_curr = w.getCurrency();
            double val_sum = 0.0;
            Object obj = w.getAttribute( method );

            if( obj instanceof AmountSum) 
            {
                val_curr = ((AmountSum)obj).getCurrency();
                val_sum = ((AmountSum)obj).getAmount().doubleValue();
            }
            else
            {
                val_sum = (obj instanceof Number)? ((Number)obj).doubleValue() : 0.0;
            }

            // Entries are matched by currency id, and the first element always starts the list.
            // Example: 100 and 50 in currency A plus 30 in currency B give the entries A=150 and
            // B=30.
            if( 0 != res_sum_list.size() )
            {
                boolean found = false;
                for (int j = 0; j < res_sum_list.size(); j++) 
                {
                    total_amount = (AmountSum)res_sum_list.get(j);
                    if( total_amount.getCurrencyId().equals(val_curr.getOid())) 
                    {
                        found = true;
                        break;
                    }
                }
                
                if (!found) 
                {
                    res_sum_list.add( new AmountSum( val_sum, val_curr )); 
                } 
                else 
                {
                    // total_amount still points at the matched entry, because the search loop
                    // breaks as soon as it finds it.
                    total_amount.setAmount( total_amount.getAmount().doubleValue() + val_sum );
                }
            }
            else
            { 
                res_sum_list.add( new AmountSum(val_sum, val_curr) ); 
            }
        }

        if( 0 == res_sum_list.size()) 
        {
            Currency c = new Currency(-1);
            c.setName("");
            c.setSapCode("");
            return new AmountSum( 0.0, c );
        }
        
        // A single currency yields that AmountSum itself rather than a one-element list, so
        // callers must handle both return types.
        if( 1 == res_sum_list.size() ) 
        {
            return ((AmountSum)res_sum_list.get(0));    
        }
        
        return res_sum_list;
    }
    
}
