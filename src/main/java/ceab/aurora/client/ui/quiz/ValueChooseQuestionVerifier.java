/*
 * Input verifier for the max, min and step fields of a value-choose question. It checks that the
 * typed text is an integer. It then uses the typed value for the field being verified and the
 * stored question values for the other two. It rejects a max below the min and a step that is zero
 * or negative.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.ValueChooseQuestion;
import ceab.aurora.client.ui.AuTextFieldView;
import ceab.aurora.client.ui.CellVerifier;
import ceab.aurora.client.ui.NumberVerifier;

import javax.swing.JComponent;

public class ValueChooseQuestionVerifier extends NumberVerifier {
    /**
     * Selects which field the typed value replaces. The default Integer.MIN_VALUE matches none of
     * the constants, in which case only stored values are compared.
     */
    private int verification = Integer.MIN_VALUE;

    public static final int VERIFY_MAX = 2;
    public static final int VERIFY_MIN = 1;
    public static final int VERIFY_STEP = 0;

    @Override
    protected void check(JComponent input) throws CellVerifier.VerifierException {
        if (!(input instanceof AuTextFieldView)) {
            throw new CellVerifier.VerifierException("Error: Несоответствие проверяемого типа компоненты");
        }
        if (!(((AuTextFieldView) input).getBusinessObject() instanceof ValueChooseQuestion)) {
            throw new CellVerifier.VerifierException("Error: Несоответствие проверяемого типа бизнес-объекта");
        }
        // Integer parsing is checked before getIntValue is used below.
        checkInteger(getValue(input));
        ValueChooseQuestion valueChooseQuestion = (ValueChooseQuestion) ((AuTextFieldView) input).getBusinessObject();
        // Example: when verifying max with 5 typed while the stored min is 8, maxValue 5 is less
        // than minValue 8 and the input is rejected. A max equal to the min passes.
        int maxValue = verification == VERIFY_MAX ? getIntValue(input) : valueChooseQuestion.getMaxValue();
        int minValue = verification == VERIFY_MIN ? getIntValue(input) : valueChooseQuestion.getMinValue();
        int stepValue = verification == VERIFY_STEP ? getIntValue(input) : valueChooseQuestion.getStep();
        if (maxValue < minValue) {
            throw new CellVerifier.VerifierException("Максимальное значение должно быть больше минимального");
        }
        // A step of 0 is rejected as well as negative steps.
        if (stepValue <= 0) {
            throw new CellVerifier.VerifierException("Значение шага должно быть положительным");
        }
    }

    public ValueChooseQuestionVerifier(int verification) {
        // The base range is the whole int range, so the limits are enforced only by the checks in
        // check.
        super(Integer.MIN_VALUE, Integer.MAX_VALUE, true);
        this.verification = verification;
    }
}
