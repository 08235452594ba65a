/*
 * Holds one quiz: a short name, a title, start and finish dates, a blocker flag and its question
 * list. The static ObjectAccessor constants expose single properties as get/set pairs that cast
 * the target to Quiz, and the two date accessors also accept text. Equality compares OIDs, and
 * hashing uses the OID's integer form.
 */
package ceab.aurora.business.quiz;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

public class Quiz extends SingleBusinessObject {
    private AuDate startDate;
    private AuDate finishDate;
    private String shortName;
    private String title;
    private Boolean blocker;
    /**
     * Starts as an empty list so addQuiestion works on a freshly built quiz.
     */
    private QuizQuestionList questions = new QuizQuestionList();

    public Quiz() {
    }

    public Quiz(OID oid) {
        super(oid);
    }

    /**
     * Appends to whichever list the questions field holds at the time, including one passed in
     * through setQuestions.
     */
    public void addQuiestion(QuizQuestion question) {
        questions.add(question);
    }

    public Boolean getBlocker() {
        return blocker;
    }

    public void setBlocker(Boolean blocker) {
        this.blocker = blocker;
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    public QuizQuestionList getQuestions() {
        return questions;
    }

    public void setQuestions(QuizQuestionList questions) {
        this.questions = questions;
    }

    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * setValue casts the value, so anything that is not a String throws ClassCastException.
     */
    public static final ObjectAccessor ShortName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Quiz) bo).getShortName();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((Quiz) bo).setShortName((String) value);
        }
    };
    public static final ObjectAccessor Title_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Quiz) bo).getTitle();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((Quiz) bo).setTitle((String) value);
        }
    };
    /**
     * setValue accepts either an AuDate, stored as is, or a String, converted by the
     * AuDate(String) constructor. Any other value, null included because instanceof is false for
     * null, is only logged through LoggerContainer, and the start date keeps its previous value.
     */
    public static final ObjectAccessor StartDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Quiz) bo).getStartDate();
        }

        public void setValue(Object bo, Object value) throws Exception {
            if (value instanceof AuDate) {
                ((Quiz) bo).setStartDate((AuDate) value);
            } else if (value instanceof String) {
                ((Quiz) bo).setStartDate(new AuDate((String) value));
            } else {
                LoggerContainer.registerEvent(
                        30,
                        this, "Set date value:" + value);
            }
        }
    };
    /**
     * Follows the same conversion rules as StartDate_OA, applied to finishDate.
     */
    public static final ObjectAccessor FinishDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Quiz) bo).getFinishDate();
        }

        public void setValue(Object bo, Object value) throws Exception {
            if (value instanceof AuDate) {
                ((Quiz) bo).setFinishDate((AuDate) value);
            } else if (value instanceof String) {
                ((Quiz) bo).setFinishDate(new AuDate((String) value));
            } else {
                LoggerContainer.registerEvent(
                        30,
                        this, "Set date value:" + value);
            }
        }
    };
    /**
     * Casts to Boolean, so null is stored as null and a String such as "true" throws
     * ClassCastException.
     */
    public static final ObjectAccessor Blocker_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Quiz) bo).getBlocker();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((Quiz) bo).setBlocker((Boolean) value);
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof Quiz) {
            Quiz cmpObj = (Quiz) obj;
            // The reference check also makes two quizzes whose OIDs are both null compare equal.
            if (this.getOid() == cmpObj.getOid()) return true;
            if (this.getOid() != null && this.getOid().equals(cmpObj.getOid()))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Falls back to -1 when there is no OID, which keeps quizzes that equals treats as equal
        // through their null OIDs on the same hash.
        return getOid() != null ? getOid().toInt() : -1;
    }
}
