/*
 * Pairs a money amount with a Currency and converts it across a CurrencyRate. Each constructor
 * builds its own AuMoney, and the setters copy numbers into that single final instance. Every
 * convertSum overload reduces to the double version. That version multiplies or divides by the
 * rate, depending on which side of the rate matches the currency, and returns a new AmountSum
 * rounded to two decimals. The instance form leaves this object unchanged.
 */
package core.aurora.service.datatypes;

import core.aurora.business.BasicBusinessObject;
import core.aurora.business.Currency;
import core.aurora.business.CurrencyRate;
import core.aurora.service.OID;

public class AmountSum extends BasicBusinessObject
{
	private final AuMoney      amount;
    private       Currency     currency;

	public AmountSum(String sum, Currency currency)
	{
		amount = new AuMoney(sum);
		// AuMoney(String) switches thousands separators off, so they are turned back on here to
		// match the other constructors.
		amount.setDelimited(true);
	    setCurrency(currency);
	}

	public AmountSum(double sum, Currency currency)
	{
		amount = new AuMoney(sum);
	    setCurrency(currency);
	}

	public AmountSum(Double sum, Currency currency)
	{
		amount = new AuMoney(sum);
	    setCurrency(currency);
	}

	public AmountSum(AuDouble sum, Currency currency)
	{
		amount = new AuMoney(sum);
	    setCurrency(currency);
    }

	public AmountSum(AuMoney sum, Currency currency)
	{
		// Only the number is copied; the source's separator flag is not carried over.
		amount = new AuMoney(sum.doubleValue());
		setCurrency(currency);
	}

	public void setAmount(double sum)
	{
		setAmount(new AuDouble(sum));
	}

	public void setAmount(Double sum)
	{
		setAmount(new AuDouble(sum));
	}

	public void setAmount(AuDouble sum)
	{
		// Writing into the existing AuMoney keeps its separator flag and any reference a caller
		// already got from getAmount.
		amount.value = sum.value;
	}

	public void setAmount(AuMoney sum)
	{
		amount.value = sum.value;
	}

	public AuMoney getAmount()
	{
		return amount;
	}

    public void setCurrency(Currency currency)
    {
        this.currency = currency;
    }

    public Currency getCurrency()
    {
        return currency;
    }

    /**
     * Needs a non-null currency, as do the two getters below; only toString checks for null.
     */
    public OID getCurrencyId()
    {
        return currency.getOid();
    }

    public String getCurrencySapCode()
    {
        return currency.getSapCode();
    }

    public String getCurrencyName()
    {
        return currency.getName();
    }

    public String toString()
    {
        String s = "";
        if (null != currency)
        {
            s = " " + currency.getSapCode();
        }

        return amount.toString() + s;
    }

	/** Конвертация в другую валюту {@see AmountSum#convertSum}	 */
	public AmountSum convertSum(CurrencyRate rate)
	{
		return convertSum(amount.doubleValue(), currency, rate);
	}

	/** Конвертация в другую валюту {@see AmountSum#convertSum}	 */
	public static AmountSum convertSum(AuMoney sum, Currency currency, CurrencyRate rate)
	{
		return convertSum(sum.doubleValue(), currency, rate);
	}

    public static AmountSum convertSum(AuDouble sum, Currency currency, CurrencyRate rate)
    {
        return convertSum(sum.doubleValue(), currency, rate);
    }

	/** Конвертация в другую валюту (Предупреждение! текущая сумма не изменяется)
	 * @param sum сумма для конвертации
	 * @param currency тек. валюта
	 * @param rate курс к валюте
     * @return новая сумма в другой валюте
	 */
	public static AmountSum convertSum(Double sum, Currency currency, CurrencyRate rate)
	{
		return convertSum(sum.doubleValue(), currency, rate);
	}

	public static AmountSum convertSum(double sum, Currency currency, CurrencyRate rate)
	{
		Currency curr = rate.getOtherCurrency();
		// Example: rate currency A, other currency B, rate 2. An amount of 10 in A becomes 20 in
		// B; an amount of 10 in B takes the next branch and becomes 5 in A.
		if (rate.getCurrency().getOid().equals(currency.getOid()))
		{
          	sum *= rate.getRate().doubleValue();
		}
		else if (rate.getOtherCurrency().getOid().equals(currency.getOid()))
		{
		    sum /= rate.getRate().doubleValue();
			curr = rate.getCurrency();
		}
		AuDouble value = new AuDouble(sum);
		// The sum passes through a two-decimal string without separators, for example 1234.567
		// becomes "1234.57", which the String constructor then parses back.
		return new AmountSum(value.format(2, false), curr);
	}
}
