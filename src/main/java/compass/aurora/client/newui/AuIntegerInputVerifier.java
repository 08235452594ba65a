/*
 * Swing focus verifier that lets focus leave a text field only when its text converts through
 * AuInteger. Invalid input turns the text red, requests focus back and returns false; valid input
 * restores the normal foreground colour.
 */
package compass.aurora.client.newui;

import core.aurora.service.AuSystemException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.datatypes.AuInteger;

import java.awt.Color;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;

// проверка поля на корректность Integer (при выходе из поля ввода)
public class AuIntegerInputVerifier extends InputVerifier {

	
    private final Color TEXT_COLOR = UIManager.getColor("GridObject.foreground");

	@Override
	public boolean verify(JComponent input) {
        // Any component other than a JTextField is treated as a programming error and raised as an
        // unchecked exception rather than a false result.
        if (!(input instanceof JTextField)) {
            throw new ExceptionRuntimeWrapper(new AuSystemException("Should be JTextField"));
        }
        
        String value = ((JTextField)input).getText();
        
        try {
        	new AuInteger(value).intValue();
        	
        } catch (NumberFormatException ne) {
        	
        	ne.printStackTrace();
            input.setForeground(Color.RED);
            input.requestFocus();
            return false;
        }

        input.setForeground(TEXT_COLOR);
        return true;
	}

}
