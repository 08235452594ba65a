/*
 * Validates that a text field holds a number, optionally a whole one, within optional inclusive
 * bounds, and throws VerifierException with a user-facing message at the first rule that fails.
 */
package compass.aurora.client.ui;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class NumberVerifier extends CellVerifier {
	/**
	 * Sentinel that means "no bound", so a bound set to exactly this value is treated as absent.
	 */
	private static final int UNDEFINED = Integer.MIN_VALUE;
	private double maxval = UNDEFINED;
	private double minval = UNDEFINED;
	/**
	 * Defaults to true, so the no-argument constructor accepts only whole numbers and sets no
	 * range limit.
	 */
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
		// Bounds are inclusive: with [1..10], 10 passes, and 10.5 fails at the integer check
		// before the range is tested when isInteger is set.
		if (minval != UNDEFINED && val < minval || maxval != UNDEFINED && val > maxval) {
			throw new VerifierException("Введенное значение должно быть в диапазоне [" + (isInteger ? ((int) minval + ".." + (int)maxval) : (minval + " .. " + maxval)) + "]");
		}
	}
	
	protected void checkInteger(double val) throws VerifierException {
		Double d = val;
		// intValue truncates toward zero, so 2.5 becomes 2 and fails; values beyond int range
		// saturate, e.g. 3e9 becomes 2147483647 and fails too.
		if (d.intValue() != val) {
			throw new VerifierException("Введенное значение не является целым числом");
		}
	}

	protected double getValue(JComponent input) throws VerifierException {
		try {
			return Double.parseDouble(((JTextField) input).getText());
		} catch (NumberFormatException e) {
			throw new VerifierException("Введенное значение не является числом");
		}
	}
	
	protected int getIntValue(JComponent input) throws VerifierException {
		try {
			return Integer.parseInt(((JTextField)input).getText());
		} catch (NumberFormatException e) {
			throw new VerifierException("Введенное значение не является числом");
		}
	}

	public void setMaxValue(int maxval) {
		this.maxval = maxval;
	}

	public void setMinValue(int minval) {
		this.minval = minval;
	}

}
