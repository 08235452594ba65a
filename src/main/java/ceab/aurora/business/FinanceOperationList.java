/*
 * Holds finance operations together with a current flag and an editable date window; each setter
 * for these calls fireBOChanged to announce the change. getOperationSum totals the sums of the
 * operations with a given name.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

import java.util.Iterator;

public class FinanceOperationList extends BusinessObjectList
{
    private boolean current = false;
    private AuDate editableStartDate, editableFinishDate;
    
    public void setCurrent(boolean c){current = c; fireBOChanged();}
    
    public boolean getCurrent(){return current;}
    
    public boolean isCurrent(){return getCurrent();}
    
    public void setEditableStartDate(String d){
        setEditableStartDate(new AuDate(d));
    }
    
    public void setEditableStartDate(AuDate d){
        editableStartDate = d;
        fireBOChanged();
    }
    
    public AuDate getEditableStartDate(){
        return editableStartDate;
    }
    
    public void setEditableFinishDate(String d){
        setEditableFinishDate(new AuDate(d));
    }
    
    public void setEditableFinishDate(AuDate d){
        editableFinishDate = d;
        fireBOChanged();
    }
    
    public AuDate getEditableFinishDate(){
        return editableFinishDate;
    }
    
    public AuMoney getOperationSum(String name){
        // Starts from a new AuMoney built from ZERO, so an empty list or an unknown name yields
        // zero; two entries named AuroraDeclaredPayments both count toward a query for
        // auroradeclaredpayments.
        AuMoney sum = new AuMoney(AuMoney.ZERO);
        Iterator iter = iterator();
        while (iter.hasNext()){
            // Every element is cast to FinanceOperation, so the list must hold nothing else.
            FinanceOperation op = (FinanceOperation)iter.next();
            if (op.getName().equalsIgnoreCase(name)){
                sum.plus(op.getSum());
            }
        }
        return sum;
    }
}
