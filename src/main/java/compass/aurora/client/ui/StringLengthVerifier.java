/*
 * Checks a text component's content: text longer than maxlen fails, and when empty values are
 * disabled, text that is blank after trimming fails too.
 */
package compass.aurora.client.ui;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class StringLengthVerifier extends CellVerifier {
	private final int maxlen;
	private final boolean disabledEmptyvalue;

	public StringLengthVerifier(int maxlen) {
		this(maxlen, false);
	}

	public StringLengthVerifier(int maxlen, boolean disabledEmptyvalue) {
		super(-1);
		this.maxlen = maxlen;
		this.disabledEmptyvalue = disabledEmptyvalue;
	}

	@Override
	protected void check(JComponent input) throws VerifierException {
		String text;
		text = getText(input);
		// Length is checked on the untrimmed text, so trailing spaces count against maxlen.
		if (text.length() > getMaxlen()) {
			throw new VerifierException("Длина строки превышает " + getMaxlen() + " символов");
		}
		if (disabledEmptyvalue) {
			text = text.trim();
			// With disabledEmptyvalue set, "   " trims to "" and is rejected.
			if (text.length() <= 0) {
				throw new VerifierException("Пустое значение строки не допустимо");
			}
		}
	}

	private String getText(JComponent input) throws VerifierException {
		if (input instanceof JTextComponent) {
			return ((JTextComponent) input).getText();
		} else {
			// A component that is not a text component fails verification here instead of raising
			// a ClassCastException.
			throw new VerifierException("Component is not JTextComponent");
		}
	}

	public int getMaxlen() {
		return maxlen;
	}

}
