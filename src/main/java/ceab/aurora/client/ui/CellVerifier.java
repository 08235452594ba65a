package ceab.aurora.client.ui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Абстрактный класс проверки значений ячеек таблиц.
 */
public abstract class CellVerifier extends InputVerifier
{

    public class VerifierException extends Exception
    {
        public VerifierException() 
        {
        	super();
        }
        public VerifierException(String msg) 
        {
        	super(msg);
        }
    }

    
    private int verifyingField = 0;
    private Object item = null;
    private String message = "";
    private boolean hasWarning = false;
    
    public CellVerifier(int verifyingField)
    {
        this.verifyingField = verifyingField;
    }
    
    /**
     * Устанавливает объект, проверяемую ячейку которого нужно проверить.
     */
    public void setItem(Object item)
    {
        this.item = item;
    }
    
    /**
     * Возвращает объект, проверяемую ячейку которого нужно проверить.
     * @return объект, проверяемую ячейку которого нужно проверить
     */
    public Object getItem()
    {
        return this.item;
    }
    
    /**
     * Возвращает индекс поля, проверяемую ячейку которого нужно проверить.
     * @return индекс поля, проверяемую ячейку которого нужно проверить
     */
    public int getVerifyingField()
    {
        return this.verifyingField;
    }
    
    /**
     * Устанавливает сообщение об ошибке проверки.
     * @param message сообщение об ошибке проверки
     */
    public void setErrorMessage(String message)
    {
        this.message = message;
        // An error message replaces a warning; only the last call counts.
        hasWarning = false;
    }

    /**
     * Устанавливает сообщение-предупреждение об условиях проверки.
     * @param message сообщение-предупреждение об условиях проверки
     */
    public void setWarningMessage(String message)
    {
        this.message = message;
        hasWarning = true;
    }
    
    /**
     * @see javax.swing.InputVerifier#verify(javax.swing.JComponent)
     */
    public boolean verify(JComponent input)
    {
        try
        {
            check(input);
            return true;
        }
        catch(Exception e)
        {
            // Any exception from check, not only VerifierException, turns into an error message,
            // and the warning flag is cleared.
            setErrorMessage(e.getMessage());
            return false;
        }
    }
    
    /**
     * Проверяет данные в ячейке таблицы.
     * @param input данные-компонента в ячейке таблицы
     * @throws CellVerifier.VerifierException если данные в ячейке таблицы невалидны
     */
    protected void check(JComponent input) throws CellVerifier.VerifierException
    {
        
    }
    
    /**
     * Возвращает сообщение об ошибке проверки или условии проверки.
     * @return сообщение об ошибке проверки или условии проверки
     */
    public String getMessage()
    {
        return this.message;
    }
    
    /**
     * Определяет, чем вызвано появление сообщения: ошибкой проверки или условием проверки.
     * @return <code>true</code> для условия, <code>false</code> для ошибки
     */
    public boolean hasWarning()
    {
        return this.hasWarning;
    }
    
    /**
     * Сбрасывает информацию о последнем сообщении об ошибке или условии проверки.
     */
    public void clearMessage()
    {
        this.message = "";
        this.hasWarning = false;
    }
    
    /**
     * Пытается изменить current focus.
     * @param input компонент, который хочет изменить current focus
     * @return <code>true</code> если успешно, <code>false</code> если неуспешно
     */
    public boolean shouldYieldFocus(JComponent input)
    {
        // Delegates to verify, so the dialog shows whichever message verify has just set.
        boolean isValid = super.shouldYieldFocus(input);
        if(!isValid)
        {
            JOptionPane.showMessageDialog(
                    JOptionPane.getFrameForComponent(input),
                    "Неправильное значение.\n" + getMessage(), 
                    "Ввод данных", 
                    JOptionPane.ERROR_MESSAGE);
        }
        return isValid;
    }
}
