/*
 * List of finance operations that also carries a current flag and editable start and finish dates.
 * Each setter stores its value and then fires a business-object change notification.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

import java.util.Iterator;

public class FinanceOperationList extends BusinessObjectList {
    private boolean current = false;
	private AuDate editableStartDate;
	private AuDate editableFinishDate;
    
    public void setCurrent(boolean _current) {
        current = _current;
        fireBOChanged();
    }

    public boolean getCurrent() {
        return current;
    }

    public boolean isCurrent() {
        return getCurrent();
    }
    
	public void setEditableStartDate(String date){
		setEditableStartDate(new AuDate(date));
	}

	public void setEditableStartDate(AuDate date){
		editableStartDate = date;
		fireBOChanged();
	}
	
	public AuDate getEditableStartDate(){
		return editableStartDate;
	}
	
	public void setEditableFinishDate(String date){
		setEditableFinishDate(new AuDate(date));
	}

	public void setEditableFinishDate(AuDate date){
		editableFinishDate = date;
		fireBOChanged();
	}
	
	public AuDate getEditableFinishDate(){
		return editableFinishDate;
	}	
	
	/**
	 * Every element is cast to FinanceOperation, so the list must hold only those. Each operation
	 * whose name equals the given one, ignoring case, has its sum passed to result.plus. When
	 * nothing matches, the zero start value is returned.
	 */
	public AuMoney getOperationSum(String name){
		AuMoney result = new AuMoney(AuMoney.ZERO);
		for (Iterator i=iterator(); i.hasNext(); ) {
			FinanceOperation operation = (FinanceOperation)i.next();
			if (operation.getName().equalsIgnoreCase(name)) {
				result.plus(operation.getSum());
			}
		}
		return result;
	}
}
