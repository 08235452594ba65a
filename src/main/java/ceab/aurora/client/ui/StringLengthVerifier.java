package ceab.aurora.client.ui;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Верификатор полей строковых
 *
 */

public class StringLengthVerifier extends CellVerifier {
	/** Признак запрета на пустое значение */
    private final boolean disabledEmptyvalue;

    /** Максимальная длина строки */
    private final int maxlen;

    /**
     * Конструктор
     *
     * @param maxlen максимальная длина
     */

    public StringLengthVerifier(int maxlen) {
        // By default empty strings are allowed and no trim is applied.
        this(maxlen, false);
    }
    
    /**
     * Конструктор
     *
     * @param maxlen максимальная длина
     * @param disabledEmptyvalue признак запрета пустой строки. При этом к проверяемой строке
     * применяется метод trim
     */

    public StringLengthVerifier(int maxlen, boolean disabledEmptyvalue) {
        super(-1);
        this.maxlen = maxlen;
        this.disabledEmptyvalue = disabledEmptyvalue;
    }

    @Override
    protected void check(JComponent input) throws VerifierException {
        String text = getText(input);
        // The length is checked on the raw text, before trim, so surrounding spaces count toward
        // maxlen.
        if (text.length() > getMaxlen()) {
            throw new VerifierException("Длина строки превышает " + getMaxlen() + " символов");
        }
        if (disabledEmptyvalue) {
            // Trim affects only the emptiness check, which means a string of spaces alone counts
            // as empty.
            text = text.trim();
            if (text.length() <= 0) {
                throw new VerifierException("Пустое значение строки не допустимо");
            }
        }
    }

    /**
     * Получить значение текстового поля
     *
     * @throws VerifierException при некорректном типе компонента
     */

    private String getText(JComponent input) throws VerifierException {
    	if (input instanceof JTextComponent){
    		return ((JTextComponent)input).getText();
    	} else {
    		// This guard reports the wrong component type as a verification error instead of a
    		// ClassCastException.
    		throw new VerifierException("Component is not JTextComponent");
    	}
    }

    public int getMaxlen() {
        return maxlen;
    }

}
