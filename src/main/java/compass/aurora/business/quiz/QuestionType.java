/*
 * Supplies the fixed set of question kinds as QuestionType objects with OIDs 1 to 4. These match
 * the QuizQuestion codes TEXT, SELECT, VALUE and BOOLEAN and the names that each class's
 * getTypeName returns.
 */
package compass.aurora.business.quiz;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class QuestionType extends SingleBusinessObject
{
	private String value;

	/**
	 * Built on the first call to getAllTypes and then shared, so every later call returns this
	 * same list instance.
	 */
	private static BusinessObjectList types;
	
	public QuestionType()
	{
		
	}
	
	public QuestionType(OID oid, String value)
	{
		super(oid);
		this.value = value;
	}
	
	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
	
	public static BusinessObjectList getAllTypes()
	{
		if (types == null)
		{
			types = new BusinessObjectList();
			
			types.add(new QuestionType(new OID(1), "Текст"));
			types.add(new QuestionType(new OID(2), "Выбор"));
			types.add(new QuestionType(new OID(3), "Оценка"));
			types.add(new QuestionType(new OID(4), "Да/Нет"));
		}
		return types;
	}
	
	@Override
	public String toString()
	{
		// Returns the type's name, so the type shows by its name wherever it is turned into text.
		return value;
	}
}
