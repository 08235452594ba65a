/*
 * Each checkValue overload returns a finite argument unchanged and throws ArithmeticException for
 * NaN or either infinity.
 */
package core.aurora;

public class NumberUtils {

    public static double checkValue(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new ArithmeticException("illegal double value: " + value);
        }
        return value;
    }

    public static float checkValue(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            throw new ArithmeticException("illegal float value: " + value);
        }
        return value;
    }
}
