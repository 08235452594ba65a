/*
 * Provides a base for cell input checks: verify runs the overridable check, returns true if it
 * completes, and turns any exception into a stored error message. shouldYieldFocus shows that
 * message in a modal error dialog when validation fails. The field number and item are stored here
 * for subclasses to use in their checks. Setting an error clears the warning flag and setting a
 * warning sets it.
 */
package compass.aurora.client.ui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public abstract class CellVerifier extends InputVerifier {


    public class VerifierException extends Exception {

        public VerifierException() {
            super();
        }

        public VerifierException(String message) {
            super(message);
        }
    }


    private int verifyingField=0;
    private Object item=null;
    private String message="";
    private boolean hasWarning=false;

    public CellVerifier(int field) {
        verifyingField=field;
    }

    public void setItem(Object item) {
        this.item=item;
    }

    public Object getItem() {
        return item;
    }

    public int getVerifyingField() {
        return verifyingField;
    }

    public void setErrorMessage(String message) {
        this.message=message;
        hasWarning=false;
    }

    public void setWarningMessage(String message){
        this.message=message;
        hasWarning=true;
    }

    /**
     * Catches every Exception, not only VerifierException, and records its message as an error
     * rather than a warning.
     */
    public boolean verify(JComponent input){
        try {
            check(input);
            return true;
        } catch (Exception e) {
            setErrorMessage(e.getMessage());
            return false;
        }
    }

    /**
     * By default it accepts any input; subclasses signal rejection by throwing.
     */
    protected void check(JComponent input) throws VerifierException {
    }

    public String getMessage() {
        return message;
    }

    public boolean hasWarning() {
        return hasWarning;
    }

    public void clearMessage() {
        message="";
        hasWarning=false;
    }

    /**
     * The inherited Swing implementation decides validity through verify, so the message shown is
     * the one verify just recorded.
     */
    public boolean shouldYieldFocus(JComponent input) {
        boolean isValid = super.shouldYieldFocus(input);
        if (!isValid) {
            JOptionPane.showMessageDialog(
                JOptionPane.getFrameForComponent(input),
                "Неправильное значение.\n" + getMessage(),
                "Ввод данных",
                JOptionPane.ERROR_MESSAGE);
        }
        return isValid;
    }
}
