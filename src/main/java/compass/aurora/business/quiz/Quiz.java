/*
 * Holds one quiz: its start and finish dates, short name, title, blocker flag and question list.
 * The static ObjectAccessor constants let generic code read and write these properties through an
 * accessor object instead of a named getter, casting or converting the incoming value. equals and
 * hashCode identify a quiz by its OID alone, so two Quiz objects with equal OIDs count as the same
 * entry in sets and maps.
 */
package compass.aurora.business.quiz;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

public class Quiz extends SingleBusinessObject
{

	private AuDate startDate;

	private AuDate finishDate;
	
	private String shortName;
	
	private String title;
	
	/**
	 * This flag is boxed, so it stays null until set, and callers of getBlocker must allow for
	 * null.
	 */
	private Boolean blocker;
	
	/**
	 * Starts empty, so addQuiestion works on a new quiz; setQuestions replaces the whole list.
	 */
	private QuizQuestionList questions = new QuizQuestionList();

	public Quiz()
	{
	}
	
	public Quiz(OID oid)
	{
		super(oid);
	}
	
	public void addQuiestion(QuizQuestion question)
	{
		questions.add(question);
	}
	
	public Boolean getBlocker()
	{
		return blocker;
	}

	public void setBlocker(Boolean blocker)
	{
		this.blocker = blocker;
	}

	public AuDate getFinishDate()
	{
		return finishDate;
	}

	public void setFinishDate(AuDate finishDate)
	{
		this.finishDate = finishDate;
	}

	public QuizQuestionList getQuestions()
	{
		return questions;
	}

	public void setQuestions(QuizQuestionList questions)
	{
		this.questions = questions;
	}

	public AuDate getStartDate()
	{
		return startDate;
	}

	public void setStartDate(AuDate startDate)
	{
		this.startDate = startDate;
	}
	
	public String getShortName()
	{
		return shortName;
	}

	public void setShortName(String shortName)
	{
		this.shortName = shortName;
	}
	
	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
	
	/**
	 * Casts the incoming value to String, so a non-null value of any other type throws
	 * ClassCastException.
	 */
	public static final ObjectAccessor ShortName_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Quiz)bo).getShortName();
		}

		public void setValue(Object bo, Object value)
				throws Exception
		{
			((Quiz)bo).setShortName((String)value);
		}
		
	};
	
	public static final ObjectAccessor Title_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((Quiz) bo).getTitle();
		}

		public void setValue(Object bo, Object value)
				throws Exception
		{
			((Quiz)bo).setTitle((String)value);
		}
		
	};
	
    public static final ObjectAccessor StartDate_OA = new ObjectAccessor() 
    {
	       public Object getValue(Object bo) {
	           return ((Quiz)bo).getStartDate();
	       }
	       public void setValue(Object bo, Object value) throws Exception {
	           // An AuDate is stored as given, and a String is parsed through the AuDate
	           // constructor. Anything else, null included, is logged at level 30 and leaves the
	           // start date unchanged.
	           if(value instanceof AuDate)
	              ((Quiz)bo).setStartDate((AuDate)value);
	           else if(value instanceof String)
	              ((Quiz)bo).setStartDate(new AuDate((String)value));
	           else
	              LoggerContainer.registerEvent(30, this, "Set date value:"+value);
	       }
	    };
	    
	public static final ObjectAccessor FinishDate_OA = new ObjectAccessor() 
    {
	       public Object getValue(Object bo) {
	           return ((Quiz)bo).getFinishDate();
	       }
	       public void setValue(Object bo, Object value) throws Exception {
	           // Same conversion rule as StartDate_OA, applied to the finish date.
	           if(value instanceof AuDate)
	              ((Quiz)bo).setFinishDate((AuDate)value);
	           else if(value instanceof String)
	              ((Quiz)bo).setFinishDate(new AuDate((String)value));
	           else
	              LoggerContainer.registerEvent(30, this, "Set date value:"+value);
	       }
	    };
	    
	    /**
	     * Casts to Boolean, so a value of another type throws ClassCastException, and null clears
	     * the flag.
	     */
	    public static final ObjectAccessor Blocker_OA = new ObjectAccessor()
		{
			public Object getValue(Object bo)
			{
				return ((Quiz) bo).getBlocker();
			}

			public void setValue(Object bo, Object value)
					throws Exception
			{
				((Quiz)bo).setBlocker((Boolean)value);
			}
			
		};
	    
	    @Override
		public boolean equals(Object obj)
		{
			if(obj == this)
				return true;
			
			if(obj instanceof Quiz)
			{
				Quiz cmpObj = (Quiz)obj;
				
				// Two quizzes also count as equal when both OIDs are null.
				if(getOid() == cmpObj.getOid())
					return true;
				// Otherwise equality defers to OID.equals. A quiz with a null OID is never equal
				// to one whose OID is set.
				if(getOid() != null && getOid().equals(cmpObj.getOid()))
					return true;
			}
			return false;
		}

		@Override
		public int hashCode()
		{
			// Hashes by the OID's toInt value; a quiz with no OID hashes to -1.
			return (getOid() != null)?getOid().toInt():-1;
		}
}
