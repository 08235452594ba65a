/*
 * Groups a set of quizzes with a set of distributors as one business object. Both lists start
 * empty, so the getters return non-null lists until a setter replaces them.
 */
package ceab.aurora.business.quiz;

import ceab.aurora.business.DistributorList;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class AssignedQuizList extends SingleBusinessObject {
    private QuizList quizList = new QuizList();
    private DistributorList distributors = new DistributorList();

    /**
     * The no-argument form passes OID.POSITIVE to the parent constructor instead of a
     * caller-supplied id.
     */
    public AssignedQuizList() {
        super(OID.POSITIVE);
    }

    public AssignedQuizList(OID oid) {
        super(oid);
    }

    public DistributorList getDistributors() {
        return distributors;
    }

    public void setDistributors(DistributorList distributors) {
        this.distributors = distributors;
    }

    public QuizList getQuizList() {
        return quizList;
    }

    public void setQuizList(QuizList quizList) {
        this.quizList = quizList;
    }
}
