/*
 * Yes/no question holding an optional Boolean value that is null until set; it keeps the base
 * getVariants and addVariant, which both throw.
 */
package ceab.aurora.business.quiz;

import core.aurora.service.OID;

public class YesNoQuestion extends QuizQuestion {
    private Boolean value;

    public YesNoQuestion() {
    }

    public YesNoQuestion(OID oid) {
        super(oid);
    }

    @Override
    public String getTypeName() {
        return "Да/Нет";
    }

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return BOOLEAN;
    }
}
