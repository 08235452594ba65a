/*
 * A yes/no question with type code BOOLEAN. It keeps the base class's throwing variant methods and
 * adds its own Boolean value.
 */
package compass.aurora.business.quiz;

import core.aurora.service.OID;

public class YesNoQuestion extends QuizQuestion
{

	/**
	 * Boxed, so it stays null until setValue is called.
	 */
	private Boolean value;
	
	public YesNoQuestion()
	{
	}
	
	public YesNoQuestion(OID oid)
	{
		super(oid);
	}
	
	@Override
	public String getTypeName()
	{
		return "Да/Нет";
	}
	
	public Boolean getValue()
	{
		return value;
	}

	public void setValue(Boolean value)
	{
		this.value = value;
	}
	
	@Override
	public int getType()
	{
		return QuizQuestion.BOOLEAN;
	}
}
