/*
 * Describes one named money operation: a sum plus two flags saying whether it increases, decreases
 * or leaves alone the balance and the amount to pay. Every constructor chains to the five-argument
 * one, filling an omitted id with OID.NEGATIVE, omitted flags with NOTHANKS and an omitted sum
 * with zero money. All setSum overloads convert their input to AuMoney and end in setSum(AuMoney).
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

public class FinanceOperation extends SingleBusinessObject
{
    /**
     * Flag values for toBalance and toPay; the setters take any int, and only these three are
     * named here.
     */
    public static final int INCREASE = 1;
    public static final int DECREASE = -1;
    public static final int NOTHANKS = 0;
    
    private String name;
    private AuMoney sum;
    private int toBalance;
    private int toPay;
    
    public FinanceOperation(String name)
    {
        this(OID.NEGATIVE, name);
    }
    
    public FinanceOperation(OID id, String name)
    {
        this(id, name, NOTHANKS, NOTHANKS, new AuMoney(0.0));
    }
    
    public FinanceOperation(String name, int toBalance, int toPay)
    {
        this(name, toBalance, toPay, new AuMoney(0.0)); 
    }
    
    public FinanceOperation(String name, int toBalance, int toPay, double sum)
    {
        this(name, toBalance, toPay, new AuMoney(sum));
    }
        
    public FinanceOperation(String name, int toBalance, int toPay, Double sum)
    {
        this(name, toBalance, toPay, new AuMoney(sum));
    }
    
    public FinanceOperation(String name, int toBalance, int toPay, AuMoney sum)
    {
        this(OID.NEGATIVE, name, toBalance, toPay, sum);
    }
    
    public FinanceOperation(OID id, String name, int toBalance, int toPay, AuMoney sum)
    {
        super(id);
        setName(name);
        setToBalanceFlag(toBalance);
        setToPayFlag(toPay);
        setSum(sum);
    }
    
    public void setDate(String date)
    {
        // No setDate(AuDate) is declared in this class, so the parsed date goes to the inherited
        // overload.
        setDate(new AuDate(date));
    }
    
    public void setName(String n) {name = n;}
    
    public String getName() {return name;}
    
    public void setToBalanceFlag(int b) {toBalance = b;}
    
    public int getToBalanceFlag() {return toBalance;}
    
    public void setToPayFlag(int b) {toPay = b;}
    
    public int getToPayFlag() {return toPay;}
    
    public void setSum(String s) {setSum(new AuMoney(s));}
    
    public void setSum(double s) {setSum(new AuMoney(s));}
    
    public void setSum(Double s) {setSum(new AuMoney(s));}
    
    public void setSum(AuDouble s) {setSum(new AuMoney(s));}

    /**
     * Stores the reference as given.
     */
    public void setSum(AuMoney s) {sum = s;}
    
    public AuMoney getSum() {return sum;}
}
