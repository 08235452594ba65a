/*
 * Models a run of consecutive days as a list of Day entries, built by either setup method from a
 * start date plus a day count or an end date. The readers cast entries back to Day by position,
 * which holds because addBO refuses every other type.
 */
package russia.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class Interval extends BusinessObjectList
{
	
	public Interval()
	{
		super(OID.NEGATIVE);
	}
	
	public Interval(OID id)
	{
		super(id);
	}
	
	public Interval(AuDate start, AuDate stop)
	{
		this();
		setup(start,stop);
	}
	
	// ///////////////////////// inner class Day //////////////////////////////	
	public static class Day extends SingleBusinessObject
	{
		public Day()
		{
		}
		
		public Day(AuDate date)
		{
			setDate(date);
		}	
	}
	
	
	// //////////////////////  Business Methods ////////////////////////////////	
	public void setup(AuDate start, int length)
	{
		// Clearing first makes repeated setup calls replace the days; a length of zero or less
		// leaves the list empty.
		clear();
		for(int i =0; i< length; i++)
		{
			addBO(new Day(start.addDays(i)));
		}
	}
	
	/**
	 * Adds days from start until the last one equals stop by day, both ends included; a stop
	 * before start is refused with an IllegalArgumentException.
	 */
	public void setup(AuDate start, AuDate stop)
	{
		if (stop.before(start, "yyyyMMdd"))
			throw new IllegalArgumentException("Stop date must not be before start date");
		clear();
		addBO(new Day(start));
		// Each pass re-reads the last added day, so the loop stops once it reaches stop's day; the
		// check above keeps it from running past a stop that lies earlier.
		for(int i = 1; !getFinishDate().equalsByDay(stop); i++)
		{
			addBO(new Day(start.addDays(i)));
		}
	}
	
	public AuDate getStartDate()
	{
		return ((Day)get(0)).getDate();
	}
	
	public AuDate getFinishDate()
	{
		return ((Day)get(size()-1)).getDate();
	}
	
	public AuDate getDay(int index)
	{
		return ((Day)get(index)).getDate();
	}
	
	public int findDay(AuDate date)
	{
		// Keeps scanning after a hit, so with duplicate dates the last matching index wins; -1
		// means no day matched.
		int day = -1;
		for (int i = 0; i < size(); i++)
		{
			if(((Day)get(i)).getDate().equalsByDay(date))
			{
				day = i;
			}
		}
		return day;
	}
	
	@Override
	public boolean addBO(BusinessObject day)
	{
		if(day instanceof Day)
		{
			return super.addBO(day);
		}
		else
		{
			throw new RuntimeException("Wrong type of business object. Must be Period.Day");
		}
	}
	
	@Override
	public String toString()
	{
		return getStartDate().format("dd.MM.yyyy") + " - " + getFinishDate().format("dd.MM.yyyy");
	}
	

}
