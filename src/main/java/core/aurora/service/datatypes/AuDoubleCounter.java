/*
 * AuDouble whose text form is rounded to a settable number of decimals, two by default, without
 * separators; doubleValue(true) parses that text back into a number.
 */
package core.aurora.service.datatypes;

public class AuDoubleCounter extends AuDouble 
{
	private int precision = 2;

	public AuDoubleCounter()
	{
	}

	public AuDoubleCounter(double value)
	{
		super(value);
	}

	public AuDoubleCounter(String value)
	{
		super(value);
	}

	public AuDoubleCounter(Double value)
	{
		super(value);
	}

	public AuDoubleCounter(AuDouble value)
	{
		super(value);
	}
	
	@Override
    public String toString() 
	{
	    return format(value.doubleValue(), precision, false);
	}
	
	public void setPrecision(int precision)
	{
		this.precision = precision;
	}
	
	public int getPrecision()
	{
		return precision;
	}

	/**
	 * При withPrecision возвращает значение, округлённое до заданной точности,
	 * иначе - значение {@see doubleValue}
	 */
	public double doubleValue(boolean withPrecision)
	{
		if (withPrecision)		
		{
			// Example: 3.14159 at precision 2 gives "3.14" and so 3.14; the string has no commas,
			// so parsing succeeds.
			String value = toString();
			return Double.parseDouble(value);  
		}
		else
	    return super.doubleValue();
	}
}
