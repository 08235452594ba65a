/*
 * Input verifier for the min, max and step fields of a value-choice question. The constructor
 * fixes which of the three fields it checks. Each check requires an integer, then tests the typed
 * value together with the other two values stored on the question.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.ValueChooseQuestion;
import compass.aurora.client.ui.AuTextFieldView;
import compass.aurora.client.ui.CellVerifier;
import compass.aurora.client.ui.NumberVerifier;

import javax.swing.JComponent;

public class ValueChooseQuestionVerifier extends NumberVerifier {
    /**
     * Holds one of the VERIFY_* modes; any other value makes all three bounds come from the
     * question.
     */
    private int verification = Integer.MIN_VALUE;

    public static final int VERIFY_MAX = 2;
    public static final int VERIFY_MIN = 1;
    public static final int VERIFY_STEP = 0;

    public ValueChooseQuestionVerifier(int verification) {
        // The accepted range is the full int range; the real limits are applied in check.
        super((double) Integer.MIN_VALUE, (double) Integer.MAX_VALUE, true);
        this.verification = verification;
    }

    @Override
    protected void check(JComponent input) throws CellVerifier.VerifierException {
        // The component must be an AuTextFieldView bound to a ValueChooseQuestion; otherwise a
        // VerifierException is thrown.
        if (!(input instanceof AuTextFieldView)) {
            throw new CellVerifier.VerifierException("Error: Несоответствие проверяемого типа компоненты");
        }
        if (!(((AuTextFieldView)input).getBusinessObject() instanceof ValueChooseQuestion)) {
            throw new CellVerifier.VerifierException("Error: Несоответствие проверяемого типа бизнес-объекта");
        }
        checkInteger(getValue(input));
        ValueChooseQuestion question = (ValueChooseQuestion)((AuTextFieldView)input).getBusinessObject();
        // The field being edited uses the typed value, and the other two come from the question.
        // Example: in VERIFY_MIN mode, typing 10 while the stored max is 5 gives 5 < 10 and is
        // rejected.
        int maxValue = verification == VERIFY_MAX ? getIntValue(input) : question.getMaxValue();
        int minValue = verification == VERIFY_MIN ? getIntValue(input) : question.getMinValue();
        int stepValue = verification == VERIFY_STEP ? getIntValue(input) : question.getStep();
        if (maxValue < minValue) {
            throw new CellVerifier.VerifierException("Максимальное значение должно быть больше минимального");
        } else if (stepValue < 1) {
            throw new CellVerifier.VerifierException("Значение шага должно быть положительным");
        }
    }
}
