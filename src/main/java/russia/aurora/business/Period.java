/*
 * Represents a numbered period of a year as an Interval of its days. A year has thirteen periods
 * of 28 days, except that period 13 of a year listed in specialYears has 35. The OID packs year
 * and number together. shift computes the period a given count away, with its start date and its
 * days. getWeekCount turns the day span into weeks.
 */
package russia.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class Period extends Interval
{

	// ****************************************************
	// Const section
	// ****************************************************
	final static public OID CURRENT = new OID(0); // current period
	final public static int PERIODS_IN_YEAR = 13;
	final public static int DEFAULT_PERIOD_LENGTH = 28;

	// ****************************************************
	// Members section
	// ****************************************************

	private int number;
	private int year;
	private AuDate currentDate;
	private int nextPeriodNumber;
	private int nextPeriodYear;
	/**
	 * Years whose last period runs 35 days; isYearSpecial, getLength and the special-year counts
	 * all read this one table, so any year outside it is treated as normal.
	 */
	private static final int[] specialYears = new int[]
	{ 1998, 2004, 2009, 2015, 2020, 2026, 2032, 2037, 2043, 2048 };

	// ****************************************************
	// Constructors
	// ****************************************************

	public Period(int year, int number)
	{
		super(getOidByParams(year, number));
		this.number = number;
		this.year = year;
	}

	// ****************************************************
	// Public methods
	// ****************************************************

	public int getNumber()
	{
		return number;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}

	public void setYear(int year)
	{
		this.year = year;
	}

	public int getYear()
	{
		return year;
	}

	public void setNextPeriodNumber(int number)
	{
		nextPeriodNumber = number;
	}

	public void setNextPeriodYear(int year)
	{
		nextPeriodYear = year;
	}

	public int getNextPeriodNumber()
	{
		return nextPeriodNumber;
	}

	public int getNextPeriodYear()
	{
		return nextPeriodYear;
	}

	static public OID getOidByParams(int year, int number)
	{
		// Joins the decimal digits: year 2015 with number 3 gives 20153, and with number 12 gives
		// 201512; the readers below assume a four-digit year in front.
		String sOid = year + String.valueOf(number);
		return new OID(Integer.parseInt(sOid));
	}

	static public int getYearByOid(OID oid)
	{
		int year = 0;
		if (oid.toInt() != 0)
			year = Integer.parseInt(oid.toString().substring(0, 4));
		return year;
	}

	static public int getNumberByOid(OID oid)
	{
		int num = 0;
		if (oid.toInt() != 0)
			num = Integer.parseInt(oid.toString().substring(4));
		return num;
	}

	public void setCurrentDate(AuDate date)
	{
		currentDate = date;
	}

	public AuDate getCurrentDate()
	{
		return currentDate;
	}

	public boolean isLastInYear()
	{
		return number == 13;
	}

	public boolean isYearSpecial()
	{
		for (int checkYear : specialYears)
		{
			if (year == checkYear)
				return true;
		}
		return false;
	}

	public int getLength()
	{
		if (isYearSpecial() && isLastInYear())
			return 35;
		else
			return DEFAULT_PERIOD_LENGTH;
	}

	public Period shift(int shift)
	{
		// This period must already be set up, since getStartDate reads its first day. As an
		// example, period 12 shifted by 3 becomes period 2 of the next year, and the start moves
		// by the days that getShiftDays returns.
		PeriodShift pshift = new PeriodShift(shift);

		int y = getYear();
		int n = getNumber();
		y += pshift.getDeltaYear();
		n = pshift.getShiftNumber();

		AuDate start = getStartDate().addDays(pshift.getShiftDays());

		Period period = new Period(y, n);
		// The new period's days are built from its own length, so a shift that lands on period 13
		// of a special year gets 35 days.
		period.setup(start, period.getLength());
		period.setCurrentDate(getCurrentDate());

		return period;
	}

	@Override
	public String toString()
	{
		return getYear() + " # " + String.valueOf(getNumber());
	}

	public static boolean hasSpecialYearsBeetween(int startYear, int endYear)
	{
		return specialYearsBeetween(startYear, endYear) > 0;
	}

	public static int specialYearsBeetween(int startYear, int endYear)
	{
		int count = 0;

		int minYear = Math.min(startYear, endYear);
		int maxYear = Math.max(startYear, endYear);

		for (int i = minYear; i <= maxYear; i++)
		{
			for (int checkYear : specialYears)
			{
				if (i == checkYear)
					count++;
			}
		}
		return count;
	}

	// ****************************************************
	// Private methods
	// ****************************************************

	private class PeriodShift
	{
		private int shift;
		private int numbers;

		public PeriodShift(int shift)
		{
			this.shift = shift;
			numbers = getNumber() + shift;
		}

		public boolean isMoreThanYear()
		{
			return numbers > PERIODS_IN_YEAR;
		}

		public boolean isNegative()
		{
			return numbers < 1;
		}

		/**
		 * For 15 the year moves by (15 - 1) / 13 = 1; for numbers of zero or below it moves back by one
		 * more than the integer quotient.
		 */
		public int getDeltaYear()
		{
			int deltaYear = 0;
			if (isMoreThanYear())
				deltaYear = (numbers - 1) / PERIODS_IN_YEAR;
			else if (isNegative())
				deltaYear = (numbers / PERIODS_IN_YEAR) - 1;
			return deltaYear;
		}

		public int getShiftNumber()
		{
			int n = getNumber();
			if (isMoreThanYear())
				n = numbers % PERIODS_IN_YEAR == 0 ? PERIODS_IN_YEAR : numbers % PERIODS_IN_YEAR;
			else if (isNegative())
				n = PERIODS_IN_YEAR + numbers % PERIODS_IN_YEAR;
			else
				n += shift;
			return n;
		}

		public int getShiftDays()
		{
			// Every shift moves 28 days per period, plus 7 for each 35-day period crossed. From
			// period 12 of 2015 by 3, the year changes once and 2015 is special, giving 3 * 28 + 7
			// = 91; from period 1 of 2016 by -1, the result is -28 - 7 = -35.
			if (hasSpecialYearsBeetween(year, year + getDeltaYear()))
			{
				if (isMoreThanYear())
				{
					if (hasSpecialYearsBeetween(year, year + getDeltaYear() - 1))
						return shift * DEFAULT_PERIOD_LENGTH + 7 * specialYearsBeetween(year, year + getDeltaYear() - 1);
					else
						return shift * DEFAULT_PERIOD_LENGTH;
				}
				else if (isNegative() && hasSpecialYearsBeetween(year - 1, year + getDeltaYear()))
					return shift * DEFAULT_PERIOD_LENGTH - 7 * specialYearsBeetween(year, year + getDeltaYear());
				else
					return shift * DEFAULT_PERIOD_LENGTH;
			}
			else
			{
				return shift * DEFAULT_PERIOD_LENGTH;
			}
		}
	}

	public int getWeekCount()
	{
		int length = getFinishDate().minusDate(getStartDate());

		// Adds one so both end days count: if minusDate gives the day difference, 35 days give 34
		// + 1 = 35 and so 5 weeks, and integer division drops any leftover days.
		length = length + 1;

		return length / 7;

	}
}
