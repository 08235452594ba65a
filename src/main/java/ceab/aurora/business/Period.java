/*
 * Represents one accounting period in a year of 13 periods of 28 days each; in the listed special
 * years the last period runs 35 days. A period's OID packs its year and number into one integer,
 * and the static helpers unpack it. shift moves forward or back by a count of periods: the inner
 * PeriodShift works out the new year, number and day offset, and the result is set up from this
 * period's start date. The current date is carried over to shifted periods but takes no part in
 * the arithmetic.
 */
package ceab.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class Period extends Interval {

	public static final OID CURRENT = new OID(0);
	public static final int PERIODS_IN_YEAR = 13;
	public static final int DEFAULT_PERIOD_LENGTH = 28;
	// years whose last period is one week longer
	private final static int specialYears[] = {1998, 2004, 2009, 2015, 2020, 2026, 2032, 2037, 2043, 2048};

	private int number;  // from 1 to 13
	private int year;
	private AuDate currentDate;
	private int nextPeriodNumber;
	private int nextPeriodYear;

	public Period(int year, int number) {
		super(getOidByParams(year, number));
		this.number = number;
		this.year = year;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getYear() {
		return year;
	}

	public void setNextPeriodNumber(int number) {
		nextPeriodNumber = number;
	}

	public void setNextPeriodYear(int year) {
		nextPeriodYear = year;
	}

	public int getNextPeriodNumber() {
		return nextPeriodNumber;
	}

	public int getNextPeriodYear() {
		return nextPeriodYear;
	}

	/**
	 * Joins year and number as text, so 2020 and 3 give OID 20203 and 2020 and 12 give 202012. The
	 * year must have four digits for getYearByOid and getNumberByOid to split the OID back.
	 */
	public static OID getOidByParams(int year, int number) {
		String sOid = year + String.valueOf(number);
		return new OID(Integer.parseInt(sOid));
	}

	/**
	 * OID 0, which is CURRENT, yields 0 instead of being parsed.
	 */
	public static int getYearByOid(OID oid) {
		int year = 0;
		if(oid.toInt() != 0) {
			year = Integer.parseInt(oid.toString().substring(0, 4));
		}
		return year;
	}

	public static int getNumberByOid(OID oid) {
		int num = 0;
		if(oid.toInt() != 0) {
			num = Integer.parseInt(oid.toString().substring(4));
		}
		return num;
	}

	public void setCurrentDate(AuDate date) {
		currentDate = date;
	}

	public AuDate getCurrentDate() {
		return currentDate;
	}

	public boolean isLastInYear() {
		return number == PERIODS_IN_YEAR;
	}

	public boolean isYearSpecial() {
		for (int checkYear : specialYears) {
			if (year == checkYear) return true;
		}
		return false;
	}

	/**
	 * Returns 35 days for the 13th period of a special year and 28 for every other period.
	 */
	public int getLength() {
		if(isYearSpecial() && isLastInYear())
			return Period.DEFAULT_PERIOD_LENGTH + 7;
		else
			return Period.DEFAULT_PERIOD_LENGTH;
	}

	/**
	 * Example: 2020 # 12 shifted by 3 gives numbers 15, a year delta of 1 and number 2, so the
	 * result is 2021 # 2, starting 91 days later.
	 */
	public Period shift(int shift) {
		PeriodShift pshift = new PeriodShift(shift);

		int y = getYear();
		int n = getNumber();
		y += pshift.getDeltaYear();
		n = pshift.getShiftNumber();
		AuDate start = getStartDate().addDays(pshift.getShiftDays());
		Period period = new Period(y, n);
		period.setup(start, period.getLength());
		period.setCurrentDate(getCurrentDate());

		return period;
	}

	public String toString() {
		return getYear() + " # " + String.valueOf(getNumber());
	}

	static public boolean hasSpecialYearsBeetween(int startYear, int endYear) {
		return specialYearsBeetween(startYear, endYear) > 0;
	}

	static public int specialYearsBeetween(int startYear, int endYear) {
		int count = 0;
		int minYear = Math.min(startYear, endYear);
		int maxYear = Math.max(startYear, endYear);
		for (int i = minYear; i <= maxYear; i++) {
			for (int checkYear : specialYears) {
				if (i == checkYear) count++;
			}
		}
		return count;
	}

	private class PeriodShift {

		private int shift;
		private int numbers;

		public PeriodShift(int shift) {
			this.shift = shift;
			this.numbers = Period.this.getNumber() + shift;
		}

		public boolean isMoreThanYear() {
			return numbers > (Period.PERIODS_IN_YEAR);
		}

		public boolean isNegative() {
			return numbers < 1;
		}

		/**
		 * Moving past period 13 adds (numbers - 1) / 13 years, so numbers 14 to 26 add one year.
		 * Moving below 1 subtracts numbers / 13 + 1, so numbers 0 to -12 go back one year and -13
		 * goes back two.
		 */
		public int getDeltaYear() {
			int deltaYear = 0;
			if (isMoreThanYear()) {
				deltaYear = (numbers - 1) / Period.PERIODS_IN_YEAR;
			} else if (isNegative()) {
				deltaYear = (numbers / Period.PERIODS_IN_YEAR) - 1;
			}
			return deltaYear;
		}

		public int getShiftNumber() {
			int n = Period.this.getNumber();
			if (isMoreThanYear()) {
				n = (numbers % Period.PERIODS_IN_YEAR) == 0 ? Period.PERIODS_IN_YEAR : (numbers % Period.PERIODS_IN_YEAR);
			} else if (isNegative()) {
				n = Period.PERIODS_IN_YEAR + (numbers % Period.PERIODS_IN_YEAR);
			} else {
				n += shift;
			}
			return n;
		}

		/**
		 * Counts shift periods of 28 days. When moving forward across a special year, it adds 7
		 * days for each special year from this year up to the year before the target. From 2020 #
		 * 12 by 3 that is 3 * 28 + 7 = 91.
		 */
		public int getShiftDays() {
			if (hasSpecialYearsBeetween(year, year + getDeltaYear())) {
				if (isMoreThanYear()) {
					if (hasSpecialYearsBeetween(year, year + getDeltaYear() - 1)) {
						return shift * Period.DEFAULT_PERIOD_LENGTH +
							7*specialYearsBeetween(year, year + getDeltaYear() - 1);
					} else {
						return shift * Period.DEFAULT_PERIOD_LENGTH;
					}
				} else if (isNegative()) {
					if (hasSpecialYearsBeetween(year - 1, year + getDeltaYear())) {
						return shift * Period.DEFAULT_PERIOD_LENGTH -
							7*specialYearsBeetween(year, year + getDeltaYear());
					} else {
						return shift * Period.DEFAULT_PERIOD_LENGTH;
					}
				}
			}
			return shift * Period.DEFAULT_PERIOD_LENGTH;
		}
	}

	/**
	 * Integer division drops any part of the span beyond whole weeks.
	 */
	public int getWeekCount() {
		int length = getFinishDate().minusDate(getStartDate()) + 1;
		return length / 7;
	}

}
