/*
 * Ties one distributor to a list of quizzes; the distributor stays null until setDistributor is
 * called.
 */
package ceab.aurora.business.quiz;

import ceab.aurora.business.Distributor;

import core.aurora.business.BusinessObjectList;

public class DistributorQuizList extends BusinessObjectList {
    private Distributor distributor;
    private QuizList quizList = new QuizList();

    /**
     * Appends to the inner quizList field, not to this object's inherited list, which this call
     * leaves unchanged.
     */
    public void addQuiz(Quiz quiz) {
        quizList.add(quiz);
    }

    public Distributor getDistributor() {
        return distributor;
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public QuizList getQuizList() {
        return quizList;
    }

    public void setQuizList(QuizList quizList) {
        this.quizList = quizList;
    }
}
