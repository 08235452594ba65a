/*
 * Supplies a fixed, lazily built catalogue of four question types, each an OID paired with a
 * display string. Their ids 1 to 4 and their strings match the TEXT, SELECT, VALUE and BOOLEAN
 * codes and the getTypeName results in QuizQuestion and its subclasses.
 */
package ceab.aurora.business.quiz;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class QuestionType extends SingleBusinessObject {
    private static BusinessObjectList types = null;
    private String value;

    public QuestionType() {
    }

    public QuestionType(OID oid, String value) {
        super(oid);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Builds the list on the first call and returns that same instance afterwards, so a change one
     * caller makes to it is seen by every later caller.
     */
    public static BusinessObjectList getAllTypes() {
        if (types == null) {
            types = new BusinessObjectList();

            types.add(new QuestionType(new OID(Integer.valueOf(1)), "Текст"));
            types.add(new QuestionType(new OID(Integer.valueOf(2)), "Выбор"));
            types.add(new QuestionType(new OID(Integer.valueOf(3)), "Оценка"));
            types.add(new QuestionType(new OID(Integer.valueOf(4)), "Да/Нет"));
        }
        return types;
    }

    @Override
    public String toString() {
        return value;
    }
}
