/*
 * A multiple-choice question that keeps its AnswerVariant options in its own list, in place of the
 * base class's throwing variant methods.
 */
package compass.aurora.business.quiz;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class SelectQuestion extends QuizQuestion
{

	private BusinessObjectList variants = new BusinessObjectList();

	public SelectQuestion()
	{
	}

	public SelectQuestion(OID oid)
	{
		super(oid);
	}
	
	@Override
	public void addVariant(AnswerVariant variant)
	{
		variants.add(variant);
	}
	
	@Override
	public BusinessObjectList getVariants()
	{
		// Returns the stored list itself, so a caller that adds to it changes the question.
		return variants;
	}
	
	@Override
	public String getTypeName()
	{
		return "Выбор";
	}
	
	@Override
	public int getType()
	{
		return QuizQuestion.SELECT;
	}
}
