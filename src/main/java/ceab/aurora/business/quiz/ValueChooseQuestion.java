/*
 * A rating question whose choices are the integers from minValue to maxValue in steps of step, 1
 * to 5 by 1 by default. The choices are not stored: getVariants builds them from the three fields
 * on each call, and the accessors let the fields be set from numbers or text.
 */
package ceab.aurora.business.quiz;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuInteger;

public class ValueChooseQuestion extends QuizQuestion {
    private int minValue = 1, maxValue = 5, step = 1;

    public ValueChooseQuestion() {
    }

    public ValueChooseQuestion(OID oid) {
        super(oid);
    }

    /**
     * Returns a new list on each call, so changes to it do not reach the question. With min 1, max
     * 10 and step 3 the loop yields 1, 4, 7, 10; with min 2, max 9 and step 3 it yields 2, 5, 8,
     * because max is included only when reached exactly. If minValue exceeds maxValue the list is
     * empty, and step must be positive for the loop to end.
     */
    @Override
    public BusinessObjectList getVariants() {
        BusinessObjectList result = new BusinessObjectList();
        for (int i = minValue; i <= maxValue; i += step) {
            result.add(new AuInteger(i));
        }

        return result;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public String getTypeName() {
        return "Оценка";
    }

    @Override
    public int getType() {
        return VALUE;
    }

    public static final ObjectAccessor MinValue_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ValueChooseQuestion) bo).getMinValue();
        }

        // A null value sets the field to 0; anything else goes through toString and
        // Integer.parseInt, so both an Integer 3 and the String "3" work, and "abc" throws
        // NumberFormatException.
        public void setValue(Object bo, Object value) throws Exception {
            if (value == null) {
                ((ValueChooseQuestion) bo).setMinValue(0);
            } else {
                ((ValueChooseQuestion) bo).setMinValue(Integer.parseInt(value.toString()));
            }
        }
    };
    public static final ObjectAccessor MaxValue_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ValueChooseQuestion) bo).getMaxValue();
        }

        // Uses the same parsing rules as MinValue_OA.
        public void setValue(Object bo, Object value) throws Exception {
            if (value == null) {
                ((ValueChooseQuestion) bo).setMaxValue(0);
            } else {
                ((ValueChooseQuestion) bo).setMaxValue(Integer.parseInt(value.toString()));
            }
        }
    };
    public static final ObjectAccessor Step_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((ValueChooseQuestion) bo).getStep();
        }

        // Uses the same parsing rules as MinValue_OA.
        public void setValue(Object bo, Object value) throws Exception {
            if (value == null) {
                ((ValueChooseQuestion) bo).setStep(0);
            } else {
                ((ValueChooseQuestion) bo).setStep(Integer.parseInt(value.toString()));
            }
        }
    };

    @Override
    public String toString() {
        // Builds debug-style text with embedded newlines and tabs, listing the id, the question
        // and the three range settings.
        return getClassName() +
                "[oid: " + getOid() +
                ",\n\t question: " + getQuestion() +
                "\n\t, maxValue: " + getMaxValue() +
                "\n\t, minValue: " + getMinValue() +
                ",\n\t step: " + getStep() + "]";
    }
}
