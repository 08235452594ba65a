/*
 * Pairs a list of quizzes with a list of distributors as one business object. Both lists are
 * created empty with the object, so the getters return a usable list until a setter replaces it.
 */
package compass.aurora.business.quiz;

import compass.aurora.business.DistributorList;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class AssignedQuizList extends SingleBusinessObject
{

	private QuizList quizList = new QuizList();
	private DistributorList distributors = new DistributorList();
	
	/**
	 * Создания объекта с OID по-умолчанию
	 */
	public AssignedQuizList()
	{
		// Gives the object OID.POSITIVE rather than leaving its OID unset.
		super(OID.POSITIVE);
	}
	
	/**
	 * Создания объекта с переданным OID
	 * @param oid
	 */
	public AssignedQuizList(OID oid)
	{
		super(oid);
	}

	public DistributorList getDistributors()
	{
		return distributors;
	}

	public void setDistributors(DistributorList distributors)
	{
		this.distributors = distributors;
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
