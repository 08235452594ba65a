/*
 * Groups a list of quizzes under one distributor.
 */
package compass.aurora.business.quiz;

import compass.aurora.business.Distributor;

import core.aurora.business.BusinessObjectList;

public class DistributorQuizList extends BusinessObjectList
{

	private Distributor distributor;
	private QuizList quizList = new QuizList();
	
	public DistributorQuizList()
	{}
	
	public void addQuiz(Quiz quiz)
	{
		// Appends to the separate quizList field, not to this object's own BusinessObjectList
		// elements, so this object's size() does not count the quizzes.
		quizList.add(quiz);
	}

	public Distributor getDistributor()
	{
		return distributor;
	}

	public void setDistributor(Distributor distributor)
	{
		this.distributor = distributor;
	}

	public QuizList getQuizList()
	{
		return quizList;
	}

	public void setQuizList(QuizList quizList)
	{
		this.quizList = quizList;
	}
}
