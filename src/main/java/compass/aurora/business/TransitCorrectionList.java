/*
 * Adds up money totals across a list of transit corrections, grouped by currency, and can filter
 * the list by invoice. Both public total getters call getTotal with an attribute name. On any
 * exception they log a debug message, print the stack trace and return a zero sum in a placeholder
 * currency with oid -1 and blank name and code. getTotal returns that placeholder when the list is
 * empty, a single AmountSum when one currency occurs, or the whole AmountSumList when several do,
 * so callers must check the returned type.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.log.LoggerContainer;

import java.util.Set;

public class TransitCorrectionList extends BusinessObjectList {

	public Object getTotalAmount() {
		Currency curr = new Currency(-1);
		curr.setName("");
		curr.setSapCode("");
        Object object = new AmountSum(0.0, curr);
        
        try {
        	object = getTotal("TotalAmount");
        }
        catch (Exception ex){
        	LoggerContainer.debug("TransitCorrectionList.getTotalAmount(): Невозможно определить общую сумму для списка корректировок в транзите");
        	ex.printStackTrace();
        }

        return object;
    }
	
    public void setTotalAmountByRate (String value) {
    	/** calculcated value */
    }
    
    public Object getTotalAmountByRate() {
		Currency curr = new Currency(-1);
		curr.setName("");
		curr.setSapCode("");
        Object object = new AmountSum(0.0, curr);
        
        try {
        	object = getTotal("TotalAmountByRate");
        }
        catch (Exception ex){
        	LoggerContainer.debug("TransitCorrectionList.getTotalAmountByRate(): Невозможно определить общую сумму по курсу для списка корректировок в транзите");
        	ex.printStackTrace();
        }

        return object;
    }

    /**
     * Reads the named attribute from each item. An AmountSum supplies its own currency and amount,
     * a Number uses the item's currency, and anything else counts as zero. Sums are merged by
     * currency oid with a linear search: for example, 100 and 50 in one currency and 30 in another
     * give two entries, 150 and 30.
     */
    private Object getTotal(String name) throws Exception {
    	AmountSumList list	= new AmountSumList();
    	AmountSum amount 	= null;

    	for (int i = 0; i < this.size(); i++) {
            TransitCorrection bo = (TransitCorrection) getBO(i);
            Currency curr = bo.getCurrency();
            Object obj = bo.getAttribute(name);
            
            double sum;
            
            if( obj instanceof AmountSum ) {
            	curr = ((AmountSum)obj).getCurrency();
            	sum = ((AmountSum)obj).getAmount().doubleValue();
            } else if( obj instanceof Number) {
                sum = ((Number)obj).doubleValue();
            } else {
            	sum = 0.0;
            }

            
            // amount points at a matching entry only when isFind is true, and that is the only
            // case in which it is added to.
            if (0 != list.size()) {
                boolean isFind = false;
                for (int k = 0; k < list.size(); k++) {
                    amount = (AmountSum) list.get(k);
                    if (amount.getCurrencyId().equals(curr.getOid())) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    list.add(new AmountSum(sum, curr));                    
                } else {
                	amount.setAmount(amount.getAmount().doubleValue() + sum); 
                }
            } else {
                list.add(new AmountSum(sum, curr));
            }
        }

    	if (0 == list.size()) {
			Currency curr = new Currency(-1);
			curr.setName("");
			curr.setSapCode("");
            return new AmountSum(0.0, curr);
        }

        if (1 == list.size()) {
            return list.get(0);
        }

        return list;
    }

	/**
	 * Builds a new list that shares the same TransitCorrection objects whose invoice oid is in the
	 * given set; items of other types are skipped.
	 */
	public TransitCorrectionList getTransitCorrectionListByInvoiceIdList(Set<Integer> invoiceIds){
		TransitCorrectionList tcl = new TransitCorrectionList();
		for (BusinessObject o : this.getItems()){
			if (o instanceof TransitCorrection){
				TransitCorrection tcItem = (TransitCorrection) o;
				if(invoiceIds.contains(tcItem.getInvoice().getOidAsInt())){
					tcl.add(tcItem);
				}
			}
		}
		return tcl;
	}

}
