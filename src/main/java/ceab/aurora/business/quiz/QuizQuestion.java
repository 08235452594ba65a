/*
 * Base question type and factory for its subclasses. A plain instance is a text question, while
 * SelectQuestion, ValueChooseQuestion and YesNoQuestion override getType and getTypeName. The int
 * codes TEXT to BOOLEAN drive createQuestion and come back out of getType. The ObjectAccessor
 * constants give generic get/set access to the shared properties.
 */
package ceab.aurora.business.quiz;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class QuizQuestion extends SingleBusinessObject {
    /**
     * Codes 1 to 4 equal the OIDs in QuestionType.getAllTypes, so a stored type id maps directly
     * to a subclass in createQuestion.
     */
    public static final int TEXT = 1;
    public static final int SELECT = 2;
    public static final int VALUE = 3;
    public static final int BOOLEAN = 4;

    private String question;
    private Boolean hasOther;
    private Boolean disabled;

    public QuizQuestion() {
    }

    public QuizQuestion(OID oid) {
        super(oid);
    }

    /**
     * The default throws with a fixed message; SelectQuestion overrides it, while
     * ValueChooseQuestion and YesNoQuestion keep this throwing version.
     */
    public void addVariant(AnswerVariant variant) {
        throw new UnsupportedOperationException("Данный тип вопроса не поддерживает варианты");
    }

    /**
     * SelectQuestion returns its stored list and ValueChooseQuestion builds a new one, while
     * YesNoQuestion keeps this throwing version.
     */
    public BusinessObjectList getVariants() {
        throw new UnsupportedOperationException("Данный тип вопроса не поддерживает варианты");
    }

    /**
     * Picks the subclass from the type code, then sets the text and hasOther on it; for example,
     * type 3 yields a ValueChooseQuestion with its default range of 1 to 5. An unknown code such
     * as 0 throws IllegalStateException before any field is set.
     */
    public static QuizQuestion createQuestion(OID questionId, String question,
                                              int type, boolean hasOther) {
        QuizQuestion result;
        switch (type) {
            case TEXT:
                result = new QuizQuestion(questionId);
                break;
            case SELECT:
                result = new SelectQuestion(questionId);
                break;
            case VALUE:
                result = new ValueChooseQuestion(questionId);
                break;
            case BOOLEAN:
                result = new YesNoQuestion(questionId);
                break;
            default:
                throw new IllegalStateException("Неизвестный типа вопроса '" + type + "'");

        }
        result.setQuestion(question);
        result.setHasOther(hasOther);

        return result;
    }

    public Boolean getHasOther() {
        // Replaces a null with FALSE on read, so the getter never returns null and HasOther_OA
        // reads false for an unset flag.
        if (hasOther == null) hasOther = Boolean.FALSE;
        return hasOther;
    }

    public void setHasOther(Boolean hasOther) {
        this.hasOther = hasOther;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Boolean getDisabled() {
        // Uses the same lazy default as getHasOther: a null becomes false and is kept in the
        // field.
        if (disabled == null) disabled = false;
        return disabled;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Subclasses override this, and their strings match those in QuestionType.getAllTypes.
     */
    public String getTypeName() {
        return "Текст";
    }

    public int getType() {
        return TEXT;
    }

    public static final ObjectAccessor Question_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((QuizQuestion) bo).getQuestion();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((QuizQuestion) bo).setQuestion((String) value);
        }
    };
    /**
     * This accessor is read-only: setValue ignores the value because the name follows from the
     * class.
     */
    public static final ObjectAccessor TypeName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((QuizQuestion) bo).getTypeName();
        }

        public void setValue(Object bo, Object value) throws Exception {
        }
    };
    /**
     * setValue casts to Boolean; a null stored here still reads back as false through getHasOther.
     */
    public static final ObjectAccessor HasOther_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((QuizQuestion) bo).getHasOther();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((QuizQuestion) bo).setHasOther((Boolean) value);
        }
    };
    public static final ObjectAccessor Disabled_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((QuizQuestion) bo).getDisabled();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((QuizQuestion) bo).setDisabled((Boolean) value);
        }
    };
}
