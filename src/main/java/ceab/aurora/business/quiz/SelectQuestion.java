/*
 * Multiple-choice question that keeps its answer variants in its own list, which starts empty.
 */
package ceab.aurora.business.quiz;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class SelectQuestion extends QuizQuestion {
    private BusinessObjectList variants = new BusinessObjectList();

    public SelectQuestion() {
    }

    public SelectQuestion(OID oid) {
        super(oid);
    }

    /**
     * Overrides the throwing base version, and no check is made for duplicate variants.
     */
    public void addVariant(AnswerVariant variant) {
        variants.add(variant);
    }

    @Override
    public BusinessObjectList getVariants() {
        return variants;
    }

    @Override
    public String getTypeName() {
        return "Выбор";
    }

    @Override
    public int getType() {
        return SELECT;
    }
}
