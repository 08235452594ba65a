/*
 * Text cell editor that cuts the edited value to a maximum length when the value is read; a limit
 * of 0 means no cut. stopCellEditing registers a log event with the current value before it
 * delegates.
 */
package ceab.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

public class AuValueWithMaxLengthEditor extends AuValueEditor {

    public int getMaxLength()
    {
        return MaxLength;
    }

    public void setMaxLength(int MaxLength)
    {
        // Negative lengths are ignored and the previous limit stays.
        if(MaxLength >= 0)
        {
            this.MaxLength = MaxLength;
        }
    }
    private int MaxLength = 0;

    @Override
    public boolean stopCellEditing()
    {
        LoggerContainer.registerEvent(30,this,"stopCellEditing()" + "\tvalue="+value);
        return super.stopCellEditing();
    }

    
    @Override
    public Object getCellEditorValue()
    {
        // The value always comes back as a String; for example, with limit 5, "abcdefg" becomes
        // "abcde".
        String str = super.getCellEditorValue().toString();
        if(MaxLength > 0 && str.length() > MaxLength)
        {
            str = str.substring(0,MaxLength);
        }
        return str;
    }

    public AuValueWithMaxLengthEditor(int MaxLength)
    {
        this();
        setMaxLength(MaxLength);
    }

    public AuValueWithMaxLengthEditor()
    {
        super();
    }
}
