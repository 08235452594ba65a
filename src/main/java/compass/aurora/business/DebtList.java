package compass.aurora.business;

import core.aurora.service.datatypes.AuMoney;

/**
 * Debt BO list.
 */
public class DebtList extends GeneralizedCreditList
{
    ///Mask for allowed debts list
    public static final int DEBTS_ALLOWED = 0;
    ///Mask for opened debts list
    public static final int DEBTS_OPENED = 1;
    ///Mask for incoming debts list
    public static final int DEBTS_INCOMING = 2;
    ///Mask for closed debts list
    public static final int DEBTS_CLOSED = 3;
    ///Mask for outgoing debts list
    public static final int DEBTS_OUTGOING = 4;
    ///Mask for to pay debts list
    public static final int DEBTS_TOPAY = 5;

    private AuMoney maxAllowedSum;


//////////////////////////// DebtList details //////////////////////////
    @Override
    public void setChanged(boolean state) 
    { 
	// Marks every debt in the list with the same state; an empty list changes nothing.
	for(int i = 0; i < size(); i ++) getBO(i).setChanged(state);
    }

	/**
	 * Set the delimited state of the given money attribute for every debt of the list
	 * @param attributes - attribute name
	 * @param delimited - delimited flag to set
	 */
	public void setDelimited(String attributes, boolean delimited) throws Exception
	{
		// Debts whose attribute is missing or not money are skipped, so no exception comes from
		// the cast for them.
		for(int i = 0; i < size(); i ++)
		{
			Debt debt = (Debt) getBO(i);
			if(debt.getAttribute(attributes) instanceof AuMoney)
				((AuMoney)debt.getAttribute(attributes)).setDelimited(delimited);
		}
	}

    /**
     * Each call builds a new money value; until it is called the getter returns null.
     */
    public void setMaxAllowedSum(double value){ this.maxAllowedSum = new AuMoney(value);}
    
    public AuMoney getMaxAllowedSum() {return maxAllowedSum;}
}
