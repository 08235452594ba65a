/*
 * Validates a JTextField's text as a number. check parses the text to a double through getValue,
 * rejects fractions through checkInteger when integer mode is on, then rejects values outside the
 * bounds with a VerifierException. A bound equal to UNDEFINED is skipped, so the no-argument
 * constructor accepts any whole number that fits in an int.
 */
package ceab.aurora.client.ui;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Верификатор простых полей для ввода численных типов
 *
 */
public class NumberVerifier extends CellVerifier {

    /**
     * Integer.MIN_VALUE is the "no bound" marker; stored in a double it becomes -2147483648.0, so
     * a bound set to exactly that value also counts as absent.
     */
    private static final int UNDEFINED = 0x80000000;
    
    private double maxval = UNDEFINED;
    private double minval = UNDEFINED;
    private boolean isInteger = true;

    public NumberVerifier() {
        super(-1);
    }

    public NumberVerifier(double minval, double maxval) {
        this(minval, maxval, true);
    }

    public NumberVerifier(double minval, double maxval, boolean isInteger) {
        super(-1);
        this.minval = minval;
        this.maxval = maxval;
        this.isInteger = isInteger;
    }

    @Override
    protected void check(JComponent input) throws VerifierException {
        double val = getValue(input);
        if (isInteger) {
            checkInteger(val);
        }
        // A bound is tested only when it differs from UNDEFINED; for example, with bounds 1 and 10
        // the text "0" gives val 0 < 1 and throws.
        if (minval != UNDEFINED && val < minval
            || maxval != UNDEFINED && val > maxval) {
            throw new VerifierException(
                "Введенное значение должно быть в диапазоне [" + 
                    (isInteger ? (int) minval + ".." + (int) maxval :
                        minval + " .. " + maxval) + "]"
            );
        }
    }

    /**
     * Проверка целого числа
     */
    protected void checkInteger(double val) throws VerifierException {
        // intValue truncates, so 2.5 becomes 2 and fails; values beyond int range saturate (3e9
        // becomes 2147483647) and fail too.
        if (new Double(val).intValue() != val) {
            throw new VerifierException("Введенное значение не является целым числом");
        }
    }

    /**
     * Получить числовое значение
     */
    protected double getValue(JComponent input) throws VerifierException {
        try {
            // The input must be a JTextField; parseDouble also accepts forms such as "1e3", which
            // gives 1000.
            return Double.parseDouble(((JTextField) input).getText());
        } catch (NumberFormatException e) {
            throw new VerifierException("Введенное значение не является числом");
        }
    }

    /**
     * Получить целочисленное значение
     */
    protected int getIntValue(JComponent input) throws VerifierException {
        try {
            return Integer.parseInt(((JTextField) input).getText()); 
        } catch (NumberFormatException e) {
            throw new VerifierException("Введенное значение не является числом");
        }
    }

    /**
     * Takes an int, unlike the constructors, and replaces any bound set earlier.
     */
    public void setMaxValue(int maxval) {
    	this.maxval = maxval; 
    }

    public void setMinValue(int minval) {
    	this.minval = minval; 
    }

}
