/*
 * Describes a named finance operation with a money sum and two flags telling how it moves the
 * balance and the amount to pay. Every constructor chains down to the five-argument one, which
 * fills all fields through the setters. Omitted values default to OID.NEGATIVE, NOTHANKS for both
 * flags and a zero sum.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

public class FinanceOperation extends SingleBusinessObject {
	private String name;
    private AuMoney sum;
    private int toBalance; //(за операцию уменьшается=-1,ничего=0,увеличивается=1)
    private int toPay;
    /**
     * Allowed values for both the balance flag and the to-pay flag; the flag setters store any int
     * without checking it against these.
     */
    public static final int INCREASE=1;
    public static final int DECREASE=-1;
    public static final int NOTHANKS=0;

    public FinanceOperation(String _name){
    	this(OID.NEGATIVE, _name);
    }
    
    public FinanceOperation(OID _oid, String _name){
    	this(_oid, _name, NOTHANKS, NOTHANKS, new AuMoney(0.0));
    }
    
	public FinanceOperation(String _name, int _balance, int _topay){
		this(_name, _balance, _topay, new AuMoney(0.0));
	}
    
    public FinanceOperation(String _name, int _balance, int _topay, double sum ){
		this(_name, _balance, _topay, new AuMoney(sum));
	}
    
    public FinanceOperation(String _name, int _balance, int _topay, Double sum ){
		this(_name, _balance, _topay, new AuMoney(sum));
	}
    
    public FinanceOperation(String _name, int _balance, int _topay, AuMoney sum ){
    	this(OID.NEGATIVE, _name, _balance, _topay, sum);
    }

    public FinanceOperation(OID lOid, String _name, int _balance, int _topay, AuMoney sum ){
    	super(lOid);
		setName(_name);
		setToBalanceFlag(_balance);
		setToPayFlag(_topay);
		setSum(sum);
	}
    
    /**
     * Converts the text to an AuDate and hands it to the AuDate overload of setDate.
     */
    public void setDate(String _date){
    	setDate(new AuDate(_date));
    }
    
    public void setName(String _name){
        name = _name;
    }
    public String getName(){
        return name;
    }
    
    public void setToBalanceFlag(int _toBalance){
        toBalance=_toBalance;
    }
    public int getToBalanceFlag(){
        return toBalance;
    }
    
    public void setToPayFlag(int _toPay){
        toPay=_toPay;
    }
    public int getToPayFlag(){
        return toPay;
    }
    
    public void setSum(String _sum){
        setSum(new AuMoney(_sum));
    }
    
    public void setSum(double _sum){
        setSum(new AuMoney(_sum));
    }
    
    public void setSum(Double _sum){
        setSum(new AuMoney(_sum));
    }
    
    public void setSum(AuDouble _sum){
        setSum(new AuMoney(_sum));
    }
    
    /**
     * Every other setSum overload converts its argument to AuMoney and ends here, where the
     * reference is stored as given.
     */
    public void setSum(AuMoney _sum){
        sum=_sum;
    }
    
    public AuMoney getSum(){
        return sum;
    }
}
