package ceab.aurora.business.quiz;

import ceab.aurora.business.Distributor;

import core.aurora.business.BusinessObjectList;

/**
 * Ответы дистрибьютора на вопросы опроса: элементы списка - ответы (QuizAnswer) в порядке
 * вопросов; опрос и дистрибьютор хранятся в отдельных полях.
 */
public class QuizAnswerList extends BusinessObjectList {
    /**
     * Both fields start null and are set only through the setters; adding answers to the list
     * leaves them unchanged.
     */
    private Quiz quiz;
    private Distributor distributor;

    public Quiz getQuiz() {
        return quiz;
    }

    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }

    public Distributor getDistributor() {
        return distributor;
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }
}
