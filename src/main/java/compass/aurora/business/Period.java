/*
 * Models a period as a year and a number from 1 to 13. Its OID is the decimal digits of both
 * joined together. Each period is 28 days, except period 13 of a listed special year, which is 35.
 * `shift` moves by any number of periods, positive or negative: the inner `PeriodShift` works out
 * the year change, the wrapped period number and the day offset for the start date. The current
 * date is carried to the new period.
 */
package compass.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class Period extends Interval
{
	public static final OID CURRENT = new OID(0);
	public static final int PERIODS_IN_YEAR =13;
	public static final int DEFAULT_PERIOD_LENGTH=28;

	/**
	 * Years whose last period is a week longer, as `getLength` applies. The shift day count also
	 * adds or removes 7 days for each one crossed.
	 */
	private static final int[] specialYears={1998, 2004, 2009, 2015, 2020, 2026, 2032, 2037, 2043, 2048};
	
	private int number;	
	private int year;

	private AuDate currentDate;
		
	/**
	 * Only stored and returned here; nothing in this class reads them.
	 */
	private int nextPeriodNumber;
	private int nextPeriodYear;
	
	public Period(int year, int number)
	{	
		super(getOidByParams(year, number));
			
		this.number=number;
		this.year=year;
	}

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		this.number=number;
	}

	public void setYear(int year)
	{
		this.year=year;
	}
		
	public int getYear()
	{
		return year;
	}	
	
	public void setNextPeriodNumber(int number)
	{
		nextPeriodNumber=number;
	}

	public void setNextPeriodYear(int year)
	{
		nextPeriodYear=year;
	}
	
	public int getNextPeriodNumber()
	{
		return nextPeriodNumber;
	}

	public int getNextPeriodYear()
	{
		return nextPeriodYear;
	}
	
	public static OID getOidByParams(int year, int number)
	{
		// Year 2020 with number 5 gives "20205", so OID 20205; number 12 gives 202012.
		// `getYearByOid` and `getNumberByOid` split these back, which relies on a four-digit year.
		String sOid = String.valueOf(year) + String.valueOf(number);
		return new OID(Integer.parseInt(sOid));
	}
	
	public static int getYearByOid(OID oid)
	{
		int year = 0;
		
		// OID 0, the `CURRENT` constant, yields 0 instead of being parsed.
		if(oid.toInt() != 0)
			year = Integer.parseInt(oid.toString().substring(0,4));
		
		return year;
	}

	public static int getNumberByOid(OID oid)
	{
		int num = 0;
		
		if(oid.toInt() != 0)
			num = Integer.parseInt(oid.toString().substring(4));
				
		return num;
	}

	public void setCurrentDate(AuDate curDate)
	{
		currentDate=curDate;
	}
	
	public AuDate getCurrentDate()
	{
		return currentDate;
	}
	
	public boolean isLastInYear()
	{
		return number==PERIODS_IN_YEAR;
	}

	public boolean isYearSpecial() 
	{
		for(int sYear:specialYears)
			if(year==sYear) return true;
		return false;		
	}
	
	/**
	 * Gets length of this period in days.
	 * 
	 * @return int length
	 */
	public int getLength()
	{		
		// 13 × 28 = 364 days, so the last period of a special year takes 35 days.
		if (isYearSpecial() && isLastInYear()) 
			return DEFAULT_PERIOD_LENGTH + 7;
		return DEFAULT_PERIOD_LENGTH;
	}

	// returns new period shifted <shift> period number, can be 'negative'
	public Period shift(int shift) {
		// For example, from 2020 # 12 a shift of 3 gives 2021 # 2, a start date moved by the
		// computed days, and a length recomputed for the new period.
		PeriodShift pshift = new PeriodShift(shift);		
		
		int y = getYear();
		int n = getNumber();
		
		y += pshift.getDeltaYear();
		n = pshift.getShiftNumber();
		
		AuDate start = getStartDate().addDays(pshift.getShiftDays());		
		
		Period period = new Period(y, n);
		// The new period's own length is used, so landing on period 13 of a special year sets up
		// 35 days.
		period.setup(start, period.getLength());
		
		period.setCurrentDate(getCurrentDate());
		
		return period;
	}
	
	@Override
	public String toString() {
		return getYear() + " # " + String.valueOf(getNumber());
	}	
	
	public static boolean hasSpecialYearsBeetween(int startYear, int endYear) {
		return specialYearsBeetween (startYear, endYear) > 0;
	}

	public static int specialYearsBeetween (int startYear, int endYear) {
		int count=0;
		
		int minYear=Math.min(startYear, endYear);
		int maxYear=Math.max(startYear, endYear);	
				
		for(int i=minYear;i<=maxYear;i++)
			for(int sYear:specialYears)
				if(i==sYear)
					count++;
		
		return count;
	}		

	
	/**
	 * Helper class, stores period shift data: 
	 *  
	 * delta year, shift number, delta days 
	 *
	 */
	private class PeriodShift	{
		
		private int shift;
		private int numbers;
		
		/**
		 * @param shift - shift on N periods (can be negative)				
		 */
		public PeriodShift(int shift) {
			this.shift=shift;
			// The raw target number before wrapping. From period 12, a shift of 3 gives 15 and a
			// shift of -14 gives -2.
			this.numbers=getNumber()+shift;
		}
		
		public boolean isMoreThanYear() {
			return numbers>PERIODS_IN_YEAR;
		}				
		
		public boolean isNegative() {
			return numbers<1;
		}
		
		public int getDeltaYear() {
			int deltaYear=0;
			if(isMoreThanYear()) {
				// numbers 15 gives (15 − 1) / 13 = 1. numbers 26 also gives 1, because 1 is
				// subtracted before dividing.
				deltaYear=(numbers-1)/PERIODS_IN_YEAR;				
			}
			else if(isNegative()) {
				// numbers -1 gives 0 − 1 = −1 year, and numbers -13 gives −2. Java's division
				// rounds toward zero, hence the extra −1.
				deltaYear=(numbers/PERIODS_IN_YEAR)-1;
			}			
			return deltaYear;
		}
		
		public int getShiftNumber() {
			int n=getNumber();	
			
			if(isMoreThanYear()) {
				// numbers 15 gives period 2. numbers 26 leaves no remainder, so it maps to 13
				// rather than 0.
				n=(numbers%PERIODS_IN_YEAR==0) ? PERIODS_IN_YEAR :(numbers%PERIODS_IN_YEAR);
			}			
			else if(isNegative()) {
				// The remainder is zero or negative here: numbers -1 gives 13 − 1 = 12, and
				// numbers 0 gives 13.
				n=PERIODS_IN_YEAR+(numbers%PERIODS_IN_YEAR);				
			} else
				n+=shift;
			
			return n;
		}		
			
		public int getShiftDays() {					
			// Base offset is shift × 28 days. From 2020 # 12 with a shift of 3, 2020 is special
			// and one year is crossed, so 84 + 7 = 91 days.
			if(hasSpecialYearsBeetween(year, year+getDeltaYear()))				
				if(isMoreThanYear()) {
					if(hasSpecialYearsBeetween(year, year+getDeltaYear()-1))
						return shift*28 + 7*specialYearsBeetween(year, year+getDeltaYear()-1);
					else
						return shift*DEFAULT_PERIOD_LENGTH;
				}					
				else if(isNegative() && hasSpecialYearsBeetween(year-1, year+getDeltaYear()))
					return shift*DEFAULT_PERIOD_LENGTH - 7*specialYearsBeetween(year, year+getDeltaYear());		
				else
					return shift*DEFAULT_PERIOD_LENGTH;				
			else
				return shift*DEFAULT_PERIOD_LENGTH;
		}
	}		
	
	/**
	 * Computes, how many weeks does this period have.
	 *  
	 *	@return number of weeks in this period
	 */
	public int getWeekCount() {
		// Adds one so both end days count. A 28-day period gives 4 weeks and a 35-day period gives
		// 5.
		int length=getFinishDate().minusDate(getStartDate()) + 1;
		return length/7;
	}
}
