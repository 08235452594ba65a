/*
 * Records an answer to one QuizQuestion, with a separate field for each kind of value: free text,
 * an AuInteger, a chosen AnswerVariant, a yes/no Boolean and an extra other-answer text.
 * Construction sets none of these, so each stays null until its setter runs.
 */
package compass.aurora.business.quiz;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.datatypes.AuInteger;

public class QuizAnswer extends SingleBusinessObject
{

	private QuizQuestion question;
	
	private String textValue;
	private String otherAnswer;
	/**
	 * The same AuInteger type that ValueChooseQuestion.getVariants produces for its scale.
	 */
	private AuInteger intValue;
	/**
	 * The same element type that SelectQuestion.addVariant stores.
	 */
	private AnswerVariant variant;
	private Boolean yesNoAnswer;
	
	public QuizQuestion getQuestion()
	{
		return question;
	}

	public void setQuestion(QuizQuestion question)
	{
		this.question = question;
	}

	public AuInteger getIntValue()
	{
		return intValue;
	}

	public void setIntValue(AuInteger intValue)
	{
		this.intValue = intValue;
	}

	public String getTextValue()
	{
		return textValue;
	}

	public void setTextValue(String textValue)
	{
		this.textValue = textValue;
	}

	public AnswerVariant getVariant()
	{
		return variant;
	}

	public void setVariant(AnswerVariant variant)
	{
		this.variant = variant;
	}
	
	public String getOtherAnswer()
	{
		return otherAnswer;
	}

	public void setOtherAnswer(String otherAnswer)
	{
		this.otherAnswer = otherAnswer;
	}
	
	public Boolean getYesNoAnswer()
	{
		return yesNoAnswer;
	}

	public void setYesNoAnswer(Boolean yesNoAnswer)
	{
		this.yesNoAnswer = yesNoAnswer;
	}
}
