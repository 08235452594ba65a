package compass.aurora.business.quiz;

import compass.aurora.business.Distributor;

import core.aurora.business.BusinessObjectList;

/**
 * Ответы дистрибьютора на вопросы анкеты: сохраняется вместе с анкетой и дистрибьютором.
 */
public class QuizAnswerList extends BusinessObjectList
{
	/**
	 * Both references are held as given; the setters accept null and do no checks.
	 */
	private Quiz quiz;
	private Distributor distributor;

	public Quiz getQuiz()
	{
		return quiz;
	}

	public void setQuiz(Quiz quiz)
	{
		this.quiz = quiz;
	}

	public Distributor getDistributor()
	{
		return distributor;
	}

	public void setDistributor(Distributor distributor)
	{
		this.distributor = distributor;
	}
}
